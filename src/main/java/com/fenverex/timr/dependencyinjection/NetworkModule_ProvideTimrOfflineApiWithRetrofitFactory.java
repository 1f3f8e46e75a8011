/*
 * Supplies the TimrOfflineAPI to the dependency graph by asking NetworkModule to build it from a
 * TimrApiProvider. Each get() resolves the provider through timrApiProvider and forwards it to the
 * static provideTimrOfflineApiWithRetrofit. This class caches nothing, so every get() calls the
 * module again.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.api.TimrOfflineAPI;
import com.fenverex.timr.service.TimrApiProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dagger.internal.Provider;

public final class NetworkModule_ProvideTimrOfflineApiWithRetrofitFactory implements Factory<TimrOfflineAPI> {
  private final NetworkModule module;

  private final Provider<TimrApiProvider> timrApiProvider;

  public NetworkModule_ProvideTimrOfflineApiWithRetrofitFactory(NetworkModule module,
      Provider<TimrApiProvider> timrApiProvider) {
    this.module = module;
    this.timrApiProvider = timrApiProvider;
  }

  @Override
  public TimrOfflineAPI get() {
    return provideTimrOfflineApiWithRetrofit(module, timrApiProvider.get());
  }

  public static NetworkModule_ProvideTimrOfflineApiWithRetrofitFactory create(NetworkModule module,
      Provider<TimrApiProvider> timrApiProvider) {
    return new NetworkModule_ProvideTimrOfflineApiWithRetrofitFactory(module, timrApiProvider);
  }

  public static TimrOfflineAPI provideTimrOfflineApiWithRetrofit(NetworkModule instance,
      TimrApiProvider timrApiProvider) {
    TimrOfflineAPI api = instance.provideTimrOfflineApiWithRetrofit(timrApiProvider);
    // A null result from the module ends here with a NullPointerException rather than reaching an
    // injection site.
    Preconditions.checkNotNull(api);
    return api;
  }
}
