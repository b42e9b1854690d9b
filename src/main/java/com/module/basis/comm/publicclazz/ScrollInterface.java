/*
 * Callback invoked with four int values when a scroll change is reported.
 */
package com.module.basis.comm.publicclazz;

public interface ScrollInterface {
    void onSChanged(int l, int t, int oldl, int oldt);
}
