package com.belnevia.wisedu.todayschool.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belnevia.wisedu.R;
import com.belnevia.wisedu.plus.base.MvpActivity;
import com.belnevia.wisedu.plus.widget.TitleBar;
import com.ixsalio.http.model.FeedHistoryBean;

/**
 * 反馈详情：标题、内容、提交时间和回复（extra "feedBean"）
 */
public class FeedBackDetailActivity extends MvpActivity {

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
        if (feedBean == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tv_title)).setText(feedBean.getTitle());
        ((TextView) findViewById(R.id.tv_content)).setText(feedBean.getContent());
        ((TextView) findViewById(R.id.tv_time)).setText(feedBean.getCreateTime());
        TextView tvReply = findViewById(R.id.tv_reply);
        tvReply.setText(TextUtils.isEmpty(feedBean.getReplyContent()) ? "暂无回复" : feedBean.getReplyContent());
    }
}
