/*
 * Declares four constants, whose ordinals follow declaration order from ALLOWED at 0.
 */
package com.fenverex.timr.api.model

enum class DateTimeChangeable {
    ALLOWED,
    ALLOWED_DAY_RANGE,
    ALLOWED_DAY_RANGE_WITH_WARNING,
    NOT_ALLOWED
}
