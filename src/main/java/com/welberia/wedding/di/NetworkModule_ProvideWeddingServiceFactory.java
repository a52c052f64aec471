/*
 * Lets the injector obtain WeddingService through NetworkModule: get() pulls a WeddingHttpClient
 * from clientProvider and hands it, with the module, to the static provideWeddingService.
 */
package com.welberia.wedding.di;

import com.welberia.wedding.data.net.WeddingService;
import com.welberia.wedding.data.net.client.WeddingHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideWeddingServiceFactory implements Factory<WeddingService> {
    public final NetworkModule module;
    public final Provider<WeddingHttpClient> clientProvider;

    public NetworkModule_ProvideWeddingServiceFactory(NetworkModule module, Provider<WeddingHttpClient> clientProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
    }

    /**
     * Keeps no result of its own; each call fetches a client and calls the module again.
     */
    @Override
    public WeddingService get() {
        return provideWeddingService(module, clientProvider.get());
    }

    public static NetworkModule_ProvideWeddingServiceFactory create(NetworkModule module, Provider<WeddingHttpClient> clientProvider) {
        return new NetworkModule_ProvideWeddingServiceFactory(module, clientProvider);
    }

    public static WeddingService provideWeddingService(NetworkModule instance, WeddingHttpClient httpClient) {
        // A null from the module fails here with the given message instead of being returned.
        return Preconditions.checkNotNull(instance.provideWeddingService(httpClient), "Cannot return null from a non-@Nullable @Provides method");
    }
}
