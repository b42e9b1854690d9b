/*
 * Grid page for the built-in default package, with small-emoji layout and a mode field.
 */
package com.ixdetec.bqmmsdk.ui.keyboard;

/**
 * 内置默认表情包页
 */
public class DefaultPackageFragment extends EmojiFragment {

    public enum Mode {
        inited
    }

    private final Mode mode;

    public DefaultPackageFragment() {
        // The no-argument constructor uses inited, the only Mode constant.
        this.mode = Mode.inited;
    }

    public DefaultPackageFragment(int position, Mode mode) {
        this.position = position;
        this.mode = mode;
    }

    public Mode getMode() {
        return mode;
    }
}
