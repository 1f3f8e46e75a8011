package com.fenverex.timr.data

import com.j256.ormlite.field.SqlType
import com.j256.ormlite.field.types.StringType

// String type that always binds its values through argument holders
class StringTypeRequireArgumentHolder : StringType(
    SqlType.STRING, arrayOf(String::class.java)
) {
    /**
     * Returning true makes ORMLite pass string values as bound arguments instead of inlining them
     * into SQL.
     */
    override fun isArgumentHolderRequired(): Boolean {
        return true
    }

    companion object {
        @JvmStatic
        val singleton = StringTypeRequireArgumentHolder()
    }
}
