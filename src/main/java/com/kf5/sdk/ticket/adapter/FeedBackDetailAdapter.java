/*
 * Renders a ticket's comments as list rows, reusing row views through a holder stored in each
 * view's tag. Each bind sets the comment text with web and email links, long-click copying, the
 * time, an optional attachment grid and a title on the first row only. It also sets wording,
 * colour and background by author, and a sending or failed indicator. setQuestion stores the title
 * text, which rows read when they are next bound.
 */
package com.kf5.sdk.ticket.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.kf5.sdk.R;
import com.kf5.sdk.system.base.CommonAdapter;
import com.kf5.sdk.system.listener.CopyTextLongClickListener;
import com.kf5.sdk.system.utils.CustomTextView;
import com.kf5.sdk.system.utils.SPUtils;
import com.kf5.sdk.system.utils.Utils;
import com.kf5.sdk.system.widget.NoScrollGridView;
import com.kf5.sdk.ticket.entity.Comment;
import com.kf5.sdk.ticket.listener.AttachmentItemClickListener;

import java.util.List;

public class FeedBackDetailAdapter extends CommonAdapter<Comment> {

    /**
     * Shown as the title above the first comment only. Null or empty hides the title.
     */
    private String question;

    public FeedBackDetailAdapter(Context context, List<Comment> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A row is inflated only when no recycled view is offered. The holder goes into the tag so
        // recycled rows skip the view lookups.
        if (convertView == null) {
            convertView = inflateLayout(R.layout.kf5_feed_back_detail_item, parent);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Comment detail = getItem(position);
        // A recycled holder keeps the previous row's visibility and colours, so bindData must set
        // each view on every branch.
        viewHolder.bindData(mContext, detail, position);
        return convertView;
    }

    private class ViewHolder {

        LinearLayout llContent;
        TextView tvContent, tvTitle, tvTime, tvWho;
        NoScrollGridView mGridView;
        ProgressBar mProgressBar;
        ImageView failedImageView;

        public ViewHolder(View view) {
            llContent = (LinearLayout) findViewById(view, R.id.ll_content);
            tvContent = (TextView) findViewById(view, R.id.tv_content);
            tvTitle = (TextView) findViewById(view, R.id.tv_title);
            tvTime = (TextView) findViewById(view, R.id.tv_time);
            tvWho = (TextView) findViewById(view, R.id.tv_who);
            mGridView = (NoScrollGridView) findViewById(view, R.id.gv_img);
            mProgressBar = (ProgressBar) findViewById(view, R.id.kf5_progressBar);
            failedImageView = (ImageView) findViewById(view, R.id.kf5_feed_back_detail_failed_image);
        }

        /**
         * pos is the adapter position. Only position 0 gets the title and the "submitted" wording.
         */
        void bindData(Context context, Comment details, int pos) {
            CustomTextView.stripUnderlines(context, tvContent, details.getContent(), Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES);
            tvContent.setOnLongClickListener(new CopyTextLongClickListener(context, details.getContent()));

            tvTime.setText(Utils.getAllTime(details.getCreatedAt()));
            if (details.getAttachmentList() != null && details.getAttachmentList().size() > 0) {
                // The ImageAdapter is cached on the Comment itself, so binding the same comment
                // again reuses it. It is built from the attachment list seen at the first bind.
                if (details.imageAdapter == null) {
                    details.imageAdapter = new ImageAdapter(context, details.getAttachmentList());
                }
                mGridView.setVisibility(View.VISIBLE);
                mGridView.setAdapter(details.imageAdapter);
                mGridView.setOnItemClickListener(new AttachmentItemClickListener(details.getAttachmentList(), context));
            } else {
                // GONE rather than INVISIBLE, so rows without attachments take no space.
                mGridView.setVisibility(View.GONE);
            }
            if (pos == 0 && !TextUtils.isEmpty(question)) {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(question);
            } else {
                tvTitle.setVisibility(View.GONE);
            }
            // A comment counts as the user's own when its author id equals the stored user id, or
            // when the author id is 0. For example, an author id of 0 at position 0 shows "您提交了问题"
            // in grey, with the own-comment background.
            if ((SPUtils.getUserId() == details.getAuthorId()) || details.getAuthorId() == 0) {
                tvWho.setText(pos == 0 ? "您提交了问题" : "您回复了问题");
                tvContent.setTextColor(0xFF999999);
                llContent.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_comment));
            } else {
                tvWho.setText("客服回复了您");
                tvContent.setTextColor(0xFF52C7CA);
                llContent.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_comment_other));
            }
            // INVISIBLE keeps the indicators' space so the row does not shift as the status
            // changes. Any other status leaves both indicators as the previous bind of this view
            // set them.
            switch (details.getMessageStatus()) {
                case SUCCESS:
                    mProgressBar.setVisibility(View.INVISIBLE);
                    failedImageView.setVisibility(View.INVISIBLE);
                    break;
                case SENDING:
                    mProgressBar.setVisibility(View.VISIBLE);
                    failedImageView.setVisibility(View.INVISIBLE);
                    break;
                case FAILED:
                    mProgressBar.setVisibility(View.INVISIBLE);
                    failedImageView.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }

    }

    public void setQuestion(String question) {
        this.question = question;
    }

}
