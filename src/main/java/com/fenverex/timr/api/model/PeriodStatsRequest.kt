/*
 * Carries start and end bounds as plain strings, unvalidated and, unlike sibling models, not
 * Serializable.
 */
package com.fenverex.timr.api.model

data class PeriodStatsRequest(
        val start: String,
        val end: String
)
