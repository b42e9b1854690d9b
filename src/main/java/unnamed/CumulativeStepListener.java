/*
 * Turns a sensor's running step total into per-event increments for the SensorStepBase listeners;
 * the first positive reading only sets the baseline.
 */
package unnamed;

import android.hardware.SensorEvent;

public class CumulativeStepListener extends SensorStepBase {

    private int lastValue = 0;

    @Override
    public void onSensorChanged(SensorEvent event) {
        super.onSensorChanged(event);

        if (event.values == null || event.values.length <= 0) {
            return;
        }

        // read the new value
        final int value = (int) event.values[0];

        if (lastValue > 0) {
            int diff = value - lastValue;
            // A drop in the total is taken as a restarted counter, so the new value itself counts
            // as the steps: last 1200, new 5 gives 5.
            if(diff<0)
                diff = value;
            if (shouldAccept(diff, event.timestamp))
                notifyListeners(diff);
        }

        lastValue = value;
    }

    public void reset() {
        lastValue = 0;
    }

    public int getLastValue() {
        return lastValue;
    }

    @Override
    public void destroy() {
        super.destroy();
    }

}
