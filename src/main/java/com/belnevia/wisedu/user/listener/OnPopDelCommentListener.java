/*
 * Callback with a single onDel action that takes no arguments.
 */
package com.belnevia.wisedu.user.listener;

public interface OnPopDelCommentListener {
    void onDel();
}
