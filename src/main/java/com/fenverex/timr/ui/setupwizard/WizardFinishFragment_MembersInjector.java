/*
 * Writes Preferences and a Changelog.ChangelogBuilder into fields of a WizardFinishFragment, so a
 * Dagger component can fill them after the fragment exists. Each method only assigns its argument,
 * so the two can run in either order.
 */
package com.fenverex.timr.ui.setupwizard;

import com.fenverex.android.changelog.Changelog;
import com.fenverex.timr.util.Preferences;

public abstract class WizardFinishFragment_MembersInjector {
  public static void injectPreferences(WizardFinishFragment instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectChangelogBuilder(WizardFinishFragment instance,
      Changelog.ChangelogBuilder changelogBuilder) {
    instance.changelogBuilder = changelogBuilder;
  }
}
