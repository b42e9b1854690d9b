/*
 * Full-screen image viewer launched through the static openPhotoAlbum helpers, which pack the
 * image list, optional captions, a clamped start index and a save switch into the Intent. onCreate
 * reads these back and builds the whole layout in code around a ViewPager fed by
 * ImagePagerAdapter. showPage keeps the top counter and the bottom caption in step on each page
 * change. Tapping an image closes the screen, and the optional save label asks Glide for the
 * cached source file of the current page and copies it into the public Pictures directory.
 */
package com.belnevia.widget.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 全屏看图：左右滑动切换，顶部显示 "当前/总数"，底部显示该图的说明(有时)，可保存到相册，点击图片关闭
 */
public class PhotoActivity extends Activity {

    /**
     * Extra keys shared by openPhotoAlbum, which writes the Intent, and onCreate, which reads it.
     */
    private static final String EXTRA_URLS = "urls";
    private static final String EXTRA_DESCS = "descs";
    private static final String EXTRA_INDEX = "index";
    private static final String EXTRA_CAN_SAVE = "can_save";

    private ArrayList<String> urls;
    private ArrayList<String> descs;
    private TextView tvIndex;
    private TextView tvDesc;

    /**
     * @param urls  图片地址或本地路径
     * @param descs 每张图的说明，可为 null
     * @param index 首先显示第几张
     */
    public static void openPhotoAlbum(Context context, List<String> urls, List<String> descs, int index) {
        openPhotoAlbum(context, urls, descs, index, true);
    }

    public static void openPhotoAlbum(Context context, String[] urls, String[] descs, int index) {
        // Arrays are wrapped as lists; a null descs array stays null, so no caption extra is
        // written.
        openPhotoAlbum(context, Arrays.asList(urls), descs == null ? null : Arrays.asList(descs), index, true);
    }

    /**
     * @param canSave 是否显示"保存"按钮
     */
    public static void openPhotoAlbum(Context context, List<String> urls, List<String> descs, int index, boolean canSave) {
        if (context == null || urls == null || urls.isEmpty()) {
            return;
        }
        Intent intent = new Intent(context, PhotoActivity.class);
        // Copied into ArrayLists because putStringArrayListExtra needs that type.
        intent.putStringArrayListExtra(EXTRA_URLS, new ArrayList<>(urls));
        if (descs != null) {
            intent.putStringArrayListExtra(EXTRA_DESCS, new ArrayList<>(descs));
        }
        // The start index is clamped into range, e.g. index 7 with 3 images becomes 2 and -1
        // becomes 0.
        intent.putExtra(EXTRA_INDEX, Math.max(0, Math.min(index, urls.size() - 1)));
        intent.putExtra(EXTRA_CAN_SAVE, canSave);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        urls = getIntent().getStringArrayListExtra(EXTRA_URLS);
        descs = getIntent().getStringArrayListExtra(EXTRA_DESCS);
        // Without images there is nothing to page through, so the screen closes before building
        // any views.
        if (urls == null || urls.isEmpty()) {
            finish();
            return;
        }
        int index = getIntent().getIntExtra(EXTRA_INDEX, 0);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        final ViewPager viewPager = new ViewPager(this);
        // The pager is added first so that the labels added next draw above it.
        root.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tvIndex = text(Gravity.TOP | Gravity.CENTER_HORIZONTAL, root);
        tvDesc = text(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, root);
        // Defaults to true when the extra is absent, so the save label shows unless a caller
        // turned it off.
        if (getIntent().getBooleanExtra(EXTRA_CAN_SAVE, true)) {
            TextView tvSave = text(Gravity.BOTTOM | Gravity.RIGHT, root);
            tvSave.setText("保存");
            tvSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Saves the page shown at click time, read from the pager.
                    save(urls.get(viewPager.getCurrentItem()));
                }
            });
        }
        setContentView(root);

        viewPager.setAdapter(new ImagePagerAdapter(urls, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        // Jumps without animation. showPage is then called directly because no selection event
        // fires when the index is already the current item, e.g. 0.
        viewPager.setCurrentItem(index, false);
        showPage(index);
    }

    private TextView text(int gravity, FrameLayout root) {
        TextView tv = new TextView(this);
        tv.setTextColor(Color.WHITE);
        // 15dp converted to pixels, e.g. 45 px at density 3.
        int pad = (int) (15 * getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = gravity;
        root.addView(tv, lp);
        return tv;
    }

    private void showPage(int position) {
        // The counter is only shown when there is more than one image, e.g. position 0 of 5 gives
        // 1/5.
        tvIndex.setText(urls.size() > 1 ? (position + 1) + "/" + urls.size() : "");
        // Captions may be missing or shorter than the image list; pages without one show an empty
        // caption.
        tvDesc.setText(descs != null && position < descs.size() ? descs.get(position) : "");
    }

    /**
     * 取 Glide 缓存中的原图文件，复制到系统图片目录
     */
    private void save(String url) {
        // downloadOnly yields the file Glide holds for the source data, so the original bytes are
        // copied rather than the scaled bitmap on screen.
        Glide.with(this).downloadOnly().load(url).into(new CustomTarget<File>() {
            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                File target = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
                // The directory is created when missing; if that fails, nothing is copied and the
                // failure toast shows.
                boolean ok = dir.exists() || dir.mkdirs();
                if (ok) {
                    try (InputStream in = new FileInputStream(resource); OutputStream out = new FileOutputStream(target)) {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) > 0) {
                            out.write(buf, 0, n);
                        }
                        // Tells the media scanner about the new file so gallery apps can list it.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, android.net.Uri.fromFile(target)));
                    } catch (IOException e) {
                        ok = false;
                    }
                }
                Toast.makeText(PhotoActivity.this, ok ? "已保存到相册" : "保存失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                Toast.makeText(PhotoActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
