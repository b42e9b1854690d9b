/*
 * Callback telling a listener which list position's row needs its UI refreshed.
 */
package com.belnevia.wisedu.campus.activity.adatper.recyclerview;

/**
 * 更新列表ui的回调
 */

public interface OnNotifyUIListener {
    void notifyDataChanged(int position);
}
