/*
 * Small-emoji page with seven columns, plus a trailing delete key added to each adapter.
 */
package com.ixdetec.bqmmsdk.ui.keyboard;

import android.widget.BaseAdapter;

import com.ixdetec.bqmmsdk.adapter.EmojiKeyboardAdapter;
import com.ixdetec.bqmmsdk.bean.Emoji;

import java.util.ArrayList;
import java.util.List;

/**
 * 小表情页: 每行 7 个, 最后是删除键
 */
public class EmojiFragment extends KeyboardPageFragment {

    @Override
    protected int getColumns() {
        return 7;
    }

    @Override
    protected BaseAdapter createAdapter(List<Emoji> emojis) {
        // The copy keeps the fragment's own list free of the delete key, so building the adapter
        // again never adds a second one.
        List<Emoji> keys = new ArrayList<>(emojis);
        // The delete key carries this page's guid and code "delete_flag", so 20 emojis make 21
        // cells in three rows.
        keys.add(new Emoji(getKeyId(), "delete_flag", "", null));
        return new EmojiKeyboardAdapter(getContext(), keys);
    }
}
