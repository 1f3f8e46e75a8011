/*
 * Adapts AppModule's LocalBroadcastManager method to Dagger's Factory interface: get() fetches a
 * Context from contextProvider and passes it, with the module, to the static helper.
 */
package com.fenverex.timr.dependencyinjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import android.content.Context;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class AppModule_ProvideLocalBroadcastManagerFactory implements Factory {
  private final AppModule module;

  private final Provider contextProvider;

  public AppModule_ProvideLocalBroadcastManagerFactory(AppModule module,
      Provider contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalBroadcastManager get() {
    // Nothing is cached here, so each call fetches a Context and invokes the module again; the
    // cast is needed because the Provider is raw, and a non-Context value fails here.
    return provideLocalBroadcastManager(module, (Context) contextProvider.get());
  }

  public static AppModule_ProvideLocalBroadcastManagerFactory create(AppModule module,
      Provider contextProvider) {
    return new AppModule_ProvideLocalBroadcastManagerFactory(module, contextProvider);
  }

  public static LocalBroadcastManager provideLocalBroadcastManager(AppModule instance, Context context) {
    // If the module returns null, a NullPointerException is thrown here instead of null reaching
    // the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideLocalBroadcastManager(context));
  }
}
