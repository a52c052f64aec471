/*
 * Template for OkHttp clients. get() sets a 30-second connect timeout and a logging interceptor at
 * level NONE, then passes the builder to the subclass's customize before building.
 */
package com.welberia.wedding.data.net.client.core;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public abstract class BaseOkHttpClient {

    /**
     * Milliseconds, matching the TimeUnit used in get().
     */
    public static final long TIMEOUT_CONNECT = 30000;

    public OkHttpClient get() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(TIMEOUT_CONNECT, TimeUnit.MILLISECONDS)
                .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE));

        return customize(builder).build();
    }

    public abstract OkHttpClient.Builder customize(OkHttpClient.Builder builder);

}
