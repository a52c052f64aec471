/*
 * Supplies the app-wide WeddingService: a Retrofit instance is built around the injected
 * WeddingHttpClient and asked for an implementation of the WeddingService interface.
 */
package com.welberia.wedding.di;

import com.welberia.wedding.data.net.WeddingService;
import com.welberia.wedding.data.net.client.WeddingHttpClient;
import com.welberia.wedding.data.net.client.WeddingRetrofit;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ApplicationComponent;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@Module
@InstallIn(ApplicationComponent.class)
public class NetworkModule {

    /**
     * Singleton scope means this runs at most once per application component, so every injection
     * point shares one service.
     */
    @Singleton
    @Provides
    public WeddingService provideWeddingService(WeddingHttpClient httpClient) {
        Retrofit retrofit = new WeddingRetrofit(httpClient).get();
        return retrofit.create(WeddingService.class);
    }

}
