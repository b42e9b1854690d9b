/*
 * Binds each exercise record to a row showing the indented question text, a nested list of its
 * options, the user's and the correct answers, a collection star, an optional cover picture and a
 * collapsible analysis section. The options list gets a fresh adapter on each bind, fed from the
 * item's options and option pictures. The analysis expanded state lives on the item itself, so it
 * survives view recycling. Cover taps open a picture screen, while the remove and play controls
 * are reported through the adapter's child click listener.
 */
package com.ixsalio.zzxx.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixsalio.zzxx.R;
import com.ixsalio.zzxx.activity.PictureActivity;
import com.ixsalio.zzxx.fragment.FragmentInMyError;

import java.util.List;

import zzxx.bean.ErrorProblemBean;

public class ErrorProblemAdapter extends BaseQuickAdapter<ErrorProblemBean, BaseViewHolder> {

    private List<ErrorProblemBean> problemList;
    private FragmentInMyError fragmentInMyError;

    public ErrorProblemAdapter(int layoutResId, @Nullable List<ErrorProblemBean> data, FragmentInMyError fragmentInMyError) {
        super(layoutResId, data);
        this.problemList = data;
        this.fragmentInMyError = fragmentInMyError;
    }

    @Override
    protected void convert(BaseViewHolder helper, ErrorProblemBean item) {

        // Transparent two-character prefix acts as a first-line indent
        SpannableStringBuilder spanStr = new SpannableStringBuilder("缩进" + item.getDomContent());
        ForegroundColorSpan span = new ForegroundColorSpan(Color.TRANSPARENT);
        // The span covers indices 0 to 2, exactly the two prefix characters, so only they are
        // drawn transparent while the real content keeps its colour.
        spanStr.setSpan(span, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_title, spanStr);

        RecyclerView rvOption = helper.getView(R.id.rv_option);

        List<ErrorProblemBean.TOwnDomOptionsBean> options = item.getTOwnDomOptions();

        // A new layout manager and options adapter are created on every bind, so the nested list
        // always reflects the current item even when the row view is recycled.
        rvOption.setLayoutManager(new LinearLayoutManager(mContext));
        ErrorProblemOptionsAdapter mErrorProblemOptionsAdapter = new ErrorProblemOptionsAdapter(R.layout.error_problem_option_item, options,
                item.getTOwnDomOptionPictures());
        rvOption.setAdapter(mErrorProblemOptionsAdapter);

        helper.setText(R.id.tv_my_answer_option, item.getUserAnswer());
        helper.setText(R.id.tv_correct_option, item.getRightAnswer());
        helper.setText(R.id.tv_video_name, item.getVideoTitle());

        TextView tvZhankai = helper.getView(R.id.tv_zhankai);
        ImageView iv_exercise_cover = helper.getView(R.id.iv_exercise_cover);
        ImageView ivImageStart = helper.getView(R.id.iv_start);
        RelativeLayout rlAnysisContent = helper.getView(R.id.rl_content);

        // A collect type of 0 shows the uncollected star; any other value shows the collected one.
        if (item.getCollectType() == 0) {
            ivImageStart.setImageDrawable(mContext.getResources().getDrawable(R.drawable.yellow_uncollected));
        } else {
            ivImageStart.setImageDrawable(mContext.getResources().getDrawable(R.drawable.yellow_collected));
        }

        if (!TextUtils.isEmpty(item.getAnalysis())) {
            helper.setText(R.id.tv_analysis_content, item.getAnalysis());
        } else {
            helper.setText(R.id.tv_analysis_content, "暂无解析");
        }
        String pictureUrl = null;
        List<ErrorProblemBean.TOwnDomOptionPicturesBean> tOwnDomOptionPictures = item.getTOwnDomOptionPictures();
        // The cover shows only the first picture whose location is "project" and whose URL is
        // non-empty; a null or empty list, no such entry, or an empty URL leaves it hidden. For
        // pictures [option, project with URL], the first pass hides the cover, the second shows it
        // and loads the URL, then the loop stops.
        if (tOwnDomOptionPictures != null) {
            if(tOwnDomOptionPictures.size() != 0){
                for (ErrorProblemBean.TOwnDomOptionPicturesBean picturesBean : tOwnDomOptionPictures) {
                    if (picturesBean.getLocation().equals("project")) {
                        pictureUrl = picturesBean.getUrl();
                        if (!TextUtils.isEmpty(pictureUrl)) {
                            iv_exercise_cover.setVisibility(View.VISIBLE);
                            Glide.with(mContext).load(pictureUrl)
                                    .error(R.drawable.example2)
                                    .into(iv_exercise_cover);
                        } else {
                            iv_exercise_cover.setVisibility(View.GONE);
                        }
                        break;
                    } else {
                        iv_exercise_cover.setVisibility(View.GONE);
                    }
                }
            }else{
                iv_exercise_cover.setVisibility(View.GONE);
            }

        }else{
            iv_exercise_cover.setVisibility(View.GONE);
        }


        // The listener needs an effectively final copy of the chosen URL; taps do nothing while it
        // is null or empty, which covers rows whose cover is hidden.
        String finalPictureUrl = pictureUrl;
        iv_exercise_cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(finalPictureUrl)) {
                    Intent intent = new Intent(mContext, PictureActivity.class);
                    intent.putExtra("imgUrl", finalPictureUrl);
                    mContext.startActivity(intent);
                }
            }
        });

        // State is restored from the item on every bind because the views may have been recycled
        // from another row.
        tvZhankai.setText(item.isShowView() ? "隐藏解析" : "查看解析");
        rlAnysisContent.setVisibility(item.isShowView() ? View.VISIBLE : View.GONE);

        tvZhankai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click updates the views and the item's flag directly rather than notifying
                // the adapter, so the next bind of this item reads the new state.
                if (item.isShowView()) {
                    tvZhankai.setText("查看解析");
                    rlAnysisContent.setVisibility(View.GONE);
                    item.setShowView(false);
                } else {
                    tvZhankai.setText("隐藏解析");
                    rlAnysisContent.setVisibility(View.VISIBLE);
                    item.setShowView(true);
                }
            }
        });

        // Taps on these two ids are delivered to whatever item child click listener is set on the
        // adapter.
        helper.addOnClickListener(R.id.tv_remove);
        helper.addOnClickListener(R.id.ll_play);

    }


}
