package com.fenverex.timr.dependencyinjection;

import android.content.Context;

import com.fenverex.timr.modules.location.LocationListener;

import dagger.a.d;
import dagger.a.i;

import javax.a.a;

/**
 * Each get() calls provideLocationListener with a newly resolved Context, so repeated calls go to
 * the module each time.
 */
public final class AppModule_ProvideLocationListenerFactory implements d<LocationListener> {
  private final AppModule module;

  private final a<Context> contextProvider;

  public AppModule_ProvideLocationListenerFactory(
      AppModule module, a<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationListener get() {
    return provideLocationListener(module, contextProvider.get());
  }

  public static AppModule_ProvideLocationListenerFactory create(
      AppModule module, a<Context> contextProvider) {
    return new AppModule_ProvideLocationListenerFactory(module, contextProvider);
  }

  /**
   * Proxies {@link AppModule#provideLocationListener(Context)}.
   */
  public static LocationListener provideLocationListener(
      AppModule instance, Context context) {
    return i.a(
            instance.provideLocationListener(context),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}
