/*
 * Sets each of ProjectTimeAddFragment's nine dependency fields through its own static method,
 * writing the argument straight into the package-private field. No method checks for null or for
 * an earlier value, so calling one twice keeps only the last argument. Each field stays unset
 * until its method is called. The methods are independent of each other and can run in any order.
 */
package com.fenverex.timr.ui.recording.projecttime;

import androidx.lifecycle.ViewModelProvider;

import com.fenverex.timr.data.dao.TaskDao;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.service.PermissionService;
import com.fenverex.timr.service.ProjectTimeService;
import com.fenverex.timr.service.TaskService;
import com.fenverex.timr.service.TimeValidationService;
import com.fenverex.timr.util.ColorHelper;
import com.fenverex.timr.util.Preferences;

public abstract class ProjectTimeAddFragment_MembersInjector {
    public static void injectAnalyticsService(ProjectTimeAddFragment projectTimeAddFragment,
            AnalyticsService analyticsService) {
        projectTimeAddFragment.analyticsService = analyticsService;
    }

    public static void injectColorHelper(ProjectTimeAddFragment projectTimeAddFragment,
            ColorHelper colorHelper) {
        projectTimeAddFragment.colorHelper = colorHelper;
    }

    public static void injectPermissionService(ProjectTimeAddFragment projectTimeAddFragment,
            PermissionService permissionService) {
        projectTimeAddFragment.permissionService = permissionService;
    }

    public static void injectPreferences(ProjectTimeAddFragment projectTimeAddFragment,
            Preferences preferences) {
        projectTimeAddFragment.preferences = preferences;
    }

    public static void injectProjectTimeService(ProjectTimeAddFragment projectTimeAddFragment,
            ProjectTimeService projectTimeService) {
        projectTimeAddFragment.projectTimeService = projectTimeService;
    }

    /**
     * Only assigns taskDao. taskService is set separately by injectTaskService, so the fragment
     * can hold one without the other if only one of them is called.
     */
    public static void injectTaskDao(ProjectTimeAddFragment projectTimeAddFragment,
            TaskDao taskDao) {
        projectTimeAddFragment.taskDao = taskDao;
    }

    public static void injectTaskService(ProjectTimeAddFragment projectTimeAddFragment,
            TaskService taskService) {
        projectTimeAddFragment.taskService = taskService;
    }

    public static void injectTimeValidationService(
            ProjectTimeAddFragment projectTimeAddFragment,
            TimeValidationService timeValidationService) {
        projectTimeAddFragment.timeValidationService = timeValidationService;
    }

    /**
     * Stores the factory as the ViewModelProvider.Factory interface, so any implementation can be
     * passed in.
     */
    public static void injectViewModelFactory(ProjectTimeAddFragment projectTimeAddFragment,
            ViewModelProvider.Factory viewModelFactory) {
        projectTimeAddFragment.viewModelFactory = viewModelFactory;
    }
}
