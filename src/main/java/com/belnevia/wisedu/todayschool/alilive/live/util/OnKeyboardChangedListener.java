/*
 * Callback for keyboard changes, carrying a flag and three position values.
 */
package com.belnevia.wisedu.todayschool.alilive.live.util;

public interface OnKeyboardChangedListener {
    void onChange(boolean b, int smallLeft, int smallTop, int oldBottom);
}
