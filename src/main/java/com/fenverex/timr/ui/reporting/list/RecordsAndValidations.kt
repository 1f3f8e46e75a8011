/*
 * Groups the records, validation results and working time requests shown under one report day; the
 * last two may be null.
 */
package com.fenverex.timr.ui.reporting.list

import com.fenverex.timr.api.model.Record
import com.fenverex.timr.api.model.RecordingValidationResult
import com.fenverex.timr.api.model.WorkingTimeRequest

class RecordsAndValidations(
    val records: List<Record>,
    val validations: List<RecordingValidationResult>?,
    val workingTimeRequests: List<WorkingTimeRequest>?)
