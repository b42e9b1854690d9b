/*
 * Wraps a shared OkHttp client for synchronous form POST and DELETE, raw-body upload, GET with
 * query parameters, stream and file downloads, a short-timeout resource fetch and a file-upload
 * task. Request builders come from getOkHttpBuilder, which derives them from the static client, so
 * their calls share its dispatcher; removeNetByTag scans that dispatcher to cancel tagged calls.
 * Each builder gets the cookie jar and, once NetConfig supplies certificates, a socket factory
 * trusting only those, built on first need and kept in a static field. POST, upload and GET retry
 * only on a 408 timeout reply, and POST and upload also on an empty 200 body, for at most three
 * calls; loadUrlResouceSimplistic retries on any status other than 200 or 304.
 */
package com.module.basis.system.net;

import android.text.TextUtils;

import com.module.basis.comm.ModuleCommImpl;
import com.module.basis.comm.publicclazz.DownloadSuccess;
import com.module.basis.comm.publicclazz.SourceRequestResult;
import com.module.basis.comm.publicclazz.UploadFileParameter;
import com.module.basis.system.boot.BasisApplication;
import com.module.basis.system.manager.thread.ThreadManager;
import com.module.basis.system.net.cookie.CookieJarManager;
import com.module.basis.system.net.upload.ProgressHelper;
import com.module.basis.system.net.upload.ProgressResponseListener;
import com.module.basis.system.net.upload.UploadFileTask;
import com.module.basis.util.file.FileUtils;
import com.module.basis.util.file.disk.DiskLruCache;
import com.module.basis.util.log.LogUtil;
import com.module.basis.util.net.NetWorkUtil;
import com.module.basis.util.sp.SPCacheUtil;
import com.module.basis.util.string.JsonValidator;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.OkHttpClient.Builder;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHTTPHelper{

    /**
     * Header name constant; loadUrlResouceSimplistic writes the same name as a literal instead of
     * using it.
     */
    public static final String 				USER_AGENT 						= "User-Agent";
    
    /**
     * 服务器返回408且消息为此字符串时判定为超时错误
     */
    private static final String 			TIME_OUT_ERROR_FLAG 			= "Request Timed Out";
    
    /**
     * 拦截mime type 对应的存储格式
     */
    public static final Map<String, String> INTERCEPT_MIME_MAP      = new HashMap<String, String>(7);
    static{
        // Maps a response MIME type to the extension used when storing it; for example image/jpeg
        // gives jpg and image/x-icon gives icon, and unlisted types give null from get.
        INTERCEPT_MIME_MAP.put("image/jpeg", "jpg");
        INTERCEPT_MIME_MAP.put("image/png", "png");
        INTERCEPT_MIME_MAP.put("image/x-icon", "icon");
        INTERCEPT_MIME_MAP.put("image/gif", "gif");
    }
    
    /**
     * Base client for every builder returned by getOkHttpBuilder; builders from newBuilder share
     * its dispatcher and connection pool, which is why removeNetByTag looks up calls through this
     * client.
     */
    public static final OkHttpClient	 		mOkHttpClient 					= new OkHttpClient();
    /**
     * Upload content types: JSON_2 when the text is judged to be JSON, FORM otherwise.
     */
    public static final MediaType 				JSON_2 							= MediaType.parse("application/json; charset=utf-8");
    public static final MediaType 				FORM  							= MediaType.parse("application/x-www-form-urlencoded; charset=UTF-8");
    /**
     * Charset used to decode POST and upload bodies when the response body declares no charset of
     * its own.
     */
    private static final java.nio.charset.Charset UTF_8 = java.nio.charset.Charset.forName("UTF-8");

    /**
     * Socket factory trusting only the certificates NetConfig supplies, shared by all instances
     * once built. It stays null while no certificates are configured or when building fails, so
     * each later builder call tries again.
     */
    private static SSLSocketFactory mSslSocketFactory;
    
    /**
     * 网络请求Tag
     */
    public static String mNetTag;
    
    /**
     * Builder cached by loadUrlResouceSimplistic on its first call with 10 second timeouts; later
     * calls on the same instance reuse it, so its settings come from that first call.
     */
    private OkHttpClient.Builder mOkHttpBuilder;
    
    /**
     * 原图磁盘缓存
     */
    private DiskLruCache mNeedImageCacheDisk;
    private String mCachePathRoot;

    /**
     * Returns a fresh builder from the shared client with the cookie jar and, when available, the
     * certificate socket factory; callers add timeouts and build their own client, and changes to
     * the builder do not alter mOkHttpClient.
     */
    public static Builder getOkHttpBuilder() {
        Builder newBuilder = mOkHttpClient.newBuilder();
        // Once stored the factory is reused; while the certificate data is null or empty nothing
        // is stored and NetConfig is read again on the next call.
        if (mSslSocketFactory == null) {
            List<InputStream> certificates = new ArrayList<InputStream>();
            // read is called before getCertificatesData on each attempt; each byte array is
            // wrapped as one stream, and getSocketFactory closes the streams.
            NetConfig.read();
            List<byte[]> certsBytes = NetConfig.getCertificatesData();
            if(certsBytes != null && !certsBytes.isEmpty()) {
                for(byte[] bytes : certsBytes) {
                    certificates.add(new ByteArrayInputStream(bytes));
                }
                mSslSocketFactory = getSocketFactory(certificates);
            }
        }
        // Only set when certificates are configured; otherwise the default trust is kept.
        if (mSslSocketFactory != null) {
            newBuilder.sslSocketFactory(mSslSocketFactory);
        }
        return newBuilder.cookieJar(CookieJarManager.getInstance());
    }

    /**
     * Builds a TLS socket factory whose trust manager accepts only chains anchored in the given
     * X.509 certificates, parsing and closing the streams in list order. A certificate that cannot
     * be parsed, or any other failure outside the inner catch, is logged in debug mode and yields
     * null, which leaves callers on the default trust.
     */
    public static SSLSocketFactory getSocketFactory(List<InputStream> certificates) {
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null creates an empty key store, so only the certificates added below
            // end up trusted.
            keyStore.load(null);
            try {
                int index = 0;
                int size = certificates.size();
                while (index < size) {
                    InputStream certStream = certificates.get(index);
                    // Aliases are the list positions, so three certificates are stored as 0, 1 and
                    // 2 and none overwrites another.
                    String certificateAlias = Integer.toString(index++);
                    keyStore.setCertificateEntry(certificateAlias, certificateFactory.generateCertificate(certStream));
                    if (certStream != null) {
                        certStream.close();
                    }
                }
            } catch (IOException e) {
                // An IOException from closing a stream ends the loop here; certificates already
                // added stay in the store and the factory is still built from them.
                if (LogUtil.DEBUG_MODE) {
                    LogUtil.i(e.getMessage(), e);
                }
            }

            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Initialising with this store replaces the platform CA set with exactly the entries
            // added above.
            trustManagerFactory.init(keyStore);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            if (LogUtil.DEBUG_MODE) {
                LogUtil.i(e.getMessage(), e);
            }
        }
        return null;
    }

    /**
     * 数据压缩
     */
    public static byte[] compress(byte[] data) throws Throwable {

        // Gzips the whole array in memory. Null or empty input is returned as given; an
        // OutOfMemoryError or any other failure gives null, so callers treat null as failure.
        if (data == null || data.length == 0) {
            return data;
        }

        ByteArrayOutputStream bos = null;
        GZIPOutputStream gzip = null;
        try {
            bos = new ByteArrayOutputStream();
            gzip = new GZIPOutputStream(bos);
            gzip.write(data);
            // Closing the gzip stream writes the trailer into bos before it is copied out; the
            // repeated closes in finally have no further effect.
            gzip.close();
            return bos.toByteArray();
        } catch (OutOfMemoryError e) {
            System.gc();
        } catch (Throwable e) {
            if (LogUtil.DEBUG_MODE) {
                e.printStackTrace();
            }	
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (Throwable e) {
                    if (LogUtil.DEBUG_MODE) {
                        e.printStackTrace();
                    }	
                }
            }
            if (gzip != null) {
                try {
                    gzip.close();
                } catch (Throwable e) {
                    if (LogUtil.DEBUG_MODE) {
                        e.printStackTrace();
                    }	
                }
            }
        }
        return null;

    }
    
    /**
     * 取消网络请求
     * @param tag
     */
    public static void removeNetByTag(String tag) {
    	// Cancels every queued and running call on the shared dispatcher whose request tag equals
    	// tag; a null or empty tag does nothing. Only the download methods tag their requests,
    	// with mNetTag, so passing mNetTag stops those; the other requests built here carry no
    	// tag.
    	if (TextUtils.isEmpty(tag)) {
			return;
		}
    	
    	 // 取消队列等待的请求
        for (Call call : mOkHttpClient.dispatcher().queuedCalls()) {
            // Clients built from mOkHttpClient.newBuilder share this dispatcher, so calls made
            // through those derived clients are found here too.
            if (tag.equals(call.request().tag())) {
                call.cancel();
    			if (LogUtil.DEBUG_MODE) {
    				LogUtil.i("取消网络请求：" + call.request().url().toString());
    			}
            }
        }
        // 取消正在请求的请求
        for (Call call : mOkHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
    			if (LogUtil.DEBUG_MODE) {
    				LogUtil.i("取消网络请求：" + call.request().url().toString());
    			}
            }
        }
    	
    }

    /**
     * Form POST, selected by passing actionType 0 to the full method.
     */
    public HttpResult post(String url,
                                  Map<String, String> header,
                                  Map<String, String> parameter,
                                  Map<String, String> otherConfigParameter,
                                  String uploadContent,
                                  int retrySize) throws IOException {
        return post(url,
                header,
                parameter,
                otherConfigParameter,
                uploadContent,
                retrySize,
                0);
    }

    /**
     * Same form-encoded request as post but sent with the DELETE method, selected by actionType 1.
     */
    public HttpResult delete(String url,
                           Map<String, String> header,
                           Map<String, String> parameter,
                           Map<String, String> otherConfigParameter,
                           String uploadContent,
                           int retrySize) throws IOException {
        return post(url,
                header,
                parameter,
                otherConfigParameter,
                uploadContent,
                retrySize,
                1);
    }


    /**
     * post请求实现
     * @param url 请求地址
     * @param header Map<key,v:alue>
     * @param parameter Map<key,v:alue>
     * @param otherConfigParameter Map<key,v:alue>
     * @param uploadContent 上传内容
     * @param actionType 0 为 post，其他为 delete
     * @throws IOException
     */
    public HttpResult post(String url,
                                  Map<String, String> header,
                                  Map<String, String> parameter,
                                  Map<String, String> otherConfigParameter,
                                  String uploadContent,
                                  int retrySize,
                                  int actionType) throws IOException {

        // Sends parameter as a form-encoded body, with header and otherConfigParameter both added
        // as request headers. Returns an HttpResult with code and, on 200, data, bytes and
        // contentType, or with message holding the error body. An OutOfMemoryError or any non-IO
        // failure returns null, while IOException from the network reaches the caller.
        Response response = null;
        try {
            // A new client is built for each call from this builder; the 30 second timeouts apply
            // only to that client, not to the shared one.
            Builder okHttpBuilder = getOkHttpBuilder(url);
            okHttpBuilder.connectTimeout(30, TimeUnit.SECONDS);  // 30秒连接超时
            okHttpBuilder.readTimeout(30, TimeUnit.SECONDS);     // 30秒流数据不传递超时
            okHttpBuilder.writeTimeout(30, TimeUnit.SECONDS);
            Request.Builder requestBuilder = new Request.Builder();
            FormBody.Builder formBuilder = new FormBody.Builder();
            // request header 添加自定义请求头
            if (header != null && header.size() != 0) {
                for (String headKey : header.keySet()) {
                    // addHeader appends rather than replaces, so a key present in both header and
                    // otherConfigParameter is sent twice.
                    requestBuilder.addHeader(headKey, header.get(headKey));
                }
            }
            // request header 添加自定义其他配置参数
            if (otherConfigParameter != null && otherConfigParameter.size() != 0) {
                for (String otherConfigkey : otherConfigParameter.keySet()) {
                    requestBuilder.addHeader(otherConfigkey, otherConfigParameter.get(otherConfigkey));
                }
            }
            // request body 添加需要传输的参数
            if (parameter != null && parameter.size() != 0) {
                for (String parameterKey : parameter.keySet()) {
                    // A null or empty parameter map still yields an empty form body, so both POST
                    // and DELETE carry a body.
                    formBuilder.add(parameterKey, parameter.get(parameterKey));
                }
            }
            // 请求url
            requestBuilder.url(url);
            Request request = null;
            // Any actionType other than 0 sends DELETE.
            if (actionType == 0) {
                request = requestBuilder.post(formBuilder.build()).build();
            } else {
                request = requestBuilder.delete(formBuilder.build()).build();
            }
            if (LogUtil.DEBUG_MODE) {
                LogUtil.v(request.toString());
            }
            HttpResult result = new HttpResult();
            // 最大尝试3次
            int retryMaxCout = 3;
            OkHttpClient build = okHttpBuilder.build();
            // Loops while data is empty and attempts remain, three at most. A 200 with text ends
            // the loop; an empty 200 body or a 408 timeout reply spends one attempt and tries
            // again. Example: empty 200, then 408 timeout, then empty 200 makes three calls and
            // returns code 200 with empty data.
            while(TextUtils.isEmpty(result.data) && retryMaxCout >= 1) {
                response = build.newCall(request).execute();
                if (LogUtil.DEBUG_MODE) {
                    LogUtil.v(response.toString());
                }
                result.code = response.code();
                if (result.code == 200) {
                    // The body is read once as bytes and the text is decoded from them.
                    MediaType bodyType = response.body().contentType();
                    result.bytes = response.body().bytes();
                    // Decoding uses the charset in the body's Content-Type, for example GB2312,
                    // and UTF-8 when none is given.
                    result.data = new String(result.bytes, bodyType != null ? bodyType.charset(UTF_8) : UTF_8);
                    // 获取返回内容类型: Content-Type: text/html; charset=GB2312
                    String contentType = response.header("Content-Type");
                    // text/html; charset=GB2312 或 application/xhtml+xml; charset=utf-8
                    // image/jpeg; charset=UTF-8
                    // image/jpg; charset=UTF-8
                    result.contentType = getContentType(contentType);
                    // Decremented on success as well, so a run of empty 200 bodies stops after
                    // three calls.
                    retryMaxCout--;
                } else if (result.code == 408 && response.message().equals(TIME_OUT_ERROR_FLAG)) {
                    // 请求超时
                    result.data = null;
                    // Only a 408 whose reason phrase equals TIME_OUT_ERROR_FLAG exactly is
                    // retried; a 408 with any other message falls to the error branch.
                    retryMaxCout--;
                } else {
                    // 其他错误
                    result.message = response.body().string();
                    // Any other status ends the retries at once with the error body stored in
                    // message.
                    break;
                }
            }
            return result;
        } catch (OutOfMemoryError e) {
            // OutOfMemoryError and other non-IO throwables end in the null return below, while
            // IOException is rethrown so callers can tell a network failure from a null result.
            System.gc();
        } catch (IOException e) {
            throw e;
        } catch (Throwable e) {
            if (LogUtil.DEBUG_MODE) {
                LogUtil.v(e.toString());
            }
        } finally {
            if (response != null) {
                try {
                    // Closing the body releases its connection; errors while closing are only
                    // logged.
                    response.body().close();
                } catch (OutOfMemoryError e) {
                    System.gc();
                } catch (Throwable e) {
                    if (LogUtil.DEBUG_MODE) {
                        LogUtil.v(e.toString());
                    }
                }
            }
        }
        return null;
    }


    /**
     * Instance form of the static getOkHttpBuilder with the same certificate and cookie setup, run
     * inside a lock held on the url object passed in.
     */
    private OkHttpClient.Builder getOkHttpBuilder(String url) {
        synchronized (url) {
            Builder newBuilder = mOkHttpClient.newBuilder();
            if (mSslSocketFactory == null) {
                List<InputStream> certificates = new ArrayList<InputStream>();
                NetConfig.read();
                List<byte[]> certsBytes = NetConfig.getCertificatesData();
                if(certsBytes != null && !certsBytes.isEmpty()) {
                    for(byte[] bytes : certsBytes) {
                        certificates.add(new ByteArrayInputStream(bytes));
                    }
                    mSslSocketFactory = getSocketFactory(certificates);
                }
            }
            if (mSslSocketFactory != null) {
                newBuilder.sslSocketFactory(mSslSocketFactory);
            }
            return newBuilder.cookieJar(CookieJarManager.getInstance());
        }
    }

    /**
     * Builds an SSL context from the platform's default trust managers; unlike getSocketFactory it
     * throws a RuntimeException on failure instead of returning null.
     */
    @Deprecated
    private SSLSocketFactory getSSLSocketFactory() {
        try {
            // 使用系统默认的证书校验
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception e) {
           throw new RuntimeException(e);
        }
    }

    /**
     * 上传数据
     * @param url 请求地址
     * @param header Map<key,v:alue>
     * @param uploadContent 上传内容
     * @param compressFlag 是否压缩上传内容
     */
    public HttpResult upload(String url, Map<String, String> header, String uploadContent, boolean compressFlag) {
        // Posts uploadContent as a raw body, gzipped first when compressFlag is set, and returns
        // an HttpResult filled as post does. Null content, an empty body or a failed compression
        // gives null, and any throwable, IOException included, is caught and also gives null.
        try {
            // getBytes uses the platform default charset, which on Android is UTF-8.
            byte[] bodyContent = uploadContent.getBytes();
            if (compressFlag) {
                bodyContent = compress(bodyContent);
            }
            if (bodyContent == null || bodyContent.length == 0) {
                return null;
            }
            // type
            boolean isJson = false;
            try {
                JsonValidator jsonValidator = new JsonValidator();
                // The content type is decided from the original text, not the possibly compressed
                // bytes; when the validator throws, a leading { or [ is taken as JSON.
                isJson = jsonValidator.validate(uploadContent);
            } catch (Exception e) {
                if (LogUtil.DEBUG_MODE) {
                    LogUtil.i(e.getMessage(), e);
                }
                if (uploadContent.startsWith("{") ||
                        uploadContent.startsWith("[")) {
                    // JSON_2
                    isJson = true;
                } else {
                    // FORM
                    isJson = false;
                }
            }
            // JSON content is sent as application/json with charset utf-8, everything else as
            // form-urlencoded.
            RequestBody body = RequestBody.create(isJson ? JSON_2 : FORM, bodyContent);

            Builder okHttpBuilder = getOkHttpBuilder(url);
            okHttpBuilder.connectTimeout(30, TimeUnit.SECONDS);  // 30秒连接超时
            okHttpBuilder.readTimeout(30, TimeUnit.SECONDS);     // 30秒流数据不传递超时
            okHttpBuilder.writeTimeout(30, TimeUnit.SECONDS);
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(url);
            // request header 添加自定义请求头
            if (header != null && header.size() != 0) {
                for (String headKey : header.keySet()) {
                    requestBuilder.addHeader(headKey, header.get(headKey));
                }
            }
            Request request;
            request = requestBuilder.post(body).build();
            if (LogUtil.DEBUG_MODE) {
                LogUtil.v(request.toString());
            }
            HttpResult result = new HttpResult();
            // 最大尝试3次
            int retryMaxCout = 3;
            OkHttpClient build = okHttpBuilder.build();
            // 发送同步请求
            Response response = null;
            // Same retry rules as post: up to three calls, repeating on an empty 200 body or a 408
            // timeout reply and stopping on any other status.
            while(TextUtils.isEmpty(result.data) && retryMaxCout >= 1) {
                response = build.newCall(request).execute();
                if (LogUtil.DEBUG_MODE) {
                    LogUtil.v(response.toString());
                }
                result.code = response.code();
                if (result.code == 200) {
                    MediaType bodyType = response.body().contentType();
                    // bytes() reads the body to its end and closes it, as string() does in the
                    // error branch.
                    result.bytes = response.body().bytes();
                    result.data = new String(result.bytes, bodyType != null ? bodyType.charset(UTF_8) : UTF_8);
                    // 获取返回内容类型: Content-Type: text/html; charset=GB2312
                    String contentType = response.header("Content-Type");
                    // text/html; charset=GB2312 或 application/xhtml+xml; charset=utf-8
                    // image/jpeg; charset=UTF-8
                    // image/jpg; charset=UTF-8
                    result.contentType = getContentType(contentType);
                    retryMaxCout--;
                } else if (result.code == 408 && response.message().equals(TIME_OUT_ERROR_FLAG)) {
                    // 请求超时
                    result.data = null;
                    retryMaxCout--;
                } else {
                    // 其他错误
                    result.message = response.body().string();
                    break;
                }
            }
            return result;
        } catch (Throwable e) {
            if (LogUtil.DEBUG_MODE) {
                LogUtil.v(e.toString());
            }
        }
        return null;

    }

    public HttpResult get(String url, Map<String, String> header, Map<String, String> otherConfigParameter) throws IOException {
        // Delegates with three as retrySize; the loop in the full method caps attempts at three on
        // its own.
        return get(url, header, otherConfigParameter, 3);
    }

    /**
     * 解析返回流内容类型，去掉分号后的部分
     * @return 如 text/html
     */
    private String getContentType(String contentType) {
        // Keeps only the media type before the first semicolon, so "text/html; charset=GB2312"
        // becomes "text/html". A value without a semicolon, or null or empty input, is returned
        // unchanged.
        String tempContentType;
        tempContentType = contentType;
        int index;
        if (!TextUtils.isEmpty(contentType)
                && (index = contentType.indexOf(";")) != -1) {
            tempContentType = contentType.substring(0, index);
        }
        return  tempContentType;
    }
    
    /**
     * Get请求实现
     * @param url 请求地址
     * @param header Map<key,v:alue>
     * @param otherConfigParameter Map<key,v:alue>
     * @throws IOException
     */
    public HttpResult get(String url,
                                 Map<String, String> header,
                                 Map<String, String> otherConfigParameter,
                                 int retrySize) throws IOException {
        // Sends a GET with otherConfigParameter appended as a query string and header as request
        // headers. Unlike post, every response ends the loop except a 408 timeout reply, and error
        // bodies go into data rather than message. IOException reaches the caller; other failures
        // return null.
        Response response = null;
        // request header 添加自定义其他配置参数
        String urlTemp = url;
        if (otherConfigParameter != null && otherConfigParameter.size() != 0) {
            StringBuffer stringBuffer = new StringBuffer();
            for (String otherConfigkey : otherConfigParameter.keySet()) {
                String otherConfigkeyValue = otherConfigParameter.get(otherConfigkey);
                stringBuffer.append("&");
                stringBuffer.append(otherConfigkey);
                stringBuffer.append("=");
                stringBuffer.append(otherConfigkeyValue);
            }
            String string = stringBuffer.toString();
            // Each pair is appended as &key=value and the first & then becomes ?, so {a=1, b=2}
            // adds ?a=1&b=2 after the URL, in the map's iteration order.
            string = string.replaceFirst("&", "?");
            // 组合url地址
            urlTemp = urlTemp + string;
        }
        Request.Builder requestBuilder = new Request.Builder();
        // 请求url
        requestBuilder.url(urlTemp);
        // request header 添加自定义请求头
        if (header != null && header.size() != 0) {
            for (String headKey : header.keySet()) {
                requestBuilder.addHeader(headKey, header.get(headKey));
            }
        }
        Request request = requestBuilder.get().build();
        if (LogUtil.DEBUG_MODE) {
            LogUtil.v(request.toString());
        }
    	try {
            HttpResult result = new HttpResult();
            // 最大尝试3次
            int retryMaxCout = 3;
            // 发送同步请求
            Builder okHttpBuilder = getOkHttpBuilder(urlTemp);
            okHttpBuilder.connectTimeout(30, TimeUnit.SECONDS);  // 30秒连接超时
            okHttpBuilder.readTimeout(30, TimeUnit.SECONDS);     // 30秒流数据不传递超时
            okHttpBuilder.writeTimeout(30, TimeUnit.SECONDS);
            // build
            OkHttpClient okHttpClient = okHttpBuilder.build();
            while(TextUtils.isEmpty(result.data) && retryMaxCout >= 1) {
                response = okHttpClient.newCall(request).execute();
                if (LogUtil.DEBUG_MODE) {
                    LogUtil.v(response.toString());
                }
                result.code = response.code();
                // response.request() is the request that produced the final response, so after
                // redirects result.url holds the redirected address; it is also stored under the
                // key url in result.headers, the only entry kept there.
                Request okHttpRequest = response.request();
                if (okHttpRequest != null) {
                	HttpUrl httpUrl = okHttpRequest.url();
                	if (httpUrl != null) {
                		result.url = httpUrl.toString();
                		Map<String, String> headers = new HashMap<String, String>();
                		headers.put("url", result.url);
                		result.headers = headers ;
                	}
                }
                
                if (result.code == 200) {
                    String charsetName = "utf-8";
                    // A request header named Expect-Encoding, if present, names the charset for
                    // decoding the body, for example GBK, and is also sent to the server;
                    // otherwise UTF-8 is used whatever the response Content-Type says. An unknown
                    // name makes the String constructor throw UnsupportedEncodingException, an
                    // IOException, which reaches the caller.
                    if (header != null && header.containsKey("Expect-Encoding")) {
                        charsetName = header.get("Expect-Encoding");
                    }
                    result.data = new String(response.body().bytes(), charsetName);
                    // 获取返回内容类型: Content-Type: text/html; charset=GB2312
                    String contentType = response.header("Content-Type");
                    // text/html; charset=GB2312 或 application/xhtml+xml; charset=utf-8
                    result.contentType = getContentType(contentType);
                    // A 200 ends the loop after one call, even when the body is empty.
                    break;
                } else if (result.code == 408 && response.message().equals(TIME_OUT_ERROR_FLAG)) {
                    // 请求超时
                    result.data = null;
                    retryMaxCout--;
                } else {
                    // 其他错误
                    String charsetName = "utf-8";
                    if (header != null && header.containsKey("Expect-Encoding")) {
                        charsetName = header.get("Expect-Encoding");
                    }
                    // Statuses other than 200 and the timeout case keep the error body as data,
                    // decoded the same way, and stop retrying.
                    result.data = new String(response.body().bytes(), charsetName);
                    break;
                }
            }
            return result;
        } catch (OutOfMemoryError e) {
            System.gc();
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            if (LogUtil.DEBUG_MODE) {
                LogUtil.e(e.getMessage(), e);
            }
        } finally {
            if (response != null) {
                try {
                    response.body().close();
                } catch (OutOfMemoryError e) {
                    System.gc();
                } catch (Throwable e) {
                    if (LogUtil.DEBUG_MODE) {
                        LogUtil.e(e.getMessage(), e);
                    }
                }
            }
        }
        return null;
    }
    
    /**
     * 下载文件到指定路径，并按返回的后缀修正文件名
     * @return 传入的保存路径
     */
    public String download(String url, final String filePath, final DownloadSuccess success, Runnable error) {
        // Downloads url to filePath on the calling thread, renames the file when the server or URL
        // gives a different suffix, and reports the final path through success. error runs when
        // download gives null (a non-200 status or an empty url), when saving reports failure, or
        // when an exception is thrown here. A failed rename runs neither callback, and the return
        // value is filePath as passed in, even after a rename.
        Object[] obj = download(url, true, null);
        if (obj != null) {
            try {
                InputStream inputStream = (InputStream)obj[0];
                File file = new File(filePath);
                // new FileOutputStream creates the file or truncates an existing one before the
                // stream is copied into it.
                boolean saveSuccess = FileUtils.saveStreamToFile(new FileOutputStream(file), inputStream);
                if (saveSuccess) {
                    if (success != null) {
                        String suffix = (String)obj[1];
                        // An empty suffix, or the suffix do, keeps the path unchanged.
                        if (TextUtils.isEmpty(suffix) || "do".equalsIgnoreCase(suffix)) {
                            success.success(url, filePath);
                        } else {
                            if (file.getName().lastIndexOf(".") != -1) {
                                // 存在后缀，判断后缀一致性
                                if (file.getName().endsWith(suffix)) {
                                    success.success(url, filePath);
                                } else {
                                    // 替换后缀
                                    String oldsuffix = file.getName().substring(file.getName().lastIndexOf(".") + 1);
                                    // String.replace changes every occurrence of the old suffix
                                    // text in the name; for example report.bin with suffix pdf
                                    // becomes report.pdf in the same folder.
                                    File newFile = new File(file.getParent(), file.getName().replace(oldsuffix, suffix));
                                    if(file.renameTo(newFile)){
                                        success.success(url, newFile.getAbsolutePath());
                                    }
                                }
                            } else {
                                // 无后缀，添加后缀
                                File newFile = new File (file.getParent(), String.format("%s.%s", file.getName(), suffix));
                                // Without a dot the suffix is added, so report becomes report.pdf.
                                if(file.renameTo(newFile)){
                                    success.success(url, newFile.getAbsolutePath());
                                }
                            }
                        }
                    }
                } else {
                    if (error != null) {
                        error.run();
                    }
                }
            } catch (Exception e) {
                if (LogUtil.DEBUG_MODE) {
                    LogUtil.i(e.getMessage(), e);
                }
                if (error != null) {
                    error.run();
                }
            }
        } else {
            if (error != null) {
                error.run();
            }
        }
        return filePath;
    }

    /**
     * 下载文件为流
     * @param url 地址
     */
    public InputStream download(String url) {
        // Returns the body stream of a 200 GET on url, or null for an empty url, another status or
        // any failure, which is swallowed. The caller owns the stream, and closing it releases the
        // connection.
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        synchronized(url) {
            Request request;
            // When mNetTag is set it becomes the request tag, so removeNetByTag(mNetTag) can
            // cancel this call while it is queued or running.
            if (mNetTag != null && mNetTag.length() != 0) {
                request = new Request.Builder().url(url).get().tag(mNetTag).build();
            } else {
                request = new Request.Builder().url(url).get().build();
            }
            try {
                Builder okHttpBuilder = getOkHttpBuilder(url);
                okHttpBuilder.connectTimeout(30, TimeUnit.SECONDS);  // 30秒连接超时
                okHttpBuilder.readTimeout(30, TimeUnit.SECONDS);     // 30秒流数据不传递超时
                okHttpBuilder.writeTimeout(30, TimeUnit.SECONDS);
                // build
                OkHttpClient okHttpClient = okHttpBuilder.build();
                // 发送同步请求
                Response response = okHttpClient.newCall(request).execute();
                if (response.code() != 200) {
                    return null;
                }
                return response.body().byteStream();
            } catch (Throwable e) {
            }
        }
        return null;
    }

    /**
     * 下载文件获取流与流大小
     */
    public HttpResult downloadReturnLength(String url) {
        // Like download(url) but returns an HttpResult holding the stream and its length. Only an
        // empty url gives null; a non-200 status or a failure returns a result without a stream.
        // Content-Length is parsed as an int, so a value above Integer.MAX_VALUE throws and is
        // logged like other failures.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        HttpResult httpResult = new HttpResult();
        synchronized(url) {
            Request request;
            if (mNetTag != null && mNetTag.length() != 0) {
                request = new Request.Builder().url(url).get().tag(mNetTag).build();
            } else {
                request = new Request.Builder().url(url).get().build();
            }
            try {
                Builder okHttpBuilder = getOkHttpBuilder(url);
                okHttpBuilder.connectTimeout(30, TimeUnit.SECONDS);  // 30秒连接超时
                okHttpBuilder.readTimeout(30, TimeUnit.SECONDS);     // 30秒流数据不传递超时
                okHttpBuilder.writeTimeout(30, TimeUnit.SECONDS);
                // build
                OkHttpClient okHttpClient = okHttpBuilder.build();
                // 发送同步请求
                Response response = okHttpClient.newCall(request).execute();
                if (response.code() == 200) {
                    if (response.header("Content-Length") != null) {
                        httpResult.contentLength = Integer.parseInt(response.header("Content-Length"));
                    } else {
                        // Without the header, available() counts only the bytes readable without
                        // blocking, which can be fewer than the whole body.
                        httpResult.contentLength = response.body().byteStream().available();
                    }
                    httpResult.inputStream = response.body().byteStream();
                }
            } catch (Throwable e) {
                if (LogUtil.DEBUG_MODE) {
                    LogUtil.e(e.getMessage(), e);
                }
            }
        }
        return httpResult;
    }

    /**
     * 下载文件为流,进度返回
     */
    public InputStream download(String url, ProgressResponseListener progressResponseListener) {
        // Progress variant without suffix lookup; returns only the stream from the array, or null.
        Object[] obj = download(url, false, progressResponseListener);
        if (obj != null && obj[0] != null) {
            return (InputStream)obj[0];
        }
        return null;
    }


    /**
     * 下载文件为流,进度返回
     * @param url
     * @param requestContentSuffix 请求后缀
     * @param progressResponseListener
     * @return new Object[]{InputStream, requestContentSuffix}
     */
    public Object[] download(String url, boolean requestContentSuffix, ProgressResponseListener progressResponseListener) {
        // Runs a GET and on status 200 returns {stream, suffix}; the suffix is looked up only when
        // requestContentSuffix is true and may be null. A non-200 status or an empty url gives
        // null. A throwable after the array is created is logged and the array is returned anyway,
        // holding the stream only if it was set before the failure.
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        Object[] response = new Object[2];
        synchronized(url) {
            try {
                Request request;
                if (mNetTag != null && mNetTag.length() != 0) {
                    request = new Request.Builder().url(url).get().tag(mNetTag).build();
                } else {
                    request = new Request.Builder().url(url).get().build();
                }
                OkHttpClient okHttpClient;
                if (progressResponseListener == null) {
                    Builder okHttpBuilder = getOkHttpBuilder(url);
                    okHttpBuilder.connectTimeout(30, TimeUnit.SECONDS);  // 30秒连接超时
                    okHttpBuilder.readTimeout(30, TimeUnit.SECONDS);     // 30秒流数据不传递超时
                    okHttpBuilder.writeTimeout(30, TimeUnit.SECONDS);
                    // build
                    okHttpClient = okHttpBuilder.build();
                } else {
                    // With a listener, ProgressHelper wraps the shared client to report read
                    // progress; the cookie jar and 30 second timeouts are then set on a builder
                    // made from it.
                    okHttpClient = ProgressHelper.addProgressResponseListener(mOkHttpClient, progressResponseListener).newBuilder().cookieJar(CookieJarManager.getInstance())
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(30, TimeUnit.SECONDS)
                            .build();
                }
                // 发送同步请求
                Response okHttpResponse = okHttpClient.newCall(request).execute();
                if (okHttpResponse.code() == 200) {
                    response[0] = okHttpResponse.body().byteStream();
                    if (requestContentSuffix) {
                        try {
                            String disposition = okHttpResponse.headers().get("Content-Disposition");
                            if (!TextUtils.isEmpty(disposition)) {
                                // The header is URL-decoded first so a percent-encoded filename
                                // still matches. The pattern needs a closing quote followed by a
                                // semicolon: attachment;filename="FileName.txt"; yields txt, while
                                // a header without that trailing semicolon matches nothing and
                                // leaves the suffix null.
                                disposition = URLDecoder.decode(disposition);
                                //  Content-Disposition: attachment;filename="FileName.txt"; 解析文件名、类型
                                Pattern pattern = Pattern.compile("filename=\"(.+)\";");
                                Matcher matcher = pattern.matcher(disposition);
                                if (matcher.find()) {
                                    String filename = matcher.group(1);
                                    if (filename.lastIndexOf(".") != -1) {
                                        response[1] = filename.substring(filename.lastIndexOf(".") + 1);
                                    } else {
                                        // A filename without a dot falls back to the suffix
                                        // FileUtils.parseSuffix takes from the url, as does a
                                        // missing header below.
                                        response[1] = FileUtils.parseSuffix(url);
                                    }
                                }
                            } else {
                                response[1] = FileUtils.parseSuffix(url);
                            }
                            if (LogUtil.DEBUG_MODE) {
                                LogUtil.i("mediaType.subtype():" + response[1]);
                            }
                        } catch (Exception e) {
                            if (LogUtil.DEBUG_MODE) {
                                e.printStackTrace();
                            }
                        }
                    }
                    return response;
                }
            } catch (Throwable e) {
                if (LogUtil.DEBUG_MODE) {
                    e.printStackTrace();
                }
                return response;
            }
        }
        return null;
    }

    /**
     * 请求资源简化版，用于网络请求
     * @param sourceUrl 要下载的资源地址
     * @param requestHeaders
     */
    public SourceRequestResult loadUrlResouceSimplistic(String sourceUrl, Map<String, String> requestHeaders) {

        // Fetches sourceUrl with the caller's headers plus tenant, user agent and build package
        // type headers, using 10 second timeouts. Returns responseBytes and the code for 200, only
        // the code for 304, and after three other statuses the result as constructed. Any
        // exception or OutOfMemoryError gives null.
        SourceRequestResult sourceRequestResult = new SourceRequestResult();
        try {
            Request.Builder requestBuilder = new Request.Builder();
            // 请求url
            requestBuilder.url(sourceUrl);
            // 默认尝试次数
            int retryMaxCout = 3;
            // request header 添加自定义请求头
            if (requestHeaders != null) {
                Set<String> requestHeadersKeySet = requestHeaders.keySet();
                for(String headKey : requestHeadersKeySet) {
                    requestBuilder.addHeader(headKey, requestHeaders.get(headKey));
                }
            }
            // 添加校园应用特有头
            requestBuilder.addHeader("tenantId", SPCacheUtil.getString("tenant_id", ""));
            // These are added with addHeader, so a User-Agent supplied by the caller is sent
            // alongside the default one rather than replaced.
            requestBuilder.addHeader("User-Agent", NetWorkUtil.getDefaultConfigUserAgent());
            requestBuilder.addHeader("CpdailyStandAlone", ModuleCommImpl.getInstance().getBuildPackageType());
            Request request = requestBuilder.get().build();
            // The builder is created once per instance and then reused, while a new client is
            // still built from it on each call.
            if (mOkHttpBuilder == null) {
                mOkHttpBuilder = getOkHttpBuilder(sourceUrl);
                mOkHttpBuilder.connectTimeout(10, TimeUnit.SECONDS);  // 10秒连接超时
                mOkHttpBuilder.readTimeout(10, TimeUnit.SECONDS);     // 10秒流数据不传递超时
                mOkHttpBuilder.writeTimeout(10, TimeUnit.SECONDS);
            }
            // build
            OkHttpClient okHttpClient = mOkHttpBuilder.build();
            // Each status other than 200 and 304 spends one of three attempts, so a server
            // answering 500 every time gets three calls and the result carries no bytes.
            while(retryMaxCout >= 1) {
                Response response = okHttpClient.newCall(request).execute();
                int responseCode = response.code();
                if (responseCode == 200) {
                    sourceRequestResult.responseBytes = response.body().bytes();
                    sourceRequestResult.responseCode = responseCode;
                    retryMaxCout--;
                    break;
                } else if(responseCode == 304) {
                    // 未修改，仅返回状态码
                    sourceRequestResult.responseCode = responseCode;
                    break;
                } else  {
                    retryMaxCout--;
                }

            }
            return sourceRequestResult;
        } catch (OutOfMemoryError e) {
            System.gc();
        } catch (Exception e) {
            if (LogUtil.DEBUG_MODE) {
                LogUtil.e(e.getMessage(), e);
            }
        }
        return null;
    }

    /**
     * 用原生请求
     * @param type get 或 post
     * @param orgHead 请求头
     * @param headList post 时的请求体参数
     * @return new Object[]{data, contentType, bytes}
     */
    public Object[] requestNetwork(String type, String url, Map<String, String> orgHead, Map<String, String> headList) {

        // Returns null when BasisApplication reports no network. Otherwise returns {data,
        // contentType, bytes}, all null if the request failed or type is neither get nor post. The
        // GET path never sets bytes, so object[2] is null for it.
        if (!BasisApplication.isNet()) {
            return null;
        }

        Object[] object = new Object[3];
        HttpResult bean = null;
        try {
            if (type.equalsIgnoreCase("get")) {
                // No query parameters are added; an IOException from get is caught below and
                // leaves bean null.
                bean = get(url, orgHead, null);
            } else if (type.equalsIgnoreCase("post")) {
                // 以 application/json 方式上传
                String bodyJson = "";
                if (headList != null) {
                    // A ready JSON string under orgBody_json is sent as is; otherwise fastjson
                    // serialises the whole map, so {name=x} is sent as {"name":"x"}. A null map
                    // leaves the body empty, which makes upload return null.
                    if (headList.containsKey("orgBody_json")) {
                        bodyJson = headList.get("orgBody_json");
                    } else {
                        bodyJson = com.alibaba.fastjson.JSON.toJSONString(headList);
                    }
                }
                // Sent uncompressed; upload picks JSON or form content type by checking whether
                // bodyJson is JSON.
                bean = upload(url, orgHead, bodyJson, false);
            }
        } catch (Exception e) {
        	if (LogUtil.DEBUG_MODE) {
				LogUtil.i(e.getMessage(), e);
			}
        }

        if (bean != null) {
            object[0] = bean.data;
            object[1] = bean.contentType;
            object[2] = bean.bytes;
        }
        return object;
    }

    /**
     * 上传文件请求
     * @param uploadFileParameter
     */
    public void upload(UploadFileParameter uploadFileParameter) {
        // Does nothing for a null parameter or an empty file list. With newThread set the task
        // runs on ThreadManager's long pool and this returns at once; otherwise it runs on the
        // calling thread before returning.
        if (uploadFileParameter == null
                || uploadFileParameter.files == null
                || uploadFileParameter.files.size() == 0) {
            return;
        }
        UploadFileTask uploadFileTask = new UploadFileTask(uploadFileParameter);
        if (uploadFileParameter.newThread) {
            ThreadManager.getLongPool().execute(uploadFileTask);
        } else {
            uploadFileTask.run();
        }
    }
    
}
