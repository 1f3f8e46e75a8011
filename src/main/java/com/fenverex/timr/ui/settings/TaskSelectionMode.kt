/*
 * Lists the task selection modes that the settings list shows and reorders.
 */
package com.fenverex.timr.ui.settings

import java.io.Serializable

enum class TaskSelectionMode : Serializable {
    ALL,
    RECOMMENDED_AND_RECENT,
    BARCODE,
    LOCATION,
    FAVORITE
}
