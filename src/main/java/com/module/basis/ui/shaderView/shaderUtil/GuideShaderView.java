/*
 * Draws the guide overlay: a translucent fill over the whole view, highlight shapes blended into
 * it, and a hint bitmap under each shape. onDraw paints the fill, then each HighlightInfo shape,
 * then the images, all inside one saved layer. This keeps the XOR blending of the shape paint
 * limited to what this view draws. Highlights and images are pushed in by the OnGuideNoticeShow
 * callback, which onMeasure fires on each pass. Images are matched to highlights by position, so
 * image i belongs to highlight i.
 */
package com.module.basis.ui.shaderView.shaderUtil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.module.basis.R;
import com.module.basis.ui.shaderView.domain.HighlightInfo;
import com.module.basis.util.log.LogUtil;
import com.module.basis.util.ui.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：shader图层引导前景图层显示
 */
public class GuideShaderView extends ImageView {
    private Paint mPaint;
    private PaintFlagsDrawFilter mDrawFilter;
    private int mBGColor;
    private Paint mBGPaint;

    private boolean isFirstTime = true;
    private HighlightInfo[] highlights;
    /**
     * Decoded in setGuidImages from resource ids, in the same order as the highlights.
     */
    private List<Bitmap> mGuideImages;
    private OnGuideNoticeShow mOnGuideNoticeShow;

    public GuideShaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GuideShaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public GuideShaderView(Context context) {
        this(context, null);
    }

    /**
     * 功能：初始化参数
     */
    private void init() {
        setBackgroundColor(Color.TRANSPARENT);
        //背景图层画笔
        mBGPaint = new Paint();
        // onDraw fills with mBGColor itself; setBGColor keeps this paint in step with it.
        mBGColor = UIUtils.getResources().getColor(R.color.black_tran_C3);
        mBGPaint.setColor(mBGColor);


        //镂空效果画笔
        mPaint = new Paint();
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(20);
        mPaint.setAntiAlias(true);
        // SOLID blur keeps the shape filled and adds a soft 10 dp rim outside its edge, which
        // gives the cut-out a blurred border. The stroke width plays no part with FILL style.
        mPaint.setMaskFilter(new BlurMaskFilter(UIUtils.dip2px(10), BlurMaskFilter.Blur.SOLID));
        //颜色混合模式
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));


        //防止锯齿 让图像变的平滑
        mDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        if (LogUtil.DEBUG_MODE)
            LogUtil.i("初始化参数完成");

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Fires on every measure, not once. The callback from GuideShaderUtils reapplies
        // highlights and images each time, ahead of the next draw.
        if (mOnGuideNoticeShow != null) {
            mOnGuideNoticeShow.onGuideNoticeShow(highlights);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setDrawFilter(mDrawFilter);
        if (LogUtil.DEBUG_MODE)
            LogUtil.i("图层颜色" + mBGPaint.getColor());
        //设置背景
        int layerId = canvas.saveLayer(0.0F, 0.0F, this.getMeasuredWidth(), this.getMeasuredHeight(), null,
                Canvas.ALL_SAVE_FLAG);
        // Drawn into the offscreen layer opened just above. restoreToCount then composites that
        // layer onto the canvas in one step, so the XOR shapes combine only with this fill and not
        // with the views underneath.
        canvas.drawColor(mBGColor);
        if (highlights != null && highlights.length != 0) {
            canvas.setDrawFilter(mDrawFilter);// 过滤
            for (int i = 0, l = highlights.length; i < l; i++) {
                drawHighlight(canvas, highlights[i]);
            }
        }
        // Images are drawn after the shapes in the same layer, using the default paint, so they
        // sit on top.
        drawGuideImage(canvas);
        canvas.restoreToCount(layerId);
    }

    /**
     * 功能：绘制引导图片
     *
     * @param canvas 画布
     */
    private void drawGuideImage(Canvas canvas) {
        if (mGuideImages == null || mGuideImages.size() == 0) {
            return;
        }
        // The loop runs over highlights, not images. mGuideImages therefore needs at least as many
        // entries as there are highlights, and highlights must be set whenever images are.
        for (int i = 0; i < highlights.length; i++) {
            float left = highlights[i].getHighlight().left;
            float right = highlights[i].getHighlight().right;
            // Each image spans its highlight's width and starts at the highlight's bottom edge.
            // Its height is the bitmap height, cut to the space left down to the view's bottom.
            // Example: view 1000 high, highlight bottom 800, bitmap 300 high. Only 200 px remain,
            // so bottom is 1000 and the bitmap is scaled into 200 px.
            float top = highlights[i].getHighlight().bottom;
            float remainHeighSpace = getHeight() - top;
            float bottom = remainHeighSpace > mGuideImages.get(i).getHeight() ? mGuideImages.get(i).getHeight() + top :
                    remainHeighSpace + top;

            RectF dst = new RectF(left, top, right, bottom);
            canvas.drawBitmap(mGuideImages.get(i), null, dst, null);
        }
    }

    /**
     * 功能：绘制镂空部分
     *
     * @param canvas    画布
     * @param highlight 高亮对象
     */
    private void drawHighlight(Canvas canvas, HighlightInfo highlight) {
        // Only OVAL and RECT produce a shape; RECT is drawn with 10 dp rounded corners.
        switch (highlight.mStyle) {
            case OVAL:
                canvas.drawOval(highlight.highlight, mPaint);
                break;
            case RECT:
                canvas.drawRoundRect(highlight.highlight, UIUtils.dip2px(10), UIUtils.dip2px(10), mPaint);
                break;
        }
    }

    /**
     * 功能：设置镂空高亮部分范围
     *
     * @param h 高亮对象
     */
    public void setHighlights(HighlightInfo h[]) {
        // Null or empty input keeps the previous highlights.
        if (h == null || h.length == 0) {
            return;
        }
        highlights = h;
    }

    /**
     * 功能：设置镂空范围对应的提示图片
     *
     * @param guidImages 提示图片集合
     */
    public void setGuidImages(int[] guidImages) {
        // A null array keeps the previous images. An empty array replaces them with an empty list,
        // which makes drawGuideImage return at once.
        if (guidImages == null)
            return;
        List<Bitmap> bitmaps = new ArrayList<Bitmap>();
        for (int guidImag : guidImages) {
            bitmaps.add(BitmapFactory.decodeResource(UIUtils.getResources(), guidImag));
        }
        mGuideImages = bitmaps;
    }


    /**
     * 功能：获取背景颜色
     *
     * @return 背景颜色值
     */
    public int getBGColor() {
        return mBGColor;
    }

    /**
     * 功能：设置背景颜色
     *
     * @param BGColor 背景颜色值
     */
    public void setBGColor(int BGColor) {
        // No invalidate here, so the new colour appears on the next redraw.
        mBGColor = BGColor;
        mBGPaint.setColor(mBGColor);
    }

    public void setOnGuideNoticeShow(OnGuideNoticeShow mOnGuideNoticeShow) {
        // The check is on the parameter, which hides the field. Passing null leaves any earlier
        // callback in place, so a callback cannot be cleared this way.
        if (mOnGuideNoticeShow != null) {
            this.mOnGuideNoticeShow = mOnGuideNoticeShow;
        }
    }

    public interface OnGuideNoticeShow {
        /*通知引导show*/
        void onGuideNoticeShow(HighlightInfo[] mHighlight);
    }
}
