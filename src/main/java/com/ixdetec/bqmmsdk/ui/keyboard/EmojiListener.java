package com.ixdetec.bqmmsdk.ui.keyboard;

import com.ixdetec.bqmmsdk.bean.Emoji;

/**
 * 键盘上点了一个表情; 编码为 "delete_flag" 的是删除键
 */
public interface EmojiListener {

    void onEmojiClick(Emoji emoji);
}
