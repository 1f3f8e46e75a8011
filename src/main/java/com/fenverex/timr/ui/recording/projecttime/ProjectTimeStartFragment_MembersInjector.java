/*
 * Sets each of ProjectTimeStartFragment's thirteen dependency fields through its own static
 * method, writing the argument straight into the package-private field. Each method touches only
 * its own field and none reads any field, so they may be called in any order. A repeated call
 * simply replaces the earlier value, null included. Compared with the running fragment's injector,
 * this one adds TaskService and ReducedRecordsService and sets no DatabaseManager or
 * WorkingTimeService.
 */
package com.fenverex.timr.ui.recording.projecttime;

import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenverex.timr.data.dao.TaskDao;
import com.fenverex.timr.location.LocationListener;
import com.fenverex.timr.location.LocationPermissionRequestModule;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.service.PermissionService;
import com.fenverex.timr.service.ProjectTimeService;
import com.fenverex.timr.service.ReducedRecordsService;
import com.fenverex.timr.service.TaskService;
import com.fenverex.timr.service.TimeValidationService;
import com.fenverex.timr.util.ColorHelper;
import com.fenverex.timr.util.Preferences;

public abstract class ProjectTimeStartFragment_MembersInjector {
    public static void injectAnalyticsService(
            ProjectTimeStartFragment projectTimeStartFragment, AnalyticsService analyticsService) {
        projectTimeStartFragment.analyticsService = analyticsService;
    }

    public static void injectColorHelper(ProjectTimeStartFragment projectTimeStartFragment,
            ColorHelper colorHelper) {
        projectTimeStartFragment.colorHelper = colorHelper;
    }

    /**
     * The LocalBroadcastManager is passed in rather than obtained by the fragment, so whichever
     * instance the caller supplies is the one used.
     */
    public static void injectLocalBroadcastManager(
            ProjectTimeStartFragment projectTimeStartFragment,
            LocalBroadcastManager localBroadcastManager) {
        projectTimeStartFragment.localBroadcastManager = localBroadcastManager;
    }

    public static void injectLocationListener(ProjectTimeStartFragment projectTimeStartFragment,
            LocationListener locationListener) {
        projectTimeStartFragment.locationListener = locationListener;
    }

    /**
     * Stores the module as given. This method does not request any permission itself.
     */
    public static void injectLocationPermissionRequestModule(
            ProjectTimeStartFragment projectTimeStartFragment,
            LocationPermissionRequestModule locationPermissionRequestModule) {
        projectTimeStartFragment.locationPermissionRequestModule = locationPermissionRequestModule;
    }

    public static void injectPermissionService(ProjectTimeStartFragment projectTimeStartFragment,
            PermissionService permissionService) {
        projectTimeStartFragment.permissionService = permissionService;
    }

    public static void injectPreferences(ProjectTimeStartFragment projectTimeStartFragment,
            Preferences preferences) {
        projectTimeStartFragment.preferences = preferences;
    }

    /**
     * Overwrites projectTimeService unconditionally, so a later call replaces the earlier service.
     */
    public static void injectProjectTimeService(
            ProjectTimeStartFragment projectTimeStartFragment,
            ProjectTimeService projectTimeService) {
        projectTimeStartFragment.projectTimeService = projectTimeService;
    }

    /**
     * reducedRecordsService is set only here among these injectors. Like the other fields, it is
     * stored without a null check.
     */
    public static void injectReducedRecordsService(
            ProjectTimeStartFragment projectTimeStartFragment,
            ReducedRecordsService reducedRecordsService) {
        projectTimeStartFragment.reducedRecordsService = reducedRecordsService;
    }

    public static void injectTaskDao(ProjectTimeStartFragment projectTimeStartFragment,
            TaskDao taskDao) {
        projectTimeStartFragment.taskDao = taskDao;
    }

    /**
     * taskService and taskDao come from separate calls, so one can be set while the other is still
     * unset.
     */
    public static void injectTaskService(ProjectTimeStartFragment projectTimeStartFragment,
            TaskService taskService) {
        projectTimeStartFragment.taskService = taskService;
    }

    public static void injectTimeValidationService(
            ProjectTimeStartFragment projectTimeStartFragment,
            TimeValidationService timeValidationService) {
        projectTimeStartFragment.timeValidationService = timeValidationService;
    }

    /**
     * Any ViewModelProvider.Factory may be stored. The field keeps the reference that was passed.
     */
    public static void injectViewModelFactory(ProjectTimeStartFragment projectTimeStartFragment,
            ViewModelProvider.Factory viewModelFactory) {
        projectTimeStartFragment.viewModelFactory = viewModelFactory;
    }
}
