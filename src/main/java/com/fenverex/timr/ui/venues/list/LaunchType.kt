/*
 * Kind of stop a venue list is launched for; Serializable for passing between components.
 */
package com.fenverex.timr.ui.venues.list

import java.io.Serializable

enum class LaunchType : Serializable {
    STOPOVER,
    DESTINATION
}
