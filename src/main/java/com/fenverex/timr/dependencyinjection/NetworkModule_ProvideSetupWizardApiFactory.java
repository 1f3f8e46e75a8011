/*
 * Supplies a SetupWizardAPI: get() pulls a TimrApiProvider from the held Provider, casts it, and
 * hands it with the NetworkModule to the static provideSetupWizardApi, which asks the module for
 * the API. Nothing is cached, so each get() repeats both lookups.
 */
package com.fenverex.timr.dependencyinjection;

import dagger.internal.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.fenverex.timr.api.SetupWizardAPI;
import com.fenverex.timr.service.TimrApiProvider;

public final class NetworkModule_ProvideSetupWizardApiFactory implements Factory {
  private final NetworkModule module;

  private final Provider timrApiProvider;

  /**
   * Neither argument is checked for null here, and a null shows up only when get() runs.
   */
  public NetworkModule_ProvideSetupWizardApiFactory(NetworkModule module,
      Provider timrApiProvider) {
    this.module = module;
    this.timrApiProvider = timrApiProvider;
  }

  @Override
  public SetupWizardAPI get() {
    return provideSetupWizardApi(module, (TimrApiProvider) timrApiProvider.get());
  }

  public static NetworkModule_ProvideSetupWizardApiFactory create(NetworkModule module,
      Provider timrApiProvider) {
    return new NetworkModule_ProvideSetupWizardApiFactory(module, timrApiProvider);
  }

  /**
   * Callable with an already resolved TimrApiProvider, skipping the Provider and
   * factory.
   */
  public static SetupWizardAPI provideSetupWizardApi(NetworkModule instance,
      TimrApiProvider timrApiProvider) {
    // checkNotNull rejects a null SetupWizardAPI with a NullPointerException.
    return Preconditions.checkNotNull(instance.provideSetupWizardApi(timrApiProvider));
  }
}
