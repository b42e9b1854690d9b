/*
 * Shows a launch-screen ad page in a WebView, then hands control to the home-page boot flow. A
 * missing URL extra goes home immediately. Back first walks the WebView's history, and only when
 * none is left, like the title bar's back action, goes home. The WebView keeps http(s) links
 * inside itself, copies the page title to the title bar and shows a progress bar while loading.
 */
package com.belnevia.wisedu.todayschool.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.belnevia.wisedu.R;
import com.belnevia.wisedu.campus.manager.SystemBootManager;
import com.belnevia.wisedu.plus.base.MvpActivity;
import com.belnevia.wisedu.plus.widget.TitleBar;

/**
 * 启动页广告详情：打开广告的 "jumpUrl"；关闭或返回时继续进入首页（启动页已关闭）
 */
public class AdWebActivity extends MvpActivity {

    private WebView webView;
    private ProgressBar progressBar;
    private TitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_web);
        titleBar = findViewById(R.id.title_bar);
        webView = findViewById(R.id.webview);
        progressBar = findViewById(R.id.progress);
        titleBar.setLeftActionClickListener(new TitleBar.LeftActionClickListener() {
            @Override
            public void onClick(View view) {
                goHome();
            }
        });
        // JavaScript and DOM storage are on for ad pages; wide viewport with overview mode scales
        // wide pages to fit the screen.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 只在本页内打开 http(s) 链接
                if (url.startsWith("http")) {
                    view.loadUrl(url);
                    return true;
                }
                // Returning false leaves non-http URLs to the WebView's default handling.
                return false;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Titles that start with http look like a bare URL and are not shown.
                if (!TextUtils.isEmpty(title) && !title.startsWith("http")) {
                    titleBar.setTitleName(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar shows only strictly between 0 and 100, so it hides when loading
                // finishes.
                if (newProgress > 0 && newProgress < 100) {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                } else {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
        String jumpUrl = getIntent().getStringExtra("jumpUrl");
        if (TextUtils.isEmpty(jumpUrl)) {
            goHome();
            // Returning here skips loadUrl, since the page is already heading home.
            return;
        }
        webView.loadUrl(jumpUrl);
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            goHome();
        }
    }

    /**
     * 与启动页倒计时结束相同：进入首页并关闭本页
     */
    private void goHome() {
        // Reached from the title bar back action, from system back with no history left, and when
        // the URL is missing.
        SystemBootManager.getInstance().bootGuide(SystemBootManager.HOME_PAGE_OPEN, this);
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // Stopped and destroyed before super so no page load continues after the activity is
            // gone.
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroy();
    }
}
