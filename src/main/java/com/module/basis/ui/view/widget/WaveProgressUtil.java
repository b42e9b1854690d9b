/*
 * Drives a WaveProgressView toward 60 percent with a Handler that re-posts itself every 20 ms.
 * initWaveView sets the wave colour and starts the loop. Each message adds one to progress and
 * shows it as both the level and the label. setProgress() and onDestroy both push progress past
 * the maximum so the next message stops the loop; onDestroy also drops pending messages.
 */
package com.module.basis.ui.view.widget;

import android.os.Handler;
import android.os.Message;

public class WaveProgressUtil {

    private static final int FLAG_ONE = 1;
    private WaveProgressView wpv;
    /**
     * 最大进度
     */
    private int max_progress = 60;
    /**
     * 当前进度
     */
    private int progress;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Progress is incremented before the check, so setProgress(10) before initWaveView
            // shows 11 first. From 0, the view reaches 60 after 60 ticks, about 1.2 s.
            progress++;
            if (msg.what == FLAG_ONE && progress <= max_progress) {
                if (null != wpv) {
                    wpv.setCurrent(progress, progress + "%");
                }
                sendEmptyMessageDelayed(FLAG_ONE, 20);
            }
        }
    };

    public void setProgress(int progress) {
        this.progress = progress;
    }

    /**
     * 初始化波浪进度动画
     *
     * @param waveView
     */
    public void initWaveView(WaveProgressView waveView) {
        wpv = waveView;
        if (null != wpv) {
            wpv.setWaveColor("#CEF4F6");
            handler.sendEmptyMessage(FLAG_ONE);
        }
    }

    /**
     * 设置到达终点
     */
    public void setProgress() {
        progress = max_progress + 1;
    }

    public void onDestroy() {
        progress = max_progress + 1;
        handler.removeMessages(FLAG_ONE);
        // initWaveView must not be called after this, because handler is now null.
        handler = null;
        wpv = null;
    }
}
