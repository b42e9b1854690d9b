/*
 * Holds one playAuth string used to start video playback.
 */
package zzxx.bean;

/**
 * 阿里云点播播放凭证
 */
public class PlayAuthBean {

    private String playAuth;

    public String getPlayAuth() {
        return playAuth;
    }
}
