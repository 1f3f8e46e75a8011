/*
 * Recording modes: CLASSIC, COMBINED and STRICT.
 */
package com.fenverex.timr.data.model

enum class RecordingMode {
    CLASSIC, COMBINED, STRICT
}
