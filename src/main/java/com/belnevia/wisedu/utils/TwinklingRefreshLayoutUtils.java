/*
 * Reads the private mChildView field of a TwinklingRefreshLayout through reflection and returns
 * it, or null when it cannot be found or read; failures in the inner try are logged as warnings
 * and any other Throwable is swallowed.
 */
package com.belnevia.wisedu.utils;

import android.view.View;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.module.basis.util.log.LogUtil;

import java.lang.reflect.Field;

public class TwinklingRefreshLayoutUtils {

    public static View obtainChildView(TwinklingRefreshLayout twinklingRefreshLayout) {
        View mChildView = null;
        try {
            try {
                // getDeclaredFields lists only fields of the runtime class itself, so an instance
                // of a subclass finds nothing.
                Class twinklingRefreshLayoutClass = twinklingRefreshLayout.getClass();
                Field[] fields = twinklingRefreshLayoutClass.getDeclaredFields();
                for (Field field : fields) {
                    if ("mChildView".equals(field.getName())) {
                        field.setAccessible(true);
                        mChildView = (View) field.get(twinklingRefreshLayout);
                    }
                }
            } catch (Exception e) {
                LogUtil.w(e.getMessage());
            }
            return mChildView;
        } catch (Throwable ignore) {
            return mChildView;
        }
    }
}
