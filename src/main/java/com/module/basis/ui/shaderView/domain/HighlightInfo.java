/*
 * Holds one highlight area as a RectF with a style, oval or rect, and the one-argument constructor
 * picks rect. getInnerHighLight derives a smaller rectangle inset from the stored one.
 */
package com.module.basis.ui.shaderView.domain;

import android.graphics.RectF;

import com.module.basis.util.ui.UIUtils;

public class HighlightInfo {
    public enum LightStyle {
        OVAL(1),RECT(2);

        final int style;

        LightStyle(int style) {
            this.style = style;
        }
    }
    public RectF highlight;

    public LightStyle mStyle;

    public void setHighlight(RectF inHighlight) {
        this.highlight = inHighlight;
    }

    public RectF getHighlight() {
        return highlight;
    }

    public RectF getInnerHighLight() {
        // The inset is 10 dp in pixels on every side, so if this gives 30, a rect of
        // 100,100,400,300 becomes 130,130,370,270.
        int maskWidth = UIUtils.dip2px(10);
        // A new RectF is built on each call, leaving the stored highlight unchanged.
        return new RectF(highlight.left + maskWidth,
                highlight.top + maskWidth,
                highlight.right - maskWidth,
                highlight.bottom - maskWidth);
    }

    public LightStyle getmStyle() {
        return mStyle;
    }

    public void setmStyle(LightStyle mStyle) {
        this.mStyle = mStyle;
    }

    public HighlightInfo(RectF inHighlight){
        this.highlight = inHighlight;
        this.mStyle = LightStyle.RECT;
    }
    public HighlightInfo(RectF inHighlight, LightStyle style){
        this.highlight = inHighlight;
        this.mStyle = style;
    }
    public boolean isEmpty() {
        return highlight.isEmpty();
    }
}
