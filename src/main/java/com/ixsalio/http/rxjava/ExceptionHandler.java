/*
 * Maps a request failure to user text and shows it as a short toast. getMessage checks the
 * throwable's type in order: ApiException first, then HTTP status, timeout, connection and JSON
 * errors, with a generic text as fallback. handleException passes that text to showToast, which
 * moves to the main thread when needed.
 */
package com.ixsalio.http.rxjava;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.JsonParseException;
import com.ixsalio.http.constants.Constants;
import com.module.basis.system.boot.BasisApplication;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * 统一处理网络请求错误：把错误转成提示文字并 toast
 */
public class ExceptionHandler {

    public static void handleException(Throwable e) {
        showToast(getMessage(e));
    }

    /**
     * 错误对应的提示文字
     */
    public static String getMessage(Throwable e) {
        if (e instanceof ApiException) {
            // The int code becomes a string so it can be compared with the string constants.
            String code = String.valueOf(((ApiException) e).getCode());
            if (code.equals(codeOf(Constants.RESPONSE.RE_LOGIN)) || code.equals(codeOf(Constants.RESPONSE.UNAUTHORIZED))) {
                return "登录已失效，请重新登录";
            }
            if (code.equals(Constants.RESPONSE.BAN_WORD)) {
                return "内容包含敏感词";
            }
            // An empty server message falls back to text that includes the code. For example, code
            // 5 with no message gives the failure text followed by (5).
            return TextUtils.isEmpty(e.getMessage()) ? "请求失败(" + code + ")" : e.getMessage();
        } else if (e instanceof HttpException) {
            return "网络错误(" + ((HttpException) e).code() + ")";
        } else if (e instanceof SocketTimeoutException) {
            return "网络连接超时";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return "网络连接失败，请检查网络";
        } else if (e instanceof JsonParseException) {
            return "数据解析错误";
        }
        return "请求失败";
    }

    // 常量形如 "1202,re_login"，逗号前是错误码
    private static String codeOf(String response) {
        // Without a comma, the whole constant is the code.
        int index = response.indexOf(',');
        return index < 0 ? response : response.substring(0, index);
    }

    private static void showToast(final String msg) {
        final Context context = BasisApplication.getApplication();
        // With no application context, nothing can be shown, so the message is dropped.
        if (context == null) {
            return;
        }
        // The toast is made directly on the main thread. From any other thread it is posted to the
        // main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
