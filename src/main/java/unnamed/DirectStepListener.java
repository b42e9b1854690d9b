/*
 * Passes the first value of each sensor event to the listeners as a step increment, but only once
 * shouldAccept in SensorStepBase lets it through.
 */
package unnamed;

import android.hardware.SensorEvent;

public class DirectStepListener extends SensorStepBase {

    @Override
    public void onSensorChanged(SensorEvent event) {
        super.onSensorChanged(event);

        if (event.values == null || event.values.length <= 0) {
            return;
        }

        int steps = (int) event.values[0];

        if (shouldAccept(steps, event.timestamp))
            notifyListeners(steps);
    }

    @Override
    public void destroy() {
        super.destroy();
    }

}
