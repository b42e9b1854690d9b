/*
 * Shows one feedback entry from the "feedBean" extra as a conversation in the KF5 feedback-detail
 * list. onCreate turns the bean into at most two Comment objects. The first is the user's own text
 * with its image attachments. The second is the service reply, added only if one exists. toTime
 * converts the bean's timestamp strings to milliseconds for those comments, and the bean's title
 * goes to the adapter as the question header.
 */
package com.belnevia.wisedu.todayschool.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.belnevia.wisedu.R;
import com.belnevia.wisedu.plus.base.MvpActivity;
import com.belnevia.wisedu.plus.widget.TitleBar;
import com.ixsalio.http.model.FeedHistoryBean;
import com.kf5.sdk.ticket.adapter.FeedBackDetailAdapter;
import com.kf5.sdk.ticket.entity.Attachment;
import com.kf5.sdk.ticket.entity.Comment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 反馈详情（extra "feedBean"）：自己提交的问题（标题、内容、图片）和客服的回复，用 KF5 的反馈详情列表显示
 */
public class FeedBackDetailActivity extends MvpActivity {

    /**
     * 客服回复的作者 id（自己的为 0）
     */
    private static final int AUTHOR_SERVICE = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back_detail);
        TitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setTitleName("反馈详情");
        titleBar.setLeftActionClickListener(new TitleBar.LeftActionClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        FeedHistoryBean.RowsBean feedBean = (FeedHistoryBean.RowsBean) getIntent().getSerializableExtra("feedBean");
        // Without the bean there is nothing to show, so the screen closes before any view is
        // filled.
        if (feedBean == null) {
            finish();
            return;
        }
        List<Attachment> images = new ArrayList<>();
        if (!TextUtils.isEmpty(feedBean.getImgList())) {
            // The image field is a comma-separated list of URLs, and each becomes an Attachment
            // named by the text after its last slash. For example "img/7/a.jpg" gives "a.jpg". A
            // URL without a slash keeps its whole text, because lastIndexOf returns -1 and -1 + 1
            // is 0.
            for (String url : feedBean.getImgList().split(",")) {
                images.add(new Attachment(url.substring(url.lastIndexOf('/') + 1), url));
            }
        }
        List<Comment> comments = new ArrayList<>();
        comments.add(new Comment(feedBean.getContent(), toTime(feedBean.getCreateTime()), 0, images));
        // The reply row carries no attachments and is skipped entirely when the reply text is null
        // or empty.
        if (!TextUtils.isEmpty(feedBean.getReplyContent())) {
            comments.add(new Comment(feedBean.getReplyContent(), toTime(feedBean.getReplyTime()), AUTHOR_SERVICE, null));
        }
        FeedBackDetailAdapter adapter = new FeedBackDetailAdapter(this, comments);
        adapter.setQuestion(feedBean.getTitle());
        ((ListView) findViewById(R.id.lv_feed_back_detail)).setAdapter(adapter);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 转为毫秒，无法解析时为 0
     */
    private static long toTime(String time) {
        // Null or empty input returns 0 without parsing; otherwise a fresh SimpleDateFormat is
        // built on each call.
        try {
            return TextUtils.isEmpty(time) ? 0 : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
