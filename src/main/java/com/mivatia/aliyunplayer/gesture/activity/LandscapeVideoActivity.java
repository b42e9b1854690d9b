/*
 * Hosts an AliyunVodPlayerView as the whole screen and locks the activity to landscape. A
 * non-empty "localPath" extra plays that file; otherwise the "vid" and "playAuth" extras form a
 * VidAuth. Activity lifecycle calls are forwarded to the view.
 */
package com.mivatia.aliyunplayer.gesture.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.aliyun.player.IPlayer;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;
import com.mivatia.aliyunplayer.gesture.AliyunScreenMode;
import com.mivatia.aliyunplayer.gesture.view.AliyunVodPlayerView;

/**
 * 横屏全屏播放：点播视频（vid + playAuth）或已下载的本地文件（localPath）
 */
public class LandscapeVideoActivity extends AppCompatActivity {

    private AliyunVodPlayerView mAliyunVodPlayerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sensor landscape allows either landscape direction as the device turns.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        // Hides the status bar and keeps the display on during playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mAliyunVodPlayerView = new AliyunVodPlayerView(this);
        setContentView(mAliyunVodPlayerView);
        mAliyunVodPlayerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        mAliyunVodPlayerView.setAutoPlay(true);
        // 横屏页的“全屏”按钮用来退出
        mAliyunVodPlayerView.setOnScreenModeClickListener(new AliyunVodPlayerView.OnScreenModeClickListener() {
            @Override
            public void onClick(AliyunScreenMode mCurrentScreenMode) {
                finish();
            }
        });
        String title = getIntent().getStringExtra("title");
        // A missing title becomes "" for the view, but the raw value, which may be null, still
        // goes to the source objects.
        mAliyunVodPlayerView.setVideoTitle(title == null ? "" : title);
        String localPath = getIntent().getStringExtra("localPath");
        // isEmpty treats both null and "" as absent, so an empty path falls through to the VidAuth
        // branch.
        if (!TextUtils.isEmpty(localPath)) {
            UrlSource urlSource = new UrlSource();
            urlSource.setUri(localPath);
            urlSource.setTitle(title);
            mAliyunVodPlayerView.setLocalSource(urlSource);
        } else {
            VidAuth vidAuth = new VidAuth();
            vidAuth.setVid(getIntent().getStringExtra("vid"));
            vidAuth.setPlayAuth(getIntent().getStringExtra("playAuth"));
            vidAuth.setTitle(title);
            mAliyunVodPlayerView.setVidAuth(vidAuth);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAliyunVodPlayerView.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mAliyunVodPlayerView.onStop();
    }

    @Override
    protected void onDestroy() {
        // The player view is torn down before super.onDestroy, while the activity is still intact.
        mAliyunVodPlayerView.onDestroy();
        super.onDestroy();
    }
}
