/*
 * Recommended-packages page built as a ListView in code. The list starts empty;
 * setRecommendPackages replaces it and refreshes the adapter only if the view exists. The
 * anonymous adapter reads the field on every call, so the replaced list is shown at once. Each row
 * shows a package name and cover image. A click passes the package at that index to the listener.
 */
package com.ixdetec.bqmmsdk.ui.keyboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.ixdetec.baseframe.utils.DensityUtils;
import com.ixdetec.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmsdk.utils.ImageRequestBuilder;
import com.ixdetec.bqmmsdk.widget.EmojiItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐表情包页: 列出推荐的表情包, 点击交给 RecommendListener
 */
public class RecommendKeyboardFragment extends Fragment {

    /**
     * Set only by the constructors; the no-argument constructor uses 0.
     */
    private final int position;
    private RecommendListener recommendListener;
    /**
     * Starts as an empty list, so the adapter never reads null.
     */
    private List<EmojiPackage> recommendPackages = new ArrayList<>();
    private BaseAdapter adapter;

    public RecommendKeyboardFragment() {
        this(0);
    }

    public RecommendKeyboardFragment(int position) {
        this.position = position;
    }

    public void setRecommendListener(RecommendListener recommendListener) {
        this.recommendListener = recommendListener;
    }

    public void setRecommendPackages(List<EmojiPackage> recommendPackages) {
        // A copy is stored so later changes to the caller's list cannot change the adapter's count
        // while it draws.
        this.recommendPackages = new ArrayList<>(recommendPackages);
        // The adapter is null until onCreateView, so before then the new list is only stored.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(inflater.getContext());
        // The adapter is kept in a field so setRecommendPackages can notify it.
        listView.setAdapter(adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return recommendPackages.size();
            }

            @Override
            public Object getItem(int index) {
                return recommendPackages.get(index);
            }

            @Override
            public long getItemId(int index) {
                // The row position is used as the id, so ids are not stable across list
                // replacements.
                return index;
            }

            @Override
            public View getView(int index, View convertView, ViewGroup parent) {
                // convertView is cast because this adapter only ever creates EmojiItemView rows.
                EmojiItemView item = (EmojiItemView) convertView;
                if (item == null) {
                    item = new EmojiItemView(parent.getContext());
                    // New rows are full width and 72 dp tall; recycled rows keep their existing
                    // layout parameters.
                    item.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(72)));
                }
                EmojiPackage emojiPackage = recommendPackages.get(index);
                // Name and cover are bound on every call, so a recycled row shows its new package.
                item.setEmoText(emojiPackage.getName());
                ImageRequestBuilder.with(item.getImageView()).load(emojiPackage.getCover());
                return item;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                // Without a listener, a click does nothing.
                if (recommendListener != null) {
                    // The package is read from the current list by position.
                    recommendListener.onRecommendClick(recommendPackages.get(index));
                }
            }
        });
        return listView;
    }
}
