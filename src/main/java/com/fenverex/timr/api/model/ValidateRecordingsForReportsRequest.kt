/*
 * Request payload holding start and end bounds as plain strings.
 */
package com.fenverex.timr.api.model

data class ValidateRecordingsForReportsRequest(
    val start: String,
    val end: String
)
