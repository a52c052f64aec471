/*
 * A Dagger factory that creates WeddingDataSource instances. get() asks the WeddingService
 * provider for a service each time and builds a new data source around it.
 */
package com.welberia.wedding.data.net;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WeddingDataSource_Factory implements Factory<WeddingDataSource> {
  /**
   * Read once on each get() call, not when the factory is created.
   */
  public final Provider<WeddingService> serviceProvider;

  public WeddingDataSource_Factory(Provider<WeddingService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  /**
   * Each call builds a new WeddingDataSource. Whether the service is shared depends on the
   * provider's scope.
   */
  @Override
  public WeddingDataSource get() {
    return newInstance(serviceProvider.get());
  }

  public static WeddingDataSource_Factory create(Provider<WeddingService> serviceProvider) {
    return new WeddingDataSource_Factory(serviceProvider);
  }

  /**
   * Builds the data source directly, without going through a provider.
   */
  public static WeddingDataSource newInstance(WeddingService service) {
    return new WeddingDataSource(service);
  }
}
