/*
 * Adapts AppModule's GeofencingClient method to Dagger's Factory interface: get() fetches a
 * Context from contextProvider and passes it, with the module, to the static helper.
 */
package com.fenverex.timr.dependencyinjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import android.content.Context;
import com.google.android.gms.location.GeofencingClient;

public final class AppModule_ProvideGeofencingClientFactory implements Factory {
  private final AppModule module;

  private final Provider contextProvider;

  public AppModule_ProvideGeofencingClientFactory(AppModule module,
      Provider contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public GeofencingClient get() {
    // Nothing is cached, so each call fetches a Context and invokes the module again; the cast is
    // needed because the Provider is raw, and a non-Context value fails here.
    return provideGeofencingClient(module, (Context) contextProvider.get());
  }

  public static AppModule_ProvideGeofencingClientFactory create(AppModule module,
      Provider contextProvider) {
    return new AppModule_ProvideGeofencingClientFactory(module, contextProvider);
  }

  public static GeofencingClient provideGeofencingClient(AppModule instance, Context context) {
    // If the module returns null, a NullPointerException is thrown here instead of null reaching
    // the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideGeofencingClient(context));
  }
}
