package com.fenverex.timr.api.model

/**
 * Declared from the lowest to the highest severity; ordinal() and compareTo rank by this order.
 */
enum class Severity {
    INFO,
    MINOR,
    MAJOR,
    CRITICAL
}
