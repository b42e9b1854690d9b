/*
 * Vertical letter index drawn down the side of a list: the touched letter is highlighted, reported
 * to the listener and shown in an optional dialog TextView. The letter array, the highlighted
 * index and the dialog are shared by onDraw and dispatchTouchEvent, and every state change calls
 * invalidate so the bar redraws. setSortTextSize replaces the letters and clears the highlight,
 * because old indexes no longer match the new order.
 */
package com.belnevia.wisedu.campus.activity.chooseSchool;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Comparator;

/**
 * 列表右侧的字母索引条，触摸时回调所在字母并在提示框中显示
 */
public class SideBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    /**
     * Default index is A to Z with "#" last; a letter's position in this array is the index stored
     * in choose.
     */
    private String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    /**
     * Index of the highlighted letter, or -1 when nothing is touched.
     */
    private int choose = -1;
    private final Paint paint = new Paint();
    private TextView mTextDialog;

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 触摸时显示当前字母的提示框
     */
    public void setTextView(TextView textDialog) {
        this.mTextDialog = textDialog;
    }

    /**
     * 设置显示的字母，按 A-Z 排列，"#"在最后
     */
    public void setSortTextSize(String[] sortText) {
        if (sortText != null) {
            // The array is cloned so sorting does not reorder the caller's array.
            letters = sortText.clone();
            Arrays.sort(letters, new Comparator<String>() {
                @Override
                public int compare(String a, String b) {
                    // "#" goes after every other string and the rest keep String order, so {"#",
                    // "B", "A"} becomes {"A", "B", "#"}.
                    return "#".equals(a) == "#".equals(b) ? a.compareTo(b) : "#".equals(a) ? 1 : -1;
                }
            });
            choose = -1;
            invalidate();
        }
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.onTouchingLetterChangedListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.length == 0) {
            return;
        }
        int height = getHeight();
        int width = getWidth();
        // Each letter gets an equal slot: with a height of 540 and 27 letters, singleHeight is 20
        // and letter i has its baseline at 20 * (i + 1), so "A" sits at 20 and "#" at 540.
        int singleHeight = height / letters.length;
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#3399ff") : Color.parseColor("#666666"));
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            paint.setTextSize(12 * density);
            float xPos = width / 2f - paint.measureText(letters[i]) / 2;
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(letters[i], xPos, yPos, paint);
            // reset clears colour, typeface and size, which is why each pass sets them again.
            paint.reset();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final int oldChoose = choose;
        // Maps the touch height to a slot: y = 100 on a 540-pixel bar with 27 letters gives 100 /
        // 540 * 27 = 5, which is "F". The cast truncates toward zero, so a slightly negative y
        // still yields 0.
        final int c = letters.length == 0 ? -1 : (int) (event.getY() / getHeight() * letters.length);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            invalidate();
            if (mTextDialog != null) {
                mTextDialog.setVisibility(View.INVISIBLE);
            }
        } else if (oldChoose != c && c >= 0 && c < letters.length) {
            if (onTouchingLetterChangedListener != null) {
                onTouchingLetterChangedListener.onTouchingLetterChanged(letters[c]);
            }
            if (mTextDialog != null) {
                mTextDialog.setText(letters[c]);
                mTextDialog.setVisibility(View.VISIBLE);
            }
            choose = c;
            invalidate();
        }
        // Always consumes the event, so the later moves and the final up reach this view.
        return true;
    }
}
