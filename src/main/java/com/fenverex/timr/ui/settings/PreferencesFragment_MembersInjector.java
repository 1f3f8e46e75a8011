/*
 * Static helpers that assign a PreferencesFragment's notifications controller, message service and
 * preferences fields from values the caller supplies; each writes one field with no checks, so a
 * null argument leaves that field null.
 */
package com.fenverex.timr.ui.settings;

import com.fenverex.timr.messages.TimrMessageService;
import com.fenverex.timr.notifications.TimrNotificationsController;
import com.fenverex.timr.util.Preferences;

public final class PreferencesFragment_MembersInjector {
  public static void injectTimrNotificationsController(PreferencesFragment instance,
      TimrNotificationsController timrNotificationsController) {
    instance.timrNotificationsController = timrNotificationsController;
  }

  public static void injectTimrMessageService(PreferencesFragment instance,
      TimrMessageService timrMessageService) {
    instance.timrMessageService = timrMessageService;
  }

  public static void injectPreferences(PreferencesFragment instance, Preferences preferences) {
    instance.preferences = preferences;
  }
}
