/*
 * Persists RecordActionLocation in its own ORMLite table, adding a foreign link to a
 * WorkingTimeType.
 */
package com.fenverex.timr.data.model

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "workingTimeActionLocation")
class WorkingTimeActionLocation : RecordActionLocation() {

    @DatabaseField(foreign = true)
    var workingTimeType: WorkingTimeType? = null
}
