/*
 * Builds the OkHttp client for the wedding API. It runs the parent class's customize first, then
 * adds one interceptor that rewrites every outgoing request. The interceptor appends appid and
 * version query parameters and sets fixed Accept and User-Agent headers. It adds a bearer
 * Authorization header only when the application's user cache reports a logged-in user. The
 * version string is read lazily from the package manager and kept in a field for later requests.
 */
package com.welberia.wedding.data.net.client;

import android.content.Context;
import android.content.pm.PackageManager;

import com.welberia.wedding.WApplication;
import com.welberia.wedding.util.StringUtil;

import dagger.hilt.android.qualifiers.ApplicationContext;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class WeddingHttpClient extends CacheHttpClient {

    /**
     * Cached app version name; it stays null until getCurrentVersion fills it, and stays unset if
     * the lookup fails.
     */
    public String currentVersion;

    @Inject
    public WeddingHttpClient(@ApplicationContext Context context) {
        super(context);
    }

    /**
     * Queries the package manager only while the cached value is blank, so a successful lookup
     * happens once. If the package is not found, the error is printed, the blank value is
     * returned, and the next call tries again.
     */
    private String getCurrentVersion() {
        if (StringUtil.isBlank(currentVersion)) {
            try {
                currentVersion = mContext.getPackageManager().getPackageInfo(mContext
                        .getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace(System.err);
            }
        }
        return currentVersion;
    }

    @Override
    public OkHttpClient.Builder customize(OkHttpClient.Builder builder) {
        // The parent's customization runs first, so its settings are already on the builder before
        // this interceptor is added.
        builder = super.customize(builder);

        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request originalRequest = chain.request();

                // The parameters are appended to the existing URL, so any query the caller already
                // set is kept.
                HttpUrl.Builder urlBuilder = originalRequest
                        .url()
                        .newBuilder()
                        .addEncodedQueryParameter("appid", "22")
                        .addEncodedQueryParameter("version", getCurrentVersion());

                // header() replaces an existing value of the same name instead of adding a second
                // one.
                Request.Builder requestBuilder = originalRequest
                        .newBuilder()
                        // 可以在这里添加一些公共 header
                        .header("Accept", getAcceptHeader())
                        .header("User-Agent", "BridalPlannerApp")
                        .url(urlBuilder.build());

                // Login state and token are read from the shared user cache on each request, so a
                // login or logout applies to the next call without rebuilding the client.
                if (WApplication.getInstance().getUserCache().isLoggedIn()) {
                    String accessToken = WApplication.getInstance().getUserCache().getToken();
                    requestBuilder.header("Authorization", "Bearer " + accessToken);
                }

                Response response = chain.proceed(requestBuilder.build());

                return response;
            }
        });

        return builder;
    }

    /**
     * Public and non-final, so a subclass can change the Accept media type sent with every
     * request.
     */
    public String getAcceptHeader () {
        return "application/vdn.bridalplanner.Wedding.v4.json";
    }

}
