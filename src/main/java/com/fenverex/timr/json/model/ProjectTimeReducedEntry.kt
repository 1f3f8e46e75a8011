/*
 * Stores a trimmed-down project time as an ORMLite row, built either from a local ProjectTime or
 * from an API ProjectTime plus an already resolved Task. Both constructors copy the task, start,
 * end and description, replace a null description with an empty string, and flatten positions into
 * "latitude,longitude" text. Both require non-null start and end values, and a null one throws.
 * Only the API path sets the id and the time zones.
 */
package com.fenverex.timr.json.model

import com.j256.ormlite.field.DataType
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import com.fenverex.timr.extensions.endTime
import com.fenverex.timr.extensions.startTime
import java.util.Date

@DatabaseTable(tableName = "projectTimeReducedEntry")
class ProjectTimeReducedEntry() {

    /**
     * This path leaves id, startTimeZone and endTimeZone null.
     */
    constructor(projectTime: ProjectTime) : this() {
        task = projectTime.task
        end = projectTime.end!!
        start = projectTime.start!!
        description = projectTime.description ?: ""

        // For example, latitude 48.2 and longitude 16.3 are stored as "48.2,16.3"; with no
        // position, the column stays null.
        projectTime.startPosition?.let {
            startPosition = "${it.latitude},${it.longitude}"
        }
        projectTime.endPosition?.let {
            endPosition = "${it.latitude},${it.longitude}"
        }
    }

    constructor(projectTime: com.fenverex.timr.api.model.ProjectTime, task: Task) : this() {
        id = projectTime.recordId

        this.task = task

        end = projectTime.endTime!!.time
        endTimeZone = projectTime.endTimeZone

        start = projectTime.startTime.time
        startTimeZone = projectTime.startTimeZone

        description = projectTime.description ?: ""

        projectTime.startPosition?.let {
            startPosition = "${it.latitude},${it.longitude}"
        }
        projectTime.endPosition?.let {
            endPosition = "${it.latitude},${it.longitude}"
        }
    }

    @DatabaseField(id = true)
    var id: String? = null

    /**
     * As a foreign field, ORMLite stores only the task's id, in the column named by TASK_ID.
     */
    @DatabaseField(foreign = true)
    lateinit var task: Task

    /**
     * DATE_LONG stores the date as epoch milliseconds in a numeric column.
     */
    @DatabaseField(dataType = DataType.DATE_LONG)
    lateinit var end: Date

    @DatabaseField
    var endTimeZone: String? = null

    @DatabaseField(dataType = DataType.DATE_LONG)
    lateinit var start: Date

    @DatabaseField
    var startTimeZone: String? = null

    @DatabaseField(canBeNull = false)
    lateinit var description: String

    @DatabaseField
    var startPosition: String? = null

    @DatabaseField
    var endPosition: String? = null

    /**
     * These column names are for query builders, so they must match the mapped field and column
     * names.
     */
    companion object {
        const val DESCRIPTION = "description"
        const val END_TIME = "end"
        const val TASK_ID = "task_id"
    }
}
