/*
 * Wraps OkHttp request and response bodies with okio forwarding streams that count bytes as they
 * pass. For uploads, a RequestBody decorator counts bytes written to the sink and reports them
 * against the wrapped body's length. For downloads, a rebuilt client adds a network interceptor
 * that swaps each response body for one whose source counts bytes read. Listeners are called
 * synchronously inside each write or read call and may be null.
 */
package com.module.basis.system.net.upload;

import com.module.basis.comm.publicclazz.LoadingProgressListener;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.ForwardingSink;
import okio.ForwardingSource;
import okio.Okio;

/**
 * 上传、下载进度辅助：包装请求体统计已写字节，给client加拦截器统计已读字节
 */
public class ProgressHelper {

    /**
     * 包装请求体，写出时回调上传进度
     */
    public static RequestBody addProgressRequestListener(final RequestBody requestBody,
                                                         final LoadingProgressListener listener) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return requestBody.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return requestBody.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // The total comes from the wrapped body; OkHttp reports -1 when the length is
                // unknown, and the listener then receives -1 as the total.
                final long total = contentLength();
                // A fresh counter is built on each writeTo call, so a repeated write restarts from
                // 0 instead of adding to the previous count.
                BufferedSink progressSink = Okio.buffer(new ForwardingSink(sink) {
                    private long mWritten = 0L;

                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        // The count grows only after the delegate write returns, so a write that
                        // throws reports nothing for that chunk.
                        super.write(source, byteCount);
                        mWritten += byteCount;
                        if (listener != null) {
                            listener.onProgress(mWritten, total);
                        }
                    }
                });
                requestBody.writeTo(progressSink);
                // progressSink buffers what it receives, so without this flush the last bytes
                // could stay in the wrapper and never reach sink.
                progressSink.flush();
            }
        };
    }

    /**
     * 复制client并加入网络拦截器，读取响应体时回调下载进度
     */
    public static OkHttpClient addProgressResponseListener(OkHttpClient client,
                                                           final ProgressResponseListener listener) {
        // newBuilder returns a new client that keeps the original's settings; the client passed in
        // is left unchanged.
        return client.newBuilder().addNetworkInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response response = chain.proceed(chain.request());
                return response.newBuilder().body(progressBody(response.body(), listener)).build();
            }
        }).build();
    }

    /**
     * Keeps the content type and length of the original body and replaces only its source with a
     * counting one.
     */
    private static ResponseBody progressBody(final ResponseBody body, final ProgressResponseListener listener) {
        final BufferedSource source = Okio.buffer(new ForwardingSource(body.source()) {
            private long mRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long read = super.read(sink, byteCount);
                // read returns -1 at end of stream, and adding that would shrink the count, so 0
                // is added instead. Example: reads of 8192, 8192, 100 and then -1 report 8192,
                // 16384, 16484 and 16484, with done true only on the last.
                mRead += read != -1 ? read : 0;
                if (listener != null) {
                    // body.contentLength() may be -1 when the server sends no length.
                    listener.onResponseProgress(mRead, body.contentLength(), read == -1);
                }
                return read;
            }
        });
        return new ResponseBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() {
                return body.contentLength();
            }

            @Override
            public BufferedSource source() {
                // The same counting buffer is returned on every call, so all reads go through one
                // counter.
                return source;
            }
        };
    }
}
