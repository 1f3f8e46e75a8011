/*
 * Builds a TimeValidationService from a Context and Preferences, each pulled from its provider
 * only when get() is called. create wraps the constructor, and newInstance calls
 * TimeValidationService's constructor directly.
 */
package com.fenverex.timr.service;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

import com.fenverex.timr.util.Preferences;

public final class TimeValidationService_Factory implements Factory<TimeValidationService> {
  private final Provider<Context> contextProvider;

  private final Provider<Preferences> preferencesProvider;

  public TimeValidationService_Factory(Provider<Context> contextProvider,
      Provider<Preferences> preferencesProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public TimeValidationService get() {
    // Context is resolved before Preferences, and every call produces a new TimeValidationService.
    return newInstance(contextProvider.get(), preferencesProvider.get());
  }

  public static TimeValidationService_Factory create(Provider<Context> contextProvider,
      Provider<Preferences> preferencesProvider) {
    return new TimeValidationService_Factory(contextProvider, preferencesProvider);
  }

  public static TimeValidationService newInstance(Context context, Preferences preferences) {
    return new TimeValidationService(context, preferences);
  }
}
