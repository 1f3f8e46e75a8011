/*
 * Injects the view model factory, color helper and location listener of a
 * DashboardNowActiveFragment by assigning each argument to the matching field. Every method is
 * independent and unchecked, so order does not matter and the last assignment wins.
 */
package com.fenverex.timr.ui.reporting.dashboard.nowactive;

import androidx.lifecycle.ViewModelProvider;

import com.fenverex.timr.location.LocationListener;
import com.fenverex.timr.util.ColorHelper;

public abstract class DashboardNowActiveFragment_MembersInjector {
  public static void injectViewModelFactory(DashboardNowActiveFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectColorHelper(DashboardNowActiveFragment instance,
      ColorHelper colorHelper) {
    instance.colorHelper = colorHelper;
  }

  public static void injectLocationListener(DashboardNowActiveFragment instance,
      LocationListener locationListener) {
    instance.locationListener = locationListener;
  }
}
