/*
 * Holds whether working time, project time and drive log are each shown.
 */
package com.fenverex.timr.ui.reporting.list

data class ShowWorkingAndProjectTimeAndDriveLog(
        val showWorkingTime: Boolean,
        val showProjectTime: Boolean,
        val showDriveLog: Boolean
)
