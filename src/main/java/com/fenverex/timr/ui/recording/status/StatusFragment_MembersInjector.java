/*
 * Static setters, twelve in all, that each write one dependency into a field of a given
 * StatusFragment. They cover services, the color and preference helpers, the broadcast manager, a
 * DatabaseManager and a ViewModelProvider.Factory. Each method assigns directly to a field visible
 * in this package and touches nothing else, so the setters can run in any order relative to each
 * other.
 */
package com.fenverex.timr.ui.recording.status;

import androidx.lifecycle.ViewModelProvider;

import com.fenverex.timr.data.DatabaseManager;
import com.fenverex.timr.notifications.NotificationController;
import com.fenverex.timr.rating.RatingHandler;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.service.PermissionService;
import com.fenverex.timr.service.RemoteConfigService;
import com.fenverex.timr.service.TimeValidationService;
import com.fenverex.timr.service.WorkingTimeService;
import com.fenverex.timr.util.ColorHelper;
import com.fenverex.timr.util.Preferences;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Abstract and made only of static methods, so it is never instantiated. Calling a setter twice
 * simply overwrites the field, and no setter checks its argument for null.
 */
public abstract class StatusFragment_MembersInjector {
  public static void injectAnalyticsService(StatusFragment instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectColorHelper(StatusFragment instance, ColorHelper colorHelper) {
    instance.colorHelper = colorHelper;
  }

  public static void injectDatabaseManager(StatusFragment instance, DatabaseManager databaseManager) {
    instance.databaseManager = databaseManager;
  }

  public static void injectLocalBroadcastManager(StatusFragment instance,
      LocalBroadcastManager localBroadcastManager) {
    instance.localBroadcastManager = localBroadcastManager;
  }

  public static void injectNotificationsController(StatusFragment instance,
      NotificationController notificationsController) {
    instance.notificationsController = notificationsController;
  }

  public static void injectPermissionService(StatusFragment instance,
      PermissionService permissionService) {
    instance.permissionService = permissionService;
  }

  public static void injectPreferences(StatusFragment instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectRatingHandler(StatusFragment instance, RatingHandler ratingHandler) {
    instance.ratingHandler = ratingHandler;
  }

  public static void injectRemoteConfigService(StatusFragment instance,
      RemoteConfigService remoteConfigService) {
    instance.remoteConfigService = remoteConfigService;
  }

  public static void injectTimeValidationService(StatusFragment instance,
      TimeValidationService timeValidationService) {
    instance.timeValidationService = timeValidationService;
  }

  /**
   * The fragment is handed a ViewModelProvider.Factory rather than a view model, so the concrete
   * view model it gets depends on the factory passed here.
   */
  public static void injectViewModelFactory(StatusFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Like every setter here, it changes the passed instance in place and returns nothing, so a null
   * instance fails with a NullPointerException at the assignment.
   */
  public static void injectWorkingTimeService(StatusFragment instance,
      WorkingTimeService workingTimeService) {
    instance.workingTimeService = workingTimeService;
  }
}
