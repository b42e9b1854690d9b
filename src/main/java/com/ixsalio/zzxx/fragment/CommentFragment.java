/*
 * Shows a video's comments with a rating summary, paged loading and a way to post a comment.
 * initData requests the first page of 10 comments for the videoId in the arguments. onCommentList
 * rebuilds the list and the header, and the load-more label moves to the next page and appends it
 * in onMoreCommentList until an empty page comes back. Posting goes through a dialog whose submit
 * calls onCommentClick; the presenter's reply in onComment either shows a sensitive-word warning
 * or reloads from page one. The page counter, the load-more label and its clickable state are
 * shared by these paths, and refreshCommentList resets all three.
 */
package com.ixsalio.zzxx.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsalio.http.base.BaseMvpFragment;
import com.ixsalio.zzxx.R;
import com.ixsalio.zzxx.activity.CourseDetailActivity;
import com.ixsalio.zzxx.adapter.CommentAdapter;
import com.ixsalio.zzxx.mvp.contract.CommentFragmentContract;
import com.ixsalio.zzxx.mvp.presenter.CommentFragmentPresenter;
import com.ixsalio.zzxx.util.DialogUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import zzxx.bean.CommentBean;
import zzxx.db.bean.UserInfoDaoBean;
import zzxx.db.dao.UserInfoDao;

public class CommentFragment extends BaseMvpFragment<CommentFragmentPresenter> implements CommentFragmentContract.View, DialogUtil.OnCommentClickListener {

    private RatingBar ratingBar;
    private RecyclerView rvComment;
    private CommentAdapter commentAdapter;
    private TextView tvCommentCount;
    private TextView tvPingjia;
    private int videoId;
    /**
     * The page number starts at 1, and rows is the fixed page size sent with every list request.
     */
    private int page = 1;
    private int rows = 10;
    private TextView tvStatus;
    private boolean isComment;
    private Dialog wordWarnDialog;
    private ImageView ivDrop;
    private RelativeLayout rlEmpty;
    private Dialog commentDialog;
    private LinearLayout llComment;
    private TextView comment_status;

    /**
     * Puts the videoId in the arguments, where initData reads it back.
     */
    public static CommentFragment getInstance(int videoId) {
        CommentFragment commentFragment = new CommentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("videoId", videoId);
        commentFragment.setArguments(bundle);
        return commentFragment;
    }

    @Override
    protected void initView(View view) {
        ratingBar = (RatingBar) view.findViewById(R.id.rating_bar);
        rvComment = (RecyclerView) view.findViewById(R.id.rv_comment);
        tvCommentCount = (TextView) view.findViewById(R.id.tv_comment_count);
        tvPingjia = (TextView) view.findViewById(R.id.tv_pingjia);
        comment_status = (TextView) view.findViewById(R.id.comment_status);
        llComment = (LinearLayout) view.findViewById(R.id.llComment);
        tvStatus = (TextView) view.findViewById(R.id.tv_status);
        ivDrop = (ImageView) view.findViewById(R.id.iv_drop);
        rlEmpty = (RelativeLayout) view.findViewById(R.id.rl_empty);
        setListener();
        rvComment.setNestedScrollingEnabled(false);
    }

    /**
     * The page advances before the request, so the first tap after a fresh load asks for page 2
     * with 10 rows.
     */
    private void setListener() {
        tvStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivDrop.setVisibility(View.GONE);
                tvStatus.setText("正在加载...");
                page++;
                mPresenter.getMoreCommentList(videoId, page, rows);
            }
        });
    }

    /**
     * Builds a new dialog on each call and keeps it in commentDialog so onComment and onDestroy
     * can dismiss it; this fragment receives its submit through onCommentClick.
     */
    private void showCommentDialog() {
        commentDialog = DialogUtil.getCommentDialog(mContext, this);
        commentDialog.setCancelable(true);
        commentDialog.setCanceledOnTouchOutside(true);
        commentDialog.show();
    }

    @Override
    protected void initData() {
        videoId = getArguments().getInt("videoId");
        // Resets paging so a reload always starts from the first page.
        page = 1;
        mPresenter.getCommentList(videoId, page, rows);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comment;
    }

    @Override
    protected CommentFragmentPresenter createPresenter() {
        return new CommentFragmentPresenter();
    }

    /**
     * Builds a new adapter from this page only, so comments appended earlier by load-more are
     * dropped on each full reload.
     */
    @Override
    public void onCommentList(CommentBean commentBean) {
        // 判断是否评论
        if (commentBean.isIsComment()) {
            comment_status.setText("已评论");
            // Both branches set the bar to indicator mode, so the user never rates here; rating
            // happens only in the comment dialog.
            ratingBar.setIsIndicator(true);
            ratingBar.setRating(Float.valueOf(commentBean.getLevelCount()));
            llComment.setClickable(false);
        } else {
            llComment.setClickable(true);
            ratingBar.setIsIndicator(true);
            comment_status.setText("评论该课程");
            // The click listener is attached only when the user has not commented yet; otherwise
            // the row is made unclickable.
            llComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserInfoDaoBean currentUserInfo = UserInfoDao.getInstence().getCurrentUserInfo();
                    // Without a stored user it asks the hosting activity to show a login prompt,
                    // which requires the host to be a CourseDetailActivity.
                    if (currentUserInfo == null) {
                        ((CourseDetailActivity) getActivity()).showLoginTipsDialog();
                    } else {
                        showCommentDialog();
                    }
                }
            });
        }
        // A count of zero hides the load-more controls and shows the empty layout in their place.
        if (commentBean.getCommentCount() == 0) {
            tvStatus.setVisibility(View.GONE);
            ivDrop.setVisibility(View.GONE);
            rlEmpty.setVisibility(View.VISIBLE);
        } else {
            tvStatus.setVisibility(View.VISIBLE);
            ivDrop.setVisibility(View.VISIBLE);
            rlEmpty.setVisibility(View.GONE);
        }
        tvCommentCount.setText("评论（" + commentBean.getCommentCount() + "）");
        // The rating is rounded to one decimal; for example, 4.26 is shown as "好评度4.3星".
        tvPingjia.setText("好评度" + changeDouble(Double.valueOf(commentBean.getRating())) + "星");
        List<CommentBean.CommentListBean> commentList = commentBean.getCommentList();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rvComment.setLayoutManager(linearLayoutManager);
        commentAdapter = new CommentAdapter(R.layout.layout_comment_item, commentList);
        rvComment.setAdapter(commentAdapter);
    }

    @Override
    public void onMoreCommentList(CommentBean commentBean) {
        List<CommentBean.CommentListBean> commentList = commentBean.getCommentList();
        // An empty page means everything is loaded, so the label says so and stops taking taps
        // until refreshCommentList makes it clickable again.
        if (commentList.size() > 0) {
            if (commentAdapter != null) {
                tvStatus.setText("查看更多评论");
                ivDrop.setVisibility(View.VISIBLE);
                commentAdapter.addData(commentList);
            }
        } else {
            tvStatus.setText("已经加载全部评论");
            tvStatus.setClickable(false);
        }
    }

    @Override
    public void onComment(int code, String datas) {
        // Dismisses commentDialog before showing the result, so this reply expects that
        // showCommentDialog has already created the dialog.
        commentDialog.dismiss();
        // Code 1 shows the warning dialog with the returned text; any other code reloads the list
        // so the new comment and totals appear.
        if (code == 1) {
            wordWarnDialog = DialogUtil.getSensitiveWordWarnDialog((CourseDetailActivity) mContext, datas);
            wordWarnDialog.show();
        } else {
            refreshCommentList();
        }
    }

    @Override
    public void onCommentClick(float rating, String commentContent) {
        // Empty input only shows a toast and leaves the dialog open.
        if (TextUtils.isEmpty(commentContent)) {
            toast("请输入内容");
        } else {
            isComment = true;
            // The rating is truncated to an int before sending; for example, 3.5 stars is sent as
            // 3.
            mPresenter.comment(videoId, commentContent, (int) rating);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any dialog still showing so no dialog window outlives the fragment.
        if (commentDialog != null && commentDialog.isShowing()) {
            commentDialog.dismiss();
        }
        if (wordWarnDialog != null && wordWarnDialog.isShowing()) {
            wordWarnDialog.dismiss();
        }
    }

    public void refreshCommentList() {
        // Does nothing before the presenter exists; otherwise it restarts at page 1 and restores
        // the load-more label and its clickability.
        if (mPresenter != null) {
            page = 1;
            mPresenter.getCommentList(videoId, page, rows);
            ivDrop.setVisibility(View.VISIBLE);
            tvStatus.setText("查看更多评论");
            tvStatus.setClickable(true);
        }
    }

    /**
     * double类型保留一位小数
     */
    public double changeDouble(Double dou) {
        // Rounds with DecimalFormat's default HALF_EVEN mode, and the output always uses a dot as
        // the decimal separator.
        NumberFormat nf = new DecimalFormat("0.0 ", DecimalFormatSymbols.getInstance(Locale.US));
        // The pattern leaves a trailing space, which Double.parseDouble ignores; for example, 4.26
        // formats to "4.3 " and parses back to 4.3.
        return Double.valueOf(Double.parseDouble(nf.format(dou)));
    }
}
