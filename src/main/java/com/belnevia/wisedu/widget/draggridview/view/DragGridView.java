/*
 * Turns a GridView into a drag-to-reorder grid driven by shared touch state. dispatchTouchEvent
 * records the finger position on every event. startDrag snapshots the chosen cell into a bitmap,
 * hides the cell and turns on drag mode, after which dispatchTouchEvent consumes all touches
 * itself. Each move over another allowed cell asks the adapter to reorder and updates
 * dragPosition, while layoutChildren re-hides the moved cell and dispatchDraw paints the snapshot
 * under the finger. Lifting or cancelling the touch runs stopDrag, which restores the cells and
 * reports the final position. startDrag relies on a touch already in progress, because its grab
 * point is the last position dispatchTouchEvent recorded.
 */
package com.belnevia.wisedu.widget.draggridview.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * 可拖拽排序的 GridView。长按时调用 startDrag(position)：该格的图像跟随手指浮动，
 * 经过其他格时由适配器(DragAdapterInterface)调整顺序，松手结束；开始/结束时回调 DragCallback。
 * setAllCanDrag(false) 时最后一格(如"添加"格)不可拖动也不可作为落点。
 */
public class DragGridView extends GridView {

    /**
     * Notified when a drag starts and ends; may stay null.
     */
    private DragCallback dragCallback;
    /**
     * When false, the last adapter position can neither be dragged nor be a drop target.
     */
    private boolean allCanDrag = true;
    /**
     * Adapter position the dragged item currently occupies, or INVALID_POSITION when no drag is
     * active; it is updated after every reorder so it follows the item.
     */
    private int dragPosition = INVALID_POSITION;
    /**
     * Snapshot of the dragged cell. It is non-null exactly while a drag is active, and the class
     * uses it everywhere as the drag-mode flag.
     */
    private Bitmap dragBitmap;
    /**
     * Last finger position in this view's coordinates, recorded on every touch event whether or
     * not a drag is active.
     */
    private int touchX;
    private int touchY;
    /**
     * Distance from the dragged cell's top-left corner to the grab point, so the snapshot keeps
     * the same spot under the finger.
     */
    private int offsetX;
    private int offsetY;
    /**
     * Paint for the snapshot; startDrag sets its alpha to 200 of 255 so the floating image is
     * partly see-through.
     */
    private final Paint dragPaint = new Paint();

    public DragGridView(Context context) {
        super(context);
    }

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDragCallback(DragCallback dragCallback) {
        this.dragCallback = dragCallback;
    }

    public void setAllCanDrag(boolean allCanDrag) {
        this.allCanDrag = allCanDrag;
    }

    /**
     * True only for a real position inside the adapter range, and not the last position when
     * allCanDrag is false. With 5 items and allCanDrag false, positions 0 to 3 pass and 4 fails;
     * INVALID_POSITION, which pointToPosition returns over gaps, also fails.
     */
    private boolean canDrag(int position) {
        return position != INVALID_POSITION && position < getCount()
                && (allCanDrag || position != getCount() - 1);
    }

    /**
     * 从 position 开始拖动，手指当前位置即拖动起点
     */
    public void startDrag(int position) {
        // Rejects invalid positions and the locked last cell before any state changes.
        if (!canDrag(position)) {
            return;
        }
        // getChildAt takes an index among visible children, so the adapter position is shifted by
        // the first visible position; a position that is off screen yields null.
        View child = getChildAt(position - getFirstVisiblePosition());
        // Bitmap.createBitmap throws for a zero or negative size, so a cell that is not yet laid
        // out cannot be dragged.
        if (child == null || child.getWidth() <= 0 || child.getHeight() <= 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(child.getWidth(), child.getHeight(), Bitmap.Config.ARGB_8888);
        child.draw(new Canvas(bitmap));
        dragBitmap = bitmap;
        // Grab offset: with the finger at (150, 220) and the cell at left 100, top 200, the offset
        // is (50, 20); when the finger later reaches (300, 400) the snapshot is drawn at (250,
        // 380).
        offsetX = touchX - child.getLeft();
        offsetY = touchY - child.getTop();
        // dragBitmap and dragPosition must both be set before hideDragChild, which checks both to
        // pick the cell to hide.
        dragPosition = position;
        dragPaint.setAlpha(200);
        hideDragChild();
        if (dragCallback != null) {
            dragCallback.startDrag(position);
        }
        // Redraw so dispatchDraw paints the snapshot immediately.
        invalidate();
    }

    /**
     * 浮动的拖动图像是否正在显示
     */
    public boolean isDeleteViewVisible() {
        return dragBitmap != null;
    }

    /**
     * 拖动图像显示时点击某格：在当前位置结束拖动
     */
    public void clicked(int position) {
        stopDrag();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Recorded before the drag check so that startDrag, called from a listener during this
        // touch, sees the current finger position.
        touchX = (int) ev.getX();
        touchY = (int) ev.getY();
        // Outside drag mode the grid handles touches normally.
        if (dragBitmap == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Adapter position under the finger, or INVALID_POSITION over empty space.
                int target = pointToPosition(touchX, touchY);
                // Reorders only when the finger reaches a different allowed cell; moving within
                // the current cell only redraws the snapshot.
                if (target != dragPosition && canDrag(target)) {
                    ListAdapter adapter = getAdapter();
                    // Adapters that do not implement DragAdapterInterface are not reordered,
                    // though dragPosition still moves.
                    if (adapter instanceof DragAdapterInterface) {
                        ((DragAdapterInterface) adapter).reOrder(dragPosition, target);
                    }
                    dragPosition = target;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopDrag();
                break;
            default:
                break;
        }
        // Every event is consumed in drag mode, so the grid neither scrolls nor fires item clicks
        // until the drag ends.
        return true;
    }

    /**
     * Does nothing when no drag is active, so a second call from clicked or ACTION_UP has no
     * further effect.
     */
    private void stopDrag() {
        if (dragBitmap == null) {
            return;
        }
        // Cleared first so later layout passes stop hiding any cell.
        dragBitmap = null;
        // Restores every visible child, not only one, since reorders may have moved which child
        // was hidden.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setAlpha(1f);
        }
        invalidate();
        if (dragCallback != null) {
            // The callback receives the final position before it is reset.
            dragCallback.endDrag(dragPosition);
        }
        dragPosition = INVALID_POSITION;
    }

    /**
     * Makes only the child at dragPosition fully transparent and all others opaque; child index i
     * maps to adapter position getFirstVisiblePosition() + i.
     */
    private void hideDragChild() {
        for (int i = 0; i < getChildCount(); i++) {
            boolean dragged = dragBitmap != null && getFirstVisiblePosition() + i == dragPosition;
            getChildAt(i).setAlpha(dragged ? 0f : 1f);
        }
    }

    /**
     * 放在可滚动的页面中时展开全部行
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps the mode in the top two bits, so Integer.MAX_VALUE >> 2 is the largest
        // size it can hold; with AT_MOST the grid measures the full height of all rows instead of
        // scrolling internally.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        // 适配器重排后格子被重新布局，拖动中的那一格保持隐藏
        if (dragBitmap != null) {
            hideDragChild();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children draw first, so the snapshot appears on top of the grid.
        super.dispatchDraw(canvas);
        if (dragBitmap != null) {
            canvas.drawBitmap(dragBitmap, touchX - offsetX, touchY - offsetY, dragPaint);
        }
    }
}
