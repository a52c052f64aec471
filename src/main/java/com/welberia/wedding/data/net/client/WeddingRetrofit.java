/*
 * Ties the base Retrofit setup to the wedding API. The base URL comes from a stored preference
 * with a built-in default, and the OkHttp client comes from the injected WeddingHttpClient.
 */
package com.welberia.wedding.data.net.client;

import com.welberia.wedding.data.net.client.core.ApiEndPoint;
import com.welberia.wedding.data.net.client.core.BaseRetrofit2;
import com.welberia.wedding.util.SharedPrefenceUtil;

import okhttp3.OkHttpClient;

public class WeddingRetrofit extends BaseRetrofit2 {

    public final static String END_POINT = "https://api.bridalplanner.example/api/6/";
    public final static String API_END_POINT_KEY = "api_end_point";

    public WeddingHttpClient mHttpClient;

    public WeddingRetrofit(WeddingHttpClient httpClient) {
        mHttpClient = httpClient;
    }

    @Override
    public ApiEndPoint getApiEndpoint() {
        return new ApiEndPoint() {
            @Override
            public String getEndpoint() {
                return SharedPrefenceUtil.getStringPref(null, API_END_POINT_KEY, END_POINT);
            }
        };
    }

    @Override
    public OkHttpClient getHttpClient() {
        // Delegates to the injected client's get() on each call.
        return mHttpClient.get();
    }

}
