/*
 * Static helpers that each set one injected field of a NetworkChangedCallback directly. Neither
 * checks for null, and a repeated call overwrites the field.
 */
package com.fenverex.timr.receiver;

import com.fenverex.timr.service.TimeValidationService;
import com.fenverex.timr.util.Preferences;

public abstract class NetworkChangedCallback_MembersInjector {
  public static void injectPreferences(NetworkChangedCallback instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectTimeValidationService(NetworkChangedCallback instance,
      TimeValidationService timeValidationService) {
    instance.timeValidationService = timeValidationService;
  }
}
