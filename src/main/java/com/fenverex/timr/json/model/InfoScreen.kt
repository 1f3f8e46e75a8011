/*
 * ORMLite table "info_screen" keyed by a string id; the no-argument constructor lets ORMLite build
 * rows when it reads them.
 */
package com.fenverex.timr.json.model

import com.google.gson.annotations.Expose
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "info_screen")
class InfoScreen() {

    constructor(name: String) : this() {
        id = name
    }

    @DatabaseField(id = true)
    @Expose
    lateinit var id: String
}
