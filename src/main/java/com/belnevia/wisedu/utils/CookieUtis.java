/*
 * Copies the cookie string saved under "cookie" in SPCacheUtil into the WebView CookieManager for
 * one url, and wipes all WebView cookies.
 */
package com.belnevia.wisedu.utils;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.module.basis.util.sp.SPCacheUtil;

/**
 * WebView cookie：把登录时保存的 cookie(SP "cookie")同步给要打开的网页；退出时清除
 */
public class CookieUtis {

    /**
     * 把保存的 cookie 逐项写入 url 的 CookieManager
     */
    public static void synCookies(Context context, String url, WebView webView) {
        CookieManager cookieManager = CookieManager.getInstance();
        // Cookies, and third-party cookies when a WebView is given, are accepted from here on even
        // if nothing is copied below.
        cookieManager.setAcceptCookie(true);
        if (webView != null) {
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }
        String cookie = SPCacheUtil.getString("cookie", "");
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(cookie)) {
            return;
        }
        // The saved value is split on semicolons and each trimmed, non-empty pair is set on its
        // own, so "a=1; b=2" becomes "a=1" and "b=2".
        for (String item : cookie.split(";")) {
            if (!TextUtils.isEmpty(item.trim())) {
                cookieManager.setCookie(url, item.trim());
            }
        }
        // flush writes the new cookies to persistent storage straight away.
        cookieManager.flush();
    }

    /**
     * 清除 WebView 中的全部 cookie
     */
    public static void removeCookie(Context context) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeSessionCookies(null);
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
    }
}
