/*
 * Shows one FAQ answer as HTML and offers two follow-up actions. newInstance stores the answer
 * text in the arguments bundle. onViewCreated runs after ButterKnife has bound the views, reads
 * the text back and loads it into the WebView. The feedback text opens the feedback page, and the
 * manual service row opens online feedback.
 */
package com.belnevia.wisedu.plus.ui.kf5.faqdetail;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.belnevia.wisedu.R;
import com.belnevia.wisedu.plus.base.MvpFragment;
import com.belnevia.wisedu.plus.utils.JumpUtils;
import com.ixsalio.http.constants.Constants;

/**
 * 常见问题详情：WebView 显示答案，底部可进入问题反馈或人工客服
 */
public class FAQDetailFragment extends MvpFragment {
    @BindView(R.id.kf5_detail_content)
    WebView kf5DetailContent;
    @BindView(R.id.faq_feed_back)
    TextView faqFeedBack;
    @BindView(R.id.linear_manual_customer_service)
    LinearLayout linearManualCustomerService;

    public static FAQDetailFragment newInstance(String faqContent) {
        FAQDetailFragment fragment = new FAQDetailFragment();
        Bundle bundle = new Bundle();
        // The answer travels in the arguments, which Android restores when it recreates the
        // fragment, rather than in a field that would be lost.
        bundle.putString(Constants.COMMON.FAQ_CONTENT, faqContent);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void inject() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_faq_detail;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing bundle or key gives null, which then loads as an empty page.
        String content = getArguments() == null ? null : getArguments().getString(Constants.COMMON.FAQ_CONTENT);
        // 答案是 HTML 片段
        kf5DetailContent.loadDataWithBaseURL(null, content == null ? "" : content, "text/html", "utf-8", null);
        faqFeedBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The feedback page is opened with "complete_status" as its argument.
                JumpUtils.jump2FeedBack(getNotNullActivity(), "complete_status");
            }
        });
        linearManualCustomerService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.jump2FAQOnlineFeedback(getNotNullActivity());
            }
        });
    }
}
