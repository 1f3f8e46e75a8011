/*
 * Static helpers that assign each dependency directly to a package-visible field of an
 * EditProjectTimeActivity instance, one method per field. The five calls have no required order
 * among themselves, but each must run before the activity uses the matching field. None of them
 * checks its argument, so passing null leaves that field null.
 */
package com.fenverex.timr.ui.editing.projecttime;

import com.fenverex.timr.dependencyinjection.ViewModelFactory;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.service.PermissionService;
import com.fenverex.timr.util.ColorHelper;
import com.fenverex.timr.util.Preferences;

public abstract class EditProjectTimeActivity_MembersInjector {
    public static void injectViewModelFactory(EditProjectTimeActivity instance,
            ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectPermissionService(EditProjectTimeActivity instance,
            PermissionService permissionService) {
        instance.permissionService = permissionService;
    }

    public static void injectColorHelper(EditProjectTimeActivity instance,
            ColorHelper colorHelper) {
        instance.colorHelper = colorHelper;
    }

    public static void injectPreferences(EditProjectTimeActivity instance,
            Preferences preferences) {
        instance.preferences = preferences;
    }

    public static void injectAnalyticsService(EditProjectTimeActivity instance,
            AnalyticsService analyticsService) {
        instance.analyticsService = analyticsService;
    }
}
