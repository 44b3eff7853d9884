package com.nornenix.fastdevelop.basemodule.base.retrofit;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 包含应用调用的retrofit。
 */

public class AppClient {
    public static Retrofit mRetrofit;
    private static OkHttpClient.Builder builder;

    /**
     * Keeps one shared Retrofit. It is rebuilt only when a non-empty url differs from the current
     * base url, so otherwise the client argument is ignored and the cached instance is returned.
     */
    public static Retrofit retrofit(String url, OkHttpClient client) {
        if (null == mRetrofit) {
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            // base url is only set when one is given
            if (!TextUtils.isEmpty(url)) {
                retrofitBuilder.baseUrl(url);
            }
            mRetrofit = retrofitBuilder
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(client)
                    .build();
        } else {
            // A null or empty url keeps the cached instance. Any other url is compared as a string
            // against the stored base url, so differences in spelling such as a trailing slash also
            // force a rebuild.
            if (!TextUtils.isEmpty(url) && !url.equals(mRetrofit.baseUrl().toString())) {
                Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                retrofitBuilder.baseUrl(url);
                mRetrofit = retrofitBuilder
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .client(client)
                        .build();
            }
        }
        return mRetrofit;
    }

    /**
     * The builder is created once and cached. Each call then builds a new OkHttpClient from that
     * same configuration.
     */
    public static OkHttpClient getOkHttpClientDefault() {
        if (builder == null) {
            builder = new OkHttpClient.Builder();
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            // BODY level logs the full request and response bodies of every call made through this
            // client.
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(logging);
            Interceptor mInterceptor = new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    // Passes the request on unchanged; it only adds a second link to the
                    // interceptor chain.
                    return chain.proceed(chain.request());
                }
            };
            builder.addInterceptor(mInterceptor);
        }
        return builder.build();
    }

}
