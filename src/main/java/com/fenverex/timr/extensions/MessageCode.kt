/*
 * Pairs each message code constant with its dotted string key, exposed as code.
 */
package com.fenverex.timr.extensions

enum class MessageCode(val code: String) {
    MISSING_ENTRY_ON_WORKING_DAY("validationResult.missingEntryOnWorkingDay"),
    WORKING_TIME_REQUEST_PENDING("validationResult.workingTimeRequest.timeRange")
}
