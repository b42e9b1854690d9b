package com.ixdetec.sop.eventlog;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.ixdetec.bqmmsdk.sdk.BQMM;
import com.ixdetec.bqmmsdk.sdk.event.EventTracker;
import com.ixdetec.sop.api.models.open.forms.BQMMEventParam;
import com.module.basis.BasisTestSupport.WithBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The event log as the SDK uses it: EventTracker.track writes each event to a chunk file, full chunks are replayed to the server. */
@RunWith(RobolectricTestRunner.class)
public class EventLogTest extends WithBackend {

    /**
     * Every event in these tests has this type, and reported() asserts it for each one found.
     */
    private static final String CLICK = EventTracker.EventType.clickPackageItemOnEmojisPage.toString();

    @Before
    public void setUp() throws Exception {
        BQMM.getInstance().initConfig(RuntimeEnvironment.getApplication(), "bqmm-demo-app", "demo-secret-7f3a");
        restart();
    }

    /** A fresh process: the tracker's log is made again on the next event. */
    private static void restart() throws Exception {
        // The log is a static field. Clearing it makes the next track build a new EventLog, which
        // finds the chunk files already on disk, as a new process would.
        trackerLog().set(null, null);
    }

    private static Field trackerLog() throws Exception {
        Field f = EventTracker.class.getDeclaredField("eventLog");
        f.setAccessible(true);
        return f;
    }

    private static void track(int n) {
        BQMMEventParam param = new BQMMEventParam();
        param.setPackageId("ev-" + n);
        EventTracker.track(CLICK, param);
    }

    /** Waits until the logging thread has done what was queued before. */
    private static void drain() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        // The logging looper handles messages in order, so the latch opens only after every write
        // queued before it. It gives up after 10 seconds.
        new Handler(EventLog.loggingThread.getLooper()).post(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    /** The package ids of this test's events that reached the server. */
    private Set<String> reported() {
        Set<String> ids = new TreeSet<>();
        synchronized (backend) { // the stand-in stores requests under this lock
            for (JsonElement e : backend.collection("bqmmEvents")) {
                // Events without a package id count as "", and the "ev-" prefix then filters out
                // events that these tests did not send.
                String id = e.getAsJsonObject().has("package_id") ? e.getAsJsonObject().get("package_id").getAsString() : "";
                if (id.startsWith("ev-")) {
                    assertEquals(CLICK, e.getAsJsonObject().get("event").getAsString());
                    ids.add(id);
                }
            }
        }
        return ids;
    }

    private void awaitReported(int count) throws Exception {
        // Same polling as a fetch: up to 200 rounds of 20 ms real time, with 100 ms of main-looper
        // time each. The callers assert the count afterwards.
        for (int i = 0; i < 200 && reported().size() < count; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void eventsAreWrittenToChunksAndReplayedWhenThreeChunksAreOpenOrAtTheNextStart() throws Exception {
        // 40 events fill exactly two chunks of 20 lines. Neither is sent yet, because fewer than
        // three chunks are open.
        for (int i = 0; i < 40; i++) {
            track(i);
        }
        drain();
        EventLog log = (EventLog) trackerLog().get(null);
        assertEquals(20, Files.readAllLines(log.chunkFile(0).toPath()).size());
        assertEquals(20, Files.readAllLines(log.chunkFile(1).toPath()).size());
        assertTrue(reported().isEmpty());

        // the 41st opens a third chunk: the first two are replayed to the server and removed
        track(40);
        drain();
        awaitReported(40);
        assertEquals(40, reported().size());
        assertFalse(log.chunkFile(0).exists());
        assertFalse(log.chunkFile(1).exists());
        // The third chunk holds only ev-40.
        assertEquals(1, Files.readAllLines(log.chunkFile(2).toPath()).size());

        // a damaged line in what is left is skipped; at the next start the rest is replayed
        try (FileWriter w = new FileWriter(log.chunkFile(2), true)) {
            w.write("not an event\n");
        }
        restart();
        // This event makes the tracker create its log again, which replays the leftover chunk.
        // ev-41 itself goes into a new chunk and is not sent.
        track(41);
        drain();
        awaitReported(41);
        assertTrue(reported().contains("ev-40"));
        assertFalse(reported().contains("ev-41"));
        File dir = log.chunkFile(0).getParentFile();
        // The only file left is the new chunk that holds ev-41.
        assertEquals(1, dir.list().length);
    }
}
