/*
 * Full-screen image viewer built in code: a black ImageView fills the window, fits the picture
 * inside it, and closes the screen on any tap. Callers start it through gotoActivity, which passes
 * the image URI as an extra.
 */
package com.taltevan.motion.runcore.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.taltevan.motion.runcore.utils.HYRunImageLoadUtil;

/**
 * 全屏查看跑步照片, 点击关闭
 */
public class HYRunImageViewActivity extends Activity {

    private static final String EXTRA_URI = "image_uri";

    public static void gotoActivity(Context context, String uri) {
        // A null context or an empty URI starts nothing and gives no feedback.
        if (context == null || TextUtils.isEmpty(uri)) {
            return;
        }
        Intent intent = new Intent(context, HYRunImageViewActivity.class);
        intent.putExtra(EXTRA_URI, uri);
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context needs the new-task flag; without it
            // the framework throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setContentView(imageView);
        String uri = getIntent().getStringExtra(EXTRA_URI);
        // The Object cast selects Glide's generic load overload, whatever type generatePath
        // returns.
        Glide.with(this).load((Object) HYRunImageLoadUtil.generatePath(uri)).into(imageView);
    }
}
