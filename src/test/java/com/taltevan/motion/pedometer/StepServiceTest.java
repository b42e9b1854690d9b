/*
 * Runs the pedometer end to end under Robolectric: PedometerManager starts StepService and a fake
 * step counter sensor sends it readings. The counted steps reach the listeners, the day's config
 * and the pedometer database. setUp clears PedometerManager's state, then declares the step
 * counter feature and registers a shadow sensor before calling init. One test stops the service
 * and starts it again as a new process would, to check the saved day. The other starts a run
 * through HYMotionManager and HYMotionService and checks that the run counts its own steps.
 * tearDown ends any run and destroys the services it built.
 */
package com.taltevan.motion.pedometer;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import com.taltevan.motion.runcore.HYMotionManager;
import com.taltevan.motion.runcore.model.HYMotion;
import com.taltevan.motion.runcore.model.HYMotionStateEnum;
import com.taltevan.motion.runcore.service.HYMotionService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.DateUtils;
import unnamed.PedometerDbHelper;
import unnamed.PedometerManager;
import unnamed.StepCallback;
import unnamed.StepRecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The pedometer as a caller drives it: PedometerManager starts StepService, the step counter sensor feeds it. */
@RunWith(RobolectricTestRunner.class)
public class StepServiceTest {

    /**
     * Sensor timestamps are in nanoseconds, so this value is one second.
     */
    private static final long SECOND = 1000000000L;

    private Application app;
    private Sensor counter;
    private ShadowSensorManager sensors;
    private ServiceController<StepService> service;
    private ServiceController<HYMotionService> runService;
    private final AtomicInteger heard = new AtomicInteger();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // a fresh process: the singleton outlives each test's app and has no reset of its own
        Field controller = PedometerManager.class.getDeclaredField("stepController");
        controller.setAccessible(true);
        controller.set(PedometerManager.getInstance(), null);
        // Clearing the config lets the next start build it anew, as it would after a restart.
        PedometerManager.getInstance().setConfig(null);

        // Declares the step counter feature and adds a sensor of that type, so a lookup for one
        // finds it.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER, true);
        counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        SensorManager manager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        sensors = shadowOf(manager);
        sensors.addSensor(counter);
        PedometerManager.getInstance().init(app, "");
    }

    @After
    public void tearDown() {
        HYMotionManager.getInstance().stopMotion();
        HYMotionManager.getInstance().clearRun();
        if (runService != null) {
            runService.destroy();
        }
        if (service != null) {
            service.destroy();
        }
    }

    private void startService() {
        PedometerManager.getInstance().startService();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(StepService.class.getName(), started.getComponent().getClassName());
        // The service runs with the very intent the manager sent, so whatever that intent carries
        // reaches its start command.
        service = Robolectric.buildService(StepService.class, started).create().startCommand(0, 1);
    }

    private void listen() {
        PedometerManager.getInstance().addListener(new StepCallback() {
            @Override
            public void onStepChange(int step) {
                // Keeps the last step total reported to listeners.
                heard.set(step);
            }

            @Override
            public void onStepRate(int rate) {
            }
        });
    }

    private void counterReads(int value, long timestamp) {
        // Sends one reading to every listener of the counter, then drains the main looper so the
        // work it posted is done before the test asserts.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(counter).setValues(new float[]{value}).setTimestamp(timestamp).build(), counter);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void stepsAreCountedAndSavedForTheDay() {
        startService();
        listen();
        int before = PedometerManager.getInstance().getConfig().getStepNum();
        counterReads(500, SECOND);          // the first reading is only the baseline
        counterReads(510, 3 * SECOND);
        // Going from 510 to 540 over 7 seconds adds 30, for 40 so far.
        counterReads(540, 10 * SECOND);
        counterReads(900, 11 * SECOND);     // 360 steps in one second cannot be walked
        // The 360-step jump is dropped, which leaves 40 over the starting count.
        assertEquals(before + 40, PedometerManager.getInstance().getConfig().getStepNum());
        assertEquals(before + 40, heard.get());

        // stopping saves today's row; the next start (a new process) reads it back and goes on
        service.destroy();
        // Set to null so that tearDown does not destroy the service a second time.
        service = null;
        StepRecord saved = PedometerDbHelper.getInstance(app).loadTodayRecord("");
        assertEquals(before + 40, saved.getStepNum());
        assertEquals(DateUtils.getTodayStart(), saved.getStartTime());
        assertTrue(saved.getId() > 0);
        // Closes the helper so the next start opens the database afresh.
        PedometerDbHelper.getInstance(app).destroy();

        PedometerManager.getInstance().setConfig(null);
        startService();
        listen();
        assertEquals(before + 40, PedometerManager.getInstance().getConfig().getStepNum());
        // The counter now reads lower than before. This first reading after the restart becomes
        // the new baseline, and 105 adds 5 on top of the 40 loaded from the saved day.
        counterReads(100, 20 * SECOND);
        counterReads(105, 22 * SECOND);
        assertEquals(before + 45, heard.get());
    }

    @Test
    public void aRunCountsTheStepsTakenDuringIt() throws Exception {
        HYMotionManager runs = HYMotionManager.getInstance();
        runs.setContext(app);
        HYMotion run = runs.startNewMotion();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(HYMotionService.class.getName(), started.getComponent().getClassName());
        runService = Robolectric.buildService(HYMotionService.class, started).create().startCommand(0, 1);
        startService();
        runs.changeRunStat(HYMotionStateEnum.RUNNING);

        // the run takes the pedometer's third report as its baseline, then stops listening
        counterReads(500, SECOND);
        counterReads(510, 3 * SECOND);
        counterReads(520, 5 * SECOND);
        counterReads(530, 7 * SECOND);
        counterReads(540, 9 * SECOND);
        // Polls up to 100 times at 50 ms, about five seconds, and stops early once the run's step
        // count reaches 20.
        for (int i = 0; i < 100 && run.motion_step < 20; i++) {
            Thread.sleep(50);
        }
        assertEquals(20, run.motion_step);
    }
}
