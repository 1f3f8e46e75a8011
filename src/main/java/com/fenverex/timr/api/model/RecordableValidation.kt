package com.fenverex.timr.api.model

import java.util.Date

/**
 * What every validation of a recording carries: the validated date range and when it was created
 * and last changed, each Date with its own zone.
 */
interface RecordableValidation {
    val dateFrom: String
    val dateTo: String
    val created: Date
    val createdTimeZone: String
    val lastModified: Date
    val lastModifiedTimeZone: String
}
