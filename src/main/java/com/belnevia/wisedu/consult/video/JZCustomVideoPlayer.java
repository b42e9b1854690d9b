/*
 * Customises a JZVideo standard player for consult videos with its own layout, pause and start
 * icons, a replay panel with an optional share link, and a mobile-data tip with a play-now button.
 * Sharing appears only after setShareVisible(true). The share icon's state is fixed in setUp, so
 * that flag should be set before setUp is called. Share clicks are not handled here; each one is
 * posted as a ShareConsultEvent on the default EventBus. Each state callback hides the duration
 * label after the base class has updated the other controls.
 */
package com.belnevia.wisedu.consult.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.JZUtils;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.module.basis.util.net.NetWorkUtil;
import com.module.basis.util.ui.UIUtils;
import com.belnevia.wisedu.R;
import com.belnevia.wisedu.plus.ui.home.HomeActivity;
import com.belnevia.wisedu.user.bean.ShareConsultEvent;
import com.belnevia.wisedu.widget.CpdailyToast;

import org.greenrobot.eventbus.EventBus;

/**
 * 自定义视频UI播放器
 */
public class JZCustomVideoPlayer extends JZVideoPlayerStandard {
    public LinearLayout linearReplay;
    public TextView shareVido, playNow, duration;
    public View videoRoot;
    public ImageView shareIcon;
    public RelativeLayout mobileLayout;
    /**
     * Read by updateStartImage and setUp; it is false by default, so no share controls appear
     * until setShareVisible(true) is called.
     */
    private boolean canShare;

    public JZCustomVideoPlayer(Context context) {
        super(context);
    }

    public JZCustomVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        // Supplies the layout the base class inflates; it must contain every ID looked up in init.
        return R.layout.layout_custom_video;
    }

    @Override
    public void init(Context context) {
        // Runs first because it inflates the layout and binds base fields such as replayTextView,
        // batteryTimeLayout and backButton, which are used below.
        super.init(context);
        videoRoot = findViewById(R.id.root_video);
        shareIcon = (ImageView) findViewById(R.id.consult_video_icon_more);
        mobileLayout = (RelativeLayout) findViewById(R.id.mobile_tip_layout);
        playNow = (TextView) findViewById(R.id.play_now);
        linearReplay = (LinearLayout) findViewById(R.id.linear_replay);
        shareVido = (TextView) findViewById(R.id.share_text);
        duration = (TextView) findViewById(R.id.video_duration);
        // All these clicks go to onClick below, which also passes each one to the base class.
        shareVido.setOnClickListener(this);
        playNow.setOnClickListener(this);
        replayTextView.setOnClickListener(this);
        shareIcon.setOnClickListener(this);
        // The battery/time layout is hidden here and again in setUp, so it stays hidden after each
        // new data source.
        batteryTimeLayout.setVisibility(GONE);
        backButton.setVisibility(GONE);
    }

    @Override
    public void updateStartImage() {
        // Playing shows the pause icon, error hides the start button, and auto-complete swaps the
        // start button for the replay panel; any other state shows the start icon.
        if (currentState == CURRENT_STATE_PLAYING) {
            duration.setVisibility(GONE);
            startButton.setVisibility(VISIBLE);
            startButton.setImageResource(R.drawable.icon_record_pause);
            linearReplay.setVisibility(INVISIBLE);
        } else if (currentState == CURRENT_STATE_ERROR) {
            startButton.setVisibility(INVISIBLE);
            linearReplay.setVisibility(INVISIBLE);
            duration.setVisibility(GONE);
        } else if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
            startButton.setVisibility(INVISIBLE);
            duration.setVisibility(GONE);
            // On completion the share text appears only when currentScreen is not 1 and sharing is
            // enabled.
            if (currentScreen != 1 && canShare) {
                shareVido.setVisibility(VISIBLE);
            } else {
                shareVido.setVisibility(GONE);
            }
            linearReplay.setVisibility(VISIBLE);
        } else {
            startButton.setImageResource(R.drawable.icon_record_start);
            linearReplay.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void startWindowFullscreen() {
        super.startWindowFullscreen();
        // Forces landscape after the base class has moved the player into the fullscreen window.
        JZUtils.setRequestedOrientation(getContext(), ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void setUp(Object[] dataSourceObjects, int defaultUrlMapIndex, int screen, Object... objects) {
        // The base call sets currentScreen, which the branches below read.
        super.setUp(dataSourceObjects, defaultUrlMapIndex, screen, objects);
        if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            fullscreenButton.setImageResource(R.drawable.exit_full_screen);
            titleTextView.setVisibility(VISIBLE);
            // Inside HomeActivity the share icon stays hidden even when canShare is true.
            if (getContext() instanceof HomeActivity) {
                shareIcon.setVisibility(INVISIBLE);
            } else if (canShare) {
                shareIcon.setVisibility(VISIBLE);
            } else {
                shareIcon.setVisibility(INVISIBLE);
            }

        } else if (currentScreen == SCREEN_WINDOW_NORMAL || currentScreen == SCREEN_WINDOW_LIST) {
            shareIcon.setVisibility(INVISIBLE);
            fullscreenButton.setImageResource(R.drawable.full_screen);
        } else {
            shareIcon.setVisibility(INVISIBLE);
        }

        batteryTimeLayout.setVisibility(GONE);
        // Only the normal inline player gets a black background; list and fullscreen players keep
        // their own.
        if(currentScreen == SCREEN_WINDOW_NORMAL){
            setBackgroundColor(UIUtils.getColor(R.color.black));
        }
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        duration.setVisibility(GONE);
    }

    @Override
    public void onStateError() {
        super.onStateError();
        duration.setVisibility(GONE);
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
        duration.setVisibility(GONE);
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        duration.setVisibility(GONE);

    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        duration.setVisibility(GONE);
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        duration.setVisibility(GONE);

    }

    /**
     * Sets nine controls in one call, in parameter order. The duration parameter hides the field
     * of the same name, so the field is reached through this.
     */
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro,
                                        int thumbImg, int bottomPro, int retryLayout, int mobileTip, int duration){
        topContainer.setVisibility(topCon);
        bottomContainer.setVisibility(bottomCon);
        startButton.setVisibility(startBtn);
        loadingProgressBar.setVisibility(loadingPro);
        thumbImageView.setVisibility(thumbImg);
        bottomProgressBar.setVisibility(bottomPro);
        mRetryLayout.setVisibility(retryLayout);
        mobileLayout.setVisibility(mobileTip);
        this.duration.setVisibility(duration);
    }

    @Override
    public void showWifiDialog() {
        // With a network, only the thumbnail and the mobile-data tip layout are shown; without
        // one, a warning toast is shown instead.
        if (NetWorkUtil.isNetWorkAvailable()) {
            setAllControlsVisiblity(GONE, GONE, GONE, GONE, VISIBLE, GONE, GONE, VISIBLE, GONE);
        } else {
            Activity activity;
            // Prefers the AppCompat activity found from the context and falls back to scanning the
            // context chain; if neither is found, no toast is shown.
            if (JZUtils.getAppCompActivity(getContext()) != null) {
                activity = JZUtils.getAppCompActivity(getContext());
            } else {
                activity = JZUtils.scanForActivity(getContext());
            }
            if (activity != null) {
                CpdailyToast.warnToast(activity, UIUtils.getString(R.string.network_is_unavailable));
            }
        }
        // Leaves fullscreen in both branches, so the tip or toast is seen in the normal window.
        if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            autoQuitFullscreen();
        }
    }

    @Override
    public void onClick(View v) {
        // Lets the base class handle its own controls before the custom IDs are checked.
        super.onClick(v);
        if (v.getId() == R.id.consult_video_icon_more) {
            EventBus.getDefault().post(new ShareConsultEvent());//分享
        } else if (v.getId() == R.id.play_now) {
            // Reports the event, starts playback and sets a static flag shared by every player, so
            // the tip is treated as already shown.
            onEvent(101);
            startVideo();
            JZVideoPlayer.WIFI_TIP_DIALOG_SHOWED = true;
            // Shows only the thumbnail and the loading spinner until the playback state callbacks
            // take over.
            setAllControlsVisiblity(GONE, GONE, GONE, VISIBLE, VISIBLE, GONE, GONE, GONE,GONE);
        } else if (v.getId() == R.id.replay_text) {
            // Replay reuses the start button's click handling rather than restarting the video
            // directly.
            startButton.performClick();
        } else if (v.getId() == R.id.share_text) {
            EventBus.getDefault().post(new ShareConsultEvent());//分享
        }
    }

    public void setShareVisible(boolean state) {
        this.canShare = state;
    }

}
