/*
 * Creates a TimrClientAPI from NetworkModule, given a TimrApiProvider obtained through a Provider.
 * create() and the constructor only store the two references, and the work happens in get(), which
 * resolves the Provider and delegates to the static provideTimrClientApi.
 */
package com.fenverex.timr.dependencyinjection;

import dagger.internal.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.fenverex.timr.api.TimrClientAPI;
import com.fenverex.timr.service.TimrApiProvider;

public final class NetworkModule_ProvideTimrClientApiFactory implements Factory {
  private final NetworkModule module;

  private final Provider timrApiProvider;

  public NetworkModule_ProvideTimrClientApiFactory(NetworkModule module,
      Provider timrApiProvider) {
    this.module = module;
    this.timrApiProvider = timrApiProvider;
  }

  @Override
  public TimrClientAPI get() {
    // The cast is unchecked at compile time because Provider is raw, and it fails at runtime if
    // another type is supplied.
    return provideTimrClientApi(module, (TimrApiProvider) timrApiProvider.get());
  }

  public static NetworkModule_ProvideTimrClientApiFactory create(NetworkModule module,
      Provider timrApiProvider) {
    return new NetworkModule_ProvideTimrClientApiFactory(module, timrApiProvider);
  }

  /**
   * Callable with an already resolved TimrApiProvider, skipping the Provider and
   * factory.
   */
  public static TimrClientAPI provideTimrClientApi(NetworkModule instance,
      TimrApiProvider timrApiProvider) {
    return Preconditions.checkNotNull(instance.provideTimrClientApi(timrApiProvider));
  }
}
