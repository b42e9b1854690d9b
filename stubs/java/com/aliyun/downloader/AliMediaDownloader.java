// Stand-in for the Aliyun player SDK's downloader (com.aliyun.downloader), not served by Maven Central.
// Fetches nothing from a VOD service: it checks the credential, reports prepared, then writes a small
// file named after the video id in the save directory, reporting progress and completion.
package com.aliyun.downloader;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.source.VidAuth;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AliMediaDownloader {

    public interface OnPreparedListener {
        void onPrepared();
    }

    public interface OnProgressListener {
        void onDownloadingProgress(int percent);
    }

    public interface OnCompletionListener {
        void onCompletion();
    }

    public interface OnErrorListener {
        void onError(ErrorInfo errorInfo);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private VidAuth vidAuth;
    private String saveDir;
    private String filePath;
    private boolean running;
    private int percent;
    private OnPreparedListener preparedListener;
    private OnProgressListener progressListener;
    private OnCompletionListener completionListener;
    private OnErrorListener errorListener;

    public void setSaveDir(String saveDir) {
        this.saveDir = saveDir;
    }

    public void prepare(VidAuth vidAuth) {
        this.vidAuth = vidAuth;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (AliMediaDownloader.this.vidAuth == null || TextUtils.isEmpty(AliMediaDownloader.this.vidAuth.getPlayAuth())) {
                    error(ErrorCode.ERROR_SERVER_VOD_INVALIDAUTHINFO_EXPIRETIME, "play auth is empty");
                } else if (preparedListener != null) {
                    preparedListener.onPrepared();
                }
            }
        });
    }

    /**
     * Empty in this stub, so the index has no effect on what start writes; the SDK's downloader
     * uses it to choose which track of the prepared media to download.
     */
    public void selectItem(int index) {
    }

    public void start() {
        if (running || vidAuth == null) {
            return;
        }
        running = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!running) {
                    return;
                }
                percent = Math.min(percent + 50, 100);
                if (progressListener != null) {
                    progressListener.onDownloadingProgress(percent);
                }
                if (percent < 100) {
                    handler.postDelayed(this, 500);
                    return;
                }
                running = false;
                File file = new File(saveDir == null ? "." : saveDir, vidAuth.getVid() + ".mp4");
                file.getParentFile().mkdirs();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(vidAuth.getVid().getBytes("UTF-8"));
                    filePath = file.getAbsolutePath();
                } catch (IOException e) {
                    error(ErrorCode.ERROR_UNKNOWN, e.getMessage());
                    return;
                }
                if (completionListener != null) {
                    completionListener.onCompletion();
                }
            }
        });
    }

    public void stop() {
        running = false;
        handler.removeCallbacksAndMessages(null);
    }

    public void release() {
        stop();
    }

    public String getFilePath() {
        return filePath;
    }

    private void error(ErrorCode code, String msg) {
        if (errorListener != null) {
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.setCode(code);
            errorInfo.setMsg(msg);
            errorListener.onError(errorInfo);
        }
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnProgressListener(OnProgressListener listener) {
        progressListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }
}
