/*
 * Maps a reduced project time to the ORMLite table projectTimeReducedEntry. Each row keeps the
 * task, the start and end instants with their time-zone strings, the description, and the start
 * and end positions flattened to text. One constructor fills it from a local ProjectTime, the
 * other from the API model plus an already resolved Task. ORMLite rebuilds rows through the
 * no-argument constructor, and the companion constants name columns for queries.
 */
package com.fenverex.timr.data.model

import com.j256.ormlite.field.DataType
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import com.fenverex.timr.extensions.getEndTime
import com.fenverex.timr.extensions.getStartTime
import java.util.Date
import com.fenverex.timr.api.model.ProjectTime as ProjectTimeApiModel

@DatabaseTable(tableName = "projectTimeReducedEntry")
class ProjectTimeReducedEntry() {

    /**
     * Stays null when built from a local ProjectTime, while the API constructor sets it to the
     * record id.
     */
    @DatabaseField(id = true)
    var id: String? = null

    /**
     * Stored as a foreign-key column holding the task's id, and on load only that id is filled in
     * unless the task is refreshed.
     */
    @DatabaseField(foreign = true)
    lateinit var task: Task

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

    /**
     * Stored as "latitude,longitude" text, or null when no position was recorded, as is
     * endPosition.
     */
    @DatabaseField
    var startPosition: String? = null

    @DatabaseField
    var endPosition: String? = null

    /**
     * Throws if the ProjectTime lacks a start or end. A null description becomes empty text to
     * satisfy the non-null column, and both time zones stay null.
     */
    constructor(projectTime: ProjectTime) : this() {
        task = projectTime.task
        end = projectTime.end!!
        start = projectTime.start!!
        description = projectTime.description ?: ""
        projectTime.startPosition?.let {
            startPosition = "${it.latitude},${it.longitude}"
        }
        projectTime.endPosition?.let {
            endPosition = "${it.latitude},${it.longitude}"
        }
    }

    /**
     * Throws if the API record has no end time.
     */
    constructor(projectTime: ProjectTimeApiModel, task: Task): this() {
        this.id = projectTime.recordId
        this.task = task
        this.end = projectTime.getEndTime()!!.time
        this.endTimeZone = projectTime.endTimeZone
        this.start = projectTime.getStartTime().time
        this.startTimeZone = projectTime.startTimeZone
        this.description = projectTime.description ?: ""
        projectTime.startPosition?.let {
            startPosition = "${it.latitude},${it.longitude}"
        }
        projectTime.endPosition?.let {
            endPosition = "${it.latitude},${it.longitude}"
        }
    }

    companion object {
        const val TASK_ID = "task_id"
        const val START_TIME = "start"
        const val END_TIME = "end"
        const val DESCRIPTION = "description"
    }
}
