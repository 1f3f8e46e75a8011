package com.fenverex.timr.dependencyinjection;

import inject.DependencyProvider;
import inject.Factory;
import inject.Preconditions;

import com.fenverex.timr.api.TimrOfflineAPI;
import com.fenverex.timr.service.TimrApiProvider;

public final class NetworkModule_ProvideTimrOfflineApiFactory implements Factory {
  private final NetworkModule module;

  private final DependencyProvider timrApiProvider;

  public NetworkModule_ProvideTimrOfflineApiFactory(NetworkModule module,
      DependencyProvider timrApiProvider) {
    this.module = module;
    this.timrApiProvider = timrApiProvider;
  }

  /**
   * TimrApiProvider is resolved anew on every call before the module runs; a provider yielding
   * another type fails with ClassCastException.
   */
  @Override
  public TimrOfflineAPI get() {
    return provideTimrOfflineApi(module, (TimrApiProvider) timrApiProvider.get());
  }

  public static NetworkModule_ProvideTimrOfflineApiFactory create(NetworkModule module,
      DependencyProvider timrApiProvider) {
    return new NetworkModule_ProvideTimrOfflineApiFactory(module, timrApiProvider);
  }

  /**
   * Callable with an already resolved TimrApiProvider, skipping the DependencyProvider and
   * factory.
   */
  public static TimrOfflineAPI provideTimrOfflineApi(NetworkModule instance,
      TimrApiProvider timrApiProvider) {
    return (TimrOfflineAPI) Preconditions.checkNotNull(instance.provideTimrOfflineApi(timrApiProvider));
  }
}
