package com.ixdetec.bqmmsdk.ui.keyboard;

/**
 * 键盘回调(由 KeyboardPagerAdapter 保存)
 */
public interface HeaderListener {
}
