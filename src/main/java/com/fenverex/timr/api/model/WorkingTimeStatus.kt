/*
 * Five working-time states; declaration order fixes each constant's ordinal and compareTo result.
 */
package com.fenverex.timr.api.model

enum class WorkingTimeStatus {
    CHANGEABLE,
    LOCKED,
    APPROVED,
    CLOSED,
    ARCHIVED,
}
