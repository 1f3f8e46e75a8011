package com.fenverex.timr.ui.reporting.list

import java.time.LocalDate

import org.slf4j.LoggerFactory

private val logger = LoggerFactory.getLogger(ReportViewModel::class.java)

/**
 * False for an empty map, or when every day has an empty record list.
 */
val Map<LocalDate, RecordsAndValidations>.hasRecords: Boolean
    get() = this.values.any { it.records.isNotEmpty() }

/**
 * Null and empty validation lists both count as having none.
 */
val Map<LocalDate, RecordsAndValidations>.hasValidations: Boolean
    get() = this.values.any { !it.validations.isNullOrEmpty() }

val Map<LocalDate, RecordsAndValidations>.hasWorkingTimeRequests: Boolean
    get() = this.values.any { !it.workingTimeRequests.isNullOrEmpty() }
