/*
 * Carries a video id, the current playback position and a learning time together as one object.
 * The two-argument constructor leaves vid at 0.
 */
package zzxx.bean;

/**
 * @describe 控制视频播放
 */

public class CloseVideoPlayEvent {

    private int vid;//视频id也就是课程id

    private int learnTime;//上传学习的时长

    private int currentPosition;//当前进度

    public CloseVideoPlayEvent(int currentPosition,int learnTime) {
        this.currentPosition = currentPosition;
        this.learnTime = learnTime;
    }

    public CloseVideoPlayEvent(int vid, int currentPosition, int learnTime) {
        this.vid = vid;
        this.currentPosition = currentPosition;
        this.learnTime = learnTime;
    }

    /**
     * Reads the vid field even though the accessor pair is named getId and setId.
     */
    public int getId() {
        return vid;
    }

    public void setId(int id) {
        this.vid = id;
    }

    public int getLearnTime() {
        return learnTime;
    }

    public void setLearnTime(int learnTime) {
        this.learnTime = learnTime;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }
}
