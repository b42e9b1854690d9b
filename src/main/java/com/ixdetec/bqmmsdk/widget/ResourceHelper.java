package com.ixdetec.bqmmsdk.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.ixdetec.bqmmsdk.sdk.BQMM;

/**
 * 按名字查找宿主应用的资源, 找不到时返回给定的默认值
 */
public class ResourceHelper {

    public static int getIdentifier(String type, String name) {
        Context context = BQMM.getInstance().getApplicationContext();
        if (context == null) {
            return 0;
        }
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static String getString(String name, String def) {
        int id = getIdentifier("string", name);
        return id == 0 ? def : BQMM.getInstance().getApplicationContext().getString(id);
    }

    public static int getColor(String name, int def) {
        int id = getIdentifier("color", name);
        return id == 0 ? def : BQMM.getInstance().getApplicationContext().getResources().getColor(id);
    }

    public static Drawable getDrawable(String name, Drawable def) {
        int id = getIdentifier("drawable", name);
        return id == 0 ? def : BQMM.getInstance().getApplicationContext().getResources().getDrawable(id);
    }
}
