/*
 * Writes a ViewModelProvider.Factory and an AnalyticsService into fields of a WizardFragment, so a
 * Dagger component can fill them after the fragment exists. Neither method depends on the other.
 */
package com.fenverex.timr.ui.setupwizard;

import androidx.lifecycle.ViewModelProvider;

import com.fenverex.timr.service.AnalyticsService;

public abstract class WizardFragment_MembersInjector {
  public static void injectViewModelFactory(WizardFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAnalyticsService(WizardFragment instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }
}
