/*
 * Decides whether a recording mode allows editing and whether a working-time type supports custom
 * fields.
 */
package com.fenverex.timr.extensions

import com.fenverex.timr.api.model.WorkingTimeTypeRecordingMode
import com.fenverex.timr.data.model.DurationUnit
import com.fenverex.timr.data.model.WorkingTimeType
import com.fenverex.timr.data.model.WorkingTimeTypeCategory

/**
 * A null mode counts as editable; every value other than ALLOWED does not.
 */
val WorkingTimeTypeRecordingMode?.editable: Boolean
    get() =
        this == null || this == WorkingTimeTypeRecordingMode.ALLOWED

/**
 * Requires an attendance-time category and minute editing together.
 */
val WorkingTimeType.supportsCustomFields: Boolean
    get() =
        category == WorkingTimeTypeCategory.ATTENDANCE_TIME && editUnit == DurationUnit.MINUTES
