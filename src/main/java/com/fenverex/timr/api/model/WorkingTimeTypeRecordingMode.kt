package com.fenverex.timr.api.model

/**
 * Whether users may record a working time type themselves, only by request, or not at all.
 */
enum class WorkingTimeTypeRecordingMode {
    NOT_ALLOWED,
    BY_REQUEST,
    ALLOWED
}
