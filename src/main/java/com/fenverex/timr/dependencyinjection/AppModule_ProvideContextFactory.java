/*
 * Supplies the application Context for injection. get pulls a TimrApplication from
 * applicationProvider on each call and passes it, with the stored AppModule, to provideContext.
 * provideContext calls the module and turns a null result into a NullPointerException. create and
 * the constructor only store their two inputs.
 */
package com.fenverex.timr.dependencyinjection;

import dagger.internal.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

import com.fenverex.timr.TimrApplication;

public final class AppModule_ProvideContextFactory implements Factory {
  private final AppModule module;

  private final Provider applicationProvider;

  public AppModule_ProvideContextFactory(AppModule module,
      Provider applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    // The cast assumes applicationProvider yields a TimrApplication, and anything else fails with
    // ClassCastException.
    return provideContext(module, (TimrApplication) applicationProvider.get());
  }

  public static AppModule_ProvideContextFactory create(AppModule module,
      Provider applicationProvider) {
    return new AppModule_ProvideContextFactory(module, applicationProvider);
  }

  public static Context provideContext(AppModule instance, TimrApplication application) {
    return Preconditions.checkNotNullFromProvides(
            instance.provideContext(application));
  }
}
