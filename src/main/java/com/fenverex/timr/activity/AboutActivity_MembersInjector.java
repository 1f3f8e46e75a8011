/*
 * Assigns AboutActivity's preferences and diagnosticService fields from outside the class, one
 * static method per field, storing each reference exactly as given.
 */
package com.fenverex.timr.activity;

import com.fenverex.timr.service.DiagnosticService;
import com.fenverex.timr.util.Preferences;

public abstract class AboutActivity_MembersInjector {
  public static void injectPreferences(AboutActivity instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectDiagnosticService(AboutActivity instance,
      DiagnosticService diagnosticService) {
    instance.diagnosticService = diagnosticService;
  }
}
