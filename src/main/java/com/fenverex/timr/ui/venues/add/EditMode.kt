/*
 * Serializable choice between adding a venue, with an optional name and launch type, or editing
 * one by id.
 */
package com.fenverex.timr.ui.venues.add

import com.fenverex.timr.ui.venues.list.LaunchType
import java.io.Serializable

sealed class EditMode : Serializable {
    class Add(val name: String?, val launchType: LaunchType) : EditMode()
    class Edit(val venueId: Int) : EditMode()
}
