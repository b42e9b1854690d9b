/*
 * Turns run events into voice prompts. The public play methods clear the shared mResIds list and
 * fill it with raw audio resource ids: either one fixed clip, or a sequence that
 * NumberSpeechBuilder builds from distance, time, calorie and pause figures. Unless a guard
 * returns early, they then hand the list to playVoice. playVoice copies the list and posts the
 * copy to a Handler on its own HandlerThread, where VoicePlayer either plays it or appends it to
 * its queue. The mIsPlay switch gates every prompt.
 */
package com.taltevan.motion.runcore;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.taltevan.motion.runcore.utils.MotionUtil;
import com.taltevan.runcore.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.DurationFormatter;
import unnamed.VoicePlayer;
import unnamed.NumberSpeechBuilder;

public class SportMediaPlayerManger {

    /**
     * play and enqueue run on the handler thread, but playWatch calls isPlaying from the caller's
     * thread.
     */
    private VoicePlayer mMediaPlayManager;
    /**
     * Scratch list for the prompt being built. It is copied before posting, so later clearing or
     * refilling cannot change a prompt already handed to the handler.
     */
    private List<Integer> mResIds;
    /**
     * On by default; when false, playVoice discards the pending ids and posts nothing.
     */
    private boolean mIsPlay = true;
    private Handler handler;
    public SportMediaPlayerManger(Context context) {
        mMediaPlayManager = new VoicePlayer(context);
        mResIds = new ArrayList<Integer>();

        // Playback calls run on this looper thread, one at a time and in the order they were
        // posted.
        HandlerThread mHandlerThread = new HandlerThread("SportMediaPlayerManger");
        mHandlerThread.start();
        handler = new Handler(mHandlerThread.getLooper());
    }

    public boolean isPlay() {
        return mIsPlay;
    }

    public void setPlay(boolean play) {
        this.mIsPlay = play;
    }

    public void playRunStart() {
        mResIds.clear();
        mResIds.add(R.raw.sport_start);

        playVoice();
    }

    public void playRunPause() {
        mResIds.clear();
        mResIds.add(R.raw.sport_pause);

        playVoice();
    }

    public void playRunContinue() {
        mResIds.clear();
        mResIds.add(R.raw.sport_continue);

        playVoice();
    }

    public void playRunStop() {
        mResIds.clear();
        mResIds.add(R.raw.relax);

        playVoice();
    }

    public void gotoStart() {
        mResIds.clear();
        mResIds.add(R.raw.in_origin);

        playVoice();
    }

    /**
     * Delegates to MotionUtil with step width and distance.
     */
    private int calculateCalorie(long sumMeter, long sumTimers, double stepWidth) {
        return MotionUtil.simpleRunCalcuCalorie(stepWidth, sumMeter);
    }

    /**
     * Announces whole kilometres; times arrive in milliseconds and are formatted as seconds.
     * Example: sumMeter 2350 gives cKilometer 2, so the pace variant is used with costTimers.
     * Exactly 1 km uses the shorter form without pace. Under 1000 m the method returns with the
     * list cleared and nothing played.
     */
    public void playKilometer(long sumMeter, long sumTimers, long costTimers, double stepWidth , int runPause) {
        mResIds.clear();
        int cKilometer = (int) (sumMeter / 1000);
        String formatCostTimers = DurationFormatter.formatSeconds((int) (costTimers / 1000));
        String formatSumTimers = DurationFormatter.formatSeconds((int) (sumTimers / 1000));
        int calories = calculateCalorie(sumMeter, sumTimers, stepWidth);
        if (cKilometer <= 0) {
            return;
        }
        if (cKilometer == 1) {
            mResIds.addAll(NumberSpeechBuilder.completedStepsIds(cKilometer, formatSumTimers, calories + "", runPause));
        } else {
            mResIds.addAll(NumberSpeechBuilder.completedStepsWithPaceIds(cKilometer, formatSumTimers, formatCostTimers, calories + "", runPause));
        }

        playVoice(false);
        vibrator();
    }

    public void playPass(int passTime, int passTargeTime) {
        mResIds.clear();
        mResIds.addAll(NumberSpeechBuilder.passResultIds(passTime, passTargeTime));
        playVoice();
    }

    /**
     * Whole-minute summary: sumTimes 305000 ms gives cMinute 5. Nothing plays under one minute or
     * at 10 m or less. Distance is passed as kilometres, so 1250 m becomes 1.25. vibrator is also
     * called on each fifth minute.
     */
    public void playPreMinute(long sumTimes, long sumMeter, long costMeter, double stepWidth, int runPause) {
        mResIds.clear();
        int cMinute = (int) ((sumTimes / 1000) / 60);
        if (cMinute > 0) {

            if (sumMeter <= 10) {
                return;
            }

            double kpm = sumMeter;
            kpm /= 1000;
            int calories = calculateCalorie(sumMeter, sumTimes, stepWidth);

            mResIds.addAll(NumberSpeechBuilder.durationSummaryIds(cMinute, kpm, calories + "", runPause));
            playVoice(false);
            if (cMinute%5 == 0) {
                vibrator();
            }
        }
    }

    /**
     * Fires on 20-minute marks, and minute 0 also matches the modulo test. Example: 2400000 ms
     * gives minute 40, so the water clip plays; past 240 minutes the electrolyte clip is used
     * instead. This prompt is enqueued behind current audio rather than played directly.
     */
    public void playWatch(long time) {
        mResIds.clear();
        int minute = (int) ((time / 1000) / 60);
        if (minute % 20 == 0) {
            if (minute > 240) {
                mResIds.add(R.raw.girl_electrolyte);
            } else {
                mResIds.add(R.raw.girl_water);
            }
            playVoice(true);

            if (!mMediaPlayManager.isPlaying()) {
                vibrator();
            }
        }

    }

    private void playVoice() {
        playVoice(false);
    }

    /**
     * isAdd true appends the snapshot through enqueue; false hands it to play. The snapshot keeps
     * the posted runnable independent of mResIds.
     */
    private void playVoice(boolean isAdd) {
        if (!mIsPlay) {
            mResIds.clear();
            return;
        }
        final ArrayList<Integer> ids = new ArrayList<>();
        ids.addAll(mResIds);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isAdd) {
                    mMediaPlayManager.enqueue(ids);
                } else {
                    mMediaPlayManager.play(ids);
                }
            }
        });
    }

    public void vibrator() {

    }
}
