package com.fenverex.timr.api.model

/**
 * A task selection tab enabled by the server; mapped by name onto the UI's TaskSelectionMode.
 */
enum class TaskSelectionType {
    ALL,
    RECOMMENDED_AND_RECENT,
    LOCATION,
    FAVORITE,
    BARCODE
}
