/*
 * Stores a group as a node in a tree. Each row points to its parent through the parentGroup_id
 * column, and ORMLite fills childGroups with the rows that point back to it. groupId is the
 * primary key, while id is a separate plain column.
 */
package com.fenverex.timr.data.model

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.field.ForeignCollectionField
import com.j256.ormlite.table.DatabaseTable
import java.io.Serializable

@DatabaseTable(tableName = "group")
class Group : Serializable {

    @DatabaseField(canBeNull = false, id = true)
    var groupId : String = ""

    @DatabaseField
    var id = 0

    @DatabaseField
    var name: String = ""

    @DatabaseField
    var description: String? = null

    @DatabaseField
    var breadCrumbs: String = ""

    @DatabaseField(foreign = true)
    var parentGroup: Group? = null

    @ForeignCollectionField
    var childGroups: Collection<Group> = emptyList()

    companion object {
        // The foreign-key column name used to query a group's children.
        const val PROPERTY_PARENT_GROUP = "parentGroup_id"
    }
}
