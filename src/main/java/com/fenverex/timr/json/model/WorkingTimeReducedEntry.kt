/*
 * Stores a reduced copy of a working-time record as an ORMLite row in the workingTimeReducedEntry
 * table. Either of two WorkingTime models can build it, copying the type, start and end,
 * description and positions, while ORMLite uses the no-argument constructor when reading rows.
 * Each position becomes one comma-joined string, and a missing description becomes an empty string
 * so the non-null column can be written.
 */
package com.fenverex.timr.json.model

import com.j256.ormlite.field.DataType
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import com.fenverex.timr.extensions.getEndTime
import com.fenverex.timr.extensions.getStartTime
import java.util.Date

@DatabaseTable(tableName = "workingTimeReducedEntry")
class WorkingTimeReducedEntry() {

    /**
     * Column names for ORMLite queries; workingTimeType_id follows ORMLite's default naming of a
     * foreign column as the field name plus _id.
     */
    companion object {
        const val WORKING_TIME_TYPE_ID = "workingTimeType_id"
        const val DESCRIPTION = "description"
        const val END_TIME = "end"
    }

    @DatabaseField(id = true)
    var id: String? = null

    @DatabaseField(foreign = true)
    var workingTimeType: WorkingTimeType? = null

    /**
     * Stored as epoch milliseconds rather than as a formatted date.
     */
    @DatabaseField(dataType = DataType.DATE_LONG)
    var end: Date? = null

    @DatabaseField
    var endTimeZone: String? = null

    @DatabaseField(dataType = DataType.DATE_LONG)
    var start: Date? = null

    @DatabaseField
    var startTimeZone: String? = null

    @DatabaseField(canBeNull = false)
    lateinit var description: String

    @DatabaseField
    var startPosition: String? = null

    @DatabaseField
    var endPosition: String? = null

    /**
     * Throws if the source has no start or end, because both values are asserted non-null.
     */
    constructor(workingTime: WorkingTime) : this() {
        workingTimeType = workingTime.workingTimeType
        this.end = workingTime.end!!
        this.start = workingTime.start!!
        this.description = if (workingTime.description == null) {
            ""
        } else {
            workingTime.description
        }

        if (workingTime.startPosition != null) {
            // For latitude 48.2 and longitude 16.3 this stores 48.2,16.3 with no space.
            this.startPosition = "${workingTime.startPosition?.latitude},${workingTime.startPosition?.longitude}"
        }

        if (workingTime.endPosition != null) {
            this.endPosition = "${workingTime.endPosition?.latitude},${workingTime.endPosition?.longitude}"
        }
    }

    constructor(workingTime: com.fenverex.timr.api.model.WorkingTime, workingTimeType: WorkingTimeType) : this() {
        // The server's recordId becomes this row's primary key.
        this.id = workingTime.recordId
        this.workingTimeType = workingTimeType
        // getEndTime() must return non-null here, or the assertion throws.
        this.end = workingTime.getEndTime()!!.time
        this.endTimeZone = workingTime.endTimeZone
        this.start = workingTime.getStartTime().time
        this.startTimeZone = workingTime.startTimeZone
        this.description = workingTime.description ?: ""

        if (workingTime.startPosition != null) {
            this.startPosition = "${workingTime.startPosition?.latitude},${workingTime.startPosition?.longitude}"
        }

        if (workingTime.endPosition != null) {
            this.endPosition = "${workingTime.endPosition?.latitude},${workingTime.endPosition?.longitude}"
        }
    }
}
