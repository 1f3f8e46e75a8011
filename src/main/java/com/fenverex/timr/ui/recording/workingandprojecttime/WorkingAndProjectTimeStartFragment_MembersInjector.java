/*
 * Static setters that write seventeen dependencies into a WorkingAndProjectTimeStartFragment, one
 * field per method. They cover DAOs including LastUsedInfoDao, the recording, task, permission,
 * validation and analytics services, location helpers, the broadcast manager, preferences and a
 * ViewModelProvider.Factory. Every method only assigns a package-visible field of the passed
 * instance, so the setters are independent of each other and can run in any order. Unlike the
 * running fragment's injector, there is no DatabaseManager setter here, while LastUsedInfoDao and
 * TaskService are added.
 */
package com.fenverex.timr.ui.recording.workingandprojecttime;

import androidx.lifecycle.ViewModelProvider;

import com.fenverex.timr.data.dao.LastUsedInfoDao;
import com.fenverex.timr.data.dao.ProjectTimeDao;
import com.fenverex.timr.data.dao.TaskDao;
import com.fenverex.timr.data.dao.WorkingTimeDao;
import com.fenverex.timr.data.dao.WorkingTimeTypeDao;
import com.fenverex.timr.location.LocationListener;
import com.fenverex.timr.location.LocationPermissionRequestModule;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.service.PermissionService;
import com.fenverex.timr.service.ProjectTimeService;
import com.fenverex.timr.service.TaskService;
import com.fenverex.timr.service.TimeValidationService;
import com.fenverex.timr.service.WorkingAndProjectTimeService;
import com.fenverex.timr.service.WorkingTimeService;
import com.fenverex.timr.util.Preferences;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Abstract and made only of static methods, so no instance is ever created. Repeated calls
 * overwrite the field, and null values are stored unchanged.
 */
public abstract class WorkingAndProjectTimeStartFragment_MembersInjector {
  public static void injectAnalyticsService(WorkingAndProjectTimeStartFragment instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  /**
   * One of two dependencies this fragment receives that the running fragment's injector does not
   * supply; the other is TaskService.
   */
  public static void injectLastUsedInfoDao(WorkingAndProjectTimeStartFragment instance,
      LastUsedInfoDao lastUsedInfoDao) {
    instance.lastUsedInfoDao = lastUsedInfoDao;
  }

  public static void injectLocalBroadcastManager(WorkingAndProjectTimeStartFragment instance,
      LocalBroadcastManager localBroadcastManager) {
    instance.localBroadcastManager = localBroadcastManager;
  }

  public static void injectLocationListener(WorkingAndProjectTimeStartFragment instance,
      LocationListener locationListener) {
    instance.locationListener = locationListener;
  }

  /**
   * The location listener and its permission module arrive through separate calls, so the fragment
   * holds both only once each setter has run.
   */
  public static void injectLocationPermissionRequestModule(
      WorkingAndProjectTimeStartFragment instance,
      LocationPermissionRequestModule locationPermissionRequestModule) {
    instance.locationPermissionRequestModule = locationPermissionRequestModule;
  }

  public static void injectPermissionService(WorkingAndProjectTimeStartFragment instance,
      PermissionService permissionService) {
    instance.permissionService = permissionService;
  }

  public static void injectPreferences(WorkingAndProjectTimeStartFragment instance,
      Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectProjectTimeDao(WorkingAndProjectTimeStartFragment instance,
      ProjectTimeDao projectTimeDao) {
    instance.projectTimeDao = projectTimeDao;
  }

  public static void injectProjectTimeService(WorkingAndProjectTimeStartFragment instance,
      ProjectTimeService projectTimeService) {
    instance.projectTimeService = projectTimeService;
  }

  public static void injectTaskDao(WorkingAndProjectTimeStartFragment instance, TaskDao taskDao) {
    instance.taskDao = taskDao;
  }

  /**
   * Stored alongside taskDao, so the fragment can reach tasks both through the DAO and through the
   * service.
   */
  public static void injectTaskService(WorkingAndProjectTimeStartFragment instance,
      TaskService taskService) {
    instance.taskService = taskService;
  }

  public static void injectTimeValidationService(WorkingAndProjectTimeStartFragment instance,
      TimeValidationService timeValidationService) {
    instance.timeValidationService = timeValidationService;
  }

  /**
   * A factory rather than a view model is stored, so which view model the fragment builds depends
   * on this object.
   */
  public static void injectViewModelFactory(WorkingAndProjectTimeStartFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectWorkingAndProjectTimeService(WorkingAndProjectTimeStartFragment instance,
      WorkingAndProjectTimeService workingAndProjectTimeService) {
    instance.workingAndProjectTimeService = workingAndProjectTimeService;
  }

  public static void injectWorkingTimeDao(WorkingAndProjectTimeStartFragment instance,
      WorkingTimeDao workingTimeDao) {
    instance.workingTimeDao = workingTimeDao;
  }

  public static void injectWorkingTimeService(WorkingAndProjectTimeStartFragment instance,
      WorkingTimeService workingTimeService) {
    instance.workingTimeService = workingTimeService;
  }

  /**
   * As with every setter here, the instance is changed in place and nothing is returned. A null
   * instance fails with a NullPointerException at the assignment.
   */
  public static void injectWorkingTimeTypeDao(WorkingAndProjectTimeStartFragment instance,
      WorkingTimeTypeDao workingTimeTypeDao) {
    instance.workingTimeTypeDao = workingTimeTypeDao;
  }
}
