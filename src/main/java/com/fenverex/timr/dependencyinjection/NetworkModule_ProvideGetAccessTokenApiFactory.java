/*
 * Builds a GetAccessTokenAPI from NetworkModule, using a TimrApiProvider resolved from a Provider
 * at each get() call. Only the module and that Provider are stored, and the static method holds
 * the module call and null check so it also works with an instance already in hand.
 */
package com.fenverex.timr.dependencyinjection;

import dagger.internal.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.fenverex.timr.api.GetAccessTokenAPI;
import com.fenverex.timr.service.TimrApiProvider;

public final class NetworkModule_ProvideGetAccessTokenApiFactory implements Factory {
  private final NetworkModule module;

  private final Provider timrApiProvider;

  public NetworkModule_ProvideGetAccessTokenApiFactory(NetworkModule module,
      Provider timrApiProvider) {
    this.module = module;
    this.timrApiProvider = timrApiProvider;
  }

  @Override
  public GetAccessTokenAPI get() {
    // The raw Provider is untyped, so its result is cast, and a value of another type fails here
    // with ClassCastException.
    return provideGetAccessTokenApi(module, (TimrApiProvider) timrApiProvider.get());
  }

  public static NetworkModule_ProvideGetAccessTokenApiFactory create(NetworkModule module,
      Provider timrApiProvider) {
    return new NetworkModule_ProvideGetAccessTokenApiFactory(module, timrApiProvider);
  }

  /**
   * Callable with an already resolved TimrApiProvider, skipping the Provider and the
   * factory instance.
   */
  public static GetAccessTokenAPI provideGetAccessTokenApi(NetworkModule instance,
      TimrApiProvider timrApiProvider) {
    return Preconditions.checkNotNull(instance.provideGetAccessTokenApi(timrApiProvider));
  }
}
