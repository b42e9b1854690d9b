/*
 * Sends GET requests with OkHttp and hands every result back on the main thread through an
 * HttpCallBack. One shared instance holds a client with 15-second connect and read timeouts. doGet
 * builds the URL with query parameters, enqueues the call, and sends a bad URL, network failure,
 * non-2xx status or missing body to onError and the body text to onSuccess, each posted through
 * the main-thread handler.
 */
package com.belnevia.wisedu.todayschool.alilive.live.network;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * RTC登录等简单GET请求，结果回调在主线程
 */
public class AliRtcWebUtils {

    private static AliRtcWebUtils instance;

    private final OkHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface HttpCallBack {
        void onError(String errorMsg);

        void onSuccess(String resp);
    }

    private AliRtcWebUtils() {
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Synchronized so concurrent first calls cannot create two clients.
     */
    public static synchronized AliRtcWebUtils getInstance() {
        if (instance == null) {
            instance = new AliRtcWebUtils();
        }
        return instance;
    }

    /**
     * @param params 拼接为查询参数
     */
    public void doGet(String url, HashMap<String, String> params, final HttpCallBack callBack) {
        // parse returns null for a string that is not a valid http or https URL; that case is
        // reported through the callback rather than thrown.
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            postError(callBack, "url错误：" + url);
            return;
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        if (params != null) {
            // Query parameters follow HashMap iteration order, not insertion order;
            // addQueryParameter percent-encodes keys and values.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        Request request = new Request.Builder().url(builder.build()).get().build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postError(callBack, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // Example: a 404 reaches onError as "HTTP 404"; only 2xx responses with a body
                    // reach onSuccess.
                    if (!response.isSuccessful() || response.body() == null) {
                        postError(callBack, "HTTP " + response.code());
                        return;
                    }
                    // The body is read here on OkHttp's background thread, since it cannot be read
                    // once the response is closed in finally.
                    final String body = response.body().string();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(body);
                        }
                    });
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * Every callback, error or success, runs on the main thread, so callers can touch views
     * directly; callBack must not be null.
     */
    private void postError(final HttpCallBack callBack, final String msg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onError(msg);
            }
        });
    }
}
