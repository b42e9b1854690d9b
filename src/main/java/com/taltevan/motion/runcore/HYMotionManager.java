/*
 * Runs one recorded outdoor run at a time: it creates or resumes a motion row in MotionDatabase,
 * starts the tracking service and pedometer, and takes duration, distance, location and step
 * events from MotionTracker and PedometerManager. Duration and distance events update the shared
 * in-memory HYMotion, save it, and pass the new totals to registered RunCallBack listeners and to
 * widget broadcasts. Per-minute and per-kilometre rows are written as the totals cross whole
 * units, and voice prompts play when the settings allow. setContext must run first, because every
 * database, service and broadcast call uses the stored Application. stopMotion works out the final
 * speed and climbing figures and shuts everything down.
 */
package com.taltevan.motion.runcore;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;

import com.taltevan.motion.runcore.model.HYMotion;
import com.taltevan.motion.runcore.model.HYMotionKM;
import com.taltevan.motion.runcore.model.HYMotionMin;
import com.taltevan.motion.runcore.model.HYMotionPathPoint;
import com.taltevan.motion.runcore.model.HYMotionSetting;
import com.taltevan.motion.runcore.model.HYMotionStateEnum;
import com.taltevan.motion.runcore.model.HYMotionTypeEnum;
import com.taltevan.motion.runcore.service.HYMotionService;
import com.taltevan.motion.runcore.utils.MotionUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContext;
import unnamed.LogUtil2;
import unnamed.MotionDatabase;
import unnamed.MotionListener;
import unnamed.MotionTracker;
import unnamed.ObjectStore;
import unnamed.PedometerManager;
import unnamed.StepCallback;

public class HYMotionManager implements StepCallback, MotionListener {
    /**
     * The instance is built the first time InstanceHolder is touched, so JVM class initialisation
     * yields a single manager without explicit locking.
     */
    public static HYMotionManager getInstance() {
        return HYMotionManager.InstanceHolder.instance;
    }

    /**
     * Resets per-run counters; thresholds start at 1 so the first minute row is written when
     * duration reaches one minute and the first km row when distance reaches 1000 m.
     */
    private void initParameters(){
        mNextRecordKM = 1;
        mNextRecordMin = 1;
        mMinAltitudes.clear();
        mPlayedKm = 0;
        mPlayedMin = 0;
    }

    private HYMotionManager() {
        initParameters();
    }

    // parameters
    private Application mContext;
    private MotionTracker mMotionDector = null;
    private HYMotion mMotion = null;
    private HYMotionSetting mSettings = null;
    private SportMediaPlayerManger playerManger = null;
    private boolean mIsFemale = false;
    private double mWeight = 60;
    private int mNextRecordMin = 1;
    private int mNextRecordKM = 1;
    /**
     * Altitudes from location fixes since the last minute row; averaged into that row and then
     * cleared.
     */
    private ArrayList<Double> mMinAltitudes = new ArrayList<>(60);
    /**
     * Minute and kilometre for which a voice prompt last played, so repeated callbacks within the
     * same unit do not replay it.
     */
    private int mPlayedMin = 0;
    private int mPlayedKm = 0;
    /**
     * Pedometer reading at the last step accumulation; only the difference from it is added to
     * motion_step.
     */
    private int lastStepNum = 0;
    /**
     * When true, the next path point is flagged as the first of a segment; set on start, resume
     * and return to RUNNING, and consumed by onMotionStepRecord.
     */
    private boolean isNewPath = true;
    private ArrayList<RunCallBack> mCallBacks = new ArrayList<>();
    /**
     * Time of the last info broadcast, used to send at most one widget update per second.
     */
    private long mLastSendInfosUpdate = 0;
    private BroadcastReceiver mReciver = null;
    /**
     * Total distance when the last minute row was written, so each row stores only the distance
     * covered since then.
     */
    private double lastMinDistance = 0;
    /**
     * Becomes true once onStepChange has set a step baseline; until then no steps are counted.
     */
    boolean hasFirstStepRecord = false;
    int lastMinStepNum = 0;
    /**
     * Counts onStepChange calls, not time; reset whenever step bookkeeping restarts.
     */
    int lastChangeTime = 0;

    /**
     * MUST call this method before other things
     */
    public void setContext(Application context) {
        this.mContext = context;
        // The shared AppContext and the pedometer are set up here, so the pedometer calls in start
        // and resume rely on this having run.
        AppContext.setContext(context);
        PedometerManager.getInstance().init(context,"");
    }

    public HYMotion getUnfinishedMotion(){
        return MotionDatabase.getInstance(this.mContext).getUnfinishedMotion();
    }

    public HYMotion getLastFinishedMotion(){
        return MotionDatabase.getInstance(this.mContext).getLatestFinishedMotion();
    }

    // 获取当前的run, 可能为空
    public HYMotion getCurrMotion() {
        return mMotion;
    }

    // 返回当前run状态, 不存在时返回STOP
    public HYMotionStateEnum getMotionState() {
        if (null == mMotion) return HYMotionStateEnum.STOP;
        return HYMotionStateEnum.stateFromInt(mMotion.motion_state);
    }

    // 获取MotionTracker, 不存在时创建
    public MotionTracker getMotionDector() {
        // The tracker is created on demand with this manager as its listener, which routes its
        // events into the on... callbacks below.
        if (mMotionDector == null) {
            synchronized (getInstance()) {
                mMotionDector = new MotionTracker(mContext);
                mMotionDector.setListener(this);
            }
        }
        return mMotionDector;
    }

    // 生成一个新的Run, 并启动相关服务;
    public HYMotion startNewMotion() {
        // Stored motions are cleared through deleteAllMotions before the new one is inserted.
        MotionDatabase.getInstance(mContext).deleteAllMotions();

        HYMotion motion = new HYMotion(HYMotionTypeEnum.Motion_RUN_OUT);
        MotionDatabase.getInstance(mContext).insertMotion(motion);
        //// MUST set this motion to tracker
        mMotion = motion;
        if (mMotionDector == null) {
            mMotionDector = new MotionTracker(mContext);
            mMotionDector.setListener(this);
        }
        mMotionDector.onMotion(mMotion);

        Intent localIntent = new Intent(mContext,
                HYMotionService.class);
        mContext.startService(localIntent);
        PedometerManager.getInstance().startService();

        // Step bookkeeping restarts, and the pedometer listener is added so onStepChange can take
        // a fresh baseline.
        hasFirstStepRecord = false;
        isNewPath = true;
        lastChangeTime = 0;
        lastMinStepNum = 0;
        lastMinDistance = 0;
        lastStepNum = 0;
        PedometerManager.getInstance().addListener(this);

        // Loads and caches settings so the mSettings check below sees the stored voice flag.
        getMotionSettings();
        if (mSettings != null && mSettings.getEnable_voice()) {
            if (playerManger == null)
                playerManger = new SportMediaPlayerManger(mContext);
            playerManger.playRunStart();
        }

        // Lets widget stop/resume actions pause or continue this run.
        registerBrocast();

        return mMotion;
    }

    // 从记录中恢复一条run进行跟踪更新
    public void resumedMotion(HYMotion motion) {
        mMotion = motion;
        if (mMotionDector == null) {
            mMotionDector = new MotionTracker(mContext);
            mMotionDector.setListener(this);
        }
        // With a null motion the current run is cleared and the tracker exists, but no service is
        // started.
        if (null == motion) return;
        mMotionDector.onMotion(motion);
        // Thresholds continue from stored totals; for example, duration 150000 ms gives 2 elapsed
        // minutes, so the next minute row is 3, and distance 2500 m gives next km 3.
        mNextRecordMin = (int) (motion.motion_duration / (1000 * 60)) + 1;
        mNextRecordKM = (int) motion.motion_distance / 1000 + 1;

        Intent localIntent = new Intent(mContext, HYMotionService.class);
        mContext.startService(localIntent);
        PedometerManager.getInstance().startService();

        hasFirstStepRecord = false;
        isNewPath = true;
        lastChangeTime = 0;
        lastMinStepNum = 0;
        // Starting from the stored distance keeps the first minute row after resuming from
        // counting distance already run.
        lastMinDistance = motion.motion_distance;
        lastStepNum = 0;
        PedometerManager.getInstance().addListener(this);

        registerBrocast();
    }

    // 结束当前Run, 计算统计数据并停止相关服务
    public void stopMotion() {
        HYMotion motion = getCurrMotion();

        if (motion == null) {
            initParameters();
            return;
        }

        //计算最大最小速度
        List<HYMotionKM> kms = HYMotionManager.getInstance().getMotionKMs(motion.motion_id);
        // Km speed is 1000 m divided by km_duration in ms, in metres per second; a 300000 ms km
        // gives 1e6 / 300000 ≈ 3.33. The first km seeds both max and min so earlier values on the
        // motion do not affect them.
        int kmSize = kms.size();
        if(kmSize>0){
            HYMotionKM firstKm = kms.get(0);
            if(firstKm.km_duration > 0){
                double speed = 1000.0 * 1000 / firstKm.km_duration;
                motion.motion_max_speed = motion.motion_min_speed = speed;
            }
        }
        for (HYMotionKM km : kms) {
            // Km rows with zero duration are skipped to avoid dividing by zero.
            if(km.km_duration > 0){
                double speed = 1000.0 * 1000 / km.km_duration;
                if(speed > motion.motion_max_speed)
                    motion.motion_max_speed = speed;
                if(speed < motion.motion_min_speed)
                    motion.motion_min_speed = speed;
            }
        }
        //计算爬升
        List<HYMotionMin> mins = HYMotionManager.getInstance().getMotionMins(motion.motion_id);
        // Climbing sums only rises between consecutive minute average altitudes; averages 100,
        // 105, 103, 110 give 5 + 0 + 7 = 12.
        if(mins != null && mins.size() != 0){
            double sum = 0;
            HYMotionMin preMin = null;
            for(HYMotionMin min: mins){
                if(preMin != null){
                    sum += Math.max(0, (min.min_ava_altitude - preMin.min_ava_altitude));
                }
                preMin = min;
            }
            motion.motion_climbing = sum;
        }
        // Clamping keeps the overall average speed between the reported min and max.
        if(motion.motion_min_speed > motion.motion_ava_speed)
            motion.motion_min_speed = motion.motion_ava_speed;
        if(motion.motion_max_speed < motion.motion_ava_speed)
            motion.motion_max_speed = motion.motion_ava_speed;

        // 标记结束并保存
        motion.motion_manual_stoped = 1;
        motion.motion_state = HYMotionStateEnum.STOP.getCode();
        motion.motion_stoptime = (long) System.currentTimeMillis();
        MotionDatabase.getInstance(mContext).updateMotion(motion);
        getMotionDector().onStateChanged(HYMotionStateEnum.STOP);

        // Dropping the tracker makes the next start or resume build a fresh one.
        mMotionDector = null;
        Intent localIntent = new Intent(mContext,
                HYMotionService.class);
        mContext.stopService(localIntent);
        PedometerManager.getInstance().stopService();
        hasFirstStepRecord = false;
        lastChangeTime = 0;
        isNewPath = true;
        lastMinStepNum = 0;
        lastMinDistance = 0;
        lastStepNum = 0;

        // Thresholds and played markers return to their initial values for the next run.
        initParameters();
        unregisterBrocast();

        if (getMotionSettings().getEnable_voice()) {
            if (playerManger == null) {
                playerManger = new SportMediaPlayerManger(mContext);
            }
            playerManger.playRunStop();
        }
    }

    // 删除当前Run记录
    public void clearRun() {
        mMotion = null;
        MotionDatabase.getInstance(mContext).deleteAllMotions();
    }

    // 改变正在记录的运动状态并保存
    public void changeRunStat(HYMotionStateEnum stat) {
        HYMotion motion = getCurrMotion();
        if (null == motion) return;

        // The previous state is read before it is overwritten; it decides which voice prompt, if
        // any, plays.
        HYMotionStateEnum preStat = HYMotionStateEnum.stateFromInt(motion.motion_state);
        motion.motion_state = stat.getCode();
        // Listeners and the widget are told before the state is saved and passed to the tracker.
        for (RunCallBack cb : mCallBacks) {
            cb.onMotionStateChange(stat);
        }
        this.notifyAppWidgetUpdate();
        MotionDatabase.getInstance(mContext).updateMotion(motion);
        getMotionDector().onStateChanged(stat);

        if (stat == HYMotionStateEnum.MANUAL_PAUSE) {
            // Pausing clears isNewPath; returning to RUNNING sets it again, so the first point
            // after a pause starts a new path segment. The pause prompt plays only when leaving
            // RUNNING.
            isNewPath = false;
            if (preStat != HYMotionStateEnum.RUNNING) return;

            if (getMotionSettings().getEnable_voice()) {
                if (playerManger == null) {
                    playerManger = new SportMediaPlayerManger(mContext);
                }
                playerManger.playRunPause();
            }
        } else if (stat == HYMotionStateEnum.RUNNING) {
            isNewPath = true;
            // The continue prompt plays only when leaving a manual or automatic pause.
            if (preStat != HYMotionStateEnum.MANUAL_PAUSE && preStat != HYMotionStateEnum.AUTO_PAUSE)
                return;

            if (getMotionSettings().getEnable_voice()) {
                if (playerManger == null) {
                    playerManger = new SportMediaPlayerManger(mContext);
                }
                playerManger.playRunContinue();
            }
        }
    }

    //// get & set Motion settings
    public HYMotionSetting getMotionSettings(){
        // Settings load once from ObjectStore and are cached; a load failure or wrong stored type
        // falls back to a new HYMotionSetting, so this returns non-null.
        if (this.mSettings != null) return this.mSettings;

        // load from disk
        try {
            Object o = ObjectStore.loadObject(this.mContext, "motion_settings");
            if (o != null && o instanceof HYMotionSetting) {
                this.mSettings = (HYMotionSetting) o;
            }
        } catch (Exception e) {
            LogUtil2.log(e.getLocalizedMessage());
        }

        if (this.mSettings == null)
            this.mSettings = new HYMotionSetting();
        return this.mSettings;
    }

    public void changeMotionSettsing(HYMotionSetting settings){
        // A null argument keeps the current settings but still writes them back; nothing is
        // written if settings were never loaded.
        if(settings != null)
            mSettings = settings;

        // store to disk
        try {
            if (this.mSettings != null)
                ObjectStore.saveObject(this.mContext, "motion_settings", this.mSettings);
        } catch (Exception e) {
            LogUtil2.log(e.getLocalizedMessage());
        }
    }

    public void changeUserWeightGender(double weight, boolean isfemale){
        this.mWeight = weight;
        // Weight is clamped to 20–200; 250 becomes 200. It feeds calorie and voice calculations.
        if(this.mWeight < 20){
            this.mWeight = 20;
        }else if(this.mWeight > 200){
            this.mWeight = 200;
        }
        this.mIsFemale = isfemale;
    }

    public void registerCallback(RunCallBack cb) {
        // Null and duplicate listeners are ignored, so each listener gets each event once.
        if (cb == null) return;
        if (this.mCallBacks.contains(cb)) return;

        this.mCallBacks.add(cb);
    }

    public void unregisterCallback(RunCallBack cb) {
        if (cb == null) return;
        if (!this.mCallBacks.contains(cb)) return;

        this.mCallBacks.remove(cb);
    }

    //// queries
    public int getMotionPointsCount(long runID) {
        return MotionDatabase.getInstance(mContext).countPathPoints(runID);
    }

    public List<HYMotionPathPoint> getMotionPoints(long runID) {
        return MotionDatabase.getInstance(mContext).getPathPointsByMotionId(runID);
    }

    public int getMotionKMsCount(long runID) {
        return MotionDatabase.getInstance(mContext).countKms(runID);
    }

    public List<HYMotionKM> getMotionKMs(long runID) {
        // Returns null when there is no current motion, whatever runID is passed.
        if (mMotion == null) return null;
        return MotionDatabase.getInstance(mContext).getKmsByMotionId(runID);
    }

    public int getMotionMinsCount(long runID) {
        return MotionDatabase.getInstance(mContext).countMins(runID);
    }

    public List<HYMotionMin> getMotionMins(long runID) {
        if (mMotion == null) return null;
        return MotionDatabase.getInstance(mContext).getMinsByMotionId(runID);
    }

    private void notifyAppWidgetUpdate(){
        if(mMotion == null) return;
        Intent localIntent = new Intent("RUNCORE_MOTION_NOTIFICATION_STATE");
        // The extra is true only while the run is RUNNING; paused states all send false.
        localIntent.putExtra("motion_state", mMotion.motion_state == HYMotionStateEnum.RUNNING.getCode());
        mContext.sendBroadcast(localIntent);
    }

    private void notifyAppWidgetMotionInfosUpdate() {
        try {
            // Calls within 1000 ms of the last send are dropped; the time is recorded only after a
            // successful send, and any exception is printed and skipped.
            if((System.currentTimeMillis() - mLastSendInfosUpdate) < 1000) return;
            Intent localIntent = new Intent("RUNCORE_MOTION_NOTIFICATION_UPDATE");
            localIntent.putExtra("motion_time", MotionUtil.toTimer((int)(mMotion.motion_duration / 1000)));
            localIntent.putExtra("motion_distance", MotionUtil.toKM(mMotion.motion_distance));
            localIntent.putExtra("motion_pace", MotionUtil.toSpeed(mMotion.motion_ava_speed));

            mContext.sendBroadcast(localIntent);
            mLastSendInfosUpdate = System.currentTimeMillis();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public void registerBrocast() {
        // Registering twice is a no-op. Both widget actions go through changeRunStat, so they get
        // the same callbacks, saving and prompts as in-app changes.
        if (mReciver != null) return;

        IntentFilter actionFilter = new IntentFilter();
        actionFilter.addAction("runcore.intent.widget.ACTION_STOP");
        actionFilter.addAction("runcore.intent.widget.ACTION_RESUME");
        mReciver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("runcore.intent.widget.ACTION_STOP".equals(intent.getAction())) {
                    changeRunStat(HYMotionStateEnum.MANUAL_PAUSE);
                } else if ("runcore.intent.widget.ACTION_RESUME".equals(intent.getAction())) {
                    changeRunStat(HYMotionStateEnum.RUNNING);
                }
            }
        };
        this.mContext.registerReceiver(mReciver, actionFilter);
    }

    public void unregisterBrocast() {
        if (mReciver != null) {
            this.mContext.unregisterReceiver(mReciver);
            mReciver = null;
        }
    }

    // 时长变化回调, 每分钟记录一次
    @Override
    public final void onMotionDurationAdd(long timeDis) {
        HYMotion motion = getCurrMotion();
        if (motion == null) return;

        // timeDis is added to the run's duration before the step delta and minute checks use it.
        motion.motion_duration += timeDis;
        int stepNum;
        if(hasFirstStepRecord){
            stepNum = PedometerManager.getInstance().getConfig().getStepNum();
            int temp = stepNum - lastStepNum;
            // A pedometer reading lower than the last one adds no steps rather than subtracting.
            if(temp < 0)
                temp = 0;
            motion.motion_step += temp;
            lastStepNum = stepNum;
        }
        MotionDatabase.getInstance(mContext).updateMotion(motion);
        for (RunCallBack cb : mCallBacks) {
            cb.onRunInfoChange(motion.motion_duration, motion.motion_distance,
                    motion.motion_ava_speed, motion.motion_calorie);
        }

        this.notifyAppWidgetMotionInfosUpdate();

        int currMin = (int) (motion.motion_duration / (1000 * 60));
        // A minute row is written when whole minutes reach the threshold; for example, going from
        // 59500 to 60500 ms gives currMin 1, writes row 1 and moves the threshold to 2. If minutes
        // are skipped, one row carries currMin and all distance since the last row.
        if (currMin >= this.mNextRecordMin) {
            HYMotionMin min = new HYMotionMin(motion.motion_id);
            double distance = motion.motion_distance - lastMinDistance;
            if(distance < 0)
                distance = 0;
            lastMinDistance = motion.motion_distance;
            min.min_distance = distance;
            if (min.min_distance < 0) min.min_distance = 0;
            min.min_num = (int) currMin;
            min.min_time = (long) System.currentTimeMillis();
            min.min_ava_speed = motion.motion_ava_speed;
            // Averaging needs more than one altitude sample; otherwise min_ava_altitude stays as
            // constructed.
            if (this.mMinAltitudes.size() > 1) {
                double sum = 0;
                for (Double ii: mMinAltitudes) {
                    sum += ii;
                }
                min.min_ava_altitude = sum / mMinAltitudes.size();
            }

            // Step counts for the row are the pedometer difference since the last row, plus the
            // raw reading as the cumulative total.
            if(hasFirstStepRecord){
                stepNum = PedometerManager.getInstance().getConfig().getStepNum();
                int step = stepNum - lastMinStepNum;
                if(step < 0)step = 0;
                min.min_step_num = step;
                min.min_sum_step_num = stepNum;
                lastMinStepNum = stepNum;
            }

            MotionDatabase.getInstance(mContext).insertMin(min);
            for (RunCallBack cb : mCallBacks) {
                cb.onMinsInfoChange(min);
            }
            this.mNextRecordMin = currMin + 1;
            this.mMinAltitudes.clear();
        }

        if (getMotionSettings().playMinVoice()) {
            // The prompt plays every per_min minutes, once per minute; with per_min 5 it plays at
            // 5, 10, and so on. Minute 0 is skipped because mPlayedMin starts at 0.
            if(mPlayedMin != currMin){
                if(currMin % mSettings.getPer_min() == 0){
                    if (playerManger == null)
                        playerManger = new SportMediaPlayerManger(mContext);

                    playerManger.playPreMinute(currMin * 60 * 1000, (long) (motion.motion_distance), 0, mWeight, 1);
                    mPlayedMin = currMin;
                }
            }
        }
    }

    /**
     * 里程变化回调
     * @param distance 里程增量
     */
    @Override
    public final void onMotionDistanceAdd(double distance) {
        HYMotion motion = getCurrMotion();
        if (motion == null) return;

        motion.motion_distance += distance;
        // Average speed is computed only after more than one second of duration, and calories only
        // after more than 10 m.
        if(motion.motion_duration > 1000){
            motion.motion_ava_speed = (motion.motion_distance * 1000) / motion.motion_duration;
        }
        if(motion.motion_distance > 10){
            motion.motion_calorie = MotionUtil.simpleRunCalcuCalorie(mWeight, motion.motion_distance);
        }
        int stepNum;
        if(hasFirstStepRecord){
            stepNum = PedometerManager.getInstance().getConfig().getStepNum();
            int temp = stepNum - lastStepNum;
            if(temp < 0)
                temp = 0;
            motion.motion_step += temp;
            lastStepNum = stepNum;
        }
        MotionDatabase.getInstance(mContext).updateMotion(motion);
        for (RunCallBack cb : mCallBacks) {
            cb.onRunInfoChange(motion.motion_duration, motion.motion_distance,
                    motion.motion_ava_speed, motion.motion_calorie);
        }

        this.notifyAppWidgetMotionInfosUpdate();

        int currKM = (int) (motion.motion_distance / (1000));
        // When one or more whole kilometres are crossed, each gets a row, with time shared out
        // from the last stored km row, or from zero if there is none.
        if (currKM >= this.mNextRecordKM) {
            int preKM = 0;
            long preDuration = 0;
            double preDistance = 0.0;
            HYMotionKM preKm = MotionDatabase.getInstance(mContext).getPreviousKm(motion.motion_id, currKM);
            if(preKm != null){
                preKM = preKm.km_num;
                preDuration = preKm.km_sum_duration;
                preDistance = preKm.km_num * 1000;
            }
            int diff = currKM - preKM;
            double distDiff = motion.motion_distance - preDistance;
            long durDiff = motion.motion_duration - preDuration;
            if(diff > 0){
                for (int i = 1; i <= diff; i++) {
                    int num = preKM + i;
                    // Each kilometre gets the fraction 1000 / distDiff of the elapsed time, with a
                    // floor of 0.2. Example: previous row km 2 at 600000 ms, now 4100 m at 1300000
                    // ms gives distDiff 2100 and durDiff 700000, so kms 3 and 4 each get 0.476 ×
                    // 700000 ≈ 333333 ms.
                    double tempDist = (num * 1000 - preDistance)/distDiff;
                    if(tempDist < 0.2){
                        tempDist = 0.2;
                    }
                    long duration = (long)(tempDist * durDiff);

                    HYMotionKM km = new HYMotionKM(motion.motion_id);
                    km.km_num = num;
                    km.km_time = (long) System.currentTimeMillis();
                    km.km_duration = duration;
                    km.km_sum_duration = preDuration + duration;

                    // Every km row written in one call gets the tracker's latest fix as its
                    // coordinates.
                    Location loc = getMotionDector().getLastLocation();
                    if (loc != null) {
                        km.km_lat = loc.getLatitude();
                        km.km_lon = loc.getLongitude();
                    }
                    MotionDatabase.getInstance(mContext).insertKm(km);
                    for (RunCallBack cb : mCallBacks) {
                        cb.onKmsInfoChange(km);
                    }

                    preDuration = km.km_sum_duration;
                    preDistance = preDistance + 1000;
                }
            }

            this.mNextRecordKM = currKM + 1;
        }

        if (getMotionSettings().playKMVoice()) {
            // The km prompt plays every per_km kilometres, once per kilometre; km 0 is skipped
            // because mPlayedKm starts at 0.
            if(mPlayedKm != currKM){
                if(currKM % mSettings.getPer_km() == 0){
                    if (playerManger == null)
                        playerManger = new SportMediaPlayerManger(mContext);
                    playerManger.playKilometer(currKM * 1000, motion.motion_duration, 0, mWeight, 1);
                    mPlayedKm = currKM;
                }
            }
        }
    }

    /**
     * Location回调
     * @param loc 新的Location
     */
    @Override
    public final void onMotionStepRecord(Location loc) {
        HYMotion motion = getCurrMotion();
        if (motion == null) return;

        // Each fix's altitude feeds the current minute's average before the point is stored.
        if (mMinAltitudes == null) mMinAltitudes = new ArrayList<>(60);
        if (this.mMinAltitudes != null)
            this.mMinAltitudes.add(loc.getAltitude());

        HYMotionPathPoint pathPoint = new HYMotionPathPoint(motion.motion_id);
        pathPoint.point_loc_provider = loc.getProvider();
        pathPoint.point_loc_accuracy = loc.getAccuracy();
        pathPoint.point_lat = loc.getLatitude();
        pathPoint.point_lon = loc.getLongitude();
        pathPoint.point_altitude = loc.getAltitude();
        pathPoint.point_speed = loc.getSpeed();
        pathPoint.point_time = loc.getTime();

        // Only the first point after isNewPath was set is flagged as a segment start; later points
        // get 0.
        pathPoint.point_first = isNewPath ? 1 : 0;
        if(pathPoint.point_first == 1)
            isNewPath  = false;

        MotionDatabase.getInstance(mContext).insertPathPoint(pathPoint);

        for (RunCallBack cb : mCallBacks) {
            cb.onLocationInfoChange(pathPoint);
        }
    }

    @Override
    public void onGPSSingalChanged(int trength) {
        // Signal strength is passed to listeners unchanged.
        for (RunCallBack cb : mCallBacks) {
            cb.onGPSStrenthChange(trength);
        }
    }

    @Override
    public void onGPSLocationChanged(Location loc) {

    }

    @Override
    public void onStepChange(int step) {
        // On the third call the reported step count becomes the baseline for both run and minute
        // step deltas, and the listener is removed; steps are then read from the pedometer config
        // during duration and distance events.
        lastChangeTime += 1;
        if(lastChangeTime > 2){
            hasFirstStepRecord = true;
            lastChangeTime = 0;
            lastMinStepNum = step;
            lastStepNum = step;
            PedometerManager.getInstance().removeListener(this);
        }
    }

    @Override
    public void onStepRate(int rate) {

    }


    static class InstanceHolder {
        final static HYMotionManager instance = new HYMotionManager();
    }
}
