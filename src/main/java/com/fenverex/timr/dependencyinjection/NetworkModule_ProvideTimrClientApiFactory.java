package com.fenverex.timr.dependencyinjection;

import inject.DependencyProvider;
import inject.Factory;
import inject.Preconditions;

import com.fenverex.timr.api.TimrClientAPI;
import com.fenverex.timr.service.TimrApiProvider;

public final class NetworkModule_ProvideTimrClientApiFactory implements Factory {
  private final NetworkModule module;

  private final DependencyProvider timrApiProvider;

  public NetworkModule_ProvideTimrClientApiFactory(NetworkModule module,
      DependencyProvider timrApiProvider) {
    this.module = module;
    this.timrApiProvider = timrApiProvider;
  }

  /**
   * TimrApiProvider is resolved anew on every call before the module runs; a wrongly typed
   * provider fails with ClassCastException.
   */
  @Override
  public TimrClientAPI get() {
    return provideTimrClientApi(module, (TimrApiProvider) timrApiProvider.get());
  }

  public static NetworkModule_ProvideTimrClientApiFactory create(NetworkModule module,
      DependencyProvider timrApiProvider) {
    return new NetworkModule_ProvideTimrClientApiFactory(module, timrApiProvider);
  }

  /**
   * Callable with an already resolved TimrApiProvider, skipping the DependencyProvider and
   * factory.
   */
  public static TimrClientAPI provideTimrClientApi(NetworkModule instance,
      TimrApiProvider timrApiProvider) {
    return (TimrClientAPI) Preconditions.checkNotNull(instance.provideTimrClientApi(timrApiProvider));
  }
}
