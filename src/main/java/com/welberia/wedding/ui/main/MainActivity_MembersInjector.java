/*
 * Fills MainActivity's injected weddingApi field. create wraps a WeddingApi provider; on each
 * call, injectMembers asks that provider for an instance and hands it to injectWeddingApi, which
 * assigns the public field directly. The field-signature annotation ties the static setter to that
 * exact field.
 */
package com.welberia.wedding.ui.main;

import com.welberia.wedding.data.net.WeddingApi;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  public final Provider<WeddingApi> weddingApiProvider;

  public MainActivity_MembersInjector(Provider<WeddingApi> weddingApiProvider) {
    this.weddingApiProvider = weddingApiProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<WeddingApi> weddingApiProvider) {
    return new MainActivity_MembersInjector(weddingApiProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectWeddingApi(instance, weddingApiProvider.get());
  }

  @InjectedFieldSignature("com.welberia.wedding.ui.main.MainActivity.weddingApi")
  public static void injectWeddingApi(MainActivity instance, WeddingApi weddingApi) {
    instance.weddingApi = weddingApi;
  }
}
