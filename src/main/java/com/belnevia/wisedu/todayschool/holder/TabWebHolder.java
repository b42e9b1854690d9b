/*
 * Shows a tab's web page in a WebView set up for scripted pages and keeps it in step with app
 * events. The constructor builds the URL with a school id query, and initAfterInflate configures
 * the view, exposes a JSHook bridge to scripts and forwards keyboard visibility to the page. Event
 * bus subscribers reload the current page, load the tab URL again, or pass WeChat pay results to
 * the bridge, all on the main thread.
 */
package com.belnevia.wisedu.todayschool.holder;

import android.app.Activity;
import android.os.Build;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.module.basis.ui.holder.basis.BaseHolder;
import com.belnevia.wisedu.R;
import com.belnevia.wisedu.todayschool.JSHook;
import com.belnevia.wisedu.todayschool.alilive.live.event.RefreshEvent;
import com.belnevia.wisedu.todayschool.event.ReloadEvent;
import com.belnevia.wisedu.todayschool.event.WxpayEvent;
import com.belnevia.wisedu.utils.CookieUtis;
import com.belnevia.wisedu.utils.KeyboardStateObserver;
import com.belnevia.wisedu.widget.ExtendedWebView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TabWebHolder extends BaseHolder {

    private String h5Url;
    private ExtendedWebView webView;
    private JSHook jsHook;

    public TabWebHolder(Activity hostActivity, String linkUrl) {

        super(hostActivity);
        // The school id parameter is appended with a leading question mark whatever linkUrl
        // already contains.
        h5Url = linkUrl+"?schId=999";
        // refresh checks webView, so this loads the page only if the view already exists at this
        // point.
        refresh();
    }

    @Override
    protected int getViewLayoutResId() {
        return R.layout.home_tab_webview_holder;
    }

    @Override
    protected void initAfterInflate() {

        webView = (ExtendedWebView) findViewById(R.id.webview);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
        });
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        webSettings.setBlockNetworkImage(false);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setTextZoom(100);  //不受系统字体大小影响
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and up, compatibility mode lets a secure page load some insecure content.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setDefaultTextEncodingName("utf-8");

        // The bridge is registered under the name android only from API 17; on older devices
        // jsHook stays null, so onWxpayEvent does nothing there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            jsHook = new JSHook(mHostActivity, webView);
            webView.addJavascriptInterface(jsHook, "android");
        }//判断键盘是否弹出

        KeyboardStateObserver.getKeyboardStateObserver(mHostActivity).setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener() {

            @Override
            public void onKeyboardShow() {
                // Runs the page's global onKeyboardShow function through a javascript: URL.
                webView.loadUrl("javascript:" + "onKeyboardShow()");
            }

            @Override
            public void onKeyboardHide() {
                webView.loadUrl("javascript:" + "onKeyboardHide()");
            }
        });
    }



    /**
     * 刷新
     */
    public void refresh() {
        if (webView != null && mHostActivity != null && h5Url != null) {
            // Cookies for the URL are synced into the WebView before loading so the request
            // carries them.
            CookieUtis.synCookies(mHostActivity, h5Url, webView);
            webView.loadUrl(h5Url);
        }
    }

    /**
     * Unlike refresh, reloads whatever page the WebView currently shows, which may differ from
     * h5Url after navigation.
     */
    public void reload() {
        if (webView != null) {
            webView.reload();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReloadEvent(ReloadEvent event) {
        reload();
    }
    // 微信支付结果(WxpayEvent)由页面的 JSHook 通知页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxpayEvent(WxpayEvent event) {
        if (jsHook != null) {
            jsHook.OnWXpaySuccess(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(RefreshEvent event) {
        if(webView!=null){
            // Loads h5Url again without syncing cookies, unlike refresh.
            webView.loadUrl(h5Url);
        }
    }


    @Override
    public void refreshView() {
        if(webView!=null){
            webView.loadUrl(h5Url);
        }
    }

    @Override
    protected boolean isNeedEventBus() {
        return true;
    }
}
