/*
 * Feeds a list of welfare agency beans to a multi-type RecyclerView adapter that registers one
 * delegate, so every row is drawn by the child item delegate.
 */
package com.belnevia.wisedu.user.welfareagency;

import android.content.Context;

import com.belnevia.wisedu.user.bean.WelfareAgencyBean;
import com.belnevia.wisedu.user.welfareagency.itemtype.WelfareAgencyChildItemDelegate;
import com.belnevia.wisedu.widget.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class WelfareAgencyAdapter extends MultiItemTypeAdapter<WelfareAgencyBean> {
    public WelfareAgencyAdapter(Context context, List<WelfareAgencyBean> datas) {
        super(context, datas);
        addItemViewDelegate(new WelfareAgencyChildItemDelegate(context));
    }
}
