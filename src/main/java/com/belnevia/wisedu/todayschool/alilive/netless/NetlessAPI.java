/*
 * Whiteboard SDK helpers: an instance reads the SDK token from manifest meta-data when constructed
 * to tell whether one is configured, and static methods drive a replay Player, each doing nothing
 * when the player is null.
 */
package com.belnevia.wisedu.todayschool.alilive.netless;

import android.text.TextUtils;

import com.belnevia.widget.utils.AppUtils;
import com.herewhite.sdk.Player;
import com.module.basis.util.ui.UIUtils;

/**
 * Netless白板：SDK Token校验，回放播放器控制
 */
public class NetlessAPI {

    /** manifest meta-data中白板SDK Token的key */
    public static final String SDK_TOKEN_KEY = "netless_sdk_token";

    private final String sdkToken;

    public NetlessAPI() {
        sdkToken = AppUtils.getMetaString(UIUtils.getContext(), SDK_TOKEN_KEY);
    }

    /**
     * @return 已配置白板SDK Token
     */
    public boolean validateToken() {
        // True for any non-empty value; the token is not checked against the service.
        return !TextUtils.isEmpty(sdkToken);
    }

    public static void play(Player player) {
        if (player != null) {
            player.play();
        }
    }

    public static void pause(Player player) {
        if (player != null) {
            player.pause();
        }
    }

    /**
     * 重新播放：回到开头并播放
     */
    public static void rest(Player player) {
        if (player != null) {
            // Seeking first makes playback restart from 0 instead of resuming at the current
            // position.
            player.seekToScheduleTime(0);
            player.play();
        }
    }

    /**
     * @param time 视频播放进度（毫秒），白板跟随
     */
    public static void seek(Player player, int time) {
        if (player != null) {
            player.seekToScheduleTime(time);
        }
    }
}
