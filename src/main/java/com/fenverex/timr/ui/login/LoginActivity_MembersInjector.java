/*
 * Three independent static hooks that assign a ViewModelProvider.Factory, a
 * Changelog.ChangelogBuilder and Preferences straight into a LoginActivity's fields. They can run
 * in any order, none checks for null, and each field keeps its previous value until its own hook
 * runs.
 */
package com.fenverex.timr.ui.login;

import androidx.lifecycle.ViewModelProvider;

import com.fenverex.android.changelog.Changelog;
import com.fenverex.timr.util.Preferences;

public abstract class LoginActivity_MembersInjector {
  public static void injectViewModelFactory(LoginActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectChangelogBuilder(LoginActivity instance,
      Changelog.ChangelogBuilder changelogBuilder) {
    instance.changelogBuilder = changelogBuilder;
  }

  public static void injectPreferences(LoginActivity instance, Preferences preferences) {
    instance.preferences = preferences;
  }
}
