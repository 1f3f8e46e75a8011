/*
 * The three display states project time can have on screen.
 */
package com.fenverex.timr.ui.combinedrecording.recording

enum class ProjectTimeVisibility {
    VISIBLE,
    HIDDEN,
    NON_ATTENDANCE_WORKING_TIME_TYPE,
}
