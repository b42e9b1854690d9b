/*
 * Callback asking the implementer to delete the visitor-history entry at a position.
 */
package com.belnevia.wisedu.user.listener;

public interface OnDelVisitorHistory {
    void delVisitorHistory(int position);
}
