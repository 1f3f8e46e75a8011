package com.fenverex.timr.dependencyinjection;

import android.content.Context;

import com.fenverex.timr.legacy.service.TimrRegistrationApi;

import g.a.d_2;
import g.a.h_2;

import h.a.a;

/**
 * Builds the registration API from the module, fetching a Context from the provider at every
 * get().
 */
public final class NetworkModule_ProvideTimrRegistrationApiFactory implements d_2<TimrRegistrationApi> {
  private final NetworkModule module;

  private final a<Context> contextProvider;

  public NetworkModule_ProvideTimrRegistrationApiFactory(NetworkModule module,
      a<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TimrRegistrationApi get() {
    return provideTimrRegistrationApi(module, contextProvider.get());
  }

  public static NetworkModule_ProvideTimrRegistrationApiFactory create(NetworkModule module,
      a<Context> contextProvider) {
    return new NetworkModule_ProvideTimrRegistrationApiFactory(module, contextProvider);
  }

  /**
   * Static so the module method can be called without a factory instance.
   */
  public static TimrRegistrationApi provideTimrRegistrationApi(NetworkModule instance,
      Context context) {
    return h_2.c(instance.provideTimrRegistrationApi(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
