/*
 * Declares six constants, whose ordinals run from CHANGEABLE at 0 through ARCHIVED at 5.
 */
package com.fenverex.timr.api.model

enum class DriveLogStatus {
    CHANGEABLE,
    LOCKED,
    APPROVED,
    CLEARED,
    CLOSED,
    ARCHIVED
}
