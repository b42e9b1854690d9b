/*
 * Shows the single sign-on login page in a WebView and turns a successful login into a stored
 * token and a fresh home screen. Cookies are cleared before the first load; the WebViewClient
 * records each page url, shows a progress dialog when the auth callback is requested and, when the
 * home page is requested, marks the user as logged in and prepares a home intent instead of
 * loading it. That intent is started only from getCookieFromUrl once a finished page's cookie
 * holds a token, so both steps must happen. Pages on the login page's scheme and host may read and
 * write app preferences through a JavaScript bridge named android.
 */
package com.belnevia.wisedu.todayschool.view.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.RequiresApi;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.kf5.sdk.system.utils.ToastUtil;
import com.kf5.sdk.system.widget.ProgressDialog;
import com.module.basis.util.sp.SPCacheUtil;
import com.module.basis.util.string.StringUtil;
import com.belnevia.wisedu.R;
import com.belnevia.wisedu.campus.manager.CacheFactory;
import com.belnevia.wisedu.campus.manager.SystemManager;
import com.belnevia.wisedu.plus.base.MvpActivity;
import com.belnevia.wisedu.plus.ui.home.HomeActivity;
import com.belnevia.wisedu.todayschool.AndroidBug5497Workaround;
import com.belnevia.wisedu.utils.WhiteListWebViewClient;

@Route(path = "/app/login")
public class LoginWebActivity extends MvpActivity {

    private WebView webView;
    private ProgressBar progressBar;
    private ImageView ivBack;
    /**
     * First page loaded; its scheme and host also decide which pages isLoginHostPage lets use the
     * bridge.
     */
    private String url = "http://www.portal.example/cas/login?schId=999&service=http%3A%2F%2Fwww.portal.example%2Fbackend-web%2Fauth%2Fcallback%3FschId%3D999";
    private ProgressDialog progressDialog;
    private Intent intent;
    /**
     * Volatile because WebView callbacks write it on the UI thread while JavascriptInterface
     * methods read it from a separate thread.
     */
    private volatile String currentPageUrl;

    @RequiresApi(api = Build.VERSION_CODES.ECLAIR_MR1)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_web);
        AndroidBug5497Workaround.assistActivity(this);
        initView1();
        initSetting();
        initData();
        initListener();
    }

    private void initListener() {
        webView.setWebViewClient(
                new WhiteListWebViewClient() {
                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        currentPageUrl = url;
                        super.onPageStarted(view, url, favicon);
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        currentPageUrl = url;
                        getCookieFromUrl(url);
                        super.onPageFinished(view, url);
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Every navigation is intercepted: any url is loaded into this same view
                        // with loadUrl, except a home page url, which is swallowed so the web home
                        // page never shows here.
                        if (url.contains("backend-web/auth/callback")) {
                            progressDialog = new ProgressDialog(LoginWebActivity.this);
                            progressDialog.setCancelAble(false);
                            progressDialog.setContent("登陆中");
                            progressDialog.show();
                        }
                        if (url.contains("index.html")) {
                            CacheFactory.refresSpCache("is_login", boolean.class, true);
                            ToastUtil.showToast(LoginWebActivity.this, "登录成功");
                            // The dialog exists only if the callback step ran first.
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            // Any open home screen is finished, and the new intent also clears the
                            // task, so the one started after login is the only home screen.
                            if(HomeActivity.mInstance!=null&&!HomeActivity.mInstance.isFinishing()){
                                HomeActivity.mInstance.finish();
                            }
                            intent = new Intent(LoginWebActivity.this, HomeActivity.class);//跳转首页
                            // Not started here: getCookieFromUrl starts it after a page finishes
                            // with a token cookie, which ensures the token is saved before the
                            // home screen opens.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            return true;
                        }
                        view.loadUrl(url);
                        return true;
                    }
                }
        );
        webView.setWebChromeClient(
                new WebChromeClient() {

                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                    }

                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        // The bar shows only for progress 1 to 99; 0 and 100 hide it.
                        if (newProgress > 0 && newProgress < 100) {
                            progressBar.setVisibility(View.VISIBLE);
                            progressBar.setProgress(newProgress);
                        } else {
                            progressBar.setVisibility(View.GONE);
                        }
                    }

                });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void getCookieFromUrl(String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        String cookie = cookieManager.getCookie(url);
        // A cookie without a token pair is skipped, so the home intent waits for a later finished
        // page.
        if (cookie == null || !cookie.contains("token=")) return;
        SPCacheUtil.putString("cookie", cookie);//保存cookie
        // Extracts the token value: "a=1; token=abc; b=2" becomes "token=abc; b=2", and skipping
        // the six characters of "token=" up to the first ";" gives "abc"; with no ";" the rest of
        // the string is taken.
        cookie = cookie.substring(cookie.indexOf("token="));
        String key;
        if (cookie.indexOf(";") != -1) {
            key = cookie.substring(6, cookie.indexOf(";"));
        } else {
            key = cookie.substring(6);
        }
        SPCacheUtil.putString("token", key);
        // intent is non-null only after a home page url was intercepted.
        if (null != intent) {
            startActivity(intent);
            finish();
        }
    }

    private boolean isLoginHostPage() {
        String page = currentPageUrl;
        if (page == null) return false;
        Uri pageUri = Uri.parse(page);
        Uri loginUri = Uri.parse(url);
        // Scheme and host must match case-insensitively; a null current page or a page without a
        // host fails.
        return pageUri.getHost() != null
                && pageUri.getHost().equalsIgnoreCase(loginUri.getHost())
                && pageUri.getScheme() != null
                && pageUri.getScheme().equalsIgnoreCase(loginUri.getScheme());
    }

    private void initData() {
        // Starting without cookies keeps a previous session's token out of getCookieFromUrl.
        CookieManager.getInstance().removeAllCookie();
        webView.loadUrl(url);
    }

    private void initView1() {
        webView = (WebView) findViewById(R.id.webview);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        ivBack = (ImageView) findViewById(R.id.ivBack);
    }

    private void clearWebViewCache() {
        //清除cookie即可彻底清除缓存
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().removeAllCookie();
    }

    /**
     * 初始化webview设置
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @RequiresApi(api = Build.VERSION_CODES.ECLAIR_MR1)
    private void initSetting() {
        // JavaScript must be enabled for the bridge registered below to be reachable.
        WebSettings webSettings = webView.getSettings();
        //设置js可用
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        //将图片调整到适合webview的大小
        webSettings.setUseWideViewPort(true);
        //缩放至屏幕大小
        webSettings.setLoadWithOverviewMode(true);
        //缩放操作
        webSettings.setSupportZoom(true);
        //优先使用缓存
        webSettings.setCacheMode(webSettings.LOAD_CACHE_ELSE_NETWORK);
        //自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        //文字大小
        webSettings.setTextZoom(100);
        //设置编码格式
        webSettings.setDefaultTextEncodingName("utf-8");
        // js中通过别名android调用本地接口
        webView.addJavascriptInterface(new JsBrige(), "android");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (progressDialog != null) {
            progressDialog = null;
        }
        // Clears cache, history and form data before destroying the view.
        if (webView != null) {
            webView.clearCache(true);
            webView.clearHistory();
            webView.clearFormData();
            webView.destroy();
        }
    }


    @Override
    public void onBackPressed() {
        // Back walks the login page history first; leaving the screen also logs out through
        // SystemManager.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
            SystemManager.getInstance().logout1();
        }
    }

    /**
     * js与本地交互接口
     */
    private class JsBrige {
        @JavascriptInterface
        public void cacheWeb(String key, String value) {
            // Writes are accepted only for a non-empty key and only while the current page is on
            // the login host.
            if (StringUtil.isNotEmpty(key) && isLoginHostPage()) {
                // school_id 在各处按 int 读取，数字值按 int 保存
                if ("school_id".equals(key) && value != null && value.matches("-?\\d{1,9}")) {
                    // The pattern allows an optional minus and at most nine digits, so parseInt
                    // cannot overflow: "12" is stored as int 12, while "1234567890" or "abc" fall
                    // through and are stored as a string.
                    CacheFactory.refresSpCache(key, int.class, Integer.parseInt(value));
                } else {
                    CacheFactory.refresSpCache(key, String.class, value);
                }
            }
        }

        @JavascriptInterface
        public String getCacheWeb(String key) {
            // school_id is read back as an int with 999 as default and returned as text; other
            // keys default to an empty string, as does any call with an empty key or from another
            // host.
            if ("school_id".equals(key) && isLoginHostPage())
                return String.valueOf(CacheFactory.loadSpCache(key, int.class, 999));
            if (StringUtil.isNotEmpty(key) && isLoginHostPage())
                return CacheFactory.loadSpCache(key, String.class, "");
            return "";
        }
    }
}
