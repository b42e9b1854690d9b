/*
 * Places a VideoPlayerView built with 1280 by 720 and a title into an activity and drives its
 * buttons. The first test sets a listener that hides the controls on entering fullscreen and shows
 * them on leaving, starts playback, toggles fullscreen twice, clicks close and checks the callback
 * order. The second test checks that, with no listener set, clicking fullscreen and close leaves
 * the title visible.
 */
package com.ixdetec.bqmmsdk.video;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The sticker video player as a caller shows it: a URL with title, close and fullscreen reported to its listener. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerViewTest {

    private static final String URL = "http://emoji-cdn.example/static/bqmm/rabbit.mp4";

    private VideoPlayerView player;
    /**
     * Callback names in the order the listener received them.
     */
    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        player = new VideoPlayerView(activity, 1280, 720, "兔兔日常");
        activity.setContentView(player);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first, in child order, collects every ImageButton under view, view itself included.
     */
    private static void buttons(View view, List<ImageButton> out) {
        if (view instanceof ImageButton) out.add((ImageButton) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) buttons(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /**
     * The fullscreen button is taken to be the last ImageButton in that traversal order, so a
     * change in the player's child order changes which button this returns.
     */
    private ImageButton fullscreenButton() {
        List<ImageButton> found = new ArrayList<>();
        buttons(player, found);
        return found.get(found.size() - 1);
    }

    @Test
    public void playsTheUrlAndReportsFullscreenAndClose() {
        player.setPlaybackListener(new VideoPlayerView.PlaybackListener() {
            @Override
            public void onCloseClicked() {
                heard.add("close");
            }

            @Override
            public void onEnterFullscreen(int position) {
                heard.add("enter");
                // The title's GONE state asserted after the click depends on this call made by the
                // listener.
                player.hideControls();
            }

            @Override
            public void onExitFullscreen(int position) {
                heard.add("exit");
                player.showControls();
            }
        });
        // The video view receives the URL string unchanged, and the fullscreen button has an icon
        // once playback has started.
        player.startPlayback(URL, 1500);
        assertEquals(URL, shadowOf(player.videoView).getVideoURIString());
        assertNotNull(fullscreenButton().getDrawable());

        fullscreenButton().performClick();
        assertEquals(View.GONE, player.getChildAt(2).getVisibility()); // the title
        // Layout must run before positions are read: in fullscreen the video's top is half the
        // leftover height, e.g. a 640 px view holding a 360 px video gives a top of 140.
        shadowOf(Looper.getMainLooper()).idle();
        View video = player.getChildAt(0);
        assertEquals("video centred in the whole view in fullscreen", Math.round((player.getHeight() - video.getHeight()) / 2f), video.getTop());
        fullscreenButton().performClick();
        assertEquals(View.VISIBLE, player.getChildAt(2).getVisibility());
        // Child 1 is the close button and child 2 the title, by the player's child order.
        player.getChildAt(1).performClick(); // the close button
        assertEquals("[enter, exit, close]", heard.toString());
    }

    @Test
    public void withoutAListenerTheButtonsDoNothing() {
        player.startPlayback(URL, 0);
        fullscreenButton().performClick();
        player.getChildAt(1).performClick();
        // With no listener nothing calls hideControls, so the title stays visible.
        assertEquals(View.VISIBLE, player.getChildAt(2).getVisibility());
    }
}
