/*
 * Marks which of three report data sets need reloading; all start dirty.
 */
package com.fenverex.timr.ui.reporting.list

data class CacheFlags(
        var isWorkingTimeDirty: Boolean = true,
        var isProjectTimeDirty: Boolean = true,
        var isDriveLogDirty: Boolean = true
)
