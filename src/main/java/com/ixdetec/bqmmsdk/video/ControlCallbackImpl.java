package com.ixdetec.bqmmsdk.video;

import com.ixdetec.bqmmsdk.video.control.MediaControlView;

class ControlCallbackImpl implements MediaControlView.ControlCallbacks {

    final VideoPlayerView container;

    ControlCallbackImpl(VideoPlayerView container) {
        this.container = container;
    }

    @Override
    public boolean isFullscreen() {
        // Fullscreen is the same state as hidden controls.
        return container.controlsHidden;
    }

    @Override
    public void toggleFullscreen() {
        // Only reports the current position to the listener. No view state changes here.
        // With no listener set, the click is ignored.
        if(container.controller == null) {
            return;
        }
        if(container.controlsHidden) {
            container.controller.onExitFullscreen(container.videoView.getCurrentPosition());
        } else {
            container.controller.onEnterFullscreen(container.videoView.getCurrentPosition());
        }
    }
}
