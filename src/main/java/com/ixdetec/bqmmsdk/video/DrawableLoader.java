package com.ixdetec.bqmmsdk.video;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.ixdetec.bqmmsdk.res.BqmmImageLoader;

/**
 * 加载播放器控件用的 SDK 自带图片
 */
public class DrawableLoader {

    public static Drawable load(String fileName, Context context) {
        return BqmmImageLoader.loadDrawable(fileName, context);
    }
}
