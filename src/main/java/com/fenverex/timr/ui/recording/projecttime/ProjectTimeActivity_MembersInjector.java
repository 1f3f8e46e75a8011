/*
 * Assigns ProjectTimeActivity's three dependency fields through static setters, one per field.
 * Each setter writes its argument directly with no null check, so a later call replaces an earlier
 * value. The analyticsService and projectTimeService setters must run before onCreate, which calls
 * both.
 */
package com.fenverex.timr.ui.recording.projecttime;

import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.service.ProjectTimeService;
import com.fenverex.timr.util.Preferences;

public abstract class ProjectTimeActivity_MembersInjector {
    public static void injectAnalyticsService(ProjectTimeActivity projectTimeActivity,
            AnalyticsService analyticsService) {
        projectTimeActivity.analyticsService = analyticsService;
    }

    public static void injectPreferences(ProjectTimeActivity projectTimeActivity,
            Preferences preferences) {
        projectTimeActivity.preferences = preferences;
    }

    public static void injectProjectTimeService(ProjectTimeActivity projectTimeActivity,
            ProjectTimeService projectTimeService) {
        projectTimeActivity.projectTimeService = projectTimeService;
    }
}
