/*
 * Callback with no arguments that asks the implementer to refresh resume progress.
 */
package com.belnevia.wisedu.user.listener;

public interface OnResumeListener {
    void refreshResumeProgress();
}
