/*
 * A VideoView whose taps toggle an attached MediaControlView: a press hides the bar if it is
 * showing, and otherwise shows it for 3 s. Only ACTION_DOWN is consumed, and only while a
 * controller is set; every other event gets the default VideoView handling.
 */
package com.ixdetec.bqmmsdk.video.control;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.widget.VideoView;

public class ClickableVideoView extends VideoView {

    MediaControlView controller;

    public ClickableVideoView(Context context) {
        super(context);
    }

    public void setController(MediaControlView controller) {
        this.controller = controller;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override public boolean onTouchEvent(MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN && controller != null) {
            if(controller.isShowing()) {
                controller.hide();
            } else {
                controller.showDefault();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
