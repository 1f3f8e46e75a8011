/*
 * Writes the Preferences dependency into a TaskSelectionSettingsActivity field, so a Dagger
 * component can fill it after the activity exists.
 */
package com.fenverex.timr.ui.settings;

import com.fenverex.timr.util.Preferences;

public abstract class TaskSelectionSettingsActivity_MembersInjector {
  public static void injectPreferences(TaskSelectionSettingsActivity instance,
      Preferences preferences) {
    instance.preferences = preferences;
  }
}
