package com.fenverex.timr.dependencyinjection;

import inject.DependencyProvider;
import inject.Factory;
import inject.Preconditions;

import com.fenverex.timr.api.RegistrationAPI;
import com.fenverex.timr.service.TimrApiProvider;

public final class NetworkModule_ProvideRegistrationApiFactory implements Factory {
  private final NetworkModule module;

  private final DependencyProvider timrApiProvider;

  public NetworkModule_ProvideRegistrationApiFactory(NetworkModule module,
      DependencyProvider timrApiProvider) {
    this.module = module;
    this.timrApiProvider = timrApiProvider;
  }

  /**
   * TimrApiProvider is resolved anew on every call before the module runs; a provider yielding
   * another type fails with ClassCastException.
   */
  @Override
  public RegistrationAPI get() {
    return provideRegistrationApi(module, (TimrApiProvider) timrApiProvider.get());
  }

  public static NetworkModule_ProvideRegistrationApiFactory create(NetworkModule module,
      DependencyProvider timrApiProvider) {
    return new NetworkModule_ProvideRegistrationApiFactory(module, timrApiProvider);
  }

  /**
   * Callable with an already resolved TimrApiProvider, skipping the DependencyProvider and
   * factory.
   */
  public static RegistrationAPI provideRegistrationApi(NetworkModule instance,
      TimrApiProvider timrApiProvider) {
    return (RegistrationAPI) Preconditions.checkNotNull(instance.provideRegistrationApi(timrApiProvider));
  }
}
