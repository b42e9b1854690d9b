/*
 * Reports the soft keyboard showing or hiding by comparing, on each global layout pass of the
 * activity's content, the visible window frame height with the root view height. Callers create it
 * with getKeyboardStateObserver and then set a listener.
 */
package com.belnevia.wisedu.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 软键盘显示/隐藏监听：内容区可见高度少于总高度的 80% 视为键盘弹出
 */
public class KeyboardStateObserver {

    private final View mChildOfContent;
    private int usableHeightPrevious;
    private OnKeyboardVisibilityListener listener;

    public static KeyboardStateObserver getKeyboardStateObserver(Activity activity) {
        return new KeyboardStateObserver(activity);
    }

    private KeyboardStateObserver(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        // Watches the first child of android.R.id.content, or the content frame itself when it has
        // no children yet.
        mChildOfContent = content.getChildCount() > 0 ? content.getChildAt(0) : content;
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    public void setKeyboardVisibilityListener(OnKeyboardVisibilityListener listener) {
        this.listener = listener;
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = r.bottom - r.top;
        // An unchanged visible height means no keyboard change, so repeated layout passes are
        // ignored.
        if (usableHeightNow == usableHeightPrevious) {
            return;
        }
        int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
        int heightDifference = usableHeightSansKeyboard - usableHeightNow;
        // The first measurement only records the height, because usableHeightPrevious starts at 0.
        // No callback fires for it even when a listener is set.
        if (listener != null && usableHeightPrevious != 0) {
            // The keyboard counts as shown when more than a fifth of the root height is hidden.
            // With a 2000 px root and 1200 px visible, the difference is 800, which is more than
            // 400.
            if (heightDifference > usableHeightSansKeyboard / 5) {
                listener.onKeyboardShow();
            } else {
                listener.onKeyboardHide();
            }
        }
        // The height is recorded even without a listener, so a listener set later compares against
        // the latest height.
        usableHeightPrevious = usableHeightNow;
    }

    public interface OnKeyboardVisibilityListener {
        void onKeyboardShow();

        void onKeyboardHide();
    }
}
