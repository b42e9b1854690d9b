/*
 * Lazily builds one shared Retrofit for RxJava2 service interfaces. The constructor runs once,
 * from getInstance, and sets up an OkHttp client with the cookie interceptor and 30/30/15 second
 * connect, read and write timeouts. It then builds a Retrofit on that client with Gson conversion
 * and RxJava2 call adaptation, which getRetrofit returns every time.
 */
package com.ixsalio.http.rxjava;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * RxJava2 版的 Retrofit（接口返回 io.reactivex.Observable），地址与 RetrofitManage 相同
 */
public class RetrofitClient {

    /**
     * Volatile so a thread that sees a non-null value also sees the fields the constructor wrote.
     */
    private static volatile RetrofitClient retrofitClient;

    private final Retrofit mRetrofit;

    private RetrofitClient() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new AddCookiesInterceptor())
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();
        mRetrofit = new Retrofit.Builder()
                .baseUrl(RetrofitManage.BASE_WEB_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();
    }

    public static RetrofitClient getInstance() {
        if (retrofitClient == null) {
            synchronized (RetrofitClient.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from each building a client.
                if (retrofitClient == null) {
                    retrofitClient = new RetrofitClient();
                }
            }
        }
        return retrofitClient;
    }

    public Retrofit getRetrofit() {
        return mRetrofit;
    }
}
