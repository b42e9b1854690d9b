/*
 * Callback for a clicked list item, given its view and list position.
 */
package com.module.basis.ui.pullrefresh;

import android.view.View;

/**
 * 点击回调
 */

public interface BaseItemClickListener{
    void onItemClick(View itemView, int position);
}
