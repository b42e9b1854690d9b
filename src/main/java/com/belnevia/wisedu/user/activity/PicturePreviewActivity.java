/*
 * Lets the user page through a list of image paths and mark each one as selected or not. The
 * intent supplies the list and a starting index, plus an optional map from path to boolean holding
 * the current selections. The activity closes at once when the list is missing or empty. A
 * top-left label shows the page number and a top-right label toggles the current image; showPage
 * refreshes both on every page change or toggle. The selection map goes back as the result
 * whenever the activity finishes.
 */
package com.belnevia.wisedu.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.belnevia.widget.gallery.ImagePagerAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 图片预览与选择：左右滑动查看 "preview_list" 中的图片，从 "position" 开始；
 * 右上角切换当前图片是否选中，选中状态记在 "preview_map"(图片 → 是否选中)，返回时作为结果带回
 */
public class PicturePreviewActivity extends Activity {

    private ArrayList<String> imageList;
    /**
     * A path missing from the map counts as not selected.
     */
    private HashMap<String, Boolean> imageMap;
    private TextView tvIndex;
    private TextView tvSelect;
    private ViewPager viewPager;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageList = getIntent().getStringArrayListExtra("preview_list");
        if (imageList == null || imageList.isEmpty()) {
            finish();
            return;
        }
        imageMap = new HashMap<>();
        Serializable map = getIntent().getSerializableExtra("preview_map");
        // The extra is used only when it is a Map; otherwise every image starts unselected. Its
        // entries go into a new HashMap, so the result is always a HashMap.
        if (map instanceof Map) {
            imageMap.putAll((Map<String, Boolean>) map);
        }
        // Clamps the start index to the list; for example, with 5 images, 7 becomes 4 and -2
        // becomes 0.
        int position = Math.max(0, Math.min(getIntent().getIntExtra("position", 0), imageList.size() - 1));

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        viewPager = new ViewPager(this);
        root.addView(viewPager);
        tvIndex = text(root, Gravity.TOP | Gravity.LEFT);
        tvSelect = text(root, Gravity.TOP | Gravity.RIGHT);
        tvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String path = imageList.get(viewPager.getCurrentItem());
                // Flips the current image, so an unmarked one becomes true and a marked one false.
                // The entry stays in the map either way.
                imageMap.put(path, !isSelected(path));
                showPage(viewPager.getCurrentItem());
            }
        });
        setContentView(root);

        viewPager.setAdapter(new ImagePagerAdapter(imageList, null));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        // Jumps without animation. showPage is also called directly because the page listener may
        // not fire when the item is already current, e.g. position 0.
        viewPager.setCurrentItem(position, false);
        showPage(position);
    }

    /**
     * Adds a white label with 15dp padding to the frame at the given corner and returns it.
     */
    private TextView text(FrameLayout root, int gravity) {
        TextView tv = new TextView(this);
        tv.setTextColor(Color.WHITE);
        int pad = (int) (15 * getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        root.addView(tv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        return tv;
    }

    private boolean isSelected(String path) {
        Boolean selected = imageMap.get(path);
        return selected != null && selected;
    }

    private void showPage(int position) {
        // The page label is one-based, e.g. position 0 of 5 reads "1/5".
        tvIndex.setText((position + 1) + "/" + imageList.size());
        tvSelect.setText(isSelected(imageList.get(position)) ? "已选" : "选择");
    }

    @Override
    public void finish() {
        // imageMap is null when onCreate finished early on an empty list, and in that case no
        // result is set.
        if (imageMap != null) {
            Intent data = new Intent();
            data.putExtra("preview_map", imageMap);
            setResult(RESULT_OK, data);
        }
        super.finish();
    }
}
