/*
 * Adapts AppModule's PlacesClient method to Dagger's Factory interface: get() fetches a Context
 * from contextProvider and passes it, with the module, to the static helper.
 */
package com.fenverex.timr.dependencyinjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import android.content.Context;
import com.google.android.libraries.places.api.net.PlacesClient;

public final class AppModule_ProvidePlacesClientFactory implements Factory {
  private final AppModule module;

  private final Provider contextProvider;

  public AppModule_ProvidePlacesClientFactory(AppModule module,
      Provider contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PlacesClient get() {
    // Nothing is cached, so each call fetches a Context and invokes the module again; the cast is
    // needed because the Provider is raw, and a non-Context value fails here.
    return providePlacesClient(module, (Context) contextProvider.get());
  }

  public static AppModule_ProvidePlacesClientFactory create(AppModule module,
      Provider contextProvider) {
    return new AppModule_ProvidePlacesClientFactory(module, contextProvider);
  }

  public static PlacesClient providePlacesClient(AppModule instance, Context context) {
    // If the module returns null, a NullPointerException is thrown here instead of null reaching
    // the caller.
    return Preconditions.checkNotNullFromProvides(instance.providePlacesClient(context));
  }
}
