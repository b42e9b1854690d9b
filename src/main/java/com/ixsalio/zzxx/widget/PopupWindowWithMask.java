/*
 * Stacks the content at a fixed height over a weight-1 mask in one vertical layout. The popup
 * itself fills the screen height, so the mask reaches the bottom.
 */
package com.ixsalio.zzxx.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * 下拉弹窗，弹窗下方的屏幕用半透明遮罩盖住，点遮罩关闭
 */
public class PopupWindowWithMask extends PopupWindow {

    public PopupWindowWithMask(Context context, View contentView, int width, int height) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        View mask = new View(context);
        mask.setBackgroundColor(Color.parseColor("#80000000"));
        mask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Zero height with weight 1 makes the mask take whatever height the content leaves.
        root.addView(mask, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        setWidth(width);
        // The height argument sizes only the content; the popup window always spans the full
        // height.
        setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
        // The transparent background, together with the focusable and outside-touchable settings,
        // lets outside taps and the back key dismiss the popup.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(true);
    }
}
