package com.fenverex.timr.data;

import L8.d_2;
import L8.h_2;

import android.content.Context;

import com.fenverex.timr.util.Preferences;

/**
 * Every get() builds a new DatabaseHelper. Nothing is cached here, so any sharing must come from
 * the caller.
 */
public final class DatabaseHelper_Factory implements d_2 {
  private final h_2 preferencesProvider;

  private final h_2 contextProvider;

  public DatabaseHelper_Factory(h_2 preferencesProvider,
      h_2 contextProvider) {
    this.preferencesProvider = preferencesProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public DatabaseHelper get() {
    // These casts are unchecked, so a provider returning the wrong type fails here with
    // ClassCastException.
    return newInstance((Preferences) preferencesProvider.get(), (Context) contextProvider.get());
  }

  public static DatabaseHelper_Factory create(
      h_2 preferencesProvider,
      h_2 contextProvider) {
    return new DatabaseHelper_Factory(preferencesProvider, contextProvider);
  }

  public static DatabaseHelper newInstance(Preferences preferences, Context context) {
    return new DatabaseHelper(preferences, context);
  }
}
