/*
 * Checks the dialogs that MessageManager's static methods show over the current activity, all
 * inside the rl_system_msg_container view. These are a message dialog with one or two buttons and
 * a progress dialog. setUp starts a minimal BaseActivity subclass. Tests find views through its
 * decor view, press buttons with performClick and tap the container through tap(). They cover what
 * each kind of dialog shows and how a lock blocks taps outside. They also check that a container
 * reused across dialogs takes the settings of the newest one.
 */
package com.module.basis.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.module.basis.BasisTestSupport;
import com.module.basis.R;
import com.module.basis.ui.activity.BaseActivity;
import com.module.basis.ui.fragment.BaseFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class MessageManagerTest {

    /** The smallest page that BaseActivity can run. */
    public static class PlainActivity extends BaseActivity {
        @Override protected int getContentViewId() { return 0; }
        @Override protected void executePageLogic() { }
        @Override public void init(Bundle savedInstanceState) { }
        @Override public void initView() { }
        @Override protected BaseFragment createFragment(int id, boolean hideShowMode) { return null; }
    }

    private PlainActivity activity;
    /**
     * Count how often the OK action and the cancel action ran.
     */
    private final AtomicInteger ok = new AtomicInteger();
    private final AtomicInteger cancelled = new AtomicInteger();

    @Before
    public void setUp() {
        BasisTestSupport.init();
        activity = Robolectric.buildActivity(PlainActivity.class).setup().get();
    }

    private View find(int id) {
        // Searching from the decor view covers every view in the window, not only the page
        // content.
        return activity.getWindow().getDecorView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) find(id)).getText().toString();
    }

    /** A finger down and up on the view, outside its children. */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        // Runs whatever the touch handling posted to the main looper, so the container's state can
        // be checked right after the tap.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dialogShowsTitleAndMessageAndOkRunsItsActionAndCloses() {
        // With no cancel action given, only the OK button is shown.
        MessageManager.showDialog(0, "提示", "确定删除吗", (MyRunnable) ok::incrementAndGet);

        assertEquals(View.VISIBLE, find(R.id.rl_dialog).getVisibility());
        assertEquals("提示", text(R.id.tv_username));
        assertEquals("确定删除吗", text(R.id.tv_message));
        assertEquals("确定", text(R.id.rv_finish));
        assertEquals(View.GONE, find(R.id.rv_cancel).getVisibility());

        // Clicking OK runs the action once and then closes the whole container.
        find(R.id.rv_finish).performClick();
        assertEquals(1, ok.get());
        assertEquals(View.GONE, find(R.id.rl_system_msg_container).getVisibility());
        assertFalse(MessageManager.mLastMessageView.isShowing());
    }

    @Test
    public void lockedProgressDialogIgnoresTapsUntilClosed() {
        MessageManager.showProgressDialog("上传中", true);

        assertEquals(View.VISIBLE, find(R.id.rl_progress).getVisibility());
        assertEquals(View.GONE, find(R.id.rl_dialog).getVisibility());
        assertEquals("上传中", text(R.id.tv_progress_message));
        // A locked progress dialog also makes limitBack() report true.
        assertTrue(MessageManager.limitBack());
        // A tap outside a locked dialog leaves it open.
        tap(find(R.id.rl_system_msg_container));
        assertEquals(View.VISIBLE, find(R.id.rl_system_msg_container).getVisibility());

        MessageManager.closeProgressDialog();
        assertEquals(View.GONE, find(R.id.rl_system_msg_container).getVisibility());
        assertFalse(MessageManager.isShowMessageView());
    }

    @Test
    public void tapOutsideUnlockedProgressCancels() {
        // The dialog is unlocked and has a cancel action, so a tap outside runs that action and
        // closes the dialog.
        MessageManager.showProgressDialog(activity, "加载中", false, (MyRunnable) cancelled::incrementAndGet);

        tap(find(R.id.rl_system_msg_container));
        assertEquals(1, cancelled.get());
        assertEquals(View.GONE, find(R.id.rl_system_msg_container).getVisibility());
    }

    @Test
    public void reusedContainerTakesTheNewDialogsSettings() {
        // A locked progress dialog and then a one-button dialog are shown and closed, so the next
        // dialog lands in a container that has held both.
        MessageManager.showProgressDialog("上传中", true);
        MessageManager.closeProgressDialog();
        MessageManager.showDialog(0, "提示", "一个按钮", null);
        find(R.id.rv_finish).performClick();

        MessageManager.showDialog(0, "提示", "两个按钮", (MyRunnable) ok::incrementAndGet, true,
                (MyRunnable) cancelled::incrementAndGet);
        View container = find(R.id.rl_system_msg_container);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(View.GONE, find(R.id.rl_progress).getVisibility());
        assertEquals("两个按钮", text(R.id.tv_message));
        // The divider between the two buttons is visible for a two-button dialog.
        assertEquals(View.VISIBLE, find(R.id.split).getVisibility());

        tap(container);   // not locked: a tap outside the buttons closes it
        assertEquals(View.GONE, container.getVisibility());
        // Neither action runs when the dialog is closed by a tap outside.
        assertEquals(0, ok.get() + cancelled.get());
    }
}
