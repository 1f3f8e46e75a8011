/*
 * Stores a table row keyed only by a string id. ORMLite uses the no-argument constructor, and the
 * other constructor takes the id from name.
 */
package com.fenverex.timr.data.model

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "info_screen")
class InfoScreen {

    constructor()

    constructor(name: String) : this() {
        id = name
    }

    @DatabaseField(id = true)
    lateinit var id: String
}
