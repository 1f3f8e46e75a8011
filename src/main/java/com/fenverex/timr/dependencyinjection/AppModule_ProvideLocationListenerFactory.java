/*
 * Supplies LocationListener to the dependency graph. get() takes a Context from its provider and
 * passes it to provideLocationListener, which calls AppModule.provideLocationListener and throws a
 * NullPointerException on a null result.
 */
package com.fenverex.timr.dependencyinjection;

import android.content.Context;

import com.fenverex.timr.modules.location.LocationListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dagger.internal.Provider;

public final class AppModule_ProvideLocationListenerFactory implements Factory<LocationListener> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideLocationListenerFactory(
      AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationListener get() {
    // Nothing is kept between calls, so every get() asks the module again.
    return provideLocationListener(module, contextProvider.get());
  }

  public static AppModule_ProvideLocationListenerFactory create(
      AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideLocationListenerFactory(module, contextProvider);
  }

  /**
   * Proxies {@link AppModule#provideLocationListener(Context)}.
   */
  public static LocationListener provideLocationListener(
      AppModule instance, Context context) {
    return Preconditions.checkNotNull(
            instance.provideLocationListener(context),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}
