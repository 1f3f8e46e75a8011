/*
 * Two static hooks that assign a ViewModelProvider.Factory and an AnalyticsService straight into a
 * ConnectEnterpriseFragment's fields. They are independent of each other, and either field keeps
 * its previous value until its hook runs.
 */
package com.fenverex.timr.ui.login;

import androidx.lifecycle.ViewModelProvider;

import com.fenverex.timr.service.AnalyticsService;

public abstract class ConnectEnterpriseFragment_MembersInjector {
  public static void injectViewModelFactory(ConnectEnterpriseFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAnalyticsService(ConnectEnterpriseFragment instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }
}
