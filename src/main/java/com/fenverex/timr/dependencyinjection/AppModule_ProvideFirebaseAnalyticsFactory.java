/*
 * Supplies FirebaseAnalytics for injection. get fetches a Context from contextProvider and passes
 * it, with the stored AppModule, to provideFirebaseAnalytics. That method delegates to the module
 * and rejects a null result with NullPointerException. create is a static shortcut for the
 * constructor.
 */
package com.fenverex.timr.dependencyinjection;

import dagger.internal.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class AppModule_ProvideFirebaseAnalyticsFactory implements Factory {
  private final AppModule module;

  private final Provider contextProvider;

  public AppModule_ProvideFirebaseAnalyticsFactory(AppModule module,
      Provider contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    // This class keeps no result between calls, so each get asks contextProvider again and invokes
    // the module method again.
    return provideFirebaseAnalytics(module, (Context) contextProvider.get());
  }

  public static AppModule_ProvideFirebaseAnalyticsFactory create(AppModule module,
      Provider contextProvider) {
    return new AppModule_ProvideFirebaseAnalyticsFactory(module, contextProvider);
  }

  public static FirebaseAnalytics provideFirebaseAnalytics(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(
            instance.provideFirebaseAnalytics(context));
  }
}
