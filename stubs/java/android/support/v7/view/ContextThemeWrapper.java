// Stand-in for the old support library's android.support.v7.view.ContextThemeWrapper
// (appcompat-v7), which the JiaoZi video player (cn.jzvd 6.2) unwraps while looking for an activity.
package android.support.v7.view;

import android.content.Context;

/**
 * Unlike appcompat's class, which extends ContextWrapper, this one extends the platform
 * ContextThemeWrapper.
 */
public class ContextThemeWrapper extends android.view.ContextThemeWrapper {

    public ContextThemeWrapper(Context base, int themeResId) {
        super(base, themeResId);
    }
}
