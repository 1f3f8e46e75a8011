/*
 * Carries a substitute's id and a from/to range, all as plain strings.
 */
package com.fenverex.timr.api.model

data class GetSubstituteAbsencePeriodsRequest(
    val substituteId: String,
    val from: String,
    val to: String
)
