package com.ixdetec.sop.api.request;

import android.os.Bundle;
import android.os.Looper;
import android.os.Message;

import java.io.Serializable;
import java.net.URI;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 在后台线程执行 HTTP 请求, 结果交回主线程的回调
 */
public class ResponseDispatcher {

    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final ResponseHandler handler = new ResponseHandler(this, Looper.getMainLooper());

    /**
     * 回调经 Bundle 传递, 所以须为 Serializable
     */
    public interface ResponseCallback extends Serializable {
        void onResponse(String response);

        void onFailure(Throwable e);
    }

    /**
     * GET url; appId 为发起请求的应用, 参数已在 url 中
     */
    public void send(final String url, final String appId, final ResponseCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Bundle bundle = new Bundle();
                bundle.putSerializable("response_callback", callback);
                Message message = handler.obtainMessage();
                try {
                    bundle.putString("response_string", HttpUtil.get(toAsciiUrl(url)));
                    message.what = 100;
                } catch (Exception e) {
                    bundle.putSerializable("response_throwable", e);
                    message.what = 101;
                }
                message.setData(bundle);
                handler.sendMessage(message);
            }
        });
    }

    /**
     * 参数按原值拼接和签名, 不做 URL 编码; 发送前把中文、空格等不能直接放在 URL 中的字符编码
     */
    static String toAsciiUrl(String url) throws Exception {
        int colon = url.indexOf(':');
        return new URI(url.substring(0, colon), url.substring(colon + 1), null).toASCIIString();
    }
}
