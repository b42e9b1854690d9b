/*
 * Base keyboard page that shows one package's emojis in a GridView. The emojis come from setEmojis
 * or, when that was never called, from EmojiStore by the package guid in the arguments. Subclasses
 * choose the column count and the adapter. A click is passed to the emoji listener, or to the host
 * Activity when no listener is set and the Activity implements EmojiListener. The grid reference
 * exists only while the view does, so setEmojis redraws at once when the view is shown and
 * otherwise waits for onCreateView.
 */
package com.ixdetec.bqmmsdk.ui.keyboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.ixdetec.baseframe.ui.KeyedFragment;
import com.ixdetec.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmsdk.sdk.EmojiStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 键盘的一页: 参数 "face_folder_path" 中的表情包的表情排成网格; 点击交给 EmojiListener,
 * 未设置时交给实现了 EmojiListener 的宿主 Activity
 */
public abstract class KeyboardPageFragment extends KeyedFragment {

    protected int position;
    /**
     * Null means the page has not been given emojis and should load them from EmojiStore.
     */
    protected List<Emoji> emojis;
    private EmojiListener emojiListener;
    private GridView gridView;

    public void setPosition(int position) {
        this.position = position;
    }

    public void setEmojis(List<Emoji> emojis) {
        // The list is copied so later changes to the caller's list do not reach the page.
        this.emojis = new ArrayList<>(emojis);
        // Without a view, the list is kept and used when onCreateView calls loadEmojis.
        if (gridView != null) {
            gridView.setAdapter(createAdapter(this.emojis));
        }
    }

    public void setEmojiListener(EmojiListener emojiListener) {
        this.emojiListener = emojiListener;
    }

    protected EmojiPackage getEmojiPackage() {
        Bundle args = getArguments();
        // Missing arguments, or no package under "face_folder_path", give null.
        return args == null ? null : (EmojiPackage) args.getSerializable("face_folder_path");
    }

    @Override
    protected String getKeyId() {
        EmojiPackage emojiPackage = getEmojiPackage();
        // The package guid becomes this page's reuse key; with no package, the key is null.
        return emojiPackage == null ? null : emojiPackage.getGuid();
    }

    /**
     * 未设置表情时从本地表情库取
     */
    protected List<Emoji> loadEmojis() {
        if (emojis != null) {
            // The field itself is returned, not a copy.
            return emojis;
        }
        EmojiPackage emojiPackage = getEmojiPackage();
        // With no package the page is empty; otherwise the store returns a copy, which is empty
        // for an unknown guid.
        return emojiPackage == null ? new ArrayList<Emoji>() : EmojiStore.getInstance().getEmojisByGuid(emojiPackage.getGuid());
    }

    protected abstract int getColumns();

    protected abstract BaseAdapter createAdapter(List<Emoji> emojis);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        gridView = new GridView(inflater.getContext());
        gridView.setNumColumns(getColumns());
        gridView.setAdapter(createAdapter(loadEmojis()));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                Emoji emoji = (Emoji) parent.getAdapter().getItem(index);
                // The listener is looked up at click time, so setting it after the view exists
                // still works.
                EmojiListener listener = emojiListener;
                if (listener == null && getActivity() instanceof EmojiListener) {
                    listener = (EmojiListener) getActivity();
                }
                if (listener != null) {
                    listener.onEmojiClick(emoji);
                }
            }
        });
        return gridView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference makes a later setEmojis store the list only, instead of touching
        // a destroyed view.
        gridView = null;
    }
}
