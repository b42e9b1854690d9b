// Stand-in for com.kf5.sdk.im.utils.AudioManager of the KF5 SDK (not served): records voice with
// MediaRecorder into a directory; only the members the app calls.
package com.kf5.sdk.im.utils;

import android.media.MediaRecorder;

import java.io.File;
import java.util.UUID;

public class AudioManager {

    private static AudioManager instance;
    private String dir;
    private MediaRecorder recorder;
    private String currentFilePath;

    private AudioManager() {
    }

    /** 同一个录音器；给了目录时之后的录音存进该目录（只为释放而取时传空目录） */
    public static synchronized AudioManager getInstance(String dir) {
        if (instance == null) {
            instance = new AudioManager();
        }
        if (dir != null && !dir.isEmpty()) {
            instance.dir = dir;
        }
        return instance;
    }

    /** 开始录音，文件在目录下以随机名 .amr 保存 */
    public void prepareAudio() {
        try {
            File folder = new File(dir);
            if (!folder.exists()) {
                folder.mkdirs();
            }
            File file = new File(folder, UUID.randomUUID().toString() + ".amr");
            currentFilePath = file.getAbsolutePath();
            // 录音器写入前文件即存在(录音器会覆盖它)
            file.createNewFile();
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(currentFilePath);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            release();
        }
    }

    /** 停止录音并释放录音器 */
    public void release() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException ignored) {
            }
            recorder.release();
            recorder = null;
        }
    }

    /** 最近一次录音的文件路径 */
    public String getCurrentFilePath() {
        return currentFilePath;
    }
}
