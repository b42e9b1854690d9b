/*
 * Lays out up to four child ImageViews as a photo grid whose tile sizes depend on the item count.
 * addItems creates the children. initWhs computes slot rectangles into whs from the width first
 * seen in onMeasure or onLayout, capped by limitWidth, and doXY positions them. onMeasure reports
 * a height built from those slots, and onLayout gives child i slot i. viewWidth is taken only
 * while it is 0, so later width changes do not recompute the slots.
 */
package com.module.basis.ui.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.module.basis.R;

import java.util.ArrayList;
import java.util.List;

public class MutilImageView extends ViewGroup {
    /**
     * 多个控件的间隙<br>
     */
    private int TAB = 2;
    /**
     * 显示多少个
     */
    private int defaultItemNum=0;

    /**
     * 一共有多少个
     */
    private int allItemNum = 4;
    /**
     * 0 means no width has been captured yet and no slots exist.
     */
    private int viewWidth;//full width
    /**
     * viewWidth, reduced to limitWidth when a nonzero limit is smaller.
     */
    private int canvasWidth;//实际画布的宽度
    /**
     * canvas max width
     */
    private int limitWidth;
    /**
     * 每行有几个
     */
    private int lineItemNum = 2;
    /**
     * 默认的9宫格的背景值
     */
    private int nineItemBackgroundColor = 0;

    /**
     * One slot per tile for the current allItemNum, in child order; each Rect holds x, y, width
     * and height in pixels.
     */
    private ArrayList<Rect> whs = new ArrayList<Rect>();
    //all child view
    private List<ImageView> imgs = new ArrayList<ImageView>();

    public MutilImageView(Context context) {
        this(context, null);
    }

    public MutilImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs) {
        // Order matters. Defaults are converted to pixels before the XML attributes override them,
        // and children are created last so they pick up the attribute count and tile colour.
        initDefaultValue();
        initAttrs(context, attrs);
        addItems(defaultItemNum);
    }

    /**
     * 初始化一些默认值
     */
    public void initDefaultValue() {
        //define padding
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Turns the 2 dp gap into pixels, for example 6 px at density 3. This value is the default
        // when the padding attribute is absent.
        TAB = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, TAB, dm);
    }

    /**
     * 初始化属性
     */
    public void initAttrs(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MutilImageView);
        TAB = a.getDimensionPixelSize(R.styleable.MutilImageView_mutilPadding, TAB);

        allItemNum = a.getInteger(R.styleable.MutilImageView_mutilAllItemNum, allItemNum);
        lineItemNum = a.getInteger(R.styleable.MutilImageView_mutilLineItemNum, lineItemNum);

        // Read as a plain integer and used as pixels in initWhs; 0 means no limit.
        limitWidth = a.getInteger(R.styleable.MutilImageView_mutilMaxWidth, limitWidth);
        defaultItemNum = a.getInteger(R.styleable.MutilImageView_mutilDefaultItemNum, defaultItemNum);
        nineItemBackgroundColor = a.getColor(R.styleable.MutilImageView_mutilItemBackgroundColor,
                nineItemBackgroundColor);
        a.recycle();
    }


    /**
     * 设置限制大小，不能大于该屏幕的宽度
     *
     * @param limitWidth
     */
    public void setLimitWidth(int limitWidth) {
        this.limitWidth = limitWidth;
    }

    public void setLineItemNum(int lineItemNum) {
        this.lineItemNum = lineItemNum;
    }

    /**
     * 添加多个view <br>
     * 一次性添加
     */
    public void addItems(int max) {
        // Only the missing ImageViews are added, so an equal or smaller count does nothing and
        // never removes children. New tiles take the background colour as it stands at this
        // moment.
        if (max > imgs.size()) {//added 5, max 6
            int len = max - imgs.size();//need add 1
            for (int i = 0; i < len; i++) {
                ImageView iv = new ImageView(getContext());
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                iv.setBackgroundColor(nineItemBackgroundColor);
                imgs.add(iv);
                addView(iv);
            }
        }
    }

    /**
     * 设置潜在的最高布局
     */
    public void setAllItemNum(int allItemNum) {
        // Layout slots are recomputed at once but only after a width is known; initWhs returns
        // early while viewWidth is 0. A laid-out view is measured and laid out again.
        this.allItemNum = allItemNum;
        initWhs();
        requestLayout();
    }

    /**
     * 得到所有的imageview的集合
     *
     * @return imageviews
     */
    public List<ImageView> getImageViews() {
        // Returns the live list, so any change the caller makes also changes this view's own
        // record of its children.
        return this.imgs;
    }

    public void setData(String urls) {
        if (TextUtils.isEmpty(urls)) {
            return;
        }
    }

    /**
     * 初始化width height view集合，主要用于计算宽高时候的判断
     */
    private void initWhs() {
        if (viewWidth == 0) {
            return;
        }
        // Example: viewWidth 1080 with limitWidth 600 gives 600; a limitWidth of 0 or 1200 gives
        // 1080.
        if (limitWidth == 0 || limitWidth >= viewWidth) {
            canvasWidth = viewWidth;
        } else {
            canvasWidth = limitWidth;
        }
        whs.clear();
        // Counts other than 1 to 4 add no slots, so no child is given a size and cureHeight
        // returns 0.
        if (allItemNum == 1) {//只有1个
            whs.add(new Rect(0, 0, canvasWidth, canvasWidth));
        } else if (allItemNum == 2) {//2个
            int w = (canvasWidth - TAB) / 2;
            int h = canvasWidth;
            whs.add(new Rect(0, 0, w, h));
            whs.add(new Rect(0, 0, w, h));
        } else if (allItemNum == 3) {//3个
            // Three items: a full-height tile on the left and two squares stacked on the right.
            // With canvasWidth 300 and TAB 6, w is 147, so the first tile is 147 by 300 and the
            // others 147 by 147.
            int w = (canvasWidth - TAB) / 2;
            int h = canvasWidth;
            whs.add(new Rect(0, 0, w, h));
            whs.add(new Rect(0, 0, w, w));
            whs.add(new Rect(0, 0, w, w));
        } else if (allItemNum == 4) {//4个
            // Four items: a 2 by 2 grid of squares of side (canvasWidth - TAB) / 2.
            int w = (canvasWidth - TAB) / 2;
            int h = w;
            whs.add(new Rect(0, 0, w, h));
            whs.add(new Rect(0, 0, w, h));
            whs.add(new Rect(0, 0, w, h));
            whs.add(new Rect(0, 0, w, h));
        }
        doXY();
    }

    /**
     * 设置对应的x y位置，和view 进行对应
     * 设置x,y
     */
    private void doXY() {
        // In the 3-item case, a row break returns x to just right of the first tile.
        if (allItemNum == 3) {
            int startX = 0;
            int startY = 0;
            int lastX = 0;
            int lastY = 0;
            int len = whs.size();
            for (int i = 0; i < len; i++) {
                Rect point = whs.get(i);
                // A tile whose right edge lands exactly on canvasWidth still fits, for example 153
                // + 147 = 300.
                if (point.w + startX > canvasWidth) {//allItemNum 中横放置不下,则进行换行
                    startY = lastY + TAB;
                    startX = lastX;
                }
                setRect(point, startX, startY, point.w, point.h);
                startX += point.w + TAB;
                // Traced with canvasWidth 300, TAB 6 and w 147. Tile 0 goes at (0,0) and sets
                // lastX to 153. Tile 1 fits at (153,0). Tile 2 would end at 453, so it wraps to y
                // 147+6 = 153 and x 153, under tile 1.
                if (i == 0) {
                    lastX = startX;
                }
                lastY = startY + point.h;
            }
        } else {
            int startX = 0;
            int startY = 0;
            int lastX = 0;
            int lastY = 0;
            int len = whs.size();
            for (int i = 0; i < len; i++) {
                Rect point = whs.get(i);
                // Here lastX stays 0, so a wrapped row starts at the left edge. With four tiles of
                // 147, tiles 2 and 3 land at (0,153) and (153,153).
                if (point.w + startX > canvasWidth) {//allItemNum 中横放置不下,则进行换行
                    startY = lastY + TAB;
                    startX = lastX;
                }
                setRect(point, startX, startY, point.w, point.h);
                startX += point.w + TAB;
                lastY = startY + point.h;
            }
        }

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0) {
            return;
        }
        if (allItemNum <= 0) //如果全部都没有，不做处理
            return;

        int width = r - l;

        // True only when no width has been captured yet and this layout has a nonzero width. Slots
        // are computed here if onMeasure saw a width of 0.
        if (viewWidth == 0 && viewWidth != width) {
            viewWidth = width;
            initWhs();
        }

        int count = getChildCount();
        int count1 = whs.size();
        // Children beyond the number of slots are laid out with no size, so none stays at an old
        // slot when the count shrinks.
        for (int i = 0; i < count; i++) {
            if (i < count1) setPos(getChildAt(i), whs.get(i)); else setPos(getChildAt(i), 0, 0, 0, 0);
        }
    }

    /**
     * 根据高度和宽斗计算需要的高度，为了matchParent，所以这里要进行重新计算
     */
    public int cureHeight() {
        int height = 0;
        if (allItemNum <= 0) //如果全部都没有，不做处理
            return 0;
        if (whs.size() <= 0) {
            return 0;
        }
        // For one to three items, the first tile is the tallest and spans the full height.
        if (allItemNum == 1) {//1个
            height = whs.get(0).h;
        } else if (allItemNum == 2) {//2个
            height = whs.get(0).h;
        } else if (allItemNum == 3) {//3个
            height = whs.get(0).h;
        } else if (allItemNum == 4) {//4个
            // Two rows plus the gap: with w 147 and TAB 6 this gives 147 + 147 + 6 = 300, equal to
            // canvasWidth.
            height = whs.get(0).h;
            height += whs.get(2).h;
            height += TAB;
        } else if (allItemNum == 5) {//5个
            height = whs.get(0).h;
            height += whs.get(2).h;
            height += TAB;
        } else {
            int count = getChildCount();
            int count1 = whs.size();
            for (int i = 0; i < count && i < count1; i++) {
                int nowHeight = whs.get(i).y + whs.get(i).h;
                if (nowHeight > height) {
                    height = nowHeight;
                }
            }
        }
        return height;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize returns the spec size for AT_MOST and EXACTLY, and the suggested minimum
        // width for UNSPECIFIED.
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Only a measure that finds viewWidth at 0 sets it. A width of 0 here leaves it at 0, so a
        // later measure or layout can still fill it in.
        if (viewWidth == 0) {
            viewWidth = width;
            initWhs();
        }
        int height = cureHeight();
        if (width == 0) {
            width = viewWidth;
        }
        // The height ignores heightMeasureSpec and always comes from the slots.
        setMeasuredDimension(width, height);
    }


    private void setPos(View view, int x, int y, int w, int h) {
        view.layout(x, y, x + w, y + h);
    }

    private void setPos(View view, Rect rect) {
        view.layout(rect.x, rect.y, rect.x + rect.w, rect.y + rect.h);
    }

    private void setRect(Rect rect, int x, int y, int w, int h) {
        rect.x = x;
        rect.y = y;
        rect.w = w;
        rect.h = h;
    }

    /**
     * 无法直接使用的问题，view 直接使用new Rect 进行调用
     */
    public static class Rect {
        public int x = 0;
        public int y = 0;
        public int w = 0;
        public int h = 0;

        public Rect(int x, int y, int w, int h) {
            this.x = x;
            this.y = y;
            this.w = w;
            this.h = h;
        }
    }
}
