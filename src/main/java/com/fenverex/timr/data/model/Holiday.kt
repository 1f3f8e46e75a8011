/*
 * Stores a holiday with a generated id, its date as text, a description and a half-day flag. Date
 * and description are lateinit, so calling toString before they are set throws an exception.
 */
package com.fenverex.timr.data.model

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "holidays")
class Holiday {

    @DatabaseField(generatedId = true)
    var id: Long? = null

    lateinit @DatabaseField
    var date: String

    lateinit @DatabaseField
    var description: String

    @DatabaseField
    var halfDay: Boolean = false

    override fun toString(): String {
        return "Holiday(id=$id, date='$date', description='$description', halfDay=$halfDay)"
    }

}
