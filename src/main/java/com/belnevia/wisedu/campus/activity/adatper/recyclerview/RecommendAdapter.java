/*
 * Builds the feed list for FreshItem entries by registering six item delegates on the multi-type
 * base adapter: the four local image-layout ones, a topics one and a video one. The constructor's
 * isRecommend flag is passed to the four local delegates so they pick the circle name or the
 * original author.
 */
package com.belnevia.wisedu.campus.activity.adatper.recyclerview;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.belnevia.wisedu.campus.mvp.model.bean.FreshItem;
import com.belnevia.wisedu.consult.itemtype.ConsultVideoItemDelegate;
import com.belnevia.wisedu.consult.itemtype.InfoTopicsItemDelegate;
import com.belnevia.wisedu.widget.recyclerview.MultiItemTypeAdapter;

import java.util.List;

/**
 * 推荐adatper
 */

public class RecommendAdapter extends MultiItemTypeAdapter<FreshItem> {

    private NoImgItemDelegate noImgItemDelegate = new NoImgItemDelegate();
    private SingleSmallItemDelegate singleSmallItemDelegate;
    private SingleBigItemDelegate singleBigItemDelegate;
    private MutilImgItemDelegate mutilImgItemDelegate;
    private ConsultVideoItemDelegate videoItemDelegate;

    public RecommendAdapter(Context context, List<FreshItem> cs, boolean isRecommend, RecyclerView recyclerView) {
        super(context, cs);
        noImgItemDelegate.setIsRecommend(isRecommend);

        singleSmallItemDelegate = new SingleSmallItemDelegate();
        singleSmallItemDelegate.setIsRecommend(isRecommend);

        singleBigItemDelegate = new SingleBigItemDelegate();
        singleBigItemDelegate.setIsRecommend(isRecommend);

        mutilImgItemDelegate = new MutilImgItemDelegate();
        mutilImgItemDelegate.setIsRecommend(isRecommend);

        videoItemDelegate = new ConsultVideoItemDelegate();
        // The video delegate is put in recommend mode whatever isRecommend the caller passed.
        videoItemDelegate.setIsRecommend(true);

        addItemViewDelegate(noImgItemDelegate);
        addItemViewDelegate(singleSmallItemDelegate);
        addItemViewDelegate(singleBigItemDelegate);
        addItemViewDelegate(mutilImgItemDelegate);
        // The topics delegate gets the context and the list's RecyclerView and is not kept in a
        // field.
        addItemViewDelegate(new InfoTopicsItemDelegate(context,recyclerView));
        addItemViewDelegate(videoItemDelegate);
    }

}
