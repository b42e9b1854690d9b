/*
 * Once the video is prepared, seeks to the start position given to startPlayback, then starts
 * playback unless it is already playing.
 */
package com.ixdetec.bqmmsdk.video;

import android.media.MediaPlayer;

class PreparedSeekListener implements MediaPlayer.OnPreparedListener {

    final VideoPlayerView container;
    /**
     * Start position in milliseconds, the unit MediaPlayer.seekTo takes.
     */
    final int seekPosition;

    PreparedSeekListener(VideoPlayerView container, int seekPosition) {
        this.container = container;
        this.seekPosition = seekPosition;
    }

    @Override public void onPrepared(MediaPlayer mp) {
        mp.seekTo(seekPosition);
        if(!mp.isPlaying()) {
            mp.start();
        }
    }
}
