/*
 * Callback reporting an int action code together with the position it applies to.
 */
package com.belnevia.wisedu.user.listener;

public interface OnClassmateListener {
    void onUIAction(int action,int position);
}
