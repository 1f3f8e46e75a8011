/*
 * Carries one span id string, and data class equality compares just that id.
 */
package com.fenverex.timr.api.model

data class DeleteWorkingTimeDateSpanParams(
    val workingTimeDateSpanId: String
)
