/*
 * Sets the analytics and message service fields of a ProductTourFragment by direct assignment.
 * Each static method writes one field and replaces any earlier value.
 */
package com.fenverex.timr.ui.welcome;

import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.service.TimrMessageService;

public abstract class ProductTourFragment_MembersInjector {
    public static void injectAnalyticsService(ProductTourFragment instance,
            AnalyticsService analyticsService) {
        instance.analyticsService = analyticsService;
    }

    public static void injectTimrMessageService(ProductTourFragment instance,
            TimrMessageService timrMessageService) {
        instance.timrMessageService = timrMessageService;
    }
}
