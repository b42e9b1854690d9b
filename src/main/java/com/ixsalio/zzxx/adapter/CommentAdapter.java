/*
 * Binds comment entries to rows: a rounded avatar image, a star rating, the commenter's name, the
 * comment text and a formatted creation time.
 */
package com.ixsalio.zzxx.adapter;

import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.module.basis.util.time.DateUtil;
import com.ixsalio.zzxx.R;

import java.util.List;

import zzxx.bean.CommentBean;

public class CommentAdapter extends BaseQuickAdapter<CommentBean.CommentListBean, BaseViewHolder> {
    public CommentAdapter(int layoutResId, @Nullable List<CommentBean.CommentListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean.CommentListBean item) {
        ImageView ivHead = helper.getView(R.id.iv_head);
        RatingBar ratingBar = helper.getView(R.id.rating_bar);
        // The avatar is loaded asynchronously with corners rounded by 5 pixels, and the default
        // head drawable replaces it when the load fails.
        Glide.with(mContext).load(item.getHeadUrl())
                .transform(new RoundedCorners(5))
                .error(R.drawable.default_head)
                .into(ivHead);
        // The comment level is converted with Float.valueOf, so a level of 4 sets the rating bar
        // to 4.0.
        ratingBar.setRating(Float.valueOf(item.getCommentsLevel()));
        helper.setText(R.id.tv_nick_name, item.getUserName());
        helper.setText(R.id.tv_comment, item.getCommentsContent());
        helper.setText(R.id.tv_time, DateUtil.formatKf5Time(item.getCreateTime()));
    }
}
