/*
 * Builds a video player view in code: a SurfaceView for the picture, a title on top, a centred
 * replay button, and a bottom bar with play/pause, seek bar, time label and full-screen toggle.
 * Sources go in through setLocalSource or setVidAuth, which prepare the one AliPlayer created in
 * the constructor. Player callbacks update mPlayerState, the seek bar and the time label, then
 * pass on to the listeners the host has registered. Button clicks drive the player and report back
 * the same way. The host passes its lifecycle in through onResume, onStop and onDestroy.
 */
package com.mivatia.aliyunplayer.gesture.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;
import com.mivatia.aliyunplayer.gesture.AliyunScreenMode;
import com.mivatia.aliyunplayer.gesture.listener.OnReplayListener;

import java.util.Locale;

/**
 * 点播/回看播放器：画面、标题、播放暂停、进度条、全屏和重播
 */
public class AliyunVodPlayerView extends FrameLayout {

    /** 播放中 */
    public static final int STATE_STARTED = 3;
    /** 已暂停 */
    public static final int STATE_PAUSED = 4;
    /** 播放完成 */
    public static final int STATE_COMPLETION = 6;

    /**
     * Called after the view has already paused or started the player; the argument is the state
     * before the click, so STATE_STARTED means playback was just paused.
     */
    public interface OnPlayStateBtnClickListener {
        /**
         * @param playerState 点击前的状态
         */
        void onPlayBtnClick(int playerState);
    }

    public interface OnProgressListener {
        /**
         * @param progress 当前位置（毫秒）
         */
        void onProgress(int progress);
    }

    /**
     * Receives the mode the view was in when the button was clicked, not the mode it switched to.
     */
    public interface OnScreenModeClickListener {
        void onClick(AliyunScreenMode mCurrentScreenMode);
    }

    /**
     * The view uses one player for its whole life; the field is final and the player is released
     * in onDestroy.
     */
    private final AliPlayer mAliPlayer;
    private final TextView mTitleView;
    private final TextView mPlayStateBtn;
    private final TextView mTimeView;
    private final TextView mFullScreenBtn;
    private final TextView mReplayBtn;
    private final SeekBar mSeekBar;
    /**
     * Starts at 0, which matches none of the STATE constants, so a play click before the first
     * frame calls start.
     */
    private int mPlayerState;
    /**
     * Last known position in ms, set from CurrentPosition info events and when the seek bar is
     * released; getCurrentPosition returns this cached value and does not ask the player.
     */
    private long mCurrentPosition;
    private AliyunScreenMode mCurrentScreenMode = AliyunScreenMode.Small;
    /**
     * Stored so that setPlayerState keeps the play button hidden after every state change.
     */
    private boolean mPlayBtnGone;

    private IPlayer.OnRenderingStartListener mOnFirstFrameStartListener;
    private IPlayer.OnCompletionListener mOnCompletionListener;
    private IPlayer.OnErrorListener mOnErrorListener;
    private OnReplayListener mOnReplayListener;
    private OnPlayStateBtnClickListener mOnPlayStateBtnClickListener;
    private OnProgressListener mOnProgressListener;
    private OnScreenModeClickListener mOnScreenModeClickListener;

    public AliyunVodPlayerView(Context context) {
        this(context, null);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        SurfaceView surfaceView = new SurfaceView(context);
        // Added first because FrameLayout draws children in order, so the title, replay button and
        // control bar added later appear above the picture.
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mTitleView = newText(context, "");
        addView(mTitleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        mReplayBtn = newText(context, "重播");
        mReplayBtn.setVisibility(GONE);
        addView(mReplayBtn, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        LinearLayout controlBar = new LinearLayout(context);
        controlBar.setGravity(Gravity.CENTER_VERTICAL);
        controlBar.setBackgroundColor(Color.parseColor("#66000000"));
        mPlayStateBtn = newText(context, "播放");
        mSeekBar = new SeekBar(context);
        mTimeView = newText(context, "00:00/00:00");
        mFullScreenBtn = newText(context, "全屏");
        controlBar.addView(mPlayStateBtn);
        // Zero width with weight 1 lets the seek bar take all the space the three text controls
        // leave.
        controlBar.addView(mSeekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        controlBar.addView(mTimeView);
        controlBar.addView(mFullScreenBtn);
        addView(controlBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        mAliPlayer = AliPlayerFactory.createAliPlayer(context.getApplicationContext());
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // The player can draw only once it has a surface holder.
                mAliPlayer.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Clearing the display stops the player from using the destroyed surface.
                mAliPlayer.setDisplay(null);
            }
        });
        // Listeners are wired only after mAliPlayer and every control exist, because both methods
        // use those final fields.
        initPlayerListener();
        initControlListener();
    }

    private TextView newText(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        // 8 dp converted to pixels by screen density, for example 24 px at density 3.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    private void initPlayerListener() {
        mAliPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // The seek bar max is the duration in ms, so progress values and seek targets use
                // the same unit.
                mSeekBar.setMax((int) mAliPlayer.getDuration());
                updateTime();
            }
        });
        mAliPlayer.setOnRenderingStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                // Playback counts as started at the first rendered frame, not at prepare.
                setPlayerState(STATE_STARTED);
                if (mOnFirstFrameStartListener != null) {
                    mOnFirstFrameStartListener.onRenderingStart();
                }
            }
        });
        mAliPlayer.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                // Only position updates are handled; all other info codes are ignored.
                if (infoBean.getCode() == InfoCode.CurrentPosition) {
                    mCurrentPosition = infoBean.getExtraValue();
                    mSeekBar.setProgress((int) mCurrentPosition);
                    updateTime();
                    if (mOnProgressListener != null) {
                        mOnProgressListener.onProgress((int) mCurrentPosition);
                    }
                }
            }
        });
        mAliPlayer.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // After completion only the replay button or a new source restarts playback,
                // because the play button skips STATE_COMPLETION.
                setPlayerState(STATE_COMPLETION);
                mReplayBtn.setVisibility(VISIBLE);
                if (mOnCompletionListener != null) {
                    mOnCompletionListener.onCompletion();
                }
            }
        });
        mAliPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                // The error text replaces the video title; a later setVideoTitle call is needed to
                // show the title again.
                mTitleView.setText(errorInfo.getMsg());
                if (mOnErrorListener != null) {
                    mOnErrorListener.onError(errorInfo);
                }
            }
        });
    }

    private void initControlListener() {
        mPlayStateBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captured before any change so the listener gets the state at click time; in
                // STATE_COMPLETION neither branch runs, but the listener is still told.
                int state = mPlayerState;
                if (state == STATE_STARTED) {
                    mAliPlayer.pause();
                    setPlayerState(STATE_PAUSED);
                } else if (state != STATE_COMPLETION) {
                    mAliPlayer.start();
                    setPlayerState(STATE_STARTED);
                }
                if (mOnPlayStateBtnClickListener != null) {
                    mOnPlayStateBtnClickListener.onPlayBtnClick(state);
                }
            }
        });
        mReplayBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mReplayBtn.setVisibility(GONE);
                mAliPlayer.seekTo(0);
                mAliPlayer.start();
                setPlayerState(STATE_STARTED);
                if (mOnReplayListener != null) {
                    mOnReplayListener.onReplay();
                }
            }
        });
        mFullScreenBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the mode and the button label change here; the view does not resize itself,
                // and the listener gets the pre-click mode.
                AliyunScreenMode clicked = mCurrentScreenMode;
                mCurrentScreenMode = clicked == AliyunScreenMode.Small ? AliyunScreenMode.Full : AliyunScreenMode.Small;
                mFullScreenBtn.setText(mCurrentScreenMode == AliyunScreenMode.Small ? "全屏" : "退出全屏");
                if (mOnScreenModeClickListener != null) {
                    mOnScreenModeClickListener.onClick(clicked);
                }
            }
        });
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks only when the thumb is released, not on every drag step; mCurrentPosition
                // is set at once so the label is correct before the next position event.
                mAliPlayer.seekTo(seekBar.getProgress());
                mCurrentPosition = seekBar.getProgress();
                updateTime();
            }
        });
    }

    /**
     * Keeps mPlayerState, the button label and its visibility in step with one another.
     */
    private void setPlayerState(int state) {
        mPlayerState = state;
        mPlayStateBtn.setText(state == STATE_STARTED ? "暂停" : "播放");
        mPlayStateBtn.setVisibility(mPlayBtnGone ? GONE : VISIBLE);
    }

    private void updateTime() {
        mTimeView.setText(formatTime(mCurrentPosition) + "/" + formatTime(mAliPlayer.getDuration()));
    }

    /**
     * Minutes do not roll into hours and sub-second parts are dropped: 125000 ms gives 125 s and
     * "02:05", and 3725000 ms gives "62:05".
     */
    private static String formatTime(long ms) {
        long s = ms / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", s / 60, s % 60);
    }

    /**
     * 播放地址（直播、回看）
     */
    public void setLocalSource(UrlSource urlSource) {
        // Hides a replay button left from the previous video before preparing; setAutoPlay decides
        // whether preparing also starts playback.
        mReplayBtn.setVisibility(GONE);
        mAliPlayer.setDataSource(urlSource);
        mAliPlayer.prepare();
    }

    /**
     * 点播视频 id 和播放凭证
     */
    public void setVidAuth(VidAuth vidAuth) {
        mReplayBtn.setVisibility(GONE);
        mAliPlayer.setDataSource(vidAuth);
        mAliPlayer.prepare();
    }

    public void setVideoTitle(String title) {
        mTitleView.setText(title);
    }

    public void setVideoScalingMode(IPlayer.ScaleMode scaleMode) {
        mAliPlayer.setScaleMode(scaleMode);
    }

    public void setAutoPlay(boolean autoPlay) {
        mAliPlayer.setAutoPlay(autoPlay);
    }

    /**
     * 边播边缓存；本播放器不做缓存
     */
    public void setPlayingCache(boolean enable, String saveDir, int maxDuration, long maxSize) {
    }

    public void disableNativeLog() {
    }

    /**
     * @param isOwnStudy 是否自学视频（会记学习时长）
     * @param type       1 为回看
     */
    public void setIsOwnStudy(boolean isOwnStudy, int type) {
    }

    /**
     * 直播时隐藏播放/暂停按钮
     */
    public void setPlayBtnGone(boolean gone, boolean animate) {
        // Stored as well as applied, so later setPlayerState calls do not show the button again.
        mPlayBtnGone = gone;
        mPlayStateBtn.setVisibility(gone ? GONE : VISIBLE);
    }

    public void setFullBtnVisible(boolean visible) {
        mFullScreenBtn.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setSeekbarVisible(boolean visible) {
        // INVISIBLE keeps the seek bar's space, unlike GONE, so the time label and full-screen
        // button stay in place.
        mSeekBar.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    /**
     * 当前播放位置（毫秒）
     */
    public long getCurrentPosition() {
        return mCurrentPosition;
    }

    public void setOnFirstFrameStartListener(IPlayer.OnRenderingStartListener listener) {
        mOnFirstFrameStartListener = listener;
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnErrorListener(IPlayer.OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setOnRePlayListener(OnReplayListener listener) {
        mOnReplayListener = listener;
    }

    public void setOnPlayStateBtnClickListener(OnPlayStateBtnClickListener listener) {
        mOnPlayStateBtnClickListener = listener;
    }

    public void setOnProgressListener(OnProgressListener listener) {
        mOnProgressListener = listener;
    }

    public void setOnScreenModeClickListener(OnScreenModeClickListener listener) {
        mOnScreenModeClickListener = listener;
    }

    public void onResume() {
        // Restarts only from STATE_PAUSED, which both onStop and a user pause set, so a video
        // paused by hand also resumes here.
        if (mPlayerState == STATE_PAUSED) {
            mAliPlayer.start();
            setPlayerState(STATE_STARTED);
        }
    }

    public void onStop() {
        // Pauses only active playback, so a video that has completed or is not yet started is left
        // as it is.
        if (mPlayerState == STATE_STARTED) {
            mAliPlayer.pause();
            setPlayerState(STATE_PAUSED);
        }
    }

    public void onDestroy() {
        // The final player is never created again, so after this the view cannot play.
        mAliPlayer.release();
    }
}
