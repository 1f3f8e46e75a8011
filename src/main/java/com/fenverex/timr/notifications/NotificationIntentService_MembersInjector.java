/*
 * Static setters that hand each dependency of a NotificationIntentService to it by writing
 * straight into the matching field of the given instance. Each method sets exactly one field and
 * returns nothing, so the fields must be visible within this package. Calls can come in any order,
 * and calling one again overwrites the earlier value.
 */
package com.fenverex.timr.notifications;

import com.fenverex.timr.service.ProjectTimeService;
import com.fenverex.timr.service.WorkingTimeService;
import com.fenverex.timr.sql.DatabaseManager;
import com.fenverex.timr.util.AnalyticsService;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class NotificationIntentService_MembersInjector {
  public static void injectLocalBroadcastManager(
      NotificationIntentService instance, LocalBroadcastManager value) {
    instance.localBroadcastManager = value;
  }

  public static void injectDatabaseManager(
      NotificationIntentService instance, DatabaseManager value) {
    instance.databaseManager = value;
  }

  public static void injectWorkingTimeService(
      NotificationIntentService instance, WorkingTimeService value) {
    instance.workingTimeService = value;
  }

  public static void injectProjectTimeService(
      NotificationIntentService instance, ProjectTimeService value) {
    instance.projectTimeService = value;
  }

  public static void injectTimrNotificationsController(
      NotificationIntentService instance, TimrNotificationsController value) {
    instance.timrNotificationsController = value;
  }

  public static void injectAnalyticsService(
      NotificationIntentService instance, AnalyticsService value) {
    instance.analyticsService = value;
  }
}
