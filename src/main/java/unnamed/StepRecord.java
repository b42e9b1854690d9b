/*
 * Holds one user's step data for one day, mirroring a row of spc_pedometer plus lastStepTime,
 * which lives only in memory. lastStepTime uses elapsedRealtime, unlike the wall-clock millisecond
 * times.
 */
package unnamed;

public class StepRecord {
    /**
     * 0 or less means no row yet; saveOrUpdate sets it after an insert.
     */
    private int mId;

    private String userId = "";

    /**
     * Start of the record's day; together with userId it identifies the row.
     */
    private long mStartTime = 0;

    private long finishTime = 0;

    private int stepNum = 0;

    /**
     * Copied from the tracker's current total at each save.
     */
    private int stepCounterNum = 0;//传感器步数

    /**
     * Sum in ms of gaps under 10 s between consecutive steps.
     */
    private long effectiveTime = 0;

    private long preActiveTime = 0;

    /**
     * Start of the current five-minute save period checked by saveRecord in PedometerDbHelper.
     */
    private long periodStartTime = 0;

    /**
     * elapsedRealtime of the previous step; never written to the database.
     */
    private long lastStepTime = 0;

    private int uploadStatus;

    public StepRecord(){

    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        this.mId = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public void setStartTime(long startTime) {
        this.mStartTime = startTime;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    public int getStepNum() {
        return stepNum;
    }

    public void setStepNum(int stepNum) {
        this.stepNum = stepNum;
    }

    public long getEffectiveTime() {
        return effectiveTime;
    }

    public void setEffectiveTime(long effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public long getPreActiveTime() {
        return preActiveTime;
    }

    public void setPreActiveTime(long preActiveTime) {
        this.preActiveTime = preActiveTime;
    }

    public long getPeriodStartTime() {
        return periodStartTime;
    }

    public void setPeriodStartTime(long periodStartTime) {
        this.periodStartTime = periodStartTime;
    }

    public void addEffectiveTime(long time) {
        effectiveTime += time;
    }

    public long getLastStepTime() {
        return lastStepTime;
    }

    public void setLastStepTime(long lastStepTime) {
        this.lastStepTime = lastStepTime;
    }

    public int getStepCounterNum() {
        return stepCounterNum;
    }

    public void setStepCounterNum(int stepCounterNum) {
        this.stepCounterNum = stepCounterNum;
    }

    public int getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    /**
     * Clears counts and times for a new day and moves the start to today. userId and uploadStatus
     * are kept, and id 0 lets the next save insert a new row.
     */
    public void reset(){
        setId(0);
        setPeriodStartTime(0);
        setEffectiveTime(0);
        setPreActiveTime(0);
        setFinishTime(0);
        setStartTime(DateUtils.getTodayStart());
        setStepNum(0);
        setStepCounterNum(0);
        setLastStepTime(0);
    }
}
