/*
 * Callback taking an int action code and a String type for a like action.
 */
package com.belnevia.wisedu.user.listener;

public interface OnRedListListener {
    //命名待优化
    void doLike(int action,String type);
}
