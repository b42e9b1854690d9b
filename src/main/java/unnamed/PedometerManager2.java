/*
 * Ties a SensorTracker to the day's StepRecord, which is held as the shared config of
 * PedometerManager and loaded from PedometerDbHelper when absent. Step increments from the tracker
 * raise the record's count, add effective walking time and reach StepCallback listeners, and at
 * most once a second a broadcast. Saves run on a single-thread executor, every minute from a Timer
 * and after more than ten unsaved steps. When a save reports a new day, a main-thread Handler
 * re-sends the reset count and the tracker is paused. start must come first, as updateStepType and
 * scheduleSave use stepSensor directly.
 */
package unnamed;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PedometerManager2 implements StepCounter {

    private Application mContext;
    private Vector<StepCallback> listeners = new Vector<>();
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    private SensorTracker stepSensor;
    private Timer syncTimer;
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Steps added since the last reset; cleared after a save that returns flags or when more than
     * ten trigger a save.
     */
    private int unsavedSteps = 0;
    /**
     * Runs on the main thread after a new-day save so listeners see the reset count; the message
     * content is ignored.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(android.os.Message msg) {
            StepRecord config = getRecord();
            try {
                notifySteps(config.getStepNum(), true);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    public PedometerManager2(Application context) {
        this.mContext = context;
    }

    private StepRecord getRecord() {
        StepRecord config = PedometerManager.getInstance().getConfig();
        if (config == null) {
            config = PedometerDbHelper.getInstance(mContext.getApplicationContext()).loadTodayRecord(PedometerManager.getInstance().getAppKey());
            PedometerManager.getInstance().setConfig(config);
        }
        return config;
    }

    private void startSensor() {
        stepSensor = new SensorTracker(mContext, stepListener);
        stepSensor.reset();
    }

    private void stopSensor() {
        if (stepSensor != null) {
            stepSensor.stop();
            stepSensor = null;
        }
    }

    private void startTimer() {
        syncTimer = new Timer();
        // First run is immediate, then once a minute; it saves only when steps arrived, marking
        // the record active now.
        syncTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if(unsavedSteps<=0){
                    return;
                }
                getRecord().setPreActiveTime(System.currentTimeMillis());
                saveRecordAsync(false);
            }
        }, 0, MINUTE);
    }

    private void stopTimer() {
        if (syncTimer != null) {
            syncTimer.cancel();
            syncTimer = null;
        }
    }

    private void restoreState() {
        long preLiveTime = StepSettings.getInstance(mContext).getPreLiveTime();
        long tTime = System.currentTimeMillis();
        int preStep = StepSettings.getInstance(mContext).getPreStep();
        long liveStepStamp = StepSettings.getInstance(mContext).getPreStepStamp();
        applyLoadedState(preLiveTime, tTime, preStep);
        if (!isSameDay(new Date(preLiveTime), new Date(tTime))) {
            applyRestoredSteps(preStep, liveStepStamp);
        }
    }

    private void applyRestoredSteps(int preStep, long liveStepStamp) {
    }

    private boolean isSameDay(Date d1, Date d2) {
        return dateFormat.format(d1).equals(dateFormat.format(d2));
    }

    public void start() {
        startSensor();
        initState();
        startTimer();
    }

    public void stop() {
        // Saving comes first, synchronously, because saveRecord does nothing once stopSensor has
        // cleared stepSensor.
        saveRecord(true);
        stopSensor();
        stopTimer();
        if (listeners != null)
            listeners.clear();
        PedometerDbHelper.getInstance(mContext).destroy();
    }

    private void scheduleSave(int recordUploadFlag) {
        // Any nonzero flag means the helper wrote the row, so the unsaved count restarts.
        if (recordUploadFlag > 0) {
            unsavedSteps = 0;
        }
        // Bit 0x01 marks a new day: the record was reset, so the main thread re-sends its count
        // and the tracker is paused.
        if ((recordUploadFlag & 0x01) == 0x01) {
            handler.sendEmptyMessage(0);
            stepSensor.pause();
        }
    }

    private int targetStep = 0;
    private void initState() {
        targetStep = StepSettings.getInstance(mContext).getTargetStep();
        StepRecord config = getRecord();
        restoreState();
        // A record with no steps is seeded with a random count from 1 to 10 and saved with newday
        // set, which forces a write.
        if (config.getStepNum() == 0) {
            Random random = new Random();
            int step = random.nextInt(10) + 1;
            config.setStepNum(step);
            saveRecordAsync(true);
        }
        notifySteps(config.getStepNum(), true);
    }

    private void applyLoadedState(long preLiveTime, long tTime, int preStep) {
    }

    public void addListener(StepCallback callback) {
        if (callback == null)
            return;
        listeners.add(callback);
    }

    public void removeListener(StepCallback callback) {
        if (callback == null)
            return;
        listeners.remove(callback);
    }

    private StepCountListener stepListener = new StepCountListener() {

        // Takes a new total, not an increment; onStepsAdded converts by adding the delta to the
        // stored count.
        public void onStepNumChanged(int totalNum) {
            LogUtil2.d("stepNumChanged---totalNum=" + totalNum);
            updateSteps(totalNum);

            StepRecord config = getRecord();
            long preStepTime = config.getLastStepTime();
            config.setLastStepTime(SystemClock.elapsedRealtime());

            // Gaps between consecutive steps count as walking time only when under 10 s: steps at
            // 5000 and 5600 ms elapsed add 600, a 12 s gap adds nothing.
            if (preStepTime > 0) {
                long pastTime = config.getLastStepTime() - preStepTime;

                if (pastTime < 10 * 1000 && pastTime > 0) {
                    config.addEffectiveTime(pastTime);
                }
            }
            // More than ten unsaved steps trigger a save with newday set, which writes regardless
            // of the five-minute period.
            if (unsavedSteps > 10) {
                unsavedSteps = 0;
                saveRecordAsync(true);
            }
        }

        @Override
        public void onStepsAdded(int delta) {
            onStepNumChanged(getRecord().getStepNum() + delta);
        }
    };

    public void updateSteps(int steps) {
        StepRecord config = getRecord();
        // Only a higher total within the daily limit is taken: stored 500 and new 503 add 3 to
        // unsavedSteps and notify.
        if (config.getStepNum() < steps && !exceedsLimit(steps, config.getStepCounterNum())) {
            unsavedSteps += steps - config.getStepNum();
            config.setStepNum(steps);
            notifySteps(config.getStepNum(), false);
        }
    }

    private long lastNotifyTime = 0;
    private static final int MINUTE = 60 * 1000;

    private void notifySteps(int steps, boolean force) {

        StepRecord config = getRecord();

        if (exceedsLimit(steps, config.getStepCounterNum())) {
            return;
        }
        int rate = computeRate(steps);

        LogUtil2.d("----mCallback.size-----" + listeners.size());
        LogUtil2.d("step :" + steps);
        // 遍历副本: 监听器可能在回调中移除自己 (HYMotionManager.onStepChange)
        for (StepCallback callback : new Vector<>(listeners)) {
            callback.onStepChange(steps);
            callback.onStepRate(rate);
        }

        // Listener callbacks run on every change; the broadcast is limited to once per second
        // unless forced.
        if (System.currentTimeMillis() - lastNotifyTime >= 1000 || force) {
            lastNotifyTime = System.currentTimeMillis();
            broadcastSteps();
        }

    }

    private long lastRateElapsed;
    private long lastRateStamp;
    private int lastRate;

    private int computeRate(long os) {
        long now = SystemClock.elapsedRealtime();
        long itts = now - lastRateElapsed;
        if (itts == 0) {
            return 1;
        }
        // Steps per minute from the change since the previous call: 4 steps over 2000 ms gives
        // (60000 / 2000) * 4 = 120. Integer division makes gaps over one minute give 0, which
        // falls back to the previous rate.
        long rate = (MINUTE / itts) * (os - lastRateStamp);
        lastRateElapsed = now;
        lastRateStamp = os;
        // Rates above 300 or not positive are discarded and the last accepted rate is returned,
        // though the reference point still moves.
        if (rate <= 0 || rate > 300) {
            return lastRate;
        }
        lastRate = (int)rate;
        return lastRate;
    }

    private void broadcastSteps() {
        StepRecord config = getRecord();
        Intent intent = new Intent("android.intent.action.NOTIFY_STEP_CHANGE");
        intent.putExtra("today_step", config.getStepNum());
        intent.putExtra("target_step", targetStep);
        sendBroadcast(intent);
    }

    public void sendBroadcast(Intent intent) {
        if (mContext != null) {
            mContext.sendBroadcast(intent);
        }
    }

    public void updateStepType(int type) {
        // A stopped tracker is always restarted. A running one restarts when type 1 is requested
        // and the stored type is neither 1 nor the active one. For another type it restarts when
        // that type differs from the stored one, or from the active one if the stored type is 1.
        boolean isReStart = stepSensor.isStopped();
        if (isReStart == false) {
            int activeType = stepSensor.detectSensorType();
            int sensorType = StepSettings.getInstance(mContext).getStepSet(1);

            if (1 == type) {
                if (1 != sensorType && activeType != sensorType) {
                    isReStart = true;
                }
            } else {
                if (1 == sensorType) {
                    if (activeType != type)
                        isReStart = true;
                } else if (sensorType != type) {
                    isReStart = true;
                }
            }

        }

        int func = type;
        // Types 3 and 4 fall back to 1 when the device lacks a step detector or a step counter
        // respectively; the result is stored even without a restart.
        if (3 == type && !SensorFeatures.hasStepDetector(mContext))
            func = 1;
        else if (4 == type && !SensorFeatures.hasStepCounter(mContext))
            func = 1;

        if (isReStart) {
            stepSensor.stop();
            stepSensor.selectSensor(func);
        }

        StepSettings.getInstance(mContext).setStepSet(func);
    }

    private boolean exceedsLimit(int stepNum, int steps) {
        return stepNum > DateUtils.getDailyLimit();
    }

    /**
     * 新的一天或有未保存的步数时保存当前记录，返回数据库层给出的标志位
     */
    public int saveRecord(boolean newday) {
        StepRecord config = getRecord();
        // A record from an earlier day forces a new-day save even when the caller did not ask for
        // one.
        if (!newday && config.getStartTime() != DateUtils.getTodayStart()) {
            newday = true;
        }
        int ret = 0;
        if (stepSensor == null)
            return 0;

        if ((newday || unsavedSteps > 0) && config != null) {
            // The tracker's current total is copied into stepCounterNum, and the upload status is
            // set to 0 on every save.
            config.setStepCounterNum(stepSensor.getCurrentSteps());
            config.setUserId(PedometerManager.getInstance().getAppKey());
            config.setUploadStatus(0);

            ret = PedometerDbHelper.getInstance(mContext).saveRecord(config, newday);

        }
        return ret;
    }

    public void saveRecordAsync(final boolean newday) {
        // The single-thread executor keeps saves in order, and scheduleSave runs on that worker
        // thread after each one.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                scheduleSave(saveRecord(newday));
            }
        });
    }
}
