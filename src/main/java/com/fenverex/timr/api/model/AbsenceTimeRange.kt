/*
 * Holds one user's absence span, with start and end kept as strings.
 */
package com.fenverex.timr.api.model

import java.io.Serializable

data class AbsenceTimeRange(
    val userFullname: String,
    val start: String,
    val end: String,
    val absenceType : AbsenceType
) : Serializable
