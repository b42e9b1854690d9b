/*
 * Tests the shared RecordAudioUtil instance, with NlsClient.speak feeding recognized text in and
 * the main looper idled so results reach the listener. The second argument of startRecognizing
 * picks the mode: 0 streams each sentence, and 1 delivers only on stop. The instance outlives each
 * test, so tearDown cancels any recognition left running.
 */
package com.belnevia.wisedu.utils;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.idst.nls.realtime.NlsClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecordAudioUtilTest {

    private final RecordAudioUtil util = RecordAudioUtil.getInstance();

    @After
    public void tearDown() {
        util.cancelRecognizing();
    }

    /** Keeps each text handed to getText and counts recognizeError calls as "!". */
    private static RecordAudioUtil.OnGetTextListener listener(final List<String> got) {
        return new RecordAudioUtil.OnGetTextListener() {
            @Override
            public void getText(String text) {
                got.add(text);
            }

            @Override
            public void recognizeError() {
                got.add("!");
            }
        };
    }

    private static void say(String text) {
        NlsClient.speak(text);
        // Idling runs whatever the speech left on the main looper before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void streamingHandsBackEachSentenceAsItIsHeard() {
        List<String> got = new ArrayList<>();
        util.startRecognizing(listener(got), 0);
        say("今天有什么课");
        say("明天的作业");
        assertEquals(asList("今天有什么课", "明天的作业"), got);

        util.stopRecognizing();   // the final result repeats the last sentence
        // Speech after the stop delivers nothing.
        say("停止后说的话");
        assertEquals(asList("今天有什么课", "明天的作业", "明天的作业"), got);
    }

    @Test
    public void normalModeHandsBackOnlyTheFinalTextAndCancelDropsIt() {
        List<String> got = new ArrayList<>();
        util.startRecognizing(listener(got), 1);
        say("打开课表");
        // Mode 1 holds the text until stop.
        assertTrue(got.isEmpty());
        util.stopRecognizing();
        assertEquals(asList("打开课表"), got);

        got.clear();
        util.startRecognizing(listener(got), 1);
        say("不要了");
        util.cancelRecognizing();
        // Cancelling drops the held text instead of delivering it.
        assertTrue(got.isEmpty());
    }

    @Test
    public void aNewStartSilencesTheEarlierCaller() {
        List<String> first = new ArrayList<>();
        List<String> second = new ArrayList<>();
        util.startRecognizing(listener(first), 0);
        say("第一段");
        util.startRecognizing(listener(second), 0);
        say("第二段");
        util.stopRecognizing();
        // The first listener keeps only what it heard before the second start; the second gets its
        // sentence twice, once streamed and again as the final result.
        assertEquals(asList("第一段"), first);
        assertEquals(asList("第二段", "第二段"), second);
    }
}
