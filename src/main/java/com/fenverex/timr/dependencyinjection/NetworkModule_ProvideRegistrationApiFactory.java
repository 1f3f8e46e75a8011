/*
 * Produces a RegistrationAPI by passing a TimrApiProvider to NetworkModule.provideRegistrationApi.
 * The TimrApiProvider is fetched from the stored Provider on every get(), not at construction, so
 * creating the factory does not resolve it.
 */
package com.fenverex.timr.dependencyinjection;

import dagger.internal.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.fenverex.timr.api.RegistrationAPI;
import com.fenverex.timr.service.TimrApiProvider;

public final class NetworkModule_ProvideRegistrationApiFactory implements Factory {
  private final NetworkModule module;

  /**
   * Its value must be a TimrApiProvider, or the cast in get() fails.
   */
  private final Provider timrApiProvider;

  public NetworkModule_ProvideRegistrationApiFactory(NetworkModule module,
      Provider timrApiProvider) {
    this.module = module;
    this.timrApiProvider = timrApiProvider;
  }

  @Override
  public RegistrationAPI get() {
    return provideRegistrationApi(module, (TimrApiProvider) timrApiProvider.get());
  }

  public static NetworkModule_ProvideRegistrationApiFactory create(NetworkModule module,
      Provider timrApiProvider) {
    return new NetworkModule_ProvideRegistrationApiFactory(module, timrApiProvider);
  }

  /**
   * Callable with an already resolved TimrApiProvider, skipping the Provider and
   * factory.
   */
  public static RegistrationAPI provideRegistrationApi(NetworkModule instance,
      TimrApiProvider timrApiProvider) {
    // A null API from the module triggers a NullPointerException via checkNotNull.
    return Preconditions.checkNotNull(instance.provideRegistrationApi(timrApiProvider));
  }
}
