/*
 * Persists a validation finding for one ProjectTime, adding a required category to the inherited
 * RecordingValidation columns.
 */
package com.fenverex.timr.data.model

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "projectTimeValidation")
class ProjectTimeValidation : RecordingValidation() {
    @DatabaseField(foreign = true)
    lateinit var projectTime: ProjectTime

    @DatabaseField(canBeNull = false)
    lateinit var category: ProjectTimeValidationCategory
}
