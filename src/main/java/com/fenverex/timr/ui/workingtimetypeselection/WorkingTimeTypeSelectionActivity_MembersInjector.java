/*
 * Assigns a ColorHelper directly to the colorHelper field of a WorkingTimeTypeSelectionActivity,
 * overwriting any previous value.
 */
package com.fenverex.timr.ui.workingtimetypeselection;

import com.fenverex.timr.util.ColorHelper;

public abstract class WorkingTimeTypeSelectionActivity_MembersInjector {
    public static void injectColorHelper(WorkingTimeTypeSelectionActivity instance,
            ColorHelper colorHelper) {
        instance.colorHelper = colorHelper;
    }
}
