/*
 * Static helpers that write each dependency straight into a package-visible field of an
 * EditDriveLogActivity instance, one field per method. They keep no state of their own and need no
 * particular order among themselves, but all five must have run before the activity reads those
 * fields.
 */
package com.fenverex.timr.ui.editing.drivelog;

import com.fenverex.timr.dependencyinjection.ViewModelFactory;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.service.PermissionService;
import com.fenverex.timr.util.ColorHelper;
import com.fenverex.timr.util.Preferences;

public abstract class EditDriveLogActivity_MembersInjector {
    public static void injectViewModelFactory(EditDriveLogActivity instance,
            ViewModelFactory viewModelFactory) {
        // Plain field assignment with no null check, so a null argument is stored as is.
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectPermissionService(EditDriveLogActivity instance,
            PermissionService permissionService) {
        instance.permissionService = permissionService;
    }

    public static void injectColorHelper(EditDriveLogActivity instance, ColorHelper colorHelper) {
        instance.colorHelper = colorHelper;
    }

    public static void injectPreferences(EditDriveLogActivity instance, Preferences preferences) {
        instance.preferences = preferences;
    }

    public static void injectAnalyticsService(EditDriveLogActivity instance,
            AnalyticsService analyticsService) {
        instance.analyticsService = analyticsService;
    }
}
