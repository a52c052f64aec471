/*
 * Dagger factory for WeddingHttpClient. Each call to get() asks the provider for a Context and
 * constructs a new client, so callers of get() never share an instance through this factory.
 */
package com.welberia.wedding.data.net.client;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WeddingHttpClient_Factory implements Factory<WeddingHttpClient> {
  public final Provider<Context> contextProvider;

  public WeddingHttpClient_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WeddingHttpClient get() {
    return newInstance(contextProvider.get());
  }

  public static WeddingHttpClient_Factory create(Provider<Context> contextProvider) {
    return new WeddingHttpClient_Factory(contextProvider);
  }

  public static WeddingHttpClient newInstance(Context context) {
    return new WeddingHttpClient(context);
  }
}
