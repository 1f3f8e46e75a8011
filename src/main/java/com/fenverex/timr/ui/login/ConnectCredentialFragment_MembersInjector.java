/*
 * Two static hooks that assign a ViewModelProvider.Factory and an AnalyticsService straight into a
 * ConnectCredentialFragment's fields. They are independent of each other, and either field keeps
 * its previous value until its hook runs.
 */
package com.fenverex.timr.ui.login;

import androidx.lifecycle.ViewModelProvider;

import com.fenverex.timr.service.AnalyticsService;

public abstract class ConnectCredentialFragment_MembersInjector {
  public static void injectViewModelFactory(ConnectCredentialFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAnalyticsService(ConnectCredentialFragment instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }
}
