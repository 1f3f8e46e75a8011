/*
 * Persists a drive-log category with an id, a colour, a business flag, a version, a name and a
 * purpose-required flag. It turns the stored colour into an opaque Android colour. Equality and
 * hashing use all six fields. The toString output shows only the id.
 */
package com.fenverex.timr.data.model

import android.graphics.Color
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import java.io.Serializable

@DatabaseTable(tableName = "driveLogCategory")
class DriveLogCategory : Serializable {
    @DatabaseField(id = true)
    var categoryId = ""

    @DatabaseField
    var color = -1

    @DatabaseField
    var business = false

    @DatabaseField
    var version = -1

    @DatabaseField
    var name = ""

    @DatabaseField
    var purposeRequired = false

    /**
     * Color.parseColor on six hex digits gives full alpha. For example, the default -1
     * (0xFFFFFFFF) becomes "#FFFFFF", which is opaque white.
     */
    val hexColor: Int
        get() {
            // As we don't have an alpha channel here, we need to mask it out,
            // for example, '0xF2FF0000' and '0x02FF0000' would be the same color '0x00FF0000'
            val hexColor = String.format("#%06X", 0xFFFFFF and color)
            return Color.parseColor(hexColor)
        }

    /**
     * Two categories are equal only if every persisted field matches, version included.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DriveLogCategory

        if (categoryId != other.categoryId) return false
        if (color != other.color) return false
        if (business != other.business) return false
        if (version != other.version) return false
        if (name != other.name) return false
        if (purposeRequired != other.purposeRequired) return false

        return true
    }

    /**
     * Combines the same fields that equals compares, so equal categories produce equal hashes.
     */
    override fun hashCode(): Int {
        var result = categoryId.hashCode()
        result = 31 * result + color
        result = 31 * result + business.hashCode()
        result = 31 * result + version
        result = 31 * result + name.hashCode()
        result = 31 * result + purposeRequired.hashCode()
        return result
    }

    override fun toString(): String {
        return "Category(categoryId=$categoryId)"
    }

    companion object {
        /**
         * Holds the name of the name column for use in queries.
         */
        const val NAME = "name"
    }
}
