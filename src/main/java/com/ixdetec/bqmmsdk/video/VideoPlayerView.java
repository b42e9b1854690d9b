/*
 * Lays out a video area of fixed aspect ratio, with a title line and a close button above it,
 * fitted inside the container from the source size (1280x720 when a negative size is given). The
 * video frame holds a ClickableVideoView and a MediaControlView bar. The bar's fullscreen button,
 * through ControlCallbackImpl, and the close button, through CloseClickListener, only report to
 * the PlaybackListener; hideControls and showControls are what switch the layout. controlsHidden
 * is the shared state: onMeasure and onLayout drop the control strip from the height when it is
 * set, ControlCallbackImpl reports it as fullscreen, and ContainerHandler checks it before hiding
 * the system bars again.
 */
package com.ixdetec.bqmmsdk.video;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixdetec.baseframe.utils.DensityUtils;
import com.ixdetec.bqmmsdk.video.control.ClickableVideoView;
import com.ixdetec.bqmmsdk.video.control.MediaControlView;

import java.lang.ref.WeakReference;

/**
 * Container for media playback.
 */
public class VideoPlayerView extends ViewGroup {
    private final ImageView closeButton;
    private final FrameLayout videoFrame;
    private final TextView titleText;
    final ClickableVideoView videoView;
    /**
     * Fitted video size from the last onMeasure, which onLayout reads; when the aspect ratios
     * differ, it is smaller than the container on one axis.
     */
    private int videoWidth;
    private int videoHeight;
    /**
     * Source dimensions, used only for the aspect ratio.
     */
    private final int sourceWidth;
    private final int sourceHeight;
    /**
     * The controlsHidden value used by the last full layout; a mismatch makes onLayout reposition
     * the children even when the bounds are unchanged.
     */
    private boolean laidOutHidden;

    /**
     * Receives close and fullscreen clicks; it is null until setPlaybackListener is called, and
     * those clicks do nothing until then.
     */
    PlaybackListener controller;
    /**
     * True after hideControls: the title and close button are gone, and the strip above the video
     * is given to the video.
     */
    boolean controlsHidden = false;
    /**
     * Shared with UiVisibilityListener, which posts message 0 to it when the system bars reappear.
     */
    ContainerHandler hideHandler = new ContainerHandler(this);

    public VideoPlayerView(Context context, int width, int height, @Nullable String title) {
        super(context);
        setBackgroundColor(Color.BLACK);

        videoFrame = new FrameLayout(context);
        videoFrame.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // A negative size falls back to 1280x720.
        sourceWidth = width >= 0 ? width : 1280;
        sourceHeight = height >= 0 ? height : 720;

        videoView = new ClickableVideoView(context);
        videoView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        videoFrame.addView(videoView);

        // The bar is built inside videoFrame and then wired to the video view. attachTo must come
        // before setMediaPlayer, because the icon refresh in setMediaPlayer does nothing until the
        // controls exist.
        MediaControlView controller = new MediaControlView(context);
        controller.attachTo(videoFrame);
        controller.setMediaPlayer(videoView, new ControlCallbackImpl(this));
        controller.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Shows the bar and hides it again after 500 ms; after that, taps on the video toggle it.
        controller.show(500);
        videoView.setController(controller);

        addView(videoFrame);

        closeButton = new ImageView(context);
        Drawable drawable = DrawableLoader.load("bqmm_video_close.png", context);
        closeButton.setImageDrawable(drawable);
        closeButton.setOnClickListener(new CloseClickListener(this));
        addView(closeButton);

        titleText = new TextView(context);
        titleText.setText(title);
        titleText.setTextColor(Color.WHITE);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.pt2pxf(16.0f));
        addView(titleText);
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // x is the size of the close button; x plus margin is the strip kept above the video while
        // the controls are visible.
        int x = DensityUtils.pt2px(20.0f);
        int margin = DensityUtils.pt2px(12.0f);
        int controlHeight = controlsHidden ? 0 : (x + margin);
        int videoHeight = this.getMeasuredHeight() - controlHeight;
        int videoWidth = this.getMeasuredWidth();
        this.videoHeight = videoHeight;
        this.videoWidth = videoWidth;
        // Fits by width first, and by height if that width would make the video too tall. Example:
        // a 1280x720 source in a 1920x1080 area with the controls hidden gives scaledHeight =
        // 720*1920/1280 = 1080, which is not over 1080, so the video is 1920x1080. In a 1920x1000
        // area the width becomes round(1280*1000/720) = 1778, with a height of 1000.
        int scaledHeight = Math.round(((float)sourceHeight * videoWidth) / sourceWidth);
        if(scaledHeight > videoHeight) {
            this.videoWidth = Math.round(((float)sourceWidth * videoHeight) / sourceHeight);
        } else {
            this.videoHeight = scaledHeight;
        }
        this.measureChild(videoFrame, MeasureSpec.makeMeasureSpec(this.videoWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(this.videoHeight, MeasureSpec.EXACTLY));
        // The title is measured against the full container width minus three close-button sizes,
        // not against the fitted video width.
        this.measureChild(titleText, MeasureSpec.makeMeasureSpec(videoWidth - x * 3, MeasureSpec.EXACTLY), heightMeasureSpec);
    }

    @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Positions are recomputed only when the bounds, the video size or the controls state changed.
        if(!changed && videoFrame.getWidth() == this.videoWidth && videoFrame.getHeight() == this.videoHeight
                && laidOutHidden == controlsHidden) {
            return;
        }
        laidOutHidden = controlsHidden;

        int x = DensityUtils.pt2px(20.0f);
        int margin = DensityUtils.pt2px(12.0f);
        int controlHeight = controlsHidden ? 0 : (x + margin);

        int containerWidth = r - l;
        int containerHeight = b - t;

        // Centres the video vertically in the space below the control strip, and horizontally in
        // the container. Example: height 1000, strip 60, video 600 gives top = 60 +
        // (1000-60-600)/2 = 230.
        int videoTop = Math.round(controlHeight + (float)(containerHeight - controlHeight - this.videoHeight) / 2);
        int videoLeft = Math.round((float)(containerWidth - this.videoWidth) / 2);
        videoFrame.layout(videoLeft, videoTop, videoLeft + this.videoWidth, videoTop + this.videoHeight);

        // The close button sits at the right edge, inset by margin, at the top of the strip above
        // the video; its top is clamped to 0 when the video reaches the top of the container.
        int closeLeft = r - x - margin;
        int closeTop = videoTop - controlHeight;
        if(closeTop < 0) {
            closeTop = 0;
        }
        closeButton.layout(closeLeft, closeTop, closeLeft + x, closeTop + x);

        int titleMargin = DensityUtils.pt2px(10.0f);
        int titleHeight = titleText.getMeasuredHeight();
        // The title sits titleMargin above the top edge of the video, left-aligned at margin; its
        // top is clamped to 0 when there is not enough room.
        int titleTop = videoTop - titleMargin - titleHeight;
        if(titleTop < 0) {
            titleTop = 0;
        }
        titleText.layout(margin, titleTop, margin + titleText.getMeasuredWidth(), titleTop + titleHeight);
    }

    public void startPlayback(String url, int position) {
        // The start position is applied only after the player reports that it is prepared.
        videoView.setVideoURI(Uri.parse(url));
        videoView.setOnPreparedListener(new PreparedSeekListener(this, position));
    }

    public void pausePlayback() {
        videoView.pause();
    }

    public void hideControls() {
        // The flag is set first, so the next measure and layout pass gives the control strip to
        // the video.
        controlsHidden = true;
        titleText.setVisibility(GONE);
        closeButton.setVisibility(GONE);
        // The flags build up by API level: hide navigation from 14, fullscreen added from 16, and
        // immersive added from 19.
        if(Build.VERSION.SDK_INT >= 14) {
            int uiFlag = SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            if(Build.VERSION.SDK_INT >= 16) {
                uiFlag =  SYSTEM_UI_FLAG_HIDE_NAVIGATION | SYSTEM_UI_FLAG_FULLSCREEN;
                if(Build.VERSION.SDK_INT >= 19) {
                    uiFlag = SYSTEM_UI_FLAG_HIDE_NAVIGATION | SYSTEM_UI_FLAG_IMMERSIVE | SYSTEM_UI_FLAG_FULLSCREEN;
                }
            }
            setSystemUiVisibility(uiFlag);
            // While the controls are hidden, this listener hides the system bars again 1.5 s after
            // they reappear.
            setOnSystemUiVisibilityChangeListener(new UiVisibilityListener(this));
        }
    }

    public void showControls() {
        controlsHidden = false;
        titleText.setVisibility(VISIBLE);
        closeButton.setVisibility(VISIBLE);
        // Clearing the listener stops the re-hiding; a message 0 still in the queue is ignored,
        // because ContainerHandler checks controlsHidden.
        if(Build.VERSION.SDK_INT >= 11) {
            setSystemUiVisibility(SYSTEM_UI_FLAG_VISIBLE);
            this.setOnSystemUiVisibilityChangeListener(null);
        }
    }

    public void setPlaybackListener(PlaybackListener listener) {
        controller = listener;
    }

    public interface PlaybackListener {
        void onCloseClicked();
        void onEnterFullscreen(int position);
        void onExitFullscreen(int position);
    }

    // Message 0 re-applies the fullscreen flags while the controls are hidden.
    static class ContainerHandler extends Handler {
        /**
         * A weak reference, so a queued message does not keep the view reachable; once the view is
         * collected, the message does nothing.
         */
        private WeakReference<VideoPlayerView> containerRef;

        ContainerHandler(VideoPlayerView container) {
            // Runs on the main looper, where hideControls can change views.
            super(Looper.getMainLooper());
            containerRef = new WeakReference<>(container);
        }

        @Override public void handleMessage(Message msg) {
            VideoPlayerView container = containerRef.get();
            if(container != null && msg.what == 0 && container.controlsHidden) {
                container.hideControls();
            }
        }
    }
}
