/*
 * Four levels of permission for changing a date and time.
 */
package com.fenverex.timr.data.model

enum class DateTimeChangeable {
    ALLOWED,
    ALLOWED_DAY_RANGE,
    ALLOWED_DAY_RANGE_WITH_WARNING,
    NOT_ALLOWED,
}
