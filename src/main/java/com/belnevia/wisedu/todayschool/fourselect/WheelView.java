/*
 * Vertical picker that draws a list of strings around a centre row marked by two lines, the
 * selected item centred and in larger text. A drag shifts every row by the finger's offset and
 * reports the item nearest the centre through selecting; on release the selection snaps by whole
 * rows and endSelect fires, while a short touch selects the tapped row. Selections are kept within
 * the list bounds, setters reset the drag offset, and touches on an empty list are consumed
 * without effect.
 */
package com.belnevia.wisedu.todayschool.fourselect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * 滚轮选择器：上下拖动选择，松手时回调endSelect
 * setData/resetData/setDefault 不会回调监听
 */
public class WheelView extends View {

    /**
     * 选择监听
     */
    public interface OnSelectListener {
        /**
         * 停止滚动（松手）后选中
         */
        void endSelect(int id, String text);

        /**
         * 滚动中经过的项
         */
        void selecting(int id, String text);
    }

    /** 可见项数（奇数，选中项居中） */
    private static final int VISIBLE_ITEMS = 5;

    private final ArrayList<String> itemList = new ArrayList<>();
    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private OnSelectListener onSelectListener;
    /**
     * Index of the centred item; stays 0 for an empty list, which is why getSelectedText checks
     * the range.
     */
    private int selected;
    /**
     * 36dp per row, e.g. 72 px at density 2.0; the preferred view height is five rows.
     */
    private float itemHeight;
    /**
     * Finger Y at ACTION_DOWN; every drag offset is measured from here, not from the previous
     * move.
     */
    private float downY;
    /** 拖动偏移（像素），向下为正 */
    private float offsetY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        normalPaint.setTextSize(textSize);
        normalPaint.setColor(Color.GRAY);
        normalPaint.setTextAlign(Paint.Align.CENTER);
        // The centred row's text is 10% larger than the others.
        selectedPaint.setTextSize(textSize * 1.1f);
        selectedPaint.setColor(Color.BLACK);
        selectedPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.LTGRAY);
        itemHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics());
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * 设置数据
     */
    public void setData(ArrayList<String> data) {
        itemList.clear();
        if (data != null) {
            itemList.addAll(data);
        }
        selected = 0;
        offsetY = 0;
        invalidate();
    }

    /**
     * 重置数据（联动时刷新下级列表）
     */
    public void resetData(ArrayList<String> data) {
        setData(data);
    }

    /**
     * 设置默认选中项
     */
    public void setDefault(int index) {
        // Out-of-range indexes are ignored; since setData resets the selection to 0, setDefault
        // must be called after it.
        if (index >= 0 && index < itemList.size()) {
            selected = index;
            offsetY = 0;
            invalidate();
        }
    }

    public int getSelected() {
        return selected;
    }

    public String getSelectedText() {
        if (selected >= 0 && selected < itemList.size()) {
            return itemList.get(selected);
        }
        return "";
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Requests five rows of height; resolveSize lets an exact or smaller parent limit win.
        int height = (int) (itemHeight * VISIBLE_ITEMS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        for (int i = 0; i < itemList.size(); i++) {
            // Row i sits (i - selected) rows from the centre plus the drag offset: with 36 px
            // rows, selected 2 and offset 10, row 4 is drawn 82 px below the centre.
            float y = centerY + (i - selected) * itemHeight + offsetY;
            // Rows more than one row outside the view are skipped; the one-row margin keeps partly
            // visible text.
            if (y < -itemHeight || y > getHeight() + itemHeight) {
                continue;
            }
            // The large paint is used only at rest, so during a drag every row looks the same.
            Paint paint = i == selected && offsetY == 0 ? selectedPaint : normalPaint;
            Paint.FontMetrics fm = paint.getFontMetrics();
            String text = itemList.get(i) == null ? "" : itemList.get(i);
            // Subtracting half of ascent plus descent centres the text vertically on y.
            canvas.drawText(text, centerX, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (itemList.isEmpty()) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                offsetY = event.getY() - downY;
                // Dragging down moves earlier items toward the centre: with selected 5 and an
                // offset of 1.5 rows, round gives 2 and item 3 is reported.
                int passing = clamp(selected - Math.round(offsetY / itemHeight));
                if (onSelectListener != null) {
                    onSelectListener.selecting(passing, itemList.get(passing));
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float moved = event.getY() - downY;
                // Moves under half a row count as a tap: the distance from the touch to the centre
                // replaces the move, so tapping 36 px below the centre with 36 px rows gives -36
                // and selects the next item.
                if (Math.abs(moved) < itemHeight / 2) {
                    // 点击：选中被点的项
                    moved = getHeight() / 2f - event.getY();
                }
                // Snaps to the nearest whole row and clamps, so dragging past either end stops at
                // the first or last item.
                selected = clamp(selected - Math.round(moved / itemHeight));
                offsetY = 0;
                invalidate();
                if (onSelectListener != null) {
                    // Fires on every release or cancel, even when the selection did not change.
                    onSelectListener.endSelect(selected, itemList.get(selected));
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Keeps an index within 0 to size - 1; used only after onTouchEvent has rejected an empty
     * list.
     */
    private int clamp(int index) {
        return Math.max(0, Math.min(itemList.size() - 1, index));
    }
}
