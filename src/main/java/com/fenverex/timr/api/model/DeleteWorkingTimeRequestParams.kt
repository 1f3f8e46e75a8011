/*
 * Carries one request id string, and data class equality compares just that id.
 */
package com.fenverex.timr.api.model

data class DeleteWorkingTimeRequestParams(
    val workingTimeRequestId: String
)
