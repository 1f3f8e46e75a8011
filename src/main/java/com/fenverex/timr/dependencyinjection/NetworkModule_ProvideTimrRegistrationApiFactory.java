/*
 * Supplies TimrRegistrationApi instances for dependency injection by passing a Context from its
 * provider to NetworkModule.provideTimrRegistrationApi. get resolves the Context again on each
 * call, and the static create and provideTimrRegistrationApi methods let callers build the factory
 * or run the provision without an instance.
 */
package com.fenverex.timr.dependencyinjection;

import android.content.Context;

import com.fenverex.timr.legacy.service.TimrRegistrationApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dagger.internal.Provider;

public final class NetworkModule_ProvideTimrRegistrationApiFactory implements Factory<TimrRegistrationApi> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideTimrRegistrationApiFactory(NetworkModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TimrRegistrationApi get() {
    return provideTimrRegistrationApi(module, contextProvider.get());
  }

  public static NetworkModule_ProvideTimrRegistrationApiFactory create(NetworkModule module,
      Provider<Context> contextProvider) {
    return new NetworkModule_ProvideTimrRegistrationApiFactory(module, contextProvider);
  }

  public static TimrRegistrationApi provideTimrRegistrationApi(NetworkModule instance,
      Context context) {
    // A null return from the module throws NullPointerException with this message, so consumers
    // never receive a null API.
    return Preconditions.checkNotNull(instance.provideTimrRegistrationApi(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
