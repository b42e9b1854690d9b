/*
 * Loads images with Glide through one lazily created shared instance that holds the application
 * context and two prebuilt option sets. Every display method uses the same placeholder and error
 * drawable. Only displayImageRound adds the rounded-corner transform. The pause, resume and memory
 * calls pass straight to Glide for that same context, so they affect every load started through
 * this class.
 */
package com.kf5.sdk.system.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.kf5.sdk.R;
import com.kf5.sdk.common.GlideRoundTransform;

public class ImageLoaderManager {
    /**
     * volatile so the double-checked locking in getInstance never hands out a partly constructed
     * instance to another thread.
     */
    private static volatile ImageLoaderManager instance;
    protected final Context context;
    private RequestOptions commonOptionsRound;//圆角矫正
    private RequestOptions commonOptions;//不带圆角矫正

    private ImageLoaderManager(Context context) {
        // Only the application context is kept, so the singleton does not hold on to the Activity
        // that first called it, and loads follow the application's lifecycle rather than a
        // screen's.
        this.context = context.getApplicationContext();
        // Built once and reused for each rounded load, with a radius argument of 8 passed to
        // GlideRoundTransform.
        commonOptionsRound = new RequestOptions()
                .transform(new GlideRoundTransform(8))
                .placeholder(R.drawable.default_man)
                .error(R.drawable.default_man);

        commonOptions = new RequestOptions()
                .placeholder(R.drawable.default_man)
                .error(R.drawable.default_man);

    }

    /**
     * 返回一个ImageLoaderManager 实例
     *
     * @param context context
     * @return ImageLoaderManager
     */
    public static ImageLoaderManager getInstance(Context context) {

        // The outer check skips locking once the instance exists, and the inner check stops two
        // threads from both constructing it. The context passed on any later call is ignored.
        if (instance == null) {
            synchronized (ImageLoaderManager.class) {
                if (instance == null) {
                    instance = new ImageLoaderManager(context);
                }
            }
        }
        return instance;
    }

    public void pause() {
        Glide.with(context).pauseRequests();
    }

    public void onResume() {
        Glide.with(context).resumeRequests();
    }

    public void clearMemory() {
        Glide.get(context).clearMemory();
    }

    public void displayImage(String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .apply(commonOptions)
                .into(imageView);
    }

    public void displayImage(int id, ImageView imageView) {
        Glide.with(context)
                .load(id)
                .apply(commonOptions)
                .into(imageView);
    }

    public void displayImage(String url, SimpleTarget simpleTarget) {
        Glide.with(context)
                .load(url)
                .apply(commonOptions)
                .into(simpleTarget);
    }

    public void displayImageRound(String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .apply(commonOptionsRound)
                .into(imageView);
    }

}
