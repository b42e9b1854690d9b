/*
 * Shows a list of image urls as a grid of square cells whose row and column counts come from the
 * url count, or as one larger image when there is a single url. setUrlList copies the urls and
 * calls notifyDataSetChanged. That method removes every child, resizes this view through its
 * layout params and places each child with an explicit layout() call; onLayout does nothing. A
 * lone image takes a size read from its url when the url carries one, otherwise a 165dp square.
 * Subclasses load images and handle taps through displayImage, displayOneImage and onClickImage.
 */
package com.module.basis.ui.view.widget.ninegridlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.module.basis.R;
import com.module.basis.util.ui.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:参考微信朋友圈图片展示的九宫格计算
 */
public abstract class NineGridLayout extends ViewGroup {


    /**
     * 默认图片间距
     */
    private static final float DEFUALT_SPACING = (float) 3.0;
    /**
     * 最多图片数量
     */
    private static final int MAX_COUNT = 9;


    /**
     * Kept from construction to build child image views and badges.
     */
    protected Context mContext;

    /**
     * 图片之间的空隙，默认3
     */
    private float mSpacing = DEFUALT_SPACING;

    /**
     * 矩形的长度
     */
    private int mTotalWidth;
    /**
     * 多张图片时单张的宽度
     */
    private int mSingleWidth;
    /**
     * 单张图片时的宽度
     */
    private int mSquareWidth;

    /**
     * 是否显示为示所有图片
     */
    private boolean mIsShowAll = false;

    /**
     * 显示的行数
     */
    private int mRows;
    /**
     * 显示的列数
     */
    private int mColumns;

    /**
     * 图片资源的url
     */
    private List<String> mUrlList = new ArrayList<>();

    public NineGridLayout(Context context) {
        super(context);
        init(context);
    }

    public NineGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.NineGridLayout);
        // getDimension returns pixels, and the 3.0 default is also used as pixels, not dp.
        mSpacing = arr.getDimension(R.styleable.NineGridLayout_sapcing, DEFUALT_SPACING);
        arr.recycle();
        init(context);
    }

    private ViewGroup.LayoutParams params;
    private ViewGroup.LayoutParams singleParams;

    private void init(Context context) {
        mContext = context;
        mTotalWidth = UIUtils.dip2px(250);
        mSingleWidth = UIUtils.dip2px(80);
        mSquareWidth = UIUtils.dip2px(165);
        // The list is empty at construction, so the view starts hidden until setUrlList gives it
        // urls.
        if (getListSize(mUrlList) == 0) {
            setVisibility(GONE);
        }
        // Shared cell params: 80dp squares for grids and 165dp for a lone image. createImageView
        // hands the same objects to every child.
        params = new ViewGroup.LayoutParams(mSingleWidth, mSingleWidth);
        singleParams = new ViewGroup.LayoutParams(mSquareWidth, mSquareWidth);
    }



    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Children are not positioned here; notifyDataSetChanged, layoutImageView and
     * setOneImageLayoutParams call layout() on each child directly.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }


    public void setSpacing(float mSpacing) {
        this.mSpacing = mSpacing;
    }

    /**
     * 设置是否展示全部
     *
     * @param isShowAll
     */
    public void setIsShowAll(boolean isShowAll) {
        this.mIsShowAll = isShowAll;
    }

    public void setUrlList(List<String> urlList) {
        // A null or empty list only hides the view and returns, so the previous urls and children
        // stay in place.
        if (getListSize(urlList) == 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // The urls are copied into this view's own list, so later changes to the caller's list are
        // not seen until the next call.
        this.mUrlList.clear();
        this.mUrlList.addAll(urlList);
        notifyDataSetChanged();
    }


    /**
     * Expects exactly four parts from splitting the url on "_x", with width in part 1 and height
     * in part 2. For a 710x1200 image, the width is 710*165dp/1200, about 97dp, and the height is
     * 165dp. The short side is never less than 60dp. It returns null for any other part count, or
     * when those parts are not numeric.
     */
    private int[] getImgInfo(String[] imgParaArry) {
        int mSize[] = new int[2];
        if (imgParaArry != null && imgParaArry.length == 4) {
            // 格式如 https://img.example/xxx_x710_x1200_x1200/fetch/id
            int imgWidth;
            int imgHeight;
            try {
                imgWidth = Integer.valueOf(imgParaArry[1]);
                imgHeight = Integer.valueOf(imgParaArry[2]);
            } catch (NumberFormatException e) {
                return null;
            }
            if (imgHeight > imgWidth) {
                mSize[0] = imgWidth * mSquareWidth / imgHeight;
                mSize[1] = mSquareWidth;
                int minWidth = UIUtils.dip2px(60);
                mSize[0] = mSize[0] < minWidth ? minWidth : mSize[0];
            } else if (imgHeight < imgWidth) {
                mSize[0] = mSquareWidth;
                mSize[1] = mSquareWidth * imgHeight / imgWidth;
                int minHeight = UIUtils.dip2px(60);
                mSize[1] = mSize[1] < minHeight ? minHeight : mSize[1];
            } else {
                mSize[0] = mSquareWidth;
                mSize[1] = mSquareWidth;
            }
            return mSize;
        }
        return null;
    }

    /***
     * 图片超出屏幕尺寸且宽高比例超出2.75 就算长图
     * @param width
     * 图片宽度
     * @param height
     * 图片高度
     * @return 是否是长图
     */
    public static boolean imgIsLong(int width, int height) {
        // Compares the given width and height with the screen size converted by px2dip. For
        // example, with a converted screen height of 800, a 300x1000 image passes 1000 > 800 and
        // has a ratio of 3.33 > 2.75, so it is long. A 300x700 image is not long, whatever its
        // ratio. Square images take the height branch.
        boolean isLong = false;
        int mScreenHeight = UIUtils.px2dip(UIUtils.getScreenHeight());
        int mScreenWidth = UIUtils.px2dip(UIUtils.getScreenWidth());
        double defaultRate = 2.75;
        double imgRate;
        if (width > height) {
            if (width > mScreenWidth) {
                imgRate = (double) width / (double) height;
                isLong = imgRate > defaultRate;
            }
        } else {
            if (height > mScreenHeight) {
                imgRate = (double) height / (double) width;
                isLong = imgRate > defaultRate;
            }
        }

        return isLong;
    }

    /**
     * 刷新数据
     */
    public void notifyDataSetChanged() {
        // Each call starts with no children, so the images and badges from the last list are
        // dropped.
        removeAllViews();

        int urlListSize = getListSize(mUrlList);
        if (urlListSize > 0) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }

        RatioImageView imageView = null;
        // A single url takes its own path and returns; counts of two or more fall through to the
        // grid.
        if (urlListSize == 1) {
            String url = mUrlList.get(0);
            String imgParas[] = null;
            int mSize[] = null;

            if (!TextUtils.isEmpty(url)) {
                // Only urls containing "_x" are split. mSize stays null otherwise, and also when
                // getImgInfo rejects the parts.
                if (url.contains("_x")) {
                    imgParas = url.split("_x");
                    mSize = getImgInfo(imgParas);
                }
            }
            imageView = createImageView(0, url);
            ViewGroup.LayoutParams params = getLayoutParams();
            // With a parsed size, both this view and the child take that size, and hasSize true
            // tells displayOneImage that it need not measure the image.
            if (mSize != null && mSize.length == 2) {
                params.width = mSize[0];
                params.height = mSize[1];
                setLayoutParams(params);
                imageView.layout(0, 0, mSize[0], mSize[1]);
                addView(imageView);
                displayOneImage(imageView, url, imgParas, true);
                if (url.toLowerCase().endsWith(".gif")) {
                    addImgLogo(mSize[0], mSize[1], "动图");
                } else if (imgIsLong(Integer.valueOf(imgParas[1]), Integer.valueOf(imgParas[2]))) {
                    addImgLogo(mSize[0], mSize[1], "长图");
                }
            } else {
                // Without a size the view starts as a 165dp square, and the subclass may resize it
                // later through setOneImageLayoutParams.
                params.width = mSquareWidth;
                params.height = mSquareWidth;
                setLayoutParams(params);
                imageView.layout(0, 0, mSquareWidth, mSquareWidth);
                addView(imageView);
                displayOneImage(imageView, url, imgParas, false);
            }

            return;
        }

        // Rows and columns must be set first, because layoutParams and layoutImageView both read
        // them.
        this.generateChildrenLayout(urlListSize);
        layoutParams();

        for (int i = 0; i < urlListSize; i++) {
            String url = mUrlList.get(i);
            if (mIsShowAll) {
                imageView = createImageView(i, url);
                layoutImageView(imageView, i, url);
            } else {
                // Without show-all, indices 0 to 7 are always drawn. At index 8 a list longer than
                // nine draws that cell and returns, so at most nine cells appear; a list of
                // exactly nine simply finishes.
                if (i < MAX_COUNT - 1) {
                    // 前8个
                    imageView = createImageView(i, url);
                    layoutImageView(imageView, i, url);
                } else {
                    if (urlListSize > MAX_COUNT) {
                        // 第9个，之后不再显示
                        imageView = createImageView(i, url);
                        layoutImageView(imageView, i, url);
                        return;
                    } else {
                        // 第9个
                        imageView = createImageView(i, url);
                        layoutImageView(imageView, i, url);
                    }
                }
            }
        }
    }

    /**
     * 修改layout大小
     */
    private void layoutParams() {
        int singleWidth = mSingleWidth;
        // For three columns of 80dp with 3px spacing, the width is 240dp plus 6px, and the float
        // sum is cut to int.
        int width = (int) (singleWidth * mColumns + (mColumns - 1) * mSpacing);
        int height = (int) (singleWidth * mRows + mSpacing * (mRows - 1));
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = width;
        params.height = height;
        setLayoutParams(params);
    }

    private RatioImageView createImageView(final int i, final String url) {
        RatioImageView imageView = new RatioImageView(mContext);
        // The size is chosen by the list size, not by the index. The click listener captures the
        // index and url and passes on the live url list.
        if (mUrlList.size() == 1) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(singleParams);
        } else if (mUrlList.size() > 1) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(params);
        }
        imageView.setBackgroundColor(UIUtils.getColor(R.color.cirlce_img_bg));
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickImage(i, url, mUrlList);
            }
        });
        return imageView;
    }

    private void layoutImageView(RatioImageView imageView, int position, String url) {
        // Children use mSingleWidth, so the cells match the frame size set in layoutParams.
        int singleWidth = mSingleWidth;
        int singleHeight = singleWidth;
        //由于图片的特殊性，不用考虑特殊位置留空，只要把空间填满就行
        int[] pos = findPosition(position);

        // In a 2x2 grid, index 3 sits at row 1, column 1, so its left and top are both one cell
        // plus one spacing.
        int left = (int) ((singleWidth + mSpacing) * pos[1]);
        int top = (int) ((singleHeight + mSpacing) * pos[0]);

        int right = left + singleWidth;
        int bottom = top + singleHeight;
        imageView.layout(left, top, right, bottom);
        addView(imageView);

        // The gif badge is pinned to this cell's bottom-right corner. It is added after the image,
        // so it draws above it.
        if (url.toLowerCase().endsWith(".gif")) {
            addImgLogo(right, bottom, "动图");
        }
        displayImage(imageView, url);
    }

    /**
     * 找出图片的位置
     *
     * @param childNum
     * @return
     */
    private int[] findPosition(int childNum) {
        int[] position = new int[2];
        // Scans the cells row by row for the index, which gives row = childNum / mColumns and
        // column = childNum % mColumns. An index outside the grid leaves {0, 0}.
        for (int i = 0; i < mRows; i++) {
            for (int j = 0; j < mColumns; j++) {
                if ((i * mColumns + j) == childNum) {
                    position[0] = i;//行
                    position[1] = j;//列
                    break;
                }
            }
        }
        return position;
    }

    /**
     * 决定矩阵
     *
     * @param length
     */
    private void generateChildrenLayout(int length) {
        // Up to 3 urls make one row, 4 make 2x2, 5 or 6 make 2x3, and 7 or more make three
        // columns. For 10 urls, show-all gives 10/3 = 3 rows plus one for the remainder, so 4
        // rows; without show-all the rows are fixed at 3.
        if (length <= 3) {
            mRows = 1;
            mColumns = length;
        } else if (length <= 6) {
            mRows = 2;
            mColumns = 3;

            if (length == 4) {
                mColumns = 2;
            }
        } else {
            mColumns = 3;
            if (mIsShowAll) {
                mRows = length / 3;
                int other = length % 3;
                if (other > 0) {
                    mRows = mRows + 1;
                }
            } else {
                mRows = 3;
            }
        }
    }


    /**
     * 显示一张图片时，设置图片宽高
     *
     * @param imageView 所展示图片
     * @param width     显示宽度
     * @param height    显示高度
     * @param isLong    是否为长图
     */
    protected void setOneImageLayoutParams(RatioImageView imageView, int width, int height, boolean isLong,
                                           String url) {
        //如果是单张图，宽高可变化
        imageView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        // Both the child and this view take the given size. Only the badge is added here, since
        // the image child was already added by notifyDataSetChanged.
        imageView.layout(0, 0, width, height);
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = width;
        params.height = height;
        setLayoutParams(params);
        // Matches any url ending in "gif", with or without a dot before it.
        if (url.toLowerCase().endsWith("gif")) {
            addImgLogo(width, height, "动图");
        } else if (isLong) {
            addImgLogo(width, height, "长图");
        }
    }


    /**
     * 添加动图及长图标识
     */
    private void addImgLogo(int right, int bottom, String type) {
        TextView tv = new TextView(mContext);
        tv.setText(type);
        tv.setTextColor(Color.WHITE);
        tv.setPadding(UIUtils.dip2px(4), UIUtils.dip2px(1), UIUtils.dip2px(4), UIUtils.dip2px(1));
        tv.setTextSize(10);
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundResource(R.drawable.shape_img_type);
        // The badge is a 28x16dp box whose bottom-right corner is at (right, bottom), so callers
        // pass the image's right and bottom edges.
        tv.layout(right - UIUtils.dip2px(28), bottom - UIUtils.dip2px(16), right, bottom);
        addView(tv);

    }

    /**
     * 获取长度
     *
     * @param list
     * @return
     */
    private int getListSize(List<String> list) {
        // Null counts as zero, so callers need no separate null check.
        return (list == null || list.size() == 0) ? 0 : list.size();
    }

    /**
     * 点击图片的回调
     */
    protected abstract void onClickImage(int position, String url, List<String> urlList);

    /**
     * Called once for each grid cell, after the cell is laid out and added.
     */
    protected abstract void displayImage(RatioImageView imageView, String url);

    /**
     * @param imageView imageView所属view
     * @param url       图片原url
     * @param imgParas  按_x截取url得到的数组，可能为null
     * @param hasSize   是否已从url中解析出宽高
     */
    protected abstract boolean displayOneImage(RatioImageView imageView, String url, String[] imgParas, boolean hasSize);


}
