package com.fenverex.timr.api.model

/**
 * Recording mode as sent by the server; TimrOptionsMapper maps it by name to the data model's
 * RecordingMode.
 */
enum class RecordingMode {
    CLASSIC, COMBINED, STRICT
}
