/*
 * Detects steps from accelerometer events by low-pass filtering the axes, taking the vector
 * magnitude and counting each swing whose peak rises more than peakThreshold above the preceding
 * valley. Counts then pass through a three-state machine. The first step starts a 3.5 s
 * CountDownTimer, and steps during that window only accumulate. If more than four arrived, the
 * detector turns steady and reports steps as they come; otherwise they are dropped. A
 * java.util.Timer then returns to the initial state after more than five seconds without steps.
 */
package unnamed;

import android.hardware.SensorEvent;
import android.os.CountDownTimer;

import java.util.Timer;
import java.util.TimerTask;

public class PeakStepDetector extends SensorStepBase {

    private final int minStepCount = 1;

    private int stepCount = 0;// 每个周期中的步数

    private static final int STATE_INIT = 0;
    private static final int STATE_COUNT_STEP = 1;
    private static final int STATE_COUNT_STEP_STEADY = 2;

    private int state = STATE_INIT;

    private long lastStepTime = 0;

    // 峰值
    private float peak = -1;
    // 谷值
    private float valley = -1;
    // 当前处于上升或下降阶段
    private boolean rising = false;
    private boolean falling = false;

    // 峰值阈值
    private float peakThreshold = 2;
    // 最小阈值
    private float minDelta = 0.5f;

    private LowPassFilter filter;

    CountDownTimer stepTimer;

    public PeakStepDetector() {
        initTimer();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        super.onSensorChanged(event);

        int steps = detectStep(event);
        if (steps <= 0) {
            return;
        }

        if (!shouldAccept(steps, event.timestamp))
            return;

        lastStepTime = System.currentTimeMillis();

        if (state == STATE_INIT) {
            state = STATE_COUNT_STEP;
            stepTimer.start();
            stepCount ++;
        } else if (state == STATE_COUNT_STEP) {
            stepCount += steps;
        } else if (state == STATE_COUNT_STEP_STEADY) {
            // On the first step after turning steady, the steps gathered in the window go out as
            // one batch; after that each detection is sent as 1.
            if (stepCount != 0) {
                notifyListeners(stepCount);
                stepCount = 0;
            } else {
                notifyListeners(1);
            }
        }
    }

    private int detectStep(SensorEvent event) {
        if (filter == null)
            filter = new LowPassFilter();

        float[] values = filter.filter(event.values);

        // 计算加速度向量的模
        float range = (float) Math.sqrt((double) values[0] * values[0]
                + (double) values[1] * values[1] + (double) values[2] * values[2]);

        // peak starts at -1, so the first sample only seeds peak and valley.
        if (peak < 0) {
            peak = valley = range;
            return 0;
        }

        int steps = 0;
        if (rising) {
            if (range > peak) {
                peak = range;
            } else {
                // A step counts when the drop from the peak reaches minDelta and the whole swing
                // exceeds peakThreshold: valley 9.0, peak 11.5, then 10.9 gives a 0.6 drop and a
                // 2.5 swing, one step.
                float increase = peak - range;
                // Drops under minDelta are treated as noise and keep the rising phase and its
                // peak.
                if (increase < minDelta)
                    return steps;
                if (peak - valley > peakThreshold)
                    steps++;
                falling = true;
                valley = range;
                rising = false;
            }

        } else if (falling) {
            if (range < valley) {
                valley = range;
            } else {
                float decrease = range - valley;
                // Rises under minDelta keep the falling phase and the current valley.
                if (decrease < minDelta)
                    return steps;
                rising = true;
                falling = false;
                peak = range;
            }
        } else {
            // With neither flag set, the second sample picks the initial direction against the
            // seeded value.
            if (range < valley) {
                rising = false;
                falling = true;
            } else {
                rising = true;
                falling = false;
            }
        }
        return steps;
    }

    private void initTimer() {
        // Runs 3500 ms in 700 ms ticks; only onFinish acts.
        stepTimer = new CountDownTimer(700 * 5, 700) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {

                if (stepCount > 4) {// 这一段时间超过四步 则有效
                    state = STATE_COUNT_STEP_STEADY;

                    // 在指定时间间隔中来确认是否没有检测到
                    final Timer pTimer = new Timer();
                    TimerTask pTask = new TimerTask() {
                        public void run() {
                            long stepsDelay = System.currentTimeMillis() - lastStepTime;
                            // Checked every 4 s; once steps stop for more than 5 s the timer
                            // cancels itself and the initial state returns.
                            if (stepsDelay > 5 * 1000) {
                                pTimer.cancel();
                                stepCount = 0;
                                state = STATE_INIT;
                            }
                        }
                    };

                    pTimer.schedule(pTask, 0, 4000L);

                } else {
                    stepCount = 0;
                    state = STATE_INIT;
                }
            }
        };
    }

    @Override
    public void destroy() {
        super.destroy();
        filter = null;
        if (stepTimer != null) {
            stepTimer.cancel();
            stepTimer = null;
        }
    }

}
