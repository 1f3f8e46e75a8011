/*
 * Supplies TimrOptions to the dependency graph through AppModule. Each get() fetches a Context
 * from contextProvider and calls the static provideTimrOptions, which can also be called directly
 * with a module and a Context.
 */
package com.fenverex.timr.dependencyinjection;

import android.content.Context;

import com.fenverex.timr.json.model.TimrOptions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dagger.internal.Provider;

public final class AppModule_ProvideTimrOptionsFactory implements Factory<TimrOptions> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideTimrOptionsFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TimrOptions get() {
    return provideTimrOptions(module, contextProvider.get());
  }

  public static AppModule_ProvideTimrOptionsFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideTimrOptionsFactory(module, contextProvider);
  }

  public static TimrOptions provideTimrOptions(AppModule instance, Context context) {
    TimrOptions options = instance.provideTimrOptions(context);
    // Throws NullPointerException if the module returns null, so this factory never hands out null
    // options.
    Preconditions.checkNotNull(options);
    return options;
  }
}
