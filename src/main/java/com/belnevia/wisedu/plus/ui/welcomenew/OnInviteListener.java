/*
 * Callback that carries the user's yes-or-no answer to an invitation as one boolean.
 */
package com.belnevia.wisedu.plus.ui.welcomenew;

public interface OnInviteListener {
    void onInvite(boolean agree);
}
