/*
 * Turns seek-bar drags into player seeks, and pauses the bar's own progress refresh while the user
 * drags.
 */
package com.ixdetec.bqmmsdk.video.control;

import android.widget.SeekBar;

class SeekChangeListener implements SeekBar.OnSeekBarChangeListener {

    final MediaControlView control;

    SeekChangeListener(MediaControlView control) {
        this.control = control;
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
        // An hour-long timeout keeps the bar showing during the drag; onStopTrackingTouch replaces
        // it with 3 s.
        control.show(3600000);
        control.userSeeking = true;
        control.handler.removeMessages(2);
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean from) {
        if(control.player == null) {
            return;
        }
        // Changes set by updateProgress are ignored, so only user drags cause a seek.
        if(!from) {
            return;
        }
        long duration = (long) control.player.getDuration();
        // Progress is in thousandths: 250 in a 360000 ms video seeks to 90000 ms. The long
        // duration keeps the product from overflowing an int.
        long position = progress * duration / 1000;
        control.player.seekTo((int) position);
        if(control.positionText != null) {
            control.positionText.setText(control.formatTime((int) position));
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        // Cleared before updateProgress, which returns early while it is set.
        control.userSeeking = false;
        control.updateProgress();
        control.updatePlayPauseButton();
        control.show(3000);
        // Restarts the refresh loop that onStartTrackingTouch stopped.
        control.handler.sendEmptyMessage(2);
    }
}
