/*
 * Builds a run of tab characters that the given TextView's paint measures at about 50dp wide,
 * ending in one space.
 */
package com.belnevia.wisedu.user.utils;

import android.text.Layout;
import android.text.TextPaint;
import android.widget.TextView;

import com.module.basis.util.ui.UIUtils;

public class TextUtil {
    public static String getSpaceStr(TextView msgText) {
        String sp = "\t\t\t\t\t\t\t\t";
        TextPaint paint = msgText.getPaint();
        int widthTag = UIUtils.dip2px(50);
        // Starts at 8 tabs and adds 2 per pass for at most 10 passes, so the result holds 8 to 28
        // tabs plus a space, even if 50dp is never reached.
        for (int i = 0; i < 10; i++) {
            float width = Layout.getDesiredWidth(sp, 0, sp.length(), paint);
            if (width >= widthTag) {
                break;
            }
            sp = sp + "\t\t";
        }
        sp = sp + " ";
        return sp;
    }
}
