/*
 * Image view whose icon background colour comes from the aciivColor attribute, red by default, and
 * can be changed later. A change replaces the shown drawable with a SelectedStateListDrawable that
 * wraps the current drawable with the new colour.
 */
package com.module.basis.ui.view.widget.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.module.basis.R;

public class AutoColorIconImageView extends ImageView {

    private SelectedStateListDrawable mIconDrawable;
    private int mIconBGColor;

    public AutoColorIconImageView(Context context) {
        super(context);
        init(context, null);
    }

    public AutoColorIconImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AutoColorIconImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AutoColorIconImageView);
        mIconBGColor = ta.getColor(R.styleable.AutoColorIconImageView_aciivColor, Color.RED);
        ta.recycle();
    }

    public void setIconBGColor(int iconBGColor) {
        // Passing the colour already held does nothing, so the attribute colour alone never wraps
        // the drawable; only a different value rebuilds it.
        if (iconBGColor != mIconBGColor) {
            mIconBGColor = iconBGColor;
            setImageDrawable(new SelectedStateListDrawable(getDrawable(), mIconBGColor));
        }
    }
}
