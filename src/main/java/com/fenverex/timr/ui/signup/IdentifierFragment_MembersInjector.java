/*
 * Writes an AnalyticsService and a ViewModelProvider.Factory into fields of an IdentifierFragment,
 * so a Dagger component can fill them after the fragment exists. Neither method depends on the
 * other.
 */
package com.fenverex.timr.ui.signup;

import androidx.lifecycle.ViewModelProvider;

import com.fenverex.timr.service.AnalyticsService;

public abstract class IdentifierFragment_MembersInjector {
  public static void injectAnalyticsService(IdentifierFragment instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectViewModelFactory(IdentifierFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
