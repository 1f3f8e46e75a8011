/*
 * Static setters that write sixteen dependencies into a WorkingAndProjectTimeRunningFragment. They
 * cover DAOs, the recording, permission, validation and analytics services, location helpers, the
 * broadcast manager, preferences, a DatabaseManager and a ViewModelProvider.Factory. Each method
 * assigns one package-visible field of the given instance and does nothing else, so the calls can
 * run in any order. Compared with the start fragment's injector, this one supplies a
 * DatabaseManager and omits LastUsedInfoDao and TaskService.
 */
package com.fenverex.timr.ui.recording.workingandprojecttime;

import androidx.lifecycle.ViewModelProvider;

import com.fenverex.timr.data.DatabaseManager;
import com.fenverex.timr.data.dao.ProjectTimeDao;
import com.fenverex.timr.data.dao.TaskDao;
import com.fenverex.timr.data.dao.WorkingTimeDao;
import com.fenverex.timr.data.dao.WorkingTimeTypeDao;
import com.fenverex.timr.location.LocationListener;
import com.fenverex.timr.location.LocationPermissionRequestModule;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.service.PermissionService;
import com.fenverex.timr.service.ProjectTimeService;
import com.fenverex.timr.service.TimeValidationService;
import com.fenverex.timr.service.WorkingAndProjectTimeService;
import com.fenverex.timr.service.WorkingTimeService;
import com.fenverex.timr.util.Preferences;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Never instantiated, since it is abstract with static members only. Calling a setter again
 * replaces the earlier value, and null arguments are stored as given.
 */
public abstract class WorkingAndProjectTimeRunningFragment_MembersInjector {
  public static void injectAnalyticsService(WorkingAndProjectTimeRunningFragment instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectDatabaseManager(WorkingAndProjectTimeRunningFragment instance,
      DatabaseManager databaseManager) {
    instance.databaseManager = databaseManager;
  }

  public static void injectLocalBroadcastManager(WorkingAndProjectTimeRunningFragment instance,
      LocalBroadcastManager localBroadcastManager) {
    instance.localBroadcastManager = localBroadcastManager;
  }

  /**
   * The location listener and the permission request module are set by separate calls, so the
   * fragment holds both only after each setter has run.
   */
  public static void injectLocationListener(WorkingAndProjectTimeRunningFragment instance,
      LocationListener locationListener) {
    instance.locationListener = locationListener;
  }

  public static void injectLocationPermissionRequestModule(
      WorkingAndProjectTimeRunningFragment instance,
      LocationPermissionRequestModule locationPermissionRequestModule) {
    instance.locationPermissionRequestModule = locationPermissionRequestModule;
  }

  public static void injectPermissionService(WorkingAndProjectTimeRunningFragment instance,
      PermissionService permissionService) {
    instance.permissionService = permissionService;
  }

  public static void injectPreferences(WorkingAndProjectTimeRunningFragment instance,
      Preferences preferences) {
    instance.preferences = preferences;
  }

  /**
   * The fragment receives both raw DAOs and the higher-level services for working and project
   * time, each through its own setter.
   */
  public static void injectProjectTimeDao(WorkingAndProjectTimeRunningFragment instance,
      ProjectTimeDao projectTimeDao) {
    instance.projectTimeDao = projectTimeDao;
  }

  public static void injectProjectTimeService(WorkingAndProjectTimeRunningFragment instance,
      ProjectTimeService projectTimeService) {
    instance.projectTimeService = projectTimeService;
  }

  public static void injectTaskDao(WorkingAndProjectTimeRunningFragment instance, TaskDao taskDao) {
    instance.taskDao = taskDao;
  }

  public static void injectTimeValidationService(WorkingAndProjectTimeRunningFragment instance,
      TimeValidationService timeValidationService) {
    instance.timeValidationService = timeValidationService;
  }

  /**
   * Receives a factory, not a view model, so which view model the fragment gets is decided by this
   * object.
   */
  public static void injectViewModelFactory(WorkingAndProjectTimeRunningFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Separate from injectWorkingTimeService and injectProjectTimeService. Each writes its own
   * field, so setting one leaves the others untouched.
   */
  public static void injectWorkingAndProjectTimeService(
      WorkingAndProjectTimeRunningFragment instance,
      WorkingAndProjectTimeService workingAndProjectTimeService) {
    instance.workingAndProjectTimeService = workingAndProjectTimeService;
  }

  public static void injectWorkingTimeDao(WorkingAndProjectTimeRunningFragment instance,
      WorkingTimeDao workingTimeDao) {
    instance.workingTimeDao = workingTimeDao;
  }

  public static void injectWorkingTimeService(WorkingAndProjectTimeRunningFragment instance,
      WorkingTimeService workingTimeService) {
    instance.workingTimeService = workingTimeService;
  }

  /**
   * Like every setter here, it changes the passed fragment in place, so a null instance fails with
   * a NullPointerException on the assignment.
   */
  public static void injectWorkingTimeTypeDao(WorkingAndProjectTimeRunningFragment instance,
      WorkingTimeTypeDao workingTimeTypeDao) {
    instance.workingTimeTypeDao = workingTimeTypeDao;
  }
}
