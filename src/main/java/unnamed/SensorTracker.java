/*
 * Chooses one step sensor, wraps it in a matching SensorStepBase handler and registers that
 * handler with the SensorManager, passing step events to the listeners added here. selectSensor
 * picks step counter, step detector or accelerometer from a numeric type code, either given or
 * read from StepSettings, and swaps out any current handler while carrying its listeners over.
 * Only a CumulativeStepListener handler is reset by pause and read by getCurrentSteps; with any
 * other handler getCurrentSteps reports 0.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import java.util.ArrayList;

public class SensorTracker {
    private Context context;
    private SensorManager sensorManager;
    private SensorStepBase handler;
    private StepCountListener listener;

    /**
     * Listeners kept here are attached to the first handler created and survive stop, so a later
     * selectSensor reattaches them.
     */
    private ArrayList<StepCountListener> listeners = new ArrayList<>();
    private Sensor sensor;

    public SensorTracker(Context context, StepCountListener listener) {
        this.context = context;
        this.listener = listener;
        addListener(this.listener);
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    /**
     * 暂停
     */
    public void pause() {
        if (this.handler == null) {
            return;
        }

        // Only the cumulative handler is reset; other handlers are left as they are.
        if (this.handler instanceof CumulativeStepListener) {
            ((CumulativeStepListener) handler).reset();
        }
    }

    public int getCurrentSteps() {
        if (handler == null) {
            return 0;
        }
        if (this.handler instanceof CumulativeStepListener) {
            int val = ((CumulativeStepListener)handler).getLastValue();
            return val;
        }
        return 0;
    }

    public void reset() {
        selectSensor(getSensorType());
    }

    /**
     * 选择声明侦听器的方式
     */
    public void selectSensor(int selectedSensor) {
        // 5: 按设置选择
        if (selectedSensor == 5) {
            // Type codes used: 1 picks the best available sensor, 4 the step counter, 3 the step
            // detector, anything else the accelerometer; 5 defers to the stored setting.
            selectedSensor = getSensorType();
        }

        // 动态选择最佳声明侦听器
        if (SensorFeatures.hasStepCounter(context) && (selectedSensor == 1 || selectedSensor == 4)) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);

        } else if (SensorFeatures.hasStepDetector(context) && (selectedSensor == 1 || selectedSensor == 3)) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);

        } else {
            // Also reached when 4 or 3 is requested but the device lacks that feature, for example
            // 4 on a phone without a step counter.
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
        if (sensor == null) {//無設備
            // With no sensor the method returns early, leaving any current handler registered.
            return;
        }

        SensorStepBase tempStepListener = null;

        switch (sensor.getType()) {
            case Sensor.TYPE_STEP_COUNTER:
                tempStepListener = new CumulativeStepListener();
                break;
            case Sensor.TYPE_STEP_DETECTOR:
                tempStepListener = new DirectStepListener();
                break;
            case Sensor.TYPE_ACCELEROMETER:
                tempStepListener = new PeakStepDetector();
                break;
        }

        // When replacing a handler, the old one is reset if cumulative, its listeners move to the
        // new one, and it is unregistered and destroyed before the new one is registered.
        if (handler != null) {
            if (handler instanceof CumulativeStepListener) {
                CumulativeStepListener cumulativeStepHandler = (CumulativeStepListener) handler;
                cumulativeStepHandler.reset();
            }
            tempStepListener.addListeners(handler.getListeners());

            sensorManager.unregisterListener(handler);
            handler.destroy();
            handler = null;
        } else {
            // The first handler, or the first after stop, gets the tracker's own listener list.
            tempStepListener.addListeners(listeners);
        }
        handler = tempStepListener;
        // 注册侦听器
        sensorManager.registerListener(handler, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * 停止所有侦听器，并终止传感器数据的处理。
     * 当不需要侦听时调用此方法
     */
    public void stop() {
        if (handler != null) {
            // The handler is unregistered but not destroyed; listeners stay in the tracker's list.
            sensorManager.unregisterListener(handler);
            handler = null;
        }
    }

    /**
     * 读取设置的传感器类型，设置为1时自动检测设备上可用的最佳传感器
     *
     * @return Sensor type
     */
    public int getSensorType() {
        StepSettings settings = StepSettings.getInstance(context);
        // A stored value of 1 means auto-detect and is resolved to 4, 3 or 2 by detectSensorType.
        int selectedSensor = settings.getStepSet(1);

        if (selectedSensor == 1) {
            return detectSensorType();
        }
        return selectedSensor;
    }

    /**
     * 检测设备上可用的最佳传感器类型
     *
     * @return Sensor type
     */
    public int detectSensorType() {
        // The returned codes match selectSensor: 4 takes the counter branch, 3 the detector branch
        // and 2 the accelerometer.
        if (sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER) != null) {
            return 4;
        } else if (sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR) != null) {
            return 3;
        } else {
            return 2;
        }
    }

    public void addListener(StepCountListener stepListener) {
        if (stepListener == null) {
            return;
        }

        // Duplicates are skipped in the tracker's list; a live handler is also given the listener
        // at once.
        if (!listeners.contains(stepListener)) {
            listeners.add(stepListener);
        }

        if (handler != null) {
            handler.addListener(stepListener);
        }
    }

    public boolean isStopped() {
        return (handler == null);
    }
}
