/*
 * Supplies the TimrClientAPI to the dependency graph by asking NetworkModule to build it from a
 * TimrApiProvider. get() resolves the provider through timrApiProvider on each call and forwards
 * it to the static provideTimrClientApiWithRetrofit, which null-checks the module's result before
 * returning it. This class keeps no instance of its own; each get() calls the module again.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.api.TimrClientAPI;
import com.fenverex.timr.service.TimrApiProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dagger.internal.Provider;

public final class NetworkModule_ProvideTimrClientApiWithRetrofitFactory implements Factory<TimrClientAPI> {
  private final NetworkModule module;

  private final Provider<TimrApiProvider> timrApiProvider;

  public NetworkModule_ProvideTimrClientApiWithRetrofitFactory(NetworkModule module,
      Provider<TimrApiProvider> timrApiProvider) {
    this.module = module;
    this.timrApiProvider = timrApiProvider;
  }

  @Override
  public TimrClientAPI get() {
    return provideTimrClientApiWithRetrofit(module, timrApiProvider.get());
  }

  public static NetworkModule_ProvideTimrClientApiWithRetrofitFactory create(NetworkModule module,
      Provider<TimrApiProvider> timrApiProvider) {
    return new NetworkModule_ProvideTimrClientApiWithRetrofitFactory(module, timrApiProvider);
  }

  public static TimrClientAPI provideTimrClientApiWithRetrofit(NetworkModule instance,
      TimrApiProvider timrApiProvider) {
    TimrClientAPI api = instance.provideTimrClientApiWithRetrofit(timrApiProvider);
    Preconditions.checkNotNull(api);
    return api;
  }
}
