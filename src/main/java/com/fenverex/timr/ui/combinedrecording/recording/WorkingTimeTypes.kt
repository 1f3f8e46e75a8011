/*
 * The offered working time types with the selected one, or null.
 */
package com.fenverex.timr.ui.combinedrecording.recording

import com.fenverex.timr.data.model.WorkingTimeType

data class WorkingTimeTypes(
    val list: List<WorkingTimeType>,
    val selectedWorkingTimeType: WorkingTimeType?,
)
