/*
 * Static methods assign dependencies into fields of AccountVerificationActivity, one field per
 * method. Each writes its argument directly, with no null check and no guard against repeated
 * calls.
 */
package com.fenverex.timr.ui.accountverification;

import androidx.lifecycle.ViewModelProvider;

import com.fenverex.android.changelog.Changelog;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.util.Preferences;

public abstract class AccountVerificationActivity_MembersInjector {
  public static void injectViewModelFactory(AccountVerificationActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectPreferences(AccountVerificationActivity instance,
      Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectAnalyticsService(AccountVerificationActivity instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  /**
   * Stores the builder, not a built changelog.
   */
  public static void injectChangelogBuilder(AccountVerificationActivity instance,
      Changelog.ChangelogBuilder changelogBuilder) {
    instance.changelogBuilder = changelogBuilder;
  }
}
