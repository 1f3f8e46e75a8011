/*
 * Picks the string resource for the add label that matches each launch type.
 */
package com.fenverex.timr.ui.venues.list

import com.fenverex.timr.R

val LaunchType.addResourceId: Int
    get() = when (this) {
        LaunchType.STOPOVER -> R.string.add_stopover
        LaunchType.DESTINATION -> R.string.add_destination
    }
