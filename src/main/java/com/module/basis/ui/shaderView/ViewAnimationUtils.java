package com.module.basis.ui.shaderView;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewPropertyAnimator;

/**
 * <p/>
 * <li>描述：处理view动画相关工具类
 * <li>注意：处理view动画相关工具类
 */
public class ViewAnimationUtils {


    /**
     * 描述：渐变的动画
     *
     * @param view        动画的view
     * @param altfa       目标透明度
     * @param startdelay  动画的开始的延迟
     * @param InOrOutTime 动画的时间
     * @param interPolate 插值器
     * @param listener    监听
     */
    public static void beginAlphaAnimation(View view, float altfa, long startdelay, long InOrOutTime, Interpolator interPolate, Animator.AnimatorListener listener) {
        if (view != null)
            ViewPropertyAnimator.animate(view)
                    .alpha(altfa)
                    .setStartDelay(startdelay)
                    .setDuration(InOrOutTime)
                    .setInterpolator(new DecelerateInterpolator())
                    .setInterpolator(interPolate)
                    .setListener(listener)
                    .start();
    }

    /**
     * 描述：Y轴的动画
     *
     * @param view        动画的view
     * @param translY     Y轴移动的距离
     * @param startdelay  动画的开始的延迟
     * @param InOrOutTime 动画的时间
     * @param interPolate 插值器
     * @param listener    监听
     */
    public static void beginTranslationYByAnimation(View view, float translY, long startdelay, long InOrOutTime, Interpolator interPolate, Animator.AnimatorListener listener) {
        if (view != null)
            ViewPropertyAnimator.animate(view)
                    .translationYBy(translY)
                    .setStartDelay(startdelay)
                    .setDuration(InOrOutTime)
                    .setInterpolator(interPolate)
                    .setListener(listener)
                    .start();
    }

    /**
     * 描述：缩放的动画
     *
     * @param view        动画的view
     * @param scaleXY     缩放的增量
     * @param startdelay  动画的开始的延迟
     * @param InOrOutTime 动画的时间
     * @param interPolate 插值器
     * @param listener    监听
     */
    public static void beginScaleByAnimation(View view, float scaleXY, long startdelay, long InOrOutTime, Interpolator interPolate, Animator.AnimatorListener listener) {
        if (view != null)
            ViewPropertyAnimator.animate(view)
                    .scaleXBy(scaleXY)
                    .scaleYBy(scaleXY)
                    .setStartDelay(startdelay)
                    .setDuration(InOrOutTime)
                    .setInterpolator(interPolate)
                    .setListener(listener)
                    .start();
    }

}
