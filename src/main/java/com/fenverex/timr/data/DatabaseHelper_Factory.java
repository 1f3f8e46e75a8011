/*
 * Supplies DatabaseHelper objects to Dagger: create wraps two Providers, and each get() pulls a
 * Preferences and a Context from them and hands both to newInstance, which calls the constructor.
 */
package com.fenverex.timr.data;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

import com.fenverex.timr.util.Preferences;

public final class DatabaseHelper_Factory implements Factory {
  private final Provider preferencesProvider;

  private final Provider contextProvider;

  public DatabaseHelper_Factory(Provider preferencesProvider,
      Provider contextProvider) {
    this.preferencesProvider = preferencesProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public DatabaseHelper get() {
    // Each call asks both providers afresh and builds a new helper; the casts restore the types
    // the raw Provider fields lose.
    return newInstance((Preferences) preferencesProvider.get(), (Context) contextProvider.get());
  }

  public static DatabaseHelper_Factory create(
      Provider preferencesProvider,
      Provider contextProvider) {
    return new DatabaseHelper_Factory(preferencesProvider, contextProvider);
  }

  public static DatabaseHelper newInstance(Preferences preferences, Context context) {
    return new DatabaseHelper(preferences, context);
  }
}
