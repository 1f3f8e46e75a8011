package com.fenverex.timr.service

/**
 * The result of checking whether a date/time may be changed.
 *
 * Valid values are [ALLOWED] or [ALLOWED_WITH_WARNING]. For other values, see the documentation
 * of the particular value.
 */
enum class DateTimeChangeableResult {
    /**
     * Indicates that changing the [DateTime] is allowed.
     */
    ALLOWED,

    /**
     * Indicates that changing the [DateTime] is allowed, but a warning should be displayed.
     */
    ALLOWED_WITH_WARNING,

    /**
     * Indicates that changing the [DateTime] is not allowed because of the allowed day range.
     */
    NOT_ALLOWED_DAY_RANGE,

    /**
     * Indicates that changing the [DateTime] is not allowed.
     */
    NOT_ALLOWED,

    /**
     * Indicates that time changes in the future are not allowed.
     */
    NOT_ALLOWED_TIME_IN_FUTURE
}
