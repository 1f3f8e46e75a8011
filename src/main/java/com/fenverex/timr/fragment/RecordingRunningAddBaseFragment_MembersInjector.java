/*
 * Sets the preferences field used by isManualBreaksEnabled, with no null check.
 */
package com.fenverex.timr.fragment;

import com.fenverex.timr.util.Preferences;

public final class RecordingRunningAddBaseFragment_MembersInjector {
  public static void injectPreferences(RecordingRunningAddBaseFragment instance,
      Preferences preferences) {
    instance.preferences = preferences;
  }
}
