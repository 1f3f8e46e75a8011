package com.fenverex.timr.api.model

/**
 * State of a working time request as the server reports it. Gson matches these names.
 */
enum class WorkingTimeRequestStatus {
    APPROVAL_REQUESTED,
    APPROVED,
    REJECTED,
    CANCELLATION_REQUESTED,
    CANCELLED
}
