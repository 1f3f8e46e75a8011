/*
 * Writes three dependencies into fields of a FinishFragment: a view-model factory, an
 * AnalyticsService and a Changelog.ChangelogBuilder. A Dagger component can then fill them after
 * the fragment exists. Each method only assigns its argument, with no null check, so they can run
 * in any order.
 */
package com.fenverex.timr.ui.signup;

import androidx.lifecycle.ViewModelProvider;

import com.fenverex.android.changelog.Changelog;
import com.fenverex.timr.service.AnalyticsService;

public abstract class FinishFragment_MembersInjector {
  public static void injectViewModelFactory(FinishFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAnalyticsService(FinishFragment instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectChangelogBuilder(FinishFragment instance,
      Changelog.ChangelogBuilder changelogBuilder) {
    instance.changelogBuilder = changelogBuilder;
  }
}
