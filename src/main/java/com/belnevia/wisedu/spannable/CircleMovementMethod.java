/*
 * LinkMovementMethod that shows a pressed background on a ClickableSpan. ACTION_DOWN finds the
 * span under the finger, selects it and adds a BackgroundColorSpan. ACTION_UP clicks the span
 * found on DOWN and clears the highlight, and ACTION_CANCEL only clears. The span and its
 * highlight stay in fields between DOWN and UP or CANCEL, so one instance tracks one touch at a
 * time.
 */
package com.belnevia.wisedu.spannable;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 点击文字中的 ClickableSpan：按下时该段显示按下背景色，抬起时去掉背景并触发点击
 */
public class CircleMovementMethod extends LinkMovementMethod {

    private final int clickableSpanBgColor;
    private BackgroundColorSpan mBgSpan;
    private ClickableSpan[] mClickLinks;

    public CircleMovementMethod(int clickableSpanBgColor) {
        this.clickableSpanBgColor = clickableSpanBgColor;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // Touch coordinates are shifted into layout space by removing padding and adding
            // scroll, so the line and offset lookups also work on scrolled text.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            // Finds the spans at the touched offset. Only the first is used when several overlap.
            mClickLinks = buffer.getSpans(off, off, ClickableSpan.class);
            if (mClickLinks.length > 0) {
                Selection.setSelection(buffer, buffer.getSpanStart(mClickLinks[0]), buffer.getSpanEnd(mClickLinks[0]));
                mBgSpan = new BackgroundColorSpan(clickableSpanBgColor);
                buffer.setSpan(mBgSpan, buffer.getSpanStart(mClickLinks[0]),
                        buffer.getSpanEnd(mClickLinks[0]), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // Consuming DOWN makes the view send the rest of the gesture here.
                return true;
            }
        } else if (action == MotionEvent.ACTION_UP) {
            // Clicks the span chosen on DOWN even if the finger has moved off it. A DOWN on plain
            // text leaves an empty array, so there is no click.
            boolean handled = mClickLinks != null && mClickLinks.length > 0;
            if (handled) {
                mClickLinks[0].onClick(widget);
            }
            mClickLinks = null;
            clear(buffer);
            // UP returns without calling super, and returns false when no span was hit.
            return handled;
        } else if (action == MotionEvent.ACTION_CANCEL) {
            // CANCEL clears the highlight, then falls through to the default handling.
            clear(buffer);
        }
        return super.onTouchEvent(widget, buffer, event);
    }

    private void clear(Spannable buffer) {
        if (mBgSpan != null) {
            buffer.removeSpan(mBgSpan);
            mBgSpan = null;
        }
        // The selection is removed every time, even when no highlight span was added.
        Selection.removeSelection(buffer);
    }
}
