/*
 * Forwards taps on the close button to the container's PlaybackListener, and ignores them while
 * none is set.
 */
package com.ixdetec.bqmmsdk.video;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final VideoPlayerView container;

    CloseClickListener(VideoPlayerView container) {
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        if(container.controller != null) {
            container.controller.onCloseClicked();
        }
    }
}
