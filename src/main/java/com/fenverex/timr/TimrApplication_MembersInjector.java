package com.fenverex.timr;

import com.fenverex.timr.location.LocationListener;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.service.DiagnosticService;
import com.fenverex.timr.service.InstallReferrerService;
import com.fenverex.timr.service.TaskService;
import com.fenverex.timr.service.TimeValidationService;
import com.fenverex.timr.service.UserService;
import com.fenverex.timr.util.Preferences;
import com.fenverex.timr.widget.WidgetService;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

// Service Injection
public abstract class TimrApplication_MembersInjector {
  /**
   * Each method assigns one field of the given instance directly, with no null check. Those fields
   * must therefore stay accessible from package com.fenverex.timr. Renaming a field requires changing
   * the matching method here.
   */
  public static void injectAnalyticsService(TimrApplication instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectTaskService(TimrApplication instance, TaskService taskService) {
    instance.taskService = taskService;
  }

  public static void injectTimeValidationService(TimrApplication instance,
      TimeValidationService timeValidationService) {
    instance.timeValidationService = timeValidationService;
  }

  public static void injectDiagnosticService(TimrApplication instance,
      DiagnosticService diagnosticService) {
    instance.diagnosticService = diagnosticService;
  }

  public static void injectWidgetService(TimrApplication instance, WidgetService widgetService) {
    instance.widgetService = widgetService;
  }

  public static void injectUserService(TimrApplication instance, UserService userService) {
    instance.userService = userService;
  }

  public static void injectInstallReferrerService(TimrApplication instance, InstallReferrerService installReferrerService) {
    instance.installReferrerService = installReferrerService;
  }

  public static void injectLocationListener(TimrApplication instance,
      LocationListener locationListener) {
    instance.locationListener = locationListener;
  }

  public static void injectPreferences(TimrApplication instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  /**
   * The value is stored in the localBroadcastManager field exactly as passed, with type LocalBroadcastManager.
   */
  public static void injectLocalBroadcastManager(TimrApplication instance, LocalBroadcastManager localBroadcastManager) {
    instance.localBroadcastManager = localBroadcastManager;
  }
}
