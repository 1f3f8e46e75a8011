package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.api.TimrClientAPI;
import com.fenverex.timr.service.TimrApiProvider;

import g.a.d_2;
import g.a.h_2;

import h.a.a;

public final class NetworkModule_ProvideTimrClientApiWithRetrofitFactory implements d_2<TimrClientAPI> {
  private final NetworkModule module;

  private final a<TimrApiProvider> timrApiProvider;

  public NetworkModule_ProvideTimrClientApiWithRetrofitFactory(NetworkModule module,
      a<TimrApiProvider> timrApiProvider) {
    this.module = module;
    this.timrApiProvider = timrApiProvider;
  }

  @Override
  public TimrClientAPI get() {
    return provideTimrClientApiWithRetrofit(module, timrApiProvider.get());
  }

  public static NetworkModule_ProvideTimrClientApiWithRetrofitFactory create(NetworkModule module,
      a<TimrApiProvider> timrApiProvider) {
    return new NetworkModule_ProvideTimrClientApiWithRetrofitFactory(module, timrApiProvider);
  }

  public static TimrClientAPI provideTimrClientApiWithRetrofit(NetworkModule instance,
      TimrApiProvider timrApiProvider) {
    TimrClientAPI api = instance.provideTimrClientApiWithRetrofit(timrApiProvider);
    h_2.e(api);
    return api;
  }
}
