/*
 * Uploads one file as the multipart field "file" to BASE_WEB_URL plus UPLOAD_PATH and extracts the
 * returned address. One OkHttp client, with the cookie interceptor and longer timeouts, is created
 * lazily and shared by all uploads. upload blocks on the call and parses the JSON reply. It then
 * reports through the listener and also returns the address.
 */
package com.belnevia.wisedu.todayschool;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixsalio.http.rxjava.AddCookiesInterceptor;
import com.ixsalio.http.rxjava.RetrofitManage;
import com.module.basis.util.log.LogUtil;

import java.io.File;
import java.net.URLConnection;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 文件上传（图片、录音），同步执行，须在子线程调用
 * 服务器返回 {"code":1,"datas":{"url":"..."}}
 */
public class UploadHelper {

    /**
     * A relative path, appended to RetrofitManage.BASE_WEB_URL.
     */
    public static final String UPLOAD_PATH = "backend-web/file/upload";

    private static OkHttpClient client;

    public interface OnUploadListener {
        void onFinish(String url);

        void onError();
    }

    /**
     * Synchronized so that concurrent first uploads build only one client.
     */
    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .addInterceptor(new AddCookiesInterceptor())
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    /**
     * 上传文件
     *
     * @return 文件地址，失败返回null
     */
    public String upload(File file, OnUploadListener listener) {
        String url = null;
        // A null file or a directory skips the request and goes straight to onError.
        if (file != null && file.isFile()) {
            try {
                // The type is guessed from the file extension. Unknown types fall back to
                // application/octet-stream.
                String type = URLConnection.guessContentTypeFromName(file.getName());
                RequestBody body = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("file", file.getName(),
                                RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), file))
                        .build();
                Request request = new Request.Builder()
                        .url(RetrofitManage.BASE_WEB_URL + UPLOAD_PATH)
                        .post(body)
                        .build();
                // execute runs on the calling thread and blocks until the reply arrives or a
                // timeout fails it.
                Response response = getClient().newCall(request).execute();
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        JsonObject json = new JsonParser().parse(response.body().string()).getAsJsonObject();
                        // The reply is accepted only when code is 1 and datas is an object holding
                        // a non-null url. Any other shape leaves url null.
                        if (json.has("code") && json.get("code").getAsInt() == 1 && json.has("datas")
                                && json.get("datas").isJsonObject()) {
                            JsonObject datas = json.getAsJsonObject("datas");
                            if (datas.has("url") && !datas.get("url").isJsonNull()) {
                                url = datas.get("url").getAsString();
                            }
                        }
                    }
                } finally {
                    // Closing in finally releases the connection even when parsing throws.
                    response.close();
                }
            } catch (Exception e) {
                // Network, parsing and JSON-shape errors all end here and become an onError
                // callback.
                LogUtil.e("上传失败：" + e.toString());
            }
        }
        // 回调逐个执行：同时上传多张图片的调用方在回调里累加计数和地址
        if (listener != null) {
            // The lock is on the class, so it is shared by every instance and by the client
            // getter.
            synchronized (UploadHelper.class) {
                if (url != null && !url.isEmpty()) {
                    listener.onFinish(url);
                } else {
                    listener.onError();
                }
            }
        }
        // An empty url string is returned as null, matching the onError branch.
        return url == null || url.isEmpty() ? null : url;
    }
}
