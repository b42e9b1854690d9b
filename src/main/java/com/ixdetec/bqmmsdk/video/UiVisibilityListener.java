/*
 * Watches system bar visibility while the container's controls are hidden, and asks the
 * container's handler to hide the bars again 1.5 seconds after they reappear.
 */
package com.ixdetec.bqmmsdk.video;

import android.view.View;

class UiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {

    final VideoPlayerView container;

    UiVisibilityListener(VideoPlayerView container) {
        this.container = container;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            // The system bars came back; hide them again shortly.
            container.hideHandler.sendEmptyMessageDelayed(0, 1500);
        }
    }
}
