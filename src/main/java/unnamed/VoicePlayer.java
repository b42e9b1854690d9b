/*
 * Plays a list of raw audio resource ids one after another, with a fresh MediaPlayer per clip.
 * Each clip's completion advances mIndex and schedules the next on a single-thread executor, so
 * clips are created and started one at a time. Running past the end, an error or stop() clears the
 * list and releases the player.
 */
package unnamed;

import android.content.Context;
import android.media.MediaPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VoicePlayer {

    private Context mContext;
    private MediaPlayer player;
    private ExecutorService executor;

    private int mIndex;
    private List<Integer> playlist = new ArrayList<>();

    public VoicePlayer(Context context) {
        mContext = context;
        executor = Executors.newSingleThreadExecutor();
    }

    /**
     * 播放一串语音语音列表
     *
     * @param voiceList 语音列表
     */
    public void play(List<Integer> voiceList) {
        // Stopping first clears the old list, so play replaces rather than appends.
        stop();
        playlist.clear();
        playlist.addAll(voiceList);
        mIndex = 0;
        playNext();
    }


    /**
     * 将当前list加入语音播放队列，并在无其它语音播放时开始播放
     *
     * @param voiceList 语音id列表
     */
    public void enqueue(List<Integer> voiceList) {
        playlist.addAll(voiceList);
        // Playback starts only if the list was empty before this call: an empty list plus three
        // ids gives size 3, equal to the added count.
        if (playlist.size() == voiceList.size()) {
            playNext();
        }
    }


    public boolean isPlaying() {
        return player != null || playlist.size() > 0;
    }

    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            mIndex++;
            if (player != null) {
                player.stop();
                player.release();
            }
            playNext();
        }
    };

    private MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            stop();
            // Returning false makes MediaPlayer then call the completion listener, which finds the
            // cleared list and ends in stop again.
            return false;
        }
    };


    private void playNext() {
        //one list end
        if (mIndex >= playlist.size()) {
            stop();
            return;
        }
        executor.execute(playRunnable);
    }

    private Runnable playRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (player != null) {
                    player.release();
                }
                player = MediaPlayer.create(mContext, playlist.get(mIndex));
                if (player != null) {
                    // MediaPlayer.create returns an already prepared player; stopping it moves it
                    // to the stopped state, so prepare must run again before start.
                    player.stop();
                    player.setOnCompletionListener(completionListener);
                    player.setOnErrorListener(errorListener);
                    player.prepare();
                    player.start();
                }
            } catch (Exception e) {
                // Any failure while creating or starting a clip logs and stops the whole list.
                LogUtil2.log(VoicePlayer.class.getSimpleName(), true);
                stop();
            }
        }
    };


    public void stop() {
        // The list and index are reset only while a player exists; with no player, a queued list
        // is left intact.
        if (player != null) {
            mIndex = 0;
            playlist.clear();
            try {
                player.stop();
                player.release();
            } catch (Exception e) {
            }
            player = null;
        }
    }
}
