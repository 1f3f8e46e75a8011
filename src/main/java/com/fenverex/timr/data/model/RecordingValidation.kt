/*
 * Shared ORMLite columns for validation findings: a generated id, created and last-modified
 * instants each paired with a time-zone string, and a dateFrom/dateTo range kept as plain strings.
 */
package com.fenverex.timr.data.model

import com.j256.ormlite.field.DataType
import com.j256.ormlite.field.DatabaseField
import java.io.Serializable
import java.util.Date

abstract class RecordingValidation : Serializable {

    /**
     * Remains 0 until ORMLite assigns an id on insert.
     */
    @DatabaseField(generatedId = true)
    var id: Int = 0

    @DatabaseField(dataType = DataType.DATE_LONG)
    var created: Date? = null
    @DatabaseField
    var createdTimeZone: String? = null

    @DatabaseField(dataType = DataType.DATE_LONG)
    var lastModified: Date? = null
    @DatabaseField
    var lastModifiedTimeZone: String? = null

    @DatabaseField
    var dateFrom: String? = null

    @DatabaseField
    var dateTo: String? = null
}
