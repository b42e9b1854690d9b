/*
 * Shared mutable statics that any code can reassign at runtime.
 */
package com.mivatia.aliyunplayer.gesture;

/**
 * 播放参数：播放源类型和地址
 */
public class PlayParameter {

    /**
     * "localSource" 表示按地址播放
     */
    public static String PLAY_PARAM_TYPE = "vidsts";

    public static String PLAY_PARAM_URL = "";
}
