/*
 * Sticker page with four columns, no delete key, and EmojiGridAdapter for the cells.
 */
package com.ixdetec.bqmmsdk.ui.keyboard;

import android.widget.BaseAdapter;

import com.ixdetec.bqmmsdk.adapter.EmojiGridAdapter;
import com.ixdetec.bqmmsdk.bean.Emoji;

import java.util.List;

/**
 * 大表情(贴图)页: 每行 4 个, 带文字
 */
public class StickerFragment extends KeyboardPageFragment {

    @Override
    protected int getColumns() {
        return 4;
    }

    @Override
    protected BaseAdapter createAdapter(List<Emoji> emojis) {
        return new EmojiGridAdapter(emojis);
    }
}
