/*
 * Receives the player's network watchdog notifications for reconnection and loss of connection,
 * and takes no action on either.
 */
package com.belnevia.wisedu.todayschool.alilive.live.network;

import com.mivatia.aliyunplayer.gesture.util.NetWatchdog;

public class NetConnectedListener implements NetWatchdog.NetConnectedListener {
    @Override
    public void onReNetConnected(boolean isReconnect) {

    }

    @Override
    public void onNetUnConnected() {

    }
}
