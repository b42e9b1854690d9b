/*
 * Favorites page that uses the sticker grid layout and can be reset before reuse.
 */
package com.ixdetec.bqmmsdk.ui.keyboard;

/**
 * 收藏的表情页
 */
public class EmojiFolderFragment extends StickerFragment {

    public EmojiFolderFragment() {
    }

    public EmojiFolderFragment(int position) {
        this.position = position;
    }

    /**
     * 复用前清空上一次的表情, 未再设置时重新从本地表情库取
     */
    public void recycle() {
        emojis = null;
    }
}
