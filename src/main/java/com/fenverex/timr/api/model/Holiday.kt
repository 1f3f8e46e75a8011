/*
 * Holds one holiday's date and description with a half-day flag, and is Serializable.
 */
package com.fenverex.timr.api.model

import java.io.Serializable

data class Holiday(
    val date: String,
    val description: String,
    val halfDay: Boolean
) : Serializable
