/*
 * Supplies a TimrOfflineAPI by calling NetworkModule.provideTimrOfflineApi with a TimrApiProvider
 * fetched from a Provider at the time of each get(). The static method holds the module call and
 * the null check, shared by get() and any direct caller.
 */
package com.fenverex.timr.dependencyinjection;

import dagger.internal.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.fenverex.timr.api.TimrOfflineAPI;
import com.fenverex.timr.service.TimrApiProvider;

public final class NetworkModule_ProvideTimrOfflineApiFactory implements Factory {
  private final NetworkModule module;

  /**
   * A raw Provider, so whatever it returns is cast to TimrApiProvider in get().
   */
  private final Provider timrApiProvider;

  public NetworkModule_ProvideTimrOfflineApiFactory(NetworkModule module,
      Provider timrApiProvider) {
    this.module = module;
    this.timrApiProvider = timrApiProvider;
  }

  @Override
  public TimrOfflineAPI get() {
    return provideTimrOfflineApi(module, (TimrApiProvider) timrApiProvider.get());
  }

  public static NetworkModule_ProvideTimrOfflineApiFactory create(NetworkModule module,
      Provider timrApiProvider) {
    return new NetworkModule_ProvideTimrOfflineApiFactory(module, timrApiProvider);
  }

  /**
   * Callable with an already resolved TimrApiProvider, skipping the Provider and
   * factory.
   */
  public static TimrOfflineAPI provideTimrOfflineApi(NetworkModule instance,
      TimrApiProvider timrApiProvider) {
    // A null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNull(instance.provideTimrOfflineApi(timrApiProvider));
  }
}
