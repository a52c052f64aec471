package com.welberia.wedding.data.net.client;

import android.content.Context;

import com.welberia.wedding.data.net.client.core.BaseOkHttpClient;

import java.io.File;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * Gives the client an HTTP disk cache in the app's cache directory, so responses the server marks
 * cacheable are served from disk.
 */
public abstract class CacheHttpClient extends BaseOkHttpClient {

    /**
     * 10 MiB.
     */
    public static final long CACHE_SIZE = 10 * 1024 * 1024;

    public Context mContext;

    public CacheHttpClient(Context context) {
        mContext = context;
    }

    @Override
    public OkHttpClient.Builder customize(OkHttpClient.Builder builder) {
        return builder.cache(new Cache(new File(mContext.getCacheDir(), "http"), CACHE_SIZE));
    }
}
