/*
 * Callback for a tap on a grid image: its index, its url and the whole url list.
 */
package com.module.basis.ui.view.widget.ninegridlayout;

import java.util.List;

public interface NineGridClickListener {
    void onClickImage(int i, String url, List<String> urlList);
}
