/*
 * Blocks WebView resource loads whose host is not on Constants.WHITELIST by returning an empty
 * WebResourceResponse, and lets matching hosts load through the default handling. Both
 * shouldInterceptRequest overloads share isHostInWhiteList.
 */
package com.belnevia.wisedu.utils;

import android.net.Uri;
import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import com.module.basis.util.log.LogUtil;
import com.ixsalio.http.constants.Constants;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class WhiteListWebViewClient extends WebViewClient {

    // 根据请求拦截，不在白名单内的请求返回空响应
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {

        boolean isInwhit = isHostInWhiteList(request.getUrl());
        if (isInwhit) {
            LogUtil.e("未拦截url:" + request.getUrl().toString());
            return super.shouldInterceptRequest(view, request);
        } else {
            LogUtil.e("拦截url:" + request.getUrl().toString());
            // A response with null mime type, encoding and data gives the WebView no content for
            // this request.
            return new WebResourceResponse(null, null, null);
        }
    }

    //    根据 Url 拦截
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

        // A null url is treated as not whitelisted.
        boolean isInwhit = url != null && isHostInWhiteList(Uri.parse(url));
        if (isInwhit) {
            return super.shouldInterceptRequest(view, url);
        } else {
            return new WebResourceResponse(null, null, null);
        }
    }

    // 按请求的域名匹配白名单（域名本身或其子域名）
    private static boolean isHostInWhiteList(Uri uri) {
        String host = uri == null ? null : uri.getHost();
        if (host == null || host.isEmpty()) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        List<String> whileList = Arrays.asList(Constants.WHITELIST);
        for (String entry : whileList) {
            if (entry == null || entry.trim().isEmpty()) {
                continue;
            }
            String allowed = Uri.parse(entry.trim()).getHost();
            if (allowed == null || allowed.isEmpty()) {
                // An entry with no scheme, such as "example.com:8080/x", has no parsed host, so
                // the text before the first /, :, ? or # is used.
                allowed = entry.trim().split("[/:?#]", 2)[0];
            }
            allowed = allowed.toLowerCase(Locale.ROOT);
            // A leading dot is dropped, so ".example.com" matches like "example.com".
            if (allowed.startsWith(".")) {
                allowed = allowed.substring(1);
            }
            if (!allowed.isEmpty() && (host.equals(allowed) || host.endsWith("." + allowed))) {
                return true;
            }
        }
        return false;
    }

}
