/*
 * Loads the grid's images with Glide and passes taps on to a NineGridClickListener. Grid cells,
 * and a single image whose size is known, load at once from the url with a suffix chosen by
 * connection type and gif extension, unless the isYiban flag is set. A single image without a
 * known size is first decoded as a bitmap through mPendingTarget. Its real size then resizes the
 * view through setOneImageLayoutParams before the suffixed url is loaded. The shared
 * RequestOptions are built on first use.
 */
package com.module.basis.ui.view.widget.ninegridlayout;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.module.basis.R;
import com.module.basis.util.net.NetWorkUtil;
import com.module.basis.util.ui.UIUtils;

import java.io.File;
import java.util.List;

public class NineGridLayoutImpl extends NineGridLayout {

    private RequestOptions options;

    /**
     * At most one size request is pending. Each display call clears it, and its callback ignores
     * itself once it has been replaced.
     */
    private SimpleTarget<Bitmap> mPendingTarget;

    private void clearPendingTarget() {
        if (mPendingTarget != null) {
            // Clearing through Glide cancels the request, so a stale decode cannot resize the view
            // after it has moved on to other images.
            Glide.with(UIUtils.getContext()).clear(mPendingTarget);
            mPendingTarget = null;
        }
    }


    public NineGridLayoutImpl(Context context) {
        super(context);
    }

    public NineGridLayoutImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void initData() {
        if (options == null) {
            options = new RequestOptions();
            // Built once and reused: a placeholder drawable, centre crop, the memory cache on and
            // every disk cache strategy.
            options.placeholder(UIUtils.getDrawable(R.drawable.shape_cicle_bg)).
                    centerCrop().
                    skipMemoryCache(false).
                    diskCacheStrategy(DiskCacheStrategy.ALL);
        }
    }

    @Override
    protected boolean displayOneImage(final RatioImageView imageView, final String url, String[] imgParas, boolean hasSize) {
        initData();
        clearPendingTarget();
        if (hasSize) {
            // On a mobile connection a gif loads through getGifMiddle. Anything else, including a
            // gif on other connections, loads through getMiddleImage.
            if (NetWorkUtil.isMobileConnection() && url.toLowerCase().endsWith(".gif")) {
                Glide.with(UIUtils.getContext())
                        .load(getGifMiddle(url))
                        .apply(options)
                        .transition(new DrawableTransitionOptions().crossFade(300))
                        .into(imageView);
            } else {
                Glide.with(UIUtils.getContext())
                        .load(getMiddleImage(url))
                        .apply(options)
                        .transition(new DrawableTransitionOptions().crossFade(300))
                        .into(imageView);
            }
        } else {
            // With no size in the url, the full bitmap is decoded first to get its real size. The
            // view is then resized and loaded again with the suffixed url.
            // The target is kept before into(), since a cached bitmap arrives inside that call.
            mPendingTarget = new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap>
                                transition) {
                            // A result from a target that was cleared or replaced is dropped.
                            // Otherwise mPendingTarget is reset, so a later clear does not touch a
                            // finished request.
                            if (resource == null || mPendingTarget != this) {
                                return;
                            }
                            mPendingTarget = null;

                            int imgWidth = resource.getWidth();
                            int imgHeight = resource.getHeight();

                            // Same sizing as getImgInfo, but with the bitmap's real size: a
                            // 1200x400 bitmap gives a 165dp width and a height of 165*400/1200 =
                            // 55dp, raised to the 60dp minimum.
                            int mSquareWidth = UIUtils.dip2px(165);
                            int width = mSquareWidth;
                            int height = mSquareWidth;
                            if (imgHeight > imgWidth) {
                                width = imgWidth * mSquareWidth / imgHeight;
                                int minWidth = UIUtils.dip2px(60);
                                width = width < minWidth ? minWidth : width;
                            } else if (imgHeight < imgWidth) {
                                height = mSquareWidth * imgHeight / imgWidth;
                                int minHeight = UIUtils.dip2px(60);
                                height = height < minHeight ? minHeight : height;
                            }
                            // imgIsLong gets the pixel size of the decoded bitmap here.
                            setOneImageLayoutParams(imageView, width, height, imgIsLong(imgWidth, imgHeight), url);
                            if (NetWorkUtil.isMobileConnection() && url.toLowerCase().endsWith(".gif")) {
                                Glide.with(UIUtils.getContext())
                                        .load(getGifMiddle(url))
                                        .apply(options)
                                        .transition(new DrawableTransitionOptions().crossFade(300))
                                        .into(imageView);
                            } else {
                                Glide.with(UIUtils.getContext())
                                        .load(getMiddleImage(url))
                                        .apply(options)
                                        .transition(new DrawableTransitionOptions().crossFade(300))
                                        .into(imageView);
                            }
                        }
                    };
            // This first load uses the plain url with no suffix, since only the real size is
            // wanted.
            Glide.with(UIUtils.getContext())
                    .asBitmap()
                    .load(url)
                    .into(mPendingTarget);
        }
        // Always returns false.
        return false;
    }

    @Override
    protected void displayImage(RatioImageView imageView, String url) {
        // Clears any pending single-image request before a grid cell loads. An empty url loads
        // nothing and leaves the cell's background colour showing.
        clearPendingTarget();
        if (!TextUtils.isEmpty(url)) {
            initData();
            if (NetWorkUtil.isMobileConnection() && url.toLowerCase().endsWith(".gif")) {
                Glide.with(UIUtils.getContext())
                        .load(getGifMiddle(url))
                        .apply(options)
                        .transition(new DrawableTransitionOptions().crossFade(300))
                        .into(imageView);
            } else {
                Glide.with(UIUtils.getContext())
                        .load(getMiddleImage(url))
                        .apply(options)
                        .transition(new DrawableTransitionOptions().crossFade(300))
                        .into(imageView);
            }

        }
    }

    private boolean isYiban;

    public String getGifMiddle(String url) {
        // With the flag set, the url comes back unchanged. Otherwise "!gmiddle" is appended,
        // unless the url is empty or starts with the file separator.
        if (isYiban) {
            if (!TextUtils.isEmpty(url) && !url.startsWith(File.separator)) {
            }
            return url;
        } else {
            if (!TextUtils.isEmpty(url) && !url.startsWith(File.separator)) {
                url = url + "!gmiddle";
            }
            return url;
        }
    }

    public String getMiddleImage(String url) {
        // Same rule as getGifMiddle, with the "!tmiddle" suffix.
        if (isYiban) {
            if (!TextUtils.isEmpty(url) && !url.startsWith(File.separator)) {
            }
            return url;
        } else {
            if (!TextUtils.isEmpty(url) && !url.startsWith(File.separator)) {
                url = url + "!tmiddle";
            }
            return url;
        }
    }

    public String getSmallImage(String url) {
        // Appends "!tsmall" under the same empty and separator rule, with no flag check.
        if (!TextUtils.isEmpty(url) && !url.startsWith(File.separator)) {
            url = url + "!tsmall";
        }
        return url;
    }


    @Override
    protected void onClickImage(int i, String url, List<String> urlList) {
        // Taps are dropped while no listener is set.
        if (mNineGridClickListener != null) {
            mNineGridClickListener.onClickImage(i, url, urlList);
        }
    }

    private NineGridClickListener mNineGridClickListener;

    public void setNineGridClickListener(NineGridClickListener nineGridClickListener) {
        this.mNineGridClickListener = nineGridClickListener;
    }

    public boolean isYiban() {
        return isYiban;
    }

    public void setYiban(boolean yiban) {
        isYiban = yiban;
    }
}
