/*
 * Shows a dimmed overlay over an Activity with highlighted cut-outs and hint images, fades it in,
 * and removes it on tap. addItenGuideView turns a view's on-screen bounds into a HighlightInfo.
 * addGuideWithSingle wraps one highlight and one image into arrays. addGuideImage attaches a
 * GuideShaderView to the parent of the view found by rootViewId. The overlay starts transparent
 * and fades in after startDelay. Only then does it accept a click, which fades it out, detaches it
 * and calls the single static finish listener shared by every guide.
 */
package com.module.basis.ui.shaderView.shaderUtil;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.module.basis.system.boot.BasisApplication;
import com.module.basis.ui.shaderView.ViewAnimationUtils;
import com.module.basis.ui.shaderView.domain.HighlightInfo;
import com.module.basis.util.log.LogUtil;
import com.module.basis.util.ui.UIUtils;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * 功能：shader图层引导管理
 */

public class GuideShaderUtils {
    /**
     * Shared by all guides in the process and kept until removeOnShaderFinishListener clears it,
     * so one listener hears the dismissal of whichever guide is tapped.
     */
    private static OnShaderFinishListener mOnShaderFinishListener;

    /**
     * 功能：生成引导镂空 （距离指定控件底边距conusrid一定距离）- 适用于conusrid下方引导
     *
     * @param activity             根Activity
     * @param rootViewId           引导图添加区域的layoutID（引导window根view的ID）
     * @param conusrid             指定控件
     * @param vis                  是否向下移动
     * @param dimenId              移动距离（dp）
     * @param guidImage            引导图片资源ID
     * @param startDelay           开始的延时时间
     */
    public static void addItenGuideView(Activity activity, int rootViewId, View conusrid, boolean vis,
                                        int dimenId, int guidImage, long startDelay) {
        // A null control shows nothing.
        if (conusrid != null) {

            Rect hImgRect = new Rect();

            // 获得控件在屏幕上的可见区间,以绘制镂空；控件不在屏幕上时不引导
            if (!conusrid.getGlobalVisibleRect(hImgRect)) {
                return;
            }

            // With vis set, the highlight is a band below the control rather than the control
            // itself. It starts dimenId dp under the control's bottom, is 100 dp tall, and is
            // shifted up by the status bar height. Example at density 3, with bottom 500, bar 60
            // and dimenId 10: top = 500-60+30 = 470, bottom = 500+300-60+30 = 770. Without vis,
            // the global visible rect is used as is.
            if (vis) {
                int remainHeighSpace = UIUtils.dip2px(100);
                int bottom = hImgRect.bottom + remainHeighSpace;
                hImgRect = new Rect(
                        hImgRect.left,
                        hImgRect.bottom - BasisApplication.SYSTEM_BAR_HEIGHT + UIUtils.dip2px(dimenId),
                        hImgRect.right,
                        bottom - BasisApplication.SYSTEM_BAR_HEIGHT + UIUtils.dip2px(dimenId));
            }
            HighlightInfo item1 = new HighlightInfo(new RectF(hImgRect));

            addGuideWithSingle(activity, rootViewId, item1, guidImage, startDelay);
        }

    }

    /**
     * 功能：添加一个引导镂空
     *
     * @param activity             根Activity
     * @param rootViewId           引导图添加区域的layoutID
     * @param guild                镂空信息
     * @param guidImage            引导图片ID
     * @param startDelay           延迟时间
     */
    public static void addGuideWithSingle(Activity activity, int rootViewId, HighlightInfo guild, int guidImage, long startDelay) {
        // A null or empty highlight adds no overlay at all.
        if (guild == null || guild.isEmpty()) {
            return;
        }
        addGuideImage(activity, rootViewId, new HighlightInfo[]{guild}, new int[]{guidImage}, startDelay);
    }


    /**
     * 功能：添加引导镂空效果
     *
     * @param activity             根Activity
     * @param rootViewId           引导图添加区域的layoutID
     * @param highlights           动画镂空
     * @param guidImages           引导图片集合
     * @param startDelay           延迟时间
     */
    public static void addGuideImage(Activity activity, int rootViewId, HighlightInfo[] highlights, int[] guidImages,
                                     long startDelay) {
        // The overlay is added to this view's parent, not to the view, so it covers the whole
        // parent container. An id not found in the window ends the call.
        View rootView = activity.getWindow().getDecorView().findViewById(rootViewId);
        if (rootView == null) {
            return;
        }

        boolean hasNoticeed = false;

        if (hasNoticeed) {
            return;
        }
        ViewParent viewParent = rootView.getParent();
        if (viewParent instanceof ViewGroup) {
            final ViewGroup winRootView = (ViewGroup) viewParent;
            // Checked only once the container is known; with no highlights, no overlay is created.
            if (highlights == null || highlights.length == 0) {
                return;
            }
            final GuideShaderView shaderView;
            shaderView = new GuideShaderView(UIUtils.getContext());
            // Highlights and images reach the view through this callback, which GuideShaderView
            // fires on every measure pass. They are therefore applied only after the view is
            // attached and measured, and the image resources are decoded again on each pass.
            shaderView.setOnGuideNoticeShow(new GuideShaderView.OnGuideNoticeShow() {
                @Override
                public void onGuideNoticeShow(HighlightInfo[] mHighlight) {
                    shaderView.setHighlights(highlights);
                    shaderView.setGuidImages(guidImages);
                }
            });


            //设置SHader样式
            initSHaderParams(winRootView, shaderView);

            //动画显示
            showGuideAnimator(startDelay, winRootView, shaderView);
        } else {
            if (LogUtil.DEBUG_MODE)
                LogUtil.i("容器不为满足要求！");
        }
    }

    /**
     * 功能：设置shader镂空引导参数
     *
     * @param winRootView 根容器
     * @param shaderView  shader镂空View
     */
    private static void initSHaderParams(ViewGroup winRootView, GuideShaderView shaderView) {
        ViewGroup.LayoutParams shaderParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        shaderView.setLayoutParams(shaderParams);
        // Starts fully transparent so nothing shows before the fade-in begins. addView appends it
        // as the container's last child.
        shaderView.setAlpha(0f);
        shaderView.setScaleType(ImageView.ScaleType.FIT_XY);
        winRootView.addView(shaderView);
    }

    /**
     * 功能：动画显示效果
     *
     * @param startDelay    开始的延时时间
     * @param winRootView   根主题容器
     * @param shaderView    shader镂空View
     */
    private static void showGuideAnimator(long startDelay, final ViewGroup winRootView, final GuideShaderView shaderView) {
        //alpha渐显
        ViewAnimationUtils.beginAlphaAnimation(shaderView, 1f, startDelay, 400L,
                new AccelerateDecelerateInterpolator(), new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (LogUtil.DEBUG_MODE)
                            LogUtil.i("引导显示");
                        // The click listener is attached only when the fade-in ends, so the guide
                        // cannot be dismissed during the delay or the 400 ms fade-in.
                        shaderView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                ViewAnimationUtils.beginAlphaAnimation(shaderView, 0, 0, 400L,
                                        new DecelerateInterpolator(1.25f), new AnimatorListenerAdapter() {
                                            @Override
                                            public void onAnimationEnd(Animator animation) {
                                                super.onAnimationEnd(animation);
                                                // The overlay is detached before the listener runs,
                                                // so the listener sees the container without it.
                                                winRootView.removeView(shaderView);
                                                if (mOnShaderFinishListener != null)
                                                    mOnShaderFinishListener.onFinish();
                                            }
                                        });

                            }
                        });


                    }
                });
    }

    /**
     * 功能：设置shader引导完成回调监听
     *
     * @param onShaderFinishListener 监听
     */
    public static void setOnShaderFinishListener(OnShaderFinishListener onShaderFinishListener) {
        // Only the first listener is kept; later calls are ignored until
        // removeOnShaderFinishListener clears the field.
        if (mOnShaderFinishListener == null) {
            mOnShaderFinishListener = onShaderFinishListener;
        }
    }

    /**
     * 功能：移除shader引导完成回调监听
     */
    public static void removeOnShaderFinishListener() {
        if (mOnShaderFinishListener != null) {
            mOnShaderFinishListener = null;
        }
    }

    /**
     * 功能：shader完成回调接口
     */
    public interface OnShaderFinishListener {
        void onFinish();
    }
}
