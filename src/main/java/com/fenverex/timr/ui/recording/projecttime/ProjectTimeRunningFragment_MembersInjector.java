/*
 * Sets each of ProjectTimeRunningFragment's thirteen dependency fields through its own static
 * method, assigning the argument directly to the package-private field. The methods share no state
 * and need no order among themselves. Each one only overwrites its own field, null included, so a
 * field holds whatever its last call passed and stays unset if its method is never called.
 * Together they cover services, location helpers, a LocalBroadcastManager, a DatabaseManager and
 * the ViewModel factory.
 */
package com.fenverex.timr.ui.recording.projecttime;

import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenverex.timr.data.DatabaseManager;
import com.fenverex.timr.data.dao.TaskDao;
import com.fenverex.timr.location.LocationListener;
import com.fenverex.timr.location.LocationPermissionRequestModule;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.service.PermissionService;
import com.fenverex.timr.service.ProjectTimeService;
import com.fenverex.timr.service.TimeValidationService;
import com.fenverex.timr.service.WorkingTimeService;
import com.fenverex.timr.util.ColorHelper;
import com.fenverex.timr.util.Preferences;

public abstract class ProjectTimeRunningFragment_MembersInjector {
    public static void injectAnalyticsService(
            ProjectTimeRunningFragment projectTimeRunningFragment,
            AnalyticsService analyticsService) {
        projectTimeRunningFragment.analyticsService = analyticsService;
    }

    public static void injectColorHelper(ProjectTimeRunningFragment projectTimeRunningFragment,
            ColorHelper colorHelper) {
        projectTimeRunningFragment.colorHelper = colorHelper;
    }

    /**
     * Unlike the start and add fragments' injectors, this one also sets databaseManager and
     * workingTimeService, but it sets no TaskService.
     */
    public static void injectDatabaseManager(
            ProjectTimeRunningFragment projectTimeRunningFragment, DatabaseManager databaseManager) {
        projectTimeRunningFragment.databaseManager = databaseManager;
    }

    /**
     * Receives the LocalBroadcastManager instance rather than creating one, so the fragment uses
     * whichever instance is passed here.
     */
    public static void injectLocalBroadcastManager(
            ProjectTimeRunningFragment projectTimeRunningFragment,
            LocalBroadcastManager localBroadcastManager) {
        projectTimeRunningFragment.localBroadcastManager = localBroadcastManager;
    }

    /**
     * locationListener and locationPermissionRequestModule are set by separate calls, and neither
     * method reads or checks the other field.
     */
    public static void injectLocationListener(
            ProjectTimeRunningFragment projectTimeRunningFragment, LocationListener locationListener) {
        projectTimeRunningFragment.locationListener = locationListener;
    }

    public static void injectLocationPermissionRequestModule(
            ProjectTimeRunningFragment projectTimeRunningFragment,
            LocationPermissionRequestModule locationPermissionRequestModule) {
        projectTimeRunningFragment.locationPermissionRequestModule = locationPermissionRequestModule;
    }

    public static void injectPermissionService(
            ProjectTimeRunningFragment projectTimeRunningFragment,
            PermissionService permissionService) {
        projectTimeRunningFragment.permissionService = permissionService;
    }

    public static void injectPreferences(ProjectTimeRunningFragment projectTimeRunningFragment,
            Preferences preferences) {
        projectTimeRunningFragment.preferences = preferences;
    }

    public static void injectProjectTimeService(
            ProjectTimeRunningFragment projectTimeRunningFragment,
            ProjectTimeService projectTimeService) {
        projectTimeRunningFragment.projectTimeService = projectTimeService;
    }

    public static void injectTaskDao(ProjectTimeRunningFragment projectTimeRunningFragment,
            TaskDao taskDao) {
        projectTimeRunningFragment.taskDao = taskDao;
    }

    public static void injectTimeValidationService(
            ProjectTimeRunningFragment projectTimeRunningFragment,
            TimeValidationService timeValidationService) {
        projectTimeRunningFragment.timeValidationService = timeValidationService;
    }

    /**
     * Accepts any ViewModelProvider.Factory implementation. The field keeps the very reference
     * that was passed.
     */
    public static void injectViewModelFactory(
            ProjectTimeRunningFragment projectTimeRunningFragment,
            ViewModelProvider.Factory viewModelFactory) {
        projectTimeRunningFragment.viewModelFactory = viewModelFactory;
    }

    /**
     * Overwrites workingTimeService even when a value is already set, so a second call replaces
     * the first service.
     */
    public static void injectWorkingTimeService(
            ProjectTimeRunningFragment projectTimeRunningFragment,
            WorkingTimeService workingTimeService) {
        projectTimeRunningFragment.workingTimeService = workingTimeService;
    }
}
