package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.api.TimrOfflineAPI;
import com.fenverex.timr.service.TimrApiProvider;

import g.a.d_2;
import g.a.h_2;

import h.a.a;

public final class NetworkModule_ProvideTimrOfflineApiWithRetrofitFactory implements d_2<TimrOfflineAPI> {
  private final NetworkModule module;

  private final a<TimrApiProvider> timrApiProvider;

  public NetworkModule_ProvideTimrOfflineApiWithRetrofitFactory(NetworkModule module,
      a<TimrApiProvider> timrApiProvider) {
    this.module = module;
    this.timrApiProvider = timrApiProvider;
  }

  @Override
  public TimrOfflineAPI get() {
    return provideTimrOfflineApiWithRetrofit(module, timrApiProvider.get());
  }

  public static NetworkModule_ProvideTimrOfflineApiWithRetrofitFactory create(NetworkModule module,
      a<TimrApiProvider> timrApiProvider) {
    return new NetworkModule_ProvideTimrOfflineApiWithRetrofitFactory(module, timrApiProvider);
  }

  public static TimrOfflineAPI provideTimrOfflineApiWithRetrofit(NetworkModule instance,
      TimrApiProvider timrApiProvider) {
    TimrOfflineAPI api = instance.provideTimrOfflineApiWithRetrofit(timrApiProvider);
    h_2.e(api);
    return api;
  }
}
