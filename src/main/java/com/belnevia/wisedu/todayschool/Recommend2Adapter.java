/*
 * Feeds a list of news items to a RecyclerView through the multi-type base adapter, which keeps
 * the list. The constructor creates four item delegates, each accepting items by their image-type
 * string, and registers them with the base adapter, which uses them to choose a row layout and
 * binding per item.
 */
package com.belnevia.wisedu.todayschool;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.belnevia.wisedu.consult.itemtype.ConsultVideoItemDelegate;
import com.belnevia.wisedu.widget.recyclerview.MultiItemTypeAdapter;
import com.ixsalio.http.model.ConsultBean;

import java.util.List;

public class Recommend2Adapter extends MultiItemTypeAdapter<ConsultBean.DataBean> {
    private ConsultVideoItemDelegate videoItemDelegate;
    private NoImgItem2Delegate noImgItemDelegate;
    private SingleSmall2ItemDelegate singleSmallItemDelegate;
    private SingleBig2ItemDelegate singleBigItemDelegate;
    private MutilImg2ItemDelegate mutilImgItemDelegate;


    public Recommend2Adapter(Context context,
                             List<ConsultBean.DataBean> freshItemList, boolean isRecommend, RecyclerView recyclerView) {
        super(context, freshItemList);

        // A fresh set of delegates is built for each adapter, so a setter called on one of them
        // affects only this list.
        noImgItemDelegate = new NoImgItem2Delegate();
        singleSmallItemDelegate = new SingleSmall2ItemDelegate();
        singleBigItemDelegate = new SingleBig2ItemDelegate();
        mutilImgItemDelegate = new MutilImg2ItemDelegate();


        // The three delegates defined alongside match distinct exact strings ("NO_IMG",
        // "SINGLE_SMALL" and "SINGLE_BIG"), so no item is claimed by more than one of them.
        addItemViewDelegate(noImgItemDelegate);
        addItemViewDelegate(singleSmallItemDelegate);
        addItemViewDelegate(singleBigItemDelegate);
        addItemViewDelegate(mutilImgItemDelegate);

    }
}
