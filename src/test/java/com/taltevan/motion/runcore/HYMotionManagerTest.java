/*
 * Exercises the run engine end to end under Robolectric. The shared HYMotionManager starts a run,
 * the test builds the service that the manager asked the system to start, and fixes injected
 * through AMapLocationClient.reportLocation are processed when the main looper is idled. The tests
 * check stored path points, kilometre and minute splits, distance, the paused notification, and
 * what remains after a stop. Voice prompts are observed by recording every ShadowMediaPlayer as it
 * is created. Because getInstance returns one manager for all tests, setUp gives it the context
 * first and tearDown stops and clears the run.
 */
package com.taltevan.motion.runcore;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.taltevan.motion.runcore.model.HYMotion;
import com.taltevan.motion.runcore.model.HYMotionKM;
import com.taltevan.motion.runcore.model.HYMotionMin;
import com.taltevan.motion.runcore.model.HYMotionPathPoint;
import com.taltevan.motion.runcore.model.HYMotionStateEnum;
import com.taltevan.motion.runcore.model.HYMotionTypeEnum;
import com.taltevan.motion.runcore.service.HYMotionNotificationHelper;
import com.taltevan.motion.runcore.service.HYMotionService;
import com.taltevan.runcore.R;

import unnamed.MotionDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import static com.module.basis.BasisTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The run engine as a caller drives it: HYMotionManager with fixes fed through the AMap location stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HYMotionManagerTest {

    /** 0.0091 degrees of latitude is a little over 1 km. */
    private static final double LAT = 31.80, LON = 117.20, KM = 0.0091;

    private Application app;
    private HYMotionManager manager;
    private ServiceController<HYMotionService> service;
    /** Voice clips in the order the players were asked for them. */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Gives every player the same media info for any data source, a 50 ms duration and no
        // preparation delay, so clips can be prepared and played without real audio.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(50, 0));
        // Keeps each new player's shadow. The list is locked because clips() reads it from the
        // test thread while players are created elsewhere.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            synchronized (players) {
                players.add(shadow);
            }
        });
        manager = HYMotionManager.getInstance();
        manager.setContext(app);
    }

    @After
    public void tearDown() {
        // Resets the shared manager so no run carries into the next test. The service exists only
        // if startRun was called.
        manager.stopMotion();
        manager.clearRun();
        if (service != null) {
            service.destroy();
        }
    }

    /**
     * Builds a fix at the fixed longitude with the given latitude, accuracy in metres and location
     * type, stamped with the current time.
     */
    private static AMapLocation fix(double lat, float accuracy, int type) {
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(lat);
        fix.setLongitude(LON);
        fix.setAccuracy(accuracy);
        fix.setLocationType(type);
        fix.setTime(System.currentTimeMillis());
        return fix;
    }

    private static void feed(double lat) {
        // Feeds a 5 m GPS fix and idles the main looper, so the manager has handled it before the
        // test checks.
        AMapLocationClient.reportLocation(fix(lat, 5, AMapLocation.LOCATION_TYPE_GPS));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts a run and the service the system would start for it, then sets it running. */
    private HYMotion startRun() {
        HYMotion motion = manager.startNewMotion();
        // startNewMotion may start other services as well, so started intents are skipped until
        // one targets HYMotionService. This requires that such an intent was started.
        Intent started = shadowOf(app).getNextStartedService();
        while (!HYMotionService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(app).getNextStartedService();
        }
        // Robolectric does not run started services by itself, so the service is created and given
        // that intent as a start command with start id 1.
        service = Robolectric.buildService(HYMotionService.class, started).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        manager.changeRunStat(HYMotionStateEnum.RUNNING);
        return motion;
    }

    private List<Integer> clips() {
        List<Integer> ids = new ArrayList<>();
        synchronized (players) {
            for (ShadowMediaPlayer p : players) {
                // Collects the source resource ids in creation order, so a prompt can be checked
                // as a sequence of clips.
                ids.add(p.getSourceResId());
            }
        }
        return ids;
    }

    @Test
    public void runRecordsPathKmAndDistanceAndSpeaksTheKm() throws Exception {
        HYMotion motion = startRun();
        // a run screen hears each kilometre and minute as it is stored
        List<Object> splits = new ArrayList<>();
        // Only the two split callbacks record anything. The others are left empty.
        RunCallBack screen = new RunCallBack() {
            public void onKmsInfoChange(HYMotionKM km) { splits.add(km); }
            public void onMinsInfoChange(HYMotionMin min) { splits.add(min); }
            public void onRunInfoChange(long duration, double distance, double speed, int calorie) { }
            public void onLocationInfoChange(HYMotionPathPoint loc) { }
            public void onMotionStateChange(HYMotionStateEnum stat) { }
            public void onGPSStrenthChange(int strength) { }
        };
        manager.registerCallback(screen);
        feed(LAT);
        // 0.0091 degrees is about 1.012 km north of the first fix, which completes kilometre one.
        feed(LAT + KM);
        assertEquals(1, ((HYMotionKM) splits.get(0)).km_num);

        // Two points are stored: the start fix and the fix one kilometre on.
        assertEquals(2, manager.getMotionPointsCount(motion.motion_id));
        List<HYMotionKM> kms = manager.getMotionKMs(motion.motion_id);
        assertEquals(1, kms.size());
        assertEquals(1, kms.get(0).km_num);
        // 1000 to 1030 m brackets the roughly 1012 m between the two fixes.
        assertTrue(motion.motion_distance > 1000 && motion.motion_distance < 1030);
        // 您已经 一 公里 ... : the km prompt reaches the player clip by clip
        waitUntil(() -> clips().contains(R.raw.girl_kilometer));
        List<Integer> clips = clips();
        // lastIndexOf finds the latest occurrence of the prefix clip, so any earlier clips do not
        // shift the check.
        int prefix = clips.lastIndexOf(R.raw.girl_you_have_already);
        assertTrue(clips.toString(), prefix >= 0);
        assertEquals(R.raw.girl_one, (int) clips.get(prefix + 1));
        assertEquals(R.raw.girl_kilometer, (int) clips.get(prefix + 2));

        // paused: a fix far away adds nothing; after resuming the gap is not joined either
        manager.changeRunStat(HYMotionStateEnum.MANUAL_PAUSE);
        // This fix is two kilometres from the start and is not stored while the run is paused.
        feed(LAT + 2 * KM);
        assertEquals(2, manager.getMotionPointsCount(motion.motion_id));
        // the run notification now offers to resume
        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1000);
        View views = shown.contentView.apply(app, new FrameLayout(app));
        assertEquals("恢复", ((TextView) views.findViewById(R.id.txt_runcore_state)).getText().toString());
        assertEquals(View.VISIBLE, views.findViewById(R.id.imgv_runcore_resume).getVisibility());
        // the notification's receiver, an inner class the system cannot create, is registered in code only
        assertTrue(app.getPackageManager().queryBroadcastReceivers(new Intent().setClassName(app,
                HYMotionNotificationHelper.NotificationBroadcastReceiver.class.getName()), 0).isEmpty());
        manager.changeRunStat(HYMotionStateEnum.RUNNING);
        // The same far fix is stored after resuming but starts a new segment.
        // Points.get(2).point_first is therefore 1, and no distance is added across the gap.
        feed(LAT + 2 * KM);
        // One more kilometre on completes the second split.
        feed(LAT + 3 * KM);
        // Adds one minute of duration, which yields the first minute split.
        manager.onMotionDurationAdd(60 * 1000);
        manager.unregisterCallback(screen);
        assertEquals(2, ((HYMotionKM) splits.get(1)).km_num);
        assertEquals(1, ((HYMotionMin) splits.get(2)).min_num);

        manager.stopMotion();
        HYMotion done = manager.getLastFinishedMotion();
        assertEquals(motion.motion_id, done.motion_id);
        assertEquals(HYMotionStateEnum.STOP.getCode(), done.motion_state);
        // Two legs of about 1012 m each, with nothing counted for the paused gap, fall within 2000
        // to 2060 m.
        assertTrue(done.motion_distance > 2000 && done.motion_distance < 2060);
        List<HYMotionPathPoint> points = manager.getMotionPoints(motion.motion_id);
        // The points are the start, 1 km, the resumed point and 3 km. point_first is 1 on the
        // first point of each segment.
        assertEquals(4, points.size());
        assertEquals(1, points.get(0).point_first);
        assertEquals(0, points.get(1).point_first);
        assertEquals(1, points.get(2).point_first);
        assertEquals(2, manager.getMotionKMsCount(motion.motion_id));
        // Stopping the run also stops the service.
        assertEquals(HYMotionService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // Stopping also queues the relax clip.
        waitUntil(() -> clips().contains(R.raw.relax));
    }

    @Test
    public void tooInaccurateFixesAreNotCounted() throws Exception {
        HYMotion motion = startRun();
        // a network fix of 80 m is dropped by the location source
        AMapLocationClient.reportLocation(fix(LAT, 80, 5));
        // a first GPS fix of 50 m is held back by the filter
        AMapLocationClient.reportLocation(fix(LAT, 50, AMapLocation.LOCATION_TYPE_GPS));
        // A single idle processes both reports queued above.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, manager.getMotionPointsCount(motion.motion_id));

        feed(LAT);
        // A dropped far fix between two good ones must add neither a point nor distance.
        AMapLocationClient.reportLocation(fix(LAT + KM, 80, 5));
        shadowOf(Looper.getMainLooper()).idle();
        // a 3 m hop a moment later, within the fix's 5 m accuracy, is jitter and adds nothing
        Thread.sleep(50);
        feed(LAT + 0.00003);
        // Only the first 5 m GPS fix is stored, so distance and the kilometre count stay at zero.
        assertEquals(1, manager.getMotionPointsCount(motion.motion_id));
        assertEquals(0, motion.motion_distance, 0);
        assertEquals(0, manager.getMotionKMsCount(motion.motion_id));
        manager.stopMotion();
        waitUntil(() -> clips().contains(R.raw.relax));
    }

    @Test
    public void aStoredMotionIsReadBackWithItsType() {
        HYMotion stored = new HYMotion(HYMotionTypeEnum.Motion_RUN_OUT);
        // moiton_type is set separately from the constructor's type, and the read-back must return
        // this value.
        stored.moiton_type = 2;
        stored.motion_manual_stoped = 1;
        MotionDatabase db = MotionDatabase.getInstance(app);
        // insertMotion reports success as a boolean.
        assertTrue(db.insertMotion(stored));
        assertEquals(2, db.getLatestFinishedMotion().moiton_type);
    }

    @Test
    public void stopWithNoRunStartedDoesNothing() throws Exception {
        // Clears any run first, so stop is called with no run at all.
        manager.clearRun();
        manager.stopMotion();

        assertEquals(HYMotionStateEnum.STOP, manager.getMotionState());
        assertNull(manager.getLastFinishedMotion());
        // No service was started, so none is stopped.
        assertNull(shadowOf(app).getNextStoppedService());
        // Gives any prompt started on another thread time to create its player before the test
        // checks that no clip exists.
        Thread.sleep(100);
        assertTrue(clips().isEmpty());
    }
}
