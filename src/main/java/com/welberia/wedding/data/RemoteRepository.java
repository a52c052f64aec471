package com.welberia.wedding.data;

import android.content.Context;

import com.welberia.wedding.data.net.WeddingApi;
import com.welberia.wedding.data.net.WeddingDataSource;
import com.welberia.wedding.data.net.WeddingService;
import com.welberia.wedding.data.net.client.WeddingHttpClient;
import com.welberia.wedding.data.net.client.WeddingRetrofit;

/**
 * Process-wide access to the backend for the screens that are not injected: one WeddingApi over
 * one Retrofit service, built from the application context on first use.
 */
public class RemoteRepository {

    public static volatile RemoteRepository instance;

    public final WeddingApi weddingApi;

    public RemoteRepository(Context context) {
        WeddingService service = new WeddingRetrofit(new WeddingHttpClient(context)).get().create(WeddingService.class);
        weddingApi = new WeddingDataSource(service);
    }

    public static RemoteRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (RemoteRepository.class) {
                if (instance == null) {
                    instance = new RemoteRepository(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public WeddingApi getWeddingApi() {
        return weddingApi;
    }
}
