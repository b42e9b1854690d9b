/*
 * Draws a faint full ring and, on top of it, one of two arcs: a 90-degree arc that turns once per
 * second, or an arc sweeping clockwise from 12 o'clock in proportion to the progress. Spinning is
 * time-based: each frame advances the angle by the time since the previous frame and requests the
 * next frame, so the view redraws continuously only while spinning. The ring is a square centred
 * inside the padding.
 */
package com.module.basis.ui.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 圆形进度条：默认一直转动（不确定进度），stopSpinning 后按 setProgress(0~1) 显示进度
 */
public class ProgressWheel extends View {

    private static final int DEFAULT_SIZE_DP = 40;
    private static final float SPIN_DEGREES_PER_SECOND = 360f;
    private static final float SPIN_BAR_DEGREES = 90f;

    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mRimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    /**
     * Starts spinning, so a new wheel animates until stopSpinning or setProgress is called.
     */
    private boolean mSpinning = true;
    private float mProgress;        //0~1
    private float mSpinAngle;
    /**
     * 0 means no previous frame; the next spinning frame then draws without advancing the angle.
     */
    private long mLastTime;

    public ProgressWheel(Context context) {
        super(context);
        init();
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProgressWheel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        float barWidth = dp(3);
        mBarPaint.setStyle(Paint.Style.STROKE);
        mBarPaint.setStrokeWidth(barWidth);
        mBarPaint.setStrokeCap(Paint.Cap.ROUND);
        mBarPaint.setColor(Color.WHITE);
        mRimPaint.setStyle(Paint.Style.STROKE);
        mRimPaint.setStrokeWidth(barWidth);
        mRimPaint.setColor(0x44FFFFFF);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * 开始转动（不确定进度）
     */
    public void spin() {
        mSpinning = true;
        // The reset keeps the time since the last spin from being added as one large jump.
        mLastTime = 0;
        invalidate();
    }

    /**
     * 停止转动，进度从0开始
     */
    public void stopSpinning() {
        mSpinning = false;
        mProgress = 0;
        invalidate();
    }

    /**
     * 设置进度 0~1，并停止转动
     */
    public void setProgress(float progress) {
        mSpinning = false;
        // Clamped to 0..1: 1.5 becomes 1, a full circle, and -0.2 becomes 0.
        mProgress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 40dp plus padding, but resolveSize lets an exact or smaller parent spec win.
        int size = (int) dp(DEFAULT_SIZE_DP);
        setMeasuredDimension(resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the path, so the rect is inset by half its width to keep the
        // stroke from being clipped at the edges.
        float half = mBarPaint.getStrokeWidth() / 2;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(width, height);
        float left = getPaddingLeft() + (width - size) / 2;
        float top = getPaddingTop() + (height - size) / 2;
        // Example: 120x80 content, no padding, 9px stroke: size is 80, left is 20, and the rect
        // runs from 24.5 to 95.5 across and from 4.5 to 75.5 down.
        mRect.set(left + half, top + half, left + size - half, top + size - half);

        canvas.drawArc(mRect, 0, 360, false, mRimPaint);
        if (mSpinning) {
            long now = SystemClock.uptimeMillis();
            if (mLastTime != 0) {
                // Example: 16ms between frames adds 5.76 degrees; the modulo keeps the angle below
                // 360.
                mSpinAngle = (mSpinAngle + (now - mLastTime) * SPIN_DEGREES_PER_SECOND / 1000f) % 360;
            }
            mLastTime = now;
            // drawArc measures angles from 3 o'clock, so subtracting 90 puts angle 0 at 12
            // o'clock.
            canvas.drawArc(mRect, mSpinAngle - 90, SPIN_BAR_DEGREES, false, mBarPaint);
            // Schedules the next frame; the loop ends only when a frame is drawn with mSpinning
            // false.
            postInvalidateOnAnimation();
        } else {
            // Cleared so that a later spin does not count the time spent stopped.
            mLastTime = 0;
            canvas.drawArc(mRect, -90, mProgress * 360, false, mBarPaint);
        }
    }
}
