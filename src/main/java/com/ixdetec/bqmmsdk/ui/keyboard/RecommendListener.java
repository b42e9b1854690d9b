/*
 * Callback for a tap on a package on the recommended page.
 */
package com.ixdetec.bqmmsdk.ui.keyboard;

import com.ixdetec.bqmmsdk.bean.EmojiPackage;

/**
 * 推荐页上点了一个表情包
 */
public interface RecommendListener {

    void onRecommendClick(EmojiPackage emojiPackage);
}
