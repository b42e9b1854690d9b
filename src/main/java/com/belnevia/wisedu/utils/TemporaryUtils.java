/*
 * Drives a bar of five tabs, each with two images: iv_one to iv_five are shown for the chosen tab
 * and iv_un_one to iv_un_five for the others. The constructor only stores the ten views;
 * initLayoutParam then gives each one a fifth of a given width. doSelectTab swaps visibility for a
 * position and pulses the newly shown image with initAnim. All methods touch views and animators,
 * so they belong on the UI thread.
 */
package com.belnevia.wisedu.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class TemporaryUtils {
    /**
     * Images shown for the chosen tab, indexed one to five for positions 0 to 4.
     */
    private ImageView iv_one, iv_two, iv_three, iv_four, iv_five;
    /**
     * Images shown for every tab that is not chosen, with the same indexing.
     */
    private ImageView iv_un_one, iv_un_two, iv_un_three, iv_un_four, iv_un_five;

    public TemporaryUtils(ImageView iv_one, ImageView iv_two, ImageView iv_three, ImageView iv_four, ImageView iv_five, ImageView iv_un_one, ImageView iv_un_two, ImageView iv_un_three, ImageView iv_un_four, ImageView iv_un_five) {
        this.iv_one = iv_one;
        this.iv_two = iv_two;
        this.iv_three = iv_three;
        this.iv_four = iv_four;
        this.iv_five = iv_five;
        this.iv_un_one = iv_un_one;
        this.iv_un_two = iv_un_two;
        this.iv_un_three = iv_un_three;
        this.iv_un_four = iv_un_four;
        this.iv_un_five = iv_un_five;
    }

    /**
     * Integer division sets each width to width / 5: 1080 gives 216, and 1082 also gives 216,
     * leaving two pixels unused. The casts require iv_four to sit in a FrameLayout and all nine
     * others in a RelativeLayout; another parent type throws ClassCastException, and a view
     * without layout params throws NullPointerException.
     */
    public void initLayoutParam(int width){
        RelativeLayout.LayoutParams paramsOne = (RelativeLayout.LayoutParams) iv_one.getLayoutParams();
        paramsOne.width = width / 5;
        // setLayoutParams is needed so the view lays itself out again with the new width.
        iv_one.setLayoutParams(paramsOne);

        RelativeLayout.LayoutParams paramsTwo = (RelativeLayout.LayoutParams) iv_two.getLayoutParams();
        paramsTwo.width = width / 5;
        iv_two.setLayoutParams(paramsTwo);

        RelativeLayout.LayoutParams paramsThree = (RelativeLayout.LayoutParams) iv_three.getLayoutParams();
        paramsThree.width = width / 5;
        iv_three.setLayoutParams(paramsThree);

        FrameLayout.LayoutParams paramsFour = (FrameLayout.LayoutParams) iv_four.getLayoutParams();
        paramsFour.width = width / 5;
        iv_four.setLayoutParams(paramsFour);

        RelativeLayout.LayoutParams paramsFive = (RelativeLayout.LayoutParams) iv_five.getLayoutParams();
        paramsFive.width = width / 5;
        iv_five.setLayoutParams(paramsFive);

        RelativeLayout.LayoutParams paramsUnOne = (RelativeLayout.LayoutParams) iv_un_one.getLayoutParams();
        paramsUnOne.width = width / 5;
        iv_un_one.setLayoutParams(paramsUnOne);

        RelativeLayout.LayoutParams paramsUnTwo = (RelativeLayout.LayoutParams) iv_un_two.getLayoutParams();
        paramsUnTwo.width = width / 5;
        iv_un_two.setLayoutParams(paramsUnTwo);

        RelativeLayout.LayoutParams paramsUnThree = (RelativeLayout.LayoutParams) iv_un_three.getLayoutParams();
        paramsUnThree.width = width / 5;
        iv_un_three.setLayoutParams(paramsUnThree);

        RelativeLayout.LayoutParams paramsUnFour = (RelativeLayout.LayoutParams) iv_un_four.getLayoutParams();
        paramsUnFour.width = width / 5;
        iv_un_four.setLayoutParams(paramsUnFour);

        RelativeLayout.LayoutParams paramsUnFive = (RelativeLayout.LayoutParams) iv_un_five.getLayoutParams();
        paramsUnFive.width = width / 5;
        iv_un_five.setLayoutParams(paramsUnFive);
    }

    /**
     * Scales the view on both axes from 1.0 to 1.25 and back to 1.0 together over 200 ms; each
     * call builds and starts a fresh AnimatorSet, and nothing cancels one already running.
     */
    public void initAnim(ImageView iv) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(iv, "scaleY", new float[]{1.00f, 1.25f, 1.00f});
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(iv, "scaleX", new float[]{1.00f, 1.25f, 1.00f});

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(objectAnimator, objectAnimator1);
        animatorSet.setDuration(200);
        animatorSet.start();
    }

    /**
     * Positions 0 to 4 select a tab; any other value changes no visibility and plays no animation.
     * INVISIBLE rather than GONE keeps every hidden image's space in the layout.
     */
    public void doSelectTab(int postion) {
        // Position 0 shows the pattern every branch follows: the chosen tab shows its iv_ image
        // and hides its iv_un_ image, while the other four tabs do the reverse.
        if (postion == 0) {
            iv_un_one.setVisibility(View.INVISIBLE);
            iv_one.setVisibility(View.VISIBLE);

            iv_un_two.setVisibility(View.VISIBLE);
            iv_two.setVisibility(View.INVISIBLE);

            iv_un_three.setVisibility(View.VISIBLE);
            iv_three.setVisibility(View.INVISIBLE);

            iv_un_four.setVisibility(View.VISIBLE);
            iv_four.setVisibility(View.INVISIBLE);

            iv_un_five.setVisibility(View.VISIBLE);
            iv_five.setVisibility(View.INVISIBLE);

            // The pulse runs after the swap so it plays on the image that is now visible.
            initAnim(iv_one);

        } else if (postion == 1) {

            iv_un_one.setVisibility(View.VISIBLE);
            iv_one.setVisibility(View.INVISIBLE);

            iv_un_two.setVisibility(View.INVISIBLE);
            iv_two.setVisibility(View.VISIBLE);

            iv_un_three.setVisibility(View.VISIBLE);
            iv_three.setVisibility(View.INVISIBLE);

            iv_un_four.setVisibility(View.VISIBLE);
            iv_four.setVisibility(View.INVISIBLE);

            iv_un_five.setVisibility(View.VISIBLE);
            iv_five.setVisibility(View.INVISIBLE);

            initAnim(iv_two);

        } else if (postion == 2) {

            iv_un_one.setVisibility(View.VISIBLE);
            iv_one.setVisibility(View.INVISIBLE);

            iv_un_two.setVisibility(View.VISIBLE);
            iv_two.setVisibility(View.INVISIBLE);

            iv_un_three.setVisibility(View.INVISIBLE);
            iv_three.setVisibility(View.VISIBLE);

            iv_un_four.setVisibility(View.VISIBLE);
            iv_four.setVisibility(View.INVISIBLE);

            iv_un_five.setVisibility(View.VISIBLE);
            iv_five.setVisibility(View.INVISIBLE);

            initAnim(iv_three);

        } else if (postion == 3) {

            iv_un_one.setVisibility(View.VISIBLE);
            iv_one.setVisibility(View.INVISIBLE);

            iv_un_two.setVisibility(View.VISIBLE);
            iv_two.setVisibility(View.INVISIBLE);

            iv_un_three.setVisibility(View.VISIBLE);
            iv_three.setVisibility(View.INVISIBLE);

            iv_un_four.setVisibility(View.INVISIBLE);
            iv_four.setVisibility(View.VISIBLE);

            iv_un_five.setVisibility(View.VISIBLE);
            iv_five.setVisibility(View.INVISIBLE);

            initAnim(iv_four);

        } else if (postion == 4) {

            iv_un_one.setVisibility(View.VISIBLE);
            iv_one.setVisibility(View.INVISIBLE);

            iv_un_two.setVisibility(View.VISIBLE);
            iv_two.setVisibility(View.INVISIBLE);

            iv_un_three.setVisibility(View.VISIBLE);
            iv_three.setVisibility(View.INVISIBLE);

            iv_un_four.setVisibility(View.VISIBLE);
            iv_four.setVisibility(View.INVISIBLE);

            iv_un_five.setVisibility(View.INVISIBLE);
            iv_five.setVisibility(View.VISIBLE);

            initAnim(iv_five);
        }
    }
}
