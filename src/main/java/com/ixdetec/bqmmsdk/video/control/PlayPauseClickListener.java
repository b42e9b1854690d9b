/*
 * Toggles playback from the play/pause button, then restarts the 3 second auto-hide countdown of
 * the control bar.
 */
package com.ixdetec.bqmmsdk.video.control;

import android.view.View;

class PlayPauseClickListener implements View.OnClickListener {

    final MediaControlView control;

    PlayPauseClickListener(MediaControlView control) {
        this.control = control;
    }

    @Override
    public void onClick(View v) {
        control.togglePlayPause();
        control.show(3000);
    }
}
