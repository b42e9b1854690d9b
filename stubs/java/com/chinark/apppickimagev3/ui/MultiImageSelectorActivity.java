// Stand-in for com.chinark.apppickimagev3.ui.MultiImageSelectorActivity of the chinark image picker
// (not served): a grid of the pictures in MediaStore to pick one or several; only the members the app uses.
package com.chinark.apppickimagev3.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * 图片选择：显示相册中的图片(按添加时间倒序)，单选时点一张即返回，多选时最多选 EXTRA_MAX_SELECT_COUNT 张后点"完成"。
 * 结果为 RESULT_OK，EXTRA_RESULT 中是所选图片的本地路径列表。
 */
public class MultiImageSelectorActivity extends Activity {

    /** 最大可选数，默认 9 */
    public static final String EXTRA_MAX_SELECT_COUNT = "max_select_count";
    /** 选择模式：MODE_SINGLE 或 MODE_MULTI，默认多选 */
    public static final String EXTRA_SELECT_COUNT_MODE = "select_count_mode";
    /** 是否显示拍照入口(此处不提供拍照) */
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    /** 结果：所选图片路径 ArrayList<String> */
    public static final String EXTRA_RESULT = "select_result";

    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;

    private final ArrayList<String> allPaths = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private int maxCount;
    private int mode;
    private TextView btnCommit;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxCount = Math.max(1, getIntent().getIntExtra(EXTRA_MAX_SELECT_COUNT, 9));
        mode = getIntent().getIntExtra(EXTRA_SELECT_COUNT_MODE, MODE_MULTI);
        loadMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if (includeVideo()) {
            loadMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        }

        int pad = dp(12);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.parseColor("#333333"));
        TextView title = new TextView(this);
        title.setText("选择图片");
        title.setTextColor(Color.WHITE);
        title.setPadding(pad, pad, pad, pad);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        btnCommit = new TextView(this);
        btnCommit.setTextColor(Color.WHITE);
        btnCommit.setPadding(pad, pad, pad, pad);
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!selected.isEmpty()) {
                    finishWithResult();
                }
            }
        });
        bar.addView(btnCommit);
        root.addView(bar);

        final int size = getResources().getDisplayMetrics().widthPixels / 3;
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return allPaths.size();
            }

            @Override
            public String getItem(int position) {
                return allPaths.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                FrameLayout cell = (FrameLayout) convertView;
                if (cell == null) {
                    cell = new FrameLayout(MultiImageSelectorActivity.this);
                    cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
                    ImageView iv = new ImageView(MultiImageSelectorActivity.this);
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    cell.addView(iv, new FrameLayout.LayoutParams(size, size));
                    TextView mark = new TextView(MultiImageSelectorActivity.this);
                    mark.setTextColor(Color.WHITE);
                    mark.setBackgroundColor(Color.parseColor("#52C7CA"));
                    mark.setPadding(dp(6), 0, dp(6), 0);
                    cell.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
                }
                String path = allPaths.get(position);
                Glide.with(MultiImageSelectorActivity.this).load(path).into((ImageView) cell.getChildAt(0));
                TextView mark = (TextView) cell.getChildAt(1);
                int index = selected.indexOf(path);
                mark.setVisibility(index >= 0 ? View.VISIBLE : View.GONE);
                mark.setText(String.valueOf(index + 1));
                return cell;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onImageClick(allPaths.get(position));
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        refreshCommit();
    }

    /**
     * 是否连同视频一起列出
     */
    protected boolean includeVideo() {
        return false;
    }

    private void onImageClick(String path) {
        if (mode == MODE_SINGLE) {
            selected.clear();
            selected.add(path);
            finishWithResult();
            return;
        }
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() < maxCount) {
            selected.add(path);
        }
        adapter.notifyDataSetChanged();
        refreshCommit();
    }

    private void refreshCommit() {
        btnCommit.setText(mode == MODE_SINGLE ? "" : "完成(" + selected.size() + "/" + maxCount + ")");
    }

    private void finishWithResult() {
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_RESULT, new ArrayList<>(selected));
        setResult(RESULT_OK, data);
        finish();
    }

    private void loadMedia(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA},
                null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            String path = cursor.getString(0);
            if (path != null) {
                allPaths.add(path);
            }
        }
        cursor.close();
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
