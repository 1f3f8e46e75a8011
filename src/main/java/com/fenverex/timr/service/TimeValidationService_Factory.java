package com.fenverex.timr.service;

import L8.d_2;
import L8.h_2;

import android.content.Context;

import com.fenverex.timr.util.Preferences;

/**
 * Builds a TimeValidationService from a Context and Preferences. Both holders are read on every
 * get(), which always constructs a new service.
 */
public final class TimeValidationService_Factory implements d_2<TimeValidationService> {
  private final h_2<Context> contextProvider;

  private final h_2<Preferences> preferencesProvider;

  public TimeValidationService_Factory(h_2<Context> contextProvider,
      h_2<Preferences> preferencesProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public TimeValidationService get() {
    return newInstance(contextProvider.get(), preferencesProvider.get());
  }

  public static TimeValidationService_Factory create(h_2<Context> contextProvider,
      h_2<Preferences> preferencesProvider) {
    return new TimeValidationService_Factory(contextProvider, preferencesProvider);
  }

  public static TimeValidationService newInstance(Context context, Preferences preferences) {
    return new TimeValidationService(context, preferences);
  }
}
