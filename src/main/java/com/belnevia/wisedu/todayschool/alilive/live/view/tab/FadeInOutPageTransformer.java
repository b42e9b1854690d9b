/*
 * Fades ViewPager pages by their offset from the centre: a page is fully opaque at 0, fades
 * linearly to transparent at ±1, and stays transparent beyond that.
 */
package com.belnevia.wisedu.todayschool.alilive.live.view.tab;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class FadeInOutPageTransformer implements ViewPager.PageTransformer
{
    @SuppressLint("NewApi")
    @Override
    public void transformPage(View view, float position)
    {
        // For example, position -0.25 gives alpha 0.75 and position 0.4 gives alpha 0.6.
        if (position < -1)
        {
            view.setAlpha(0);
        } else if (position < 0)
        {
            view.setAlpha(1 + position);
        } else if (position < 1)
        {
            view.setAlpha(1 - position);
        } else
        {
            view.setAlpha(0);
        }
    }

}
