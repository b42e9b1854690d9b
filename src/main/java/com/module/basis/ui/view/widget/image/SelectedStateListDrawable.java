/*
 * Shows one icon for every state and changes only its color. The single entry uses the wildcard
 * state set, so it always matches. When the state includes selected or pressed, a SRC_IN color
 * filter paints the icon's opaque pixels in the stored color and keeps its transparency; otherwise
 * the filter is cleared. A null icon leaves the list empty.
 */
package com.module.basis.ui.view.widget.image;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.StateSet;

/**
 * 包装一个图标：选中或按下时把图标染成指定颜色，其他状态显示原图
 */
public class SelectedStateListDrawable extends StateListDrawable {

    private final int mSelectedColor;

    public SelectedStateListDrawable(Drawable drawable, int selectedColor) {
        mSelectedColor = selectedColor;
        if (drawable != null) {
            addState(StateSet.WILD_CARD, drawable);
        }
    }

    @Override
    protected boolean onStateChange(int[] states) {
        boolean selected = false;
        for (int state : states) {
            if (state == android.R.attr.state_selected || state == android.R.attr.state_pressed) {
                selected = true;
                break;
            }
        }
        if (selected) {
            setColorFilter(mSelectedColor, PorterDuff.Mode.SRC_IN);
        } else {
            clearColorFilter();
        }
        return super.onStateChange(states);
    }

    @Override
    public boolean isStateful() {
        // Returning true makes the view deliver state changes, which is what lets onStateChange
        // apply or clear the tint.
        return true;
    }
}
