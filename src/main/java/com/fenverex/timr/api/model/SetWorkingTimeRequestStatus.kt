/*
 * Carries a working-time request id, its new status and a nullable status comment.
 */
package com.fenverex.timr.api.model

data class SetWorkingTimeRequestStatus(
   val workingTimeRequestId: String,
   val status: WorkingTimeRequestStatus,
   val statusComment: String?
)
