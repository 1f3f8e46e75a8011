/*
 * Which recording step the location dialog is opened for: start, stop or switch.
 */
package com.fenverex.timr.modules.location

enum class RecordingAction {
    START,
    STOP,
    SWITCH,
}
