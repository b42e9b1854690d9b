/*
 * Clips to the largest circle that fits the view, fills it with a grey background, and then fills
 * a path whose top edge is a wave of quadratic curves at a height set by the current value. The
 * text is drawn last, centred and outside the clip. The wave does not move on its own; it shifts
 * only when setCurrent changes the phase and triggers a redraw.
 */
package com.module.basis.ui.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 圆形波浪进度：水位按 当前值/100 上升，中间显示文字；每次 setCurrent 波浪向前推进一点
 */
public class WaveProgressView extends View {

    private static final int MAX = 100;
    private static final int DEFAULT_SIZE_DP = 60;

    private final Paint mWavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mWavePath = new Path();
    private final Path mCirclePath = new Path();
    private int mCurrent;
    /**
     * Never null; setCurrent turns null into an empty string.
     */
    private String mText = "";
    /**
     * Each setCurrent adds 0.05 and wraps at 1, so 20 calls shift the wave by one full wavelength.
     */
    private float mPhase;       //波浪相位 0~1

    public WaveProgressView(Context context) {
        super(context);
        init();
    }

    public WaveProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WaveProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mWavePaint.setStyle(Paint.Style.FILL);
        mWavePaint.setColor(Color.parseColor("#CEF4F6"));
        mBgPaint.setStyle(Paint.Style.FILL);
        mBgPaint.setColor(Color.parseColor("#F5F5F5"));
        mTextPaint.setColor(Color.parseColor("#666666"));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * 设置当前进度（0~100）和中间显示的文字
     */
    public void setCurrent(int current, String text) {
        // Clamped: 150 shows a full circle and -5 an empty one.
        mCurrent = Math.max(0, Math.min(MAX, current));
        mText = text == null ? "" : text;
        mPhase = (mPhase + 0.05f) % 1f;
        invalidate();
    }

    /**
     * 设置波浪颜色，如 "#CEF4F6"
     */
    public void setWaveColor(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        mWavePaint.setColor(Color.parseColor(color));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_SIZE_DP,
                getResources().getDisplayMetrics());
        // The measured size does not include padding, and drawing ignores padding too.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        // Skips drawing while the view has no size yet.
        if (radius <= 0) {
            return;
        }
        mCirclePath.reset();
        mCirclePath.addCircle(cx, cy, radius, Path.Direction.CW);

        canvas.save();
        canvas.clipPath(mCirclePath);
        canvas.drawCircle(cx, cy, radius, mBgPaint);

        //水位线及正弦波（二次贝塞尔近似），波长为直径，振幅为半径的1/10
        float level = cy + radius - 2 * radius * mCurrent / MAX;
        // Example for the level above: radius 100, cy 100 and current 25 give 200 - 50 = 150, a
        // quarter of the way up from the bottom.
        float waveLength = 2 * radius;
        float amplitude = radius / 10;
        // The wave starts one wavelength left of the circle, shifted right by the phase, so it
        // always covers the left edge; with radius 100 and phase 0.5 it starts at cx - 200.
        float start = cx - radius - waveLength + mPhase * waveLength;
        mWavePath.reset();
        mWavePath.moveTo(start, level);
        // Each pass draws one full wavelength, crest then trough, until the right edge of the
        // circle is passed.
        for (float x = start; x < cx + radius; x += waveLength) {
            mWavePath.rQuadTo(waveLength / 4, -amplitude, waveLength / 2, 0);
            mWavePath.rQuadTo(waveLength / 4, amplitude, waveLength / 2, 0);
        }
        // Closes the shape down to the circle's bottom, so everything under the wave line is
        // filled; the clip trims it to the circle.
        mWavePath.lineTo(cx + radius + waveLength, cy + radius);
        mWavePath.lineTo(start, cy + radius);
        mWavePath.close();
        // At 0 the wave is skipped, since its crests would still rise above the bottom of the
        // circle.
        if (mCurrent > 0) {
            canvas.drawPath(mWavePath, mWavePaint);
        }
        canvas.restore();

        // Text size scales with the radius: a radius of 100 gives 40px.
        mTextPaint.setTextSize(radius / 2.5f);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Offsetting by half of ascent plus descent centres the glyphs on cy instead of putting
        // the baseline there.
        canvas.drawText(mText, cx, cy - (fm.ascent + fm.descent) / 2, mTextPaint);
    }
}
