/*
 * Single callback that AliyunVodPlayerView fires after its replay button restarts playback.
 */
package com.mivatia.aliyunplayer.gesture.listener;

/**
 * 播放完后点“重播”
 */
public interface OnReplayListener {
    void onReplay();
}
