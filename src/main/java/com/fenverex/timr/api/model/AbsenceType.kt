/*
 * Lists the two kinds an AbsenceTimeRange can be tagged with.
 */
package com.fenverex.timr.api.model

enum class AbsenceType {
    ABSENT,
    ABSENCE_REQUESTED
}
