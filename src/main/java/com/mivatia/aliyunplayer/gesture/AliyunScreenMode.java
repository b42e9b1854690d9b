/*
 * The two player screen modes, which are passed to the screen-mode click listener.
 */
package com.mivatia.aliyunplayer.gesture;

/**
 * 播放器的屏幕模式：小屏、全屏
 */
public enum AliyunScreenMode {
    Small, Full
}
