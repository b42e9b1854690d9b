/*
 * Only declares the callback interface for network loss and return; the class holds no logic.
 */
package com.mivatia.aliyunplayer.gesture.util;

/**
 * 网络断开和恢复的监听
 */
public class NetWatchdog {

    public interface NetConnectedListener {
        void onReNetConnected(boolean isReconnect);

        void onNetUnConnected();
    }
}
