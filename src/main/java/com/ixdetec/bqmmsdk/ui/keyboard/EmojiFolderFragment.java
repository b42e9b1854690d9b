package com.ixdetec.bqmmsdk.ui.keyboard;

import java.util.ArrayList;

/**
 * 收藏的表情页
 */
public class EmojiFolderFragment extends StickerFragment {

    public EmojiFolderFragment(int position) {
        this.position = position;
    }

    /**
     * 复用前清空上一次的表情
     */
    public void recycle() {
        setEmojis(new ArrayList<>());
    }
}
