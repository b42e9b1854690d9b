/*
 * Base sensor listener for the step sources: subclasses override onSensorChanged, pass each count
 * through shouldAccept and hand accepted increments to StepCountListener objects via
 * notifyListeners.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import java.util.ArrayList;

public class SensorStepBase implements SensorEventListener {

    private long lastEventTime = 0;

    private final double nanosPerSecond = 1000000000.0;
    private final int rateFactor = 5;
    private final int maxDelayMs = 10000;

    private ArrayList<StepCountListener> listeners = new ArrayList<>();

    @Override
    public void onSensorChanged(SensorEvent event) {

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {


    }

    /**
     * Counts over 100 must also stay within getMaxSteps. After the first event, steps may not
     * exceed five per second of sensor time since the last accepted event: 12 steps after 2e9 ns
     * exceed 2 * 5 = 10 and are rejected.
     */
    protected boolean shouldAccept(long steps, long timestamp) {
        if (steps <= 0)
            return false;

        if (steps > 100) {
            if (steps > getMaxSteps()) {
                return false;
            }
        }

        if (lastEventTime != 0) {
            long diff = (timestamp - lastEventTime);
            if (diff < 0)
                return false;

            if (diff / nanosPerSecond * rateFactor < steps)
                return false;

            // Only accepted events move the reference time, so the next event is measured from the
            // last accepted one.
            lastEventTime = timestamp;
        } else {
            lastEventTime = timestamp;
        }

        return true;
    }

    public void addListener(StepCountListener listener) {
        if(listener==null){
            return;
        }

        if(listeners.contains(listener)){
            return;
        }

        listeners.add(listener);
    }

    /**
     * Unlike addListener, nulls and duplicates are not filtered out.
     */
    public void addListeners(ArrayList<StepCountListener> listeners) {
        if (listeners == null || listeners.size() <= 0)
            return;

        if (this.listeners == null)
            this.listeners = new ArrayList<StepCountListener>();

        this.listeners.addAll(listeners);
    }

    public ArrayList<StepCountListener> getListeners() {
        return listeners;
    }

    protected void notifyListeners(int steps) {
        if (listeners == null)
            return;
        for (StepCountListener listener : listeners) {
            listener.onStepsAdded(steps);
        }
    }

    /**
     * After destroy the list is null, so notifyListeners does nothing.
     */
    public void destroy() {

        if (listeners != null) {
            listeners.clear();
            listeners = null;
        }

    }

    /*
     * 判断是否为合理的步数
     */
    public long getMaxSteps() {
        // Allows two steps per second since today's start: at 01:00 that is 3600000 * 2 / 1000 =
        // 7200.
        long todayStart = DateUtils.getTodayStart();
        final long balance = (System.currentTimeMillis() -  todayStart)
                * 2L / 1000;
        return balance;
    }

}
