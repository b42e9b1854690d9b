/*
 * Builds a bottom overlay bar (play/pause, elapsed time, seek bar, duration, fullscreen) that
 * drives a MediaPlayerControl and reports fullscreen clicks to ControlCallbacks. attachTo must run
 * first: it creates the views and records the parent. setMediaPlayer then stores the player and
 * the callback and refreshes the icons. show adds the bar at the bottom of the parent, starts the
 * once-a-second progress refresh (message 2) and schedules an auto-hide (message 1); hide removes
 * the bar and stops the refresh. The seek bar works in thousandths of the duration, and
 * userSeeking, set by SeekChangeListener, freezes progress updates while the user drags.
 */
package com.ixdetec.bqmmsdk.video.control;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.ixdetec.baseframe.utils.DensityUtils;
import com.ixdetec.bqmmsdk.video.DrawableLoader;
import com.ixdetec.bqmmsdk.widget.ResourceHelper;

import java.lang.ref.WeakReference;
import java.util.Formatter;
import java.util.Locale;

public class MediaControlView extends FrameLayout {
    private Context context;

    /**
     * The playback being controlled; until it is set, the icon updates, key handling and handler
     * messages do nothing.
     */
    MediaController.MediaPlayerControl player;
    Handler handler = new ControlHandler(this);
    /**
     * Set by attachTo; the bar adds itself to and removes itself from this group, and hide does
     * nothing while it is null.
     */
    private ViewGroup parent;
    /**
     * True while this view is a child of parent; isShowing returns it, and the refresh loop stops
     * once it is false.
     */
    private boolean attached;

    private View rootView;
    private ImageButton playPauseButton;
    private SeekBar seekBar;
    private ImageButton fullscreenButton;
    private TextView durationText;
    /**
     * Package-visible so that SeekChangeListener can show the seek position during a drag.
     */
    TextView positionText;

    /**
     * True from the start to the end of a seek-bar drag.
     */
    boolean userSeeking;

    /**
     * formatter writes into formatBuilder, which formatTime clears before each use.
     */
    StringBuilder formatBuilder;
    Formatter formatter;

    /**
     * Gives the fullscreen state for the icon and receives fullscreen clicks; it is set together
     * with player.
     */
    private ControlCallbacks callback;

    public MediaControlView(Context context) {
        super(context);
        this.context = context;
    }

    public void setMediaPlayer(MediaController.MediaPlayerControl player, ControlCallbacks callback) {
        this.player = player;
        this.callback = callback;
        this.updatePlayPauseButton();
        this.updateFullscreenButton();
    }

    /**
     * Removes any earlier controls first, so calling this again rebuilds the bar.
     */
    public void attachTo(ViewGroup parent) {
        this.parent = parent;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        removeAllViews();
        View view = createControls();
        addView(view, params);
    }

    protected View createControls() {
        LinearLayout.LayoutParams params;

        LinearLayout root = new LinearLayout(context);
        int margin = DensityUtils.pt2px(12.0f);
        int padding = DensityUtils.pt2px(10.0f);

        // Transparent at the top, fading to black at the bottom.
        GradientDrawable background = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0, Color.BLACK});
        background.setShape(GradientDrawable.RECTANGLE);
        ViewCompat.setBackground(root, background);

        root.setPadding(0, 0, 0, DensityUtils.pt2px(5.0f));

        playPauseButton = new ImageButton(context);
        ViewCompat.setBackground(playPauseButton, null);
        playPauseButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        playPauseButton.setPadding(0, 0, 0, 0);
        // buttonSize is both the icon size and the gap between each button and the text next to
        // it; the buttons are inset from the ends of the bar by margin.
        int buttonSize = DensityUtils.pt2px(20.0f);
        params = new LinearLayout.LayoutParams(buttonSize, buttonSize);
        params.leftMargin = margin;
        params.rightMargin = buttonSize;
        params.gravity = Gravity.CENTER_VERTICAL;
        playPauseButton.setLayoutParams(params);
        root.addView(playPauseButton);

        positionText = new TextView(context);
        // The text size in pixels equals margin.
        positionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, margin);
        positionText.setTextColor(0xFFCBCBCB);
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        positionText.setLayoutParams(params);
        root.addView(positionText);

        seekBar = new SeekBar(context);
        seekBar.setProgressDrawable(ResourceHelper.getDrawable("bqmm_video_progress", (Drawable) null));
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(Color.WHITE);
        shape.setSize(margin, margin);
        seekBar.setThumb(shape);
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Weight 1 lets the seek bar take whatever width the fixed-size buttons and wrap-content
        // texts leave.
        params.weight = 1;
        params.gravity = Gravity.CENTER_VERTICAL;
        seekBar.setLayoutParams(params);
        seekBar.setPadding(padding, 0, padding, 0);
        root.addView(seekBar);

        durationText = new TextView(context);
        durationText.setTextSize(TypedValue.COMPLEX_UNIT_PX, margin);
        durationText.setTextColor(0xFFCBCBCB);
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        durationText.setLayoutParams(params);
        root.addView(durationText);

        fullscreenButton = new ImageButton(context);
        ViewCompat.setBackground(fullscreenButton, null);
        fullscreenButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        fullscreenButton.setPadding(0, 0, 0, 0);
        params = new LinearLayout.LayoutParams(buttonSize, buttonSize);
        params.leftMargin = buttonSize;
        params.rightMargin = margin;
        params.gravity = Gravity.CENTER_VERTICAL;
        fullscreenButton.setLayoutParams(params);
        root.addView(fullscreenButton);

        rootView = root;
        bindListeners();
        return rootView;
    }

    /**
     * The listener fields are set at construction, so they are already non-null when attachTo
     * calls this.
     */
    private void bindListeners() {
        if(playPauseButton != null) {
            playPauseButton.requestFocus();
            playPauseButton.setOnClickListener(playPauseListener);
        }

        if(fullscreenButton != null) {
            fullscreenButton.requestFocus();
            fullscreenButton.setOnClickListener(fullscreenListener);
        }

        if(seekBar != null) {
            seekBar.setOnSeekBarChangeListener(seekListener);
            // Progress is in thousandths of the duration; updateProgress and SeekChangeListener
            // convert in each direction.
            seekBar.setMax(1000);
        }

        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());
    }

    public void showDefault() {
        this.show(3000);
    }

    /**
     * A timeout of 0 schedules no hide, though a hide already pending still runs. Otherwise any
     * pending hide is dropped and replaced, so each call restarts the countdown.
     */
    public void show(int timeout) {
        // Only the first call after a hide adds the view; the progress is filled in before the
        // view appears.
        if(!attached && parent != null) {
            updateProgress();
            if(playPauseButton != null) {
                playPauseButton.requestFocus();
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            parent.addView(this, params);
            attached = true;
        }
        updatePlayPauseButton();
        updateFullscreenButton();
        // Starts the refresh loop, which reschedules itself only while the bar is attached, the
        // player is playing and the user is not seeking.
        handler.sendEmptyMessage(2);
        Message msg = handler.obtainMessage(1);
        if(timeout != 0) {
            handler.removeMessages(1);
            handler.sendMessageDelayed(msg, timeout);
        }
    }

    public boolean isShowing() {
        return attached;
    }

    /**
     * attached is cleared even when removeView threw because the view was already gone.
     */
    public void hide() {
        if(parent == null) {
            return;
        }
        try {
            parent.removeView(this);
            handler.removeMessages(2);
        } catch (IllegalArgumentException e) {
            Log.w("MediaController", "already removed");
        }
        attached = false;
    }

    /**
     * Formats milliseconds as two-digit minutes and seconds, adding hours only when they are
     * nonzero: 65000 gives "01:05" and 3725000 gives "1:02:05". Fractions of a second are dropped.
     */
    final String formatTime(int timeMs) {
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        formatBuilder.setLength(0);
        if(hours > 0) {
            return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        }
        return formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * Returns 0 and leaves the views alone when there is no player or the user is dragging, so the
     * playback position does not overwrite a drag in progress.
     */
    final int updateProgress() {
        if(player == null || userSeeking) {
            return 0;
        }
        int position = player.getCurrentPosition();
        int duration = player.getDuration();
        if(seekBar != null) {
            if(duration > 0) {
                // Long arithmetic prevents overflow on long videos; for example, 90000 ms of
                // 360000 ms gives 250. A duration of zero or less leaves the progress unchanged.
                int progress = (int) ((long) position * 1000L / duration);
                seekBar.setProgress(progress);
            }
            int percent = player.getBufferPercentage();
            // Scales a buffer percentage of 0 to 100 to the 0 to 1000 range.
            seekBar.setSecondaryProgress(percent * 10);
        }
        if(durationText != null) {
            durationText.setText(formatTime(duration));
        }
        if(positionText != null) {
            positionText.setText(formatTime(position));
        }
        return position;
    }

    /**
     * Any touch on the bar restarts the 3 s countdown and is consumed here.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override public boolean onTouchEvent(MotionEvent event) {
        show(3000);
        return true;
    }

    /**
     * Trackball motion keeps the bar showing but is not consumed.
     */
    @Override public boolean onTrackballEvent(MotionEvent ev) {
        show(3000);
        return false;
    }

    @Override public boolean dispatchKeyEvent(KeyEvent event) {
        // Without a player, every key is consumed and nothing happens.
        if(player == null) {
            return true;
        }
        int keyCode = event.getKeyCode();
        // True only for the first ACTION_DOWN of a key press (action 0), so repeats and key-ups in
        // the branches below are consumed without acting.
        boolean uniqueDown = event.getRepeatCount() == 0 && event.getAction() == 0;
        if(keyCode == KeyEvent.KEYCODE_HEADSETHOOK ||
                keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE ||
                keyCode == KeyEvent.KEYCODE_SPACE) {
            if(uniqueDown) {
                togglePlayPause();
                show(3000);
                if(playPauseButton != null) {
                    playPauseButton.requestFocus();
                }
            }
            return true;
        }
        if(keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
            if(uniqueDown && !player.isPlaying()) {
                player.start();
                updatePlayPauseButton();
                show(3000);
            }
            return true;
        }
        if(keyCode == KeyEvent.KEYCODE_MEDIA_STOP || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
            if(uniqueDown && player.isPlaying()) {
                player.pause();
                updatePlayPauseButton();
                show(3000);
            }
            return true;
        }
        // Volume keys pass through without resetting the hide timer.
        if(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN ||
                keyCode == KeyEvent.KEYCODE_VOLUME_UP ||
                keyCode == KeyEvent.KEYCODE_VOLUME_MUTE) {
            return super.dispatchKeyEvent(event);
        }
        // Back and Menu hide the bar on key-down and are consumed on both down and up.
        if(keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
            if(uniqueDown) {
                hide();
            }
            return true;
        }
        // Any other key restarts the countdown and then goes on to normal dispatch.
        show(3000);
        return super.dispatchKeyEvent(event);
    }

    private View.OnClickListener playPauseListener = new PlayPauseClickListener(this);

    private View.OnClickListener fullscreenListener = new FullscreenClickListener(this);

    private SeekBar.OnSeekBarChangeListener seekListener = new SeekChangeListener(this);

    /**
     * The rootView check makes calls made before attachTo do nothing.
     */
    public void updatePlayPauseButton() {
        if(rootView == null || playPauseButton == null || player == null) {
            return;
        }
        if(player.isPlaying()) {
            Drawable drawable = DrawableLoader.load("bqmm_video_pause.png", context);
            playPauseButton.setImageDrawable(drawable);
        } else {
            Drawable drawable = DrawableLoader.load("bqmm_video_play.png", context);
            playPauseButton.setImageDrawable(drawable);
        }
    }

    public void updateFullscreenButton() {
        if(rootView == null || fullscreenButton == null || player == null) {
            return;
        }
        // Precondition: the callback passed to setMediaPlayer together with the player is not
        // null; it is not checked here.
        if(callback.isFullscreen()) {
            Drawable drawable = DrawableLoader.load("bqmm_video_full_screen_leave.png", context);
            fullscreenButton.setImageDrawable(drawable);
        } else {
            Drawable drawable = DrawableLoader.load("bqmm_video_full_screen_enter.png", context);
            fullscreenButton.setImageDrawable(drawable);
        }
    }

    final void togglePlayPause() {
        if(player == null) {
            return;
        }
        if(player.isPlaying()) {
            player.pause();
        } else {
            player.start();
        }
        updatePlayPauseButton();
    }

    /**
     * Only forwards to the callback; the icon is refreshed when FullscreenClickListener calls show
     * afterwards.
     */
    final void toggleFullscreen() {
        if(player == null) {
            return;
        }
        callback.toggleFullscreen();
    }

    /**
     * Enables or disables play/pause and the seek bar along with this view.
     */
    @Override public void setEnabled(boolean enabled) {
        if(playPauseButton != null) {
            playPauseButton.setEnabled(enabled);
        }
        if(seekBar != null) {
            seekBar.setEnabled(enabled);
        }
        super.setEnabled(enabled);
    }

    public interface ControlCallbacks {
        boolean isFullscreen();
        void toggleFullscreen();
    }

    // Message 1 hides the controls, message 2 refreshes the progress once per second.
    private static class ControlHandler extends Handler {
        private final WeakReference<MediaControlView> controlRef;

        ControlHandler(MediaControlView control) {
            controlRef = new WeakReference<MediaControlView>(control);
        }

        /**
         * Both messages are dropped when the view has been collected or has no player.
         */
        @Override public void handleMessage(Message msg) {
            MediaControlView control = controlRef.get();
            if(control == null || control.player == null) {
                return;
            }
            int position;
            switch (msg.what) {
                case 1:
                    control.hide();
                    break;
                case 2:
                    position = control.updateProgress();
                    if(!control.userSeeking && control.attached && control.player.isPlaying()) {
                        Message message = obtainMessage(2);
                        // The delay lines the next refresh up with the next whole second of
                        // playback: at 12300 ms it waits 700 ms.
                        this.sendMessageDelayed(message, 1000 - (position % 1000));
                    }
                    break;
            }
        }
    }
}
