/*
 * Supplies LocalBroadcastManager to the dependency graph by passing a Context from the context
 * provider to AppModule's provideLocalBroadcastManager. The static create builds a factory. The
 * static proviceLocalBroadcastManager can also be called without a factory instance.
 */
package com.fenverex.timr.dependencyinjection;

import android.content.Context;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Each get() resolves a fresh Context and calls AppModule.provideLocalBroadcastManager again;
 * nothing is cached in this factory.
 */
public final class AppModule_ProviceLocalBroadcastManagerFactory implements Factory<LocalBroadcastManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProviceLocalBroadcastManagerFactory(
      AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalBroadcastManager get() {
    return proviceLocalBroadcastManager(module, contextProvider.get());
  }

  public static AppModule_ProviceLocalBroadcastManagerFactory create(
      AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProviceLocalBroadcastManagerFactory(module, contextProvider);
  }

  public static LocalBroadcastManager proviceLocalBroadcastManager(
      AppModule instance, Context context) {
    // checkNotNull returns a non-null value unchanged and throws a NullPointerException with this
    // message if the module returns null.
    return Preconditions.checkNotNull(
            instance.provideLocalBroadcastManager(context),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}
