/*
 * OkHttp interceptor that copies each outgoing request and adds the stored credentials before
 * passing it on.
 */
package com.ixsalio.http.rxjava;

import android.text.TextUtils;

import com.ixsalio.http.constants.Constants;
import com.module.basis.util.sp.SPCacheUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 给每个请求带上登录时保存的 cookie 和 token
 */
public class AddCookiesInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        String cookie = SPCacheUtil.getString(Constants.SP.COOKIE, "");
        String token = SPCacheUtil.getString(Constants.SP.TOKEN, "");
        // A stored cookie takes priority, and only without one is a cookie built from the token.
        // For example, token abc gives Cookie: token=abc. header replaces any Cookie value already
        // set.
        if (!TextUtils.isEmpty(cookie)) {
            builder.header("Cookie", cookie);
        } else if (!TextUtils.isEmpty(token)) {
            builder.header("Cookie", "token=" + token);
        }
        // The token header is sent whenever a token exists, even alongside a stored cookie.
        if (!TextUtils.isEmpty(token)) {
            builder.header("token", token);
        }
        return chain.proceed(builder.build());
    }
}
