/*
 * Persists a trimmed copy of a working-time record in an ORMLite table, built either from the
 * local WorkingTime model or from the API WorkingTime. Both constructors copy the times, type and
 * description and flatten each position into a "latitude,longitude" string; only the API path sets
 * the id and the two time-zone fields. The companion holds column names, and WORKING_TIME_TYPE_ID
 * follows ORMLite's naming for a foreign field's column.
 */
package com.fenverex.timr.data.model

import com.j256.ormlite.field.DataType
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import com.fenverex.timr.api.model.WorkingTime as WorkingTimeApi
import com.fenverex.timr.extensions.endTime
import com.fenverex.timr.extensions.startTime
import java.util.Date

@DatabaseTable(tableName = "workingTimeReducedEntry")
class WorkingTimeReducedEntry {

	/**
	 * String primary key set by the API constructor from recordId; the local-model constructor
	 * leaves it null.
	 */
	@DatabaseField(id = true)
	var id: String? = null

	/**
	 * DATE_LONG stores the Date as epoch milliseconds in a numeric column.
	 */
	@DatabaseField(dataType = DataType.DATE_LONG)
	var end: Date? = null

	@DatabaseField
	var endTimeZone: String? = null

	/**
	 * Both constructors set it and turn a null description into an empty string; after the no-arg
	 * constructor it stays uninitialized, and reading it before assignment throws.
	 */
	@DatabaseField(canBeNull = false)
	lateinit var description: String

	@DatabaseField(foreign = true)
	var workingTimeType: WorkingTimeType? = null

	@DatabaseField
	var startPosition: String? = null

	@DatabaseField
	var endPosition: String? = null

	@DatabaseField(dataType = DataType.DATE_LONG)
	var start: Date? = null

	@DatabaseField
	var startTimeZone: String? = null

	/**
	 * No-arg constructor that ORMLite needs to instantiate rows when reading them.
	 */
	constructor()

	constructor(workingTime: WorkingTime): this() {
        this.workingTimeType = workingTime.workingTimeType
        // The !! throws a NullPointerException when the record has no end or start, so only
        // records with both times can be converted.
        this.end = workingTime.end!!
        this.start = workingTime.start!!
        this.description = if (workingTime.description == null) "" else workingTime.description!!

        // Flattens the position to text, e.g. latitude 48.2 and longitude 16.37 give "48.2,16.37";
        // a null position leaves the field null.
        workingTime.startPosition?.let { position ->
            startPosition =
                position.latitude.toString() + "," + position.longitude.toString()
        }

        workingTime.endPosition?.let { position ->
            endPosition =
                position.latitude.toString() + "," + position.longitude.toString()
        }
    }

	/**
	 * Takes the WorkingTimeType as a parameter instead of reading it from the API object, and also
	 * copies recordId and both time zones.
	 */
	constructor(workingTime: WorkingTimeApi, workingTimeType: WorkingTimeType): this() {
		this.id = workingTime.recordId
        this.workingTimeType = workingTimeType
        // The !! throws if the API record has no end time.
        this.end = workingTime.endTime!!.time
        this.endTimeZone = workingTime.endTimeZone
        this.start = workingTime.startTime.time
        this.startTimeZone = workingTime.startTimeZone
        this.description = if (workingTime.description == null) "" else workingTime.description!!

        workingTime.startPosition?.let { position ->
            startPosition =
                position.latitude.toString() + "," + position.longitude.toString()
        }

        workingTime.endPosition?.let { position ->
            endPosition =
                position.latitude.toString() + "," + position.longitude.toString()
        }
    }

	companion object {
        const val DESCRIPTION = "description"
        const val END_TIME = "end"
        const val START_TIME = "start"
        /**
         * ORMLite names the column for the foreign workingTimeType field workingTimeType_id.
         */
        const val WORKING_TIME_TYPE_ID = "workingTimeType_id"
    }
}
