/*
 * Maps each working-time request status to the string resource id of its title.
 */
package com.fenverex.timr.extensions

import com.fenverex.timr.R
import com.fenverex.timr.api.model.WorkingTimeRequestStatus

/**
 * The when has no else branch, so a new status value stops the build until it is mapped here.
 */
val WorkingTimeRequestStatus.titleStringId
    get() = when (this) {
        WorkingTimeRequestStatus.APPROVAL_REQUESTED -> R.string.working_time_request_status_requested
        WorkingTimeRequestStatus.APPROVED -> R.string.working_time_request_status_approved
        WorkingTimeRequestStatus.REJECTED -> R.string.working_time_request_status_rejected
        WorkingTimeRequestStatus.CANCELLATION_REQUESTED -> R.string.working_time_request_status_cancellation_requested
        WorkingTimeRequestStatus.CANCELLED -> R.string.working_time_request_status_cancelled
    }
