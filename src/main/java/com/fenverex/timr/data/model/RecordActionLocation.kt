/*
 * Abstract base whose ORMLite columns hold a position tied to a recording START or STOP. The
 * columns are a generated id, the coordinates, an optional timestamp with its time-zone string,
 * and the action. Concrete subclasses inherit these columns, and the companion names the id and
 * timestamp columns for queries.
 */
package com.fenverex.timr.data.model

import com.j256.ormlite.field.DataType
import com.j256.ormlite.field.DatabaseField
import java.io.Serializable
import java.util.Date

abstract class RecordActionLocation() : Serializable {

    /**
     * Remains 0 until ORMLite assigns an id on insert.
     */
    @DatabaseField(generatedId = true)
    var id: Int = 0

    @DatabaseField(canBeNull = false)
    var latitude: Double = 0.0

    @DatabaseField(canBeNull = false)
    var longitude: Double = 0.0

    @DatabaseField(dataType = DataType.DATE_LONG)
    var timeStamp: Date? = null

    @DatabaseField
    var timeZone: String? = null

    @DatabaseField
    var action: RecordAction? = null

    enum class RecordAction {
        START, STOP
    }

    companion object {
        const val PROPERTY_ID = "id"
        const val PROPERTY_TIMESTAMP = "timeStamp"
    }
}
