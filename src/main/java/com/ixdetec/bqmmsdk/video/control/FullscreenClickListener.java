/*
 * Handles the fullscreen button: forwards the toggle to the control's callback, then restarts the
 * 3 second auto-hide, which also refreshes the icons.
 */
package com.ixdetec.bqmmsdk.video.control;

import android.view.View;

class FullscreenClickListener implements View.OnClickListener {

    final MediaControlView control;

    FullscreenClickListener(MediaControlView control) {
        this.control = control;
    }

    @Override
    public void onClick(View v) {
        control.toggleFullscreen();
        control.show(3000);
    }
}
