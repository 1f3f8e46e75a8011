/*
 * Adapts AppModule's GeoApiContext method to Dagger's Factory interface: get() fetches a Context
 * from contextProvider and passes it, with the module, to the static helper.
 */
package com.fenverex.timr.dependencyinjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import android.content.Context;
import com.google.maps.GeoApiContext;

public final class AppModule_ProvideGeoApiContextFactory implements Factory {
  private final AppModule module;

  private final Provider contextProvider;

  public AppModule_ProvideGeoApiContextFactory(AppModule module,
      Provider contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public GeoApiContext get() {
    // Nothing is cached, so each call fetches a Context and invokes the module again; the cast is
    // needed because the Provider is raw.
    return provideGeoApiContext(module, (Context) contextProvider.get());
  }

  public static AppModule_ProvideGeoApiContextFactory create(AppModule module,
      Provider contextProvider) {
    return new AppModule_ProvideGeoApiContextFactory(module, contextProvider);
  }

  public static GeoApiContext provideGeoApiContext(AppModule instance, Context context) {
    // If the module returns null, a NullPointerException is thrown here instead of null reaching
    // the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideGeoApiContext(context));
  }
}
