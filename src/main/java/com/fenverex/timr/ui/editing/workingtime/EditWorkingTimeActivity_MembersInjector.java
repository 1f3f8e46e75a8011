/*
 * Static helpers that each set one package-visible field of an EditWorkingTimeActivity instance,
 * four fields in all. They share no state and have no required order among themselves, yet each
 * must run before the activity reads its field. Arguments are assigned unchecked, so a null is
 * stored as null.
 */
package com.fenverex.timr.ui.editing.workingtime;

import com.fenverex.timr.dependencyinjection.ViewModelFactory;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.service.PermissionService;
import com.fenverex.timr.util.ColorHelper;

public abstract class EditWorkingTimeActivity_MembersInjector {
    public static void injectViewModelFactory(EditWorkingTimeActivity instance,
            ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectPermissionService(EditWorkingTimeActivity instance,
            PermissionService permissionService) {
        instance.permissionService = permissionService;
    }

    public static void injectColorHelper(EditWorkingTimeActivity instance,
            ColorHelper colorHelper) {
        instance.colorHelper = colorHelper;
    }

    public static void injectAnalyticsService(EditWorkingTimeActivity instance,
            AnalyticsService analyticsService) {
        instance.analyticsService = analyticsService;
    }
}
