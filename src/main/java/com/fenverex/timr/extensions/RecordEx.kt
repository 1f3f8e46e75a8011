/*
 * Collects validation IDs from API records and formats start time and duration of data-layer
 * records.
 */
package com.fenverex.timr.extensions

import android.content.Context
import com.fenverex.timr.api.model.ProjectTime
import com.fenverex.timr.api.model.Record
import com.fenverex.timr.api.model.WorkingTime
import com.fenverex.timr.util.TimeHelper

fun Record.getAllValidationIds(): List<String> {
    // Only ProjectTime and WorkingTime carry validation results; any other record type, or null
    // results, yields an empty list.
    val validationResults = when (this) {
        is ProjectTime -> this.validationResults
        is WorkingTime -> this.validationResults
        else -> return listOf()
    } ?: return listOf()

    // Results without a validation ID are dropped.
    return validationResults.mapNotNull {
        it.validationId
    }
}

/**
 * Concatenates IDs in list order, keeping duplicates across records.
 */
fun List<Record>.getAllValidationIds(): List<String> {
    val result = mutableListOf<String>()

    this.forEach {
        result.addAll(it.getAllValidationIds())
    }

    return result
}

/**
 * Applies to the data-layer Record, not the API one used above, and returns an empty string when
 * there is no start time.
 */
fun com.fenverex.timr.data.model.Record.formatStartTime(context: Context): String {
    return startTime?.let {
        TimeHelper.formatDateTime(it, context)
    } ?: ""
}

fun com.fenverex.timr.data.model.Record.getFormattedDuration(): String {
    return TimeHelper.formatDurationWithoutSuffix(this)
}
