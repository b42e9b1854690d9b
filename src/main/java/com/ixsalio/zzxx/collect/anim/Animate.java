/*
 * Expands and collapses a view by animating its height between 0 and 500 pixels over 500
 * milliseconds. Two ValueAnimators are built once in the constructor and reused. Both rewrite the
 * view's layout params on every frame and share one flag, so open and close each do nothing while
 * either animation is running.
 */
package com.ixsalio.zzxx.collect.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

public class Animate {
    private String TAG = "Animate";
    private ValueAnimator animator, animator2;
    private View view;

    /**
     * Set true when either animator starts and false when it ends or is cancelled. For example, a
     * close called halfway through an open is ignored, and the view still ends 500 pixels tall.
     */
    private boolean isAnimator = false;



    public Animate(View view) {
        this.view = view;
        initOpen();
        initClose();

    }

    private void initOpen() {
        // 0   500
        animator = ValueAnimator.ofInt(0, 500);
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer curValue = (Integer) animation.getAnimatedValue();
                // Each frame replaces the view's layout params with new LinearLayout params of
                // full width and the animated height, so any margins or weight set on the view are
                // dropped.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, curValue);
                view.setLayoutParams(layoutParams);
            }
        });

        // Keeps the shared flag in step with this animator. onAnimationEnd also runs after a
        // cancel, so the flag is cleared either way.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                isAnimator = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isAnimator = false;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isAnimator = true;
            }
        });

    }

    private void initClose() {
        //  500    0
        animator2 = ValueAnimator.ofInt(500, 0);
        animator2.setDuration(500);
        animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer curValue = (Integer) animation.getAnimatedValue();
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, curValue);
                view.setLayoutParams(layoutParams);
            }
        });

        animator2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                isAnimator = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isAnimator = false;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isAnimator = true;
            }
        });

    }

    /**
     * The expand starts only when no animation is running; otherwise the call is dropped, not
     * queued.
     */
    public void open() {
        Log.d(TAG, "open: "+isAnimator  );
        if (!isAnimator) {

            animator.start();
        }
    }

    public void close() {
        Log.d(TAG, "close: "+isAnimator  );
        if (!isAnimator) {

            animator2.start();
        }

    }


}
