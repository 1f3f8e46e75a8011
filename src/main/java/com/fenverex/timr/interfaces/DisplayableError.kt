/*
 * An error that can be serialized and turned into a localized title and message.
 */
package com.fenverex.timr.interfaces

import android.content.Context

import java.io.Serializable

interface DisplayableError : Serializable {
    fun getLocalizedTitle(context: Context): String
    fun getLocalizedMessage(context: Context): String
}
