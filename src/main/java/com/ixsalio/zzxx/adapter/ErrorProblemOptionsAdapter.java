/*
 * Binds each answer option of a question to its letter and text. An image is taken from a separate
 * picture list, matched by option name.
 */
package com.ixsalio.zzxx.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixsalio.zzxx.R;

import java.util.List;

import zzxx.bean.ErrorProblemBean;

/**
 * 题目的选项：选项字母、内容，选项有图片时显示图片
 */
public class ErrorProblemOptionsAdapter extends BaseQuickAdapter<ErrorProblemBean.TOwnDomOptionsBean, BaseViewHolder> {

    /**
     * May be null, in which case no option shows an image.
     */
    private final List<ErrorProblemBean.TOwnDomOptionPicturesBean> pictures;

    public ErrorProblemOptionsAdapter(int layoutResId, @Nullable List<ErrorProblemBean.TOwnDomOptionsBean> data,
                                      List<ErrorProblemBean.TOwnDomOptionPicturesBean> pictures) {
        super(layoutResId, data);
        this.pictures = pictures;
    }

    @Override
    protected void convert(BaseViewHolder helper, ErrorProblemBean.TOwnDomOptionsBean item) {
        // A null content still shows the letter, e.g. "B. ".
        helper.setText(R.id.tv_option, item.getOptionName() + ". " + (item.getOptionContent() == null ? "" : item.getOptionContent()));
        ImageView ivOption = helper.getView(R.id.iv_option);
        String url = null;
        if (pictures != null) {
            for (ErrorProblemBean.TOwnDomOptionPicturesBean picture : pictures) {
                // The first picture whose location equals the option name wins; TextUtils.equals
                // also matches when both are null.
                if (TextUtils.equals(picture.getLocation(), item.getOptionName())) {
                    url = picture.getUrl();
                    break;
                }
            }
        }
        // Visibility is set on both branches because a recycled row may carry the previous
        // option's state.
        if (TextUtils.isEmpty(url)) {
            ivOption.setVisibility(View.GONE);
        } else {
            ivOption.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(url).error(R.drawable.example2).into(ivOption);
        }
    }
}
