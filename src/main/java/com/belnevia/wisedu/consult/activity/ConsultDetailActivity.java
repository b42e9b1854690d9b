/*
 * News detail page built on ConsultDetailBaseActivity. It enables JavaScript and DOM storage on
 * the parent's WebView, picks what to load from the article data, and shares the article when the
 * video player posts a ShareConsultEvent. Every WebView use except loadContent first checks that
 * the WebView exists.
 */
package com.belnevia.wisedu.consult.activity;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.belnevia.wisedu.R;
import com.belnevia.wisedu.plus.utils.ShareUtils;
import com.belnevia.wisedu.user.bean.ShareConsultEvent;
import com.ixsalio.http.model.ConsultDetailBean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 资讯详情：文章在WebView中显示，视频由父类的播放器显示
 */
public class ConsultDetailActivity extends ConsultDetailBaseActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_consult_detail;
    }

    @Override
    protected void executePageLogic() {
        getView();
        initData();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initWebview() {
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // 文章内的链接仍在本页打开
        webView.setWebViewClient(new WebViewClient());
    }

    /**
     * 有正文显示正文，有pdf打开pdf，否则打开转载地址
     */
    @Override
    protected void loadUrl() {
        if (webView == null) {
            return;
        }
        // For example, with both a content and a pdfUrl only the content is shown; with an empty
        // content and a pdfUrl the PDF address is loaded; with neither, the page url is used if it
        // is set, and otherwise nothing loads.
        ConsultDetailBean.DataBean data = freshItem == null ? null : freshItem.getData();
        if (data != null && !TextUtils.isEmpty(data.getContent())) {
            loadContent(data.getContent());
        } else if (data != null && !TextUtils.isEmpty(data.getPdfUrl())) {
            webView.loadUrl(data.getPdfUrl());
        } else if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /**
     * 外部链接打开：链接中没有url参数时提示并关闭
     */
    @Override
    protected void loadUrlFromLink() {
        if (webView != null && !TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else {
            // A missing WebView also leads here, so the same warning appears and the page closes.
            alertWarn("链接无效");
            finish();
        }
    }

    @Override
    protected void loadContent(String content) {
        // With a null base URL, relative links in the content resolve against about:blank.
        webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }

    @Override
    protected boolean isNeedEventBus() {
        // Requests EventBus registration, which onShareConsult needs in order to receive events.
        return true;
    }

    /**
     * 视频播放器上的分享按钮
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareConsult(ShareConsultEvent event) {
        // Nothing is shared until the article data has loaded.
        if (freshItem != null && freshItem.getData() != null) {
            ShareUtils.share(this, getShareUrl(), freshItem.getData().getTitle(), ShareUtils.VIDEO);
        }
    }
}
