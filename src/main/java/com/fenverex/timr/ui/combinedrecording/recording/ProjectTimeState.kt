/*
 * Pairs the project time display mode with whether its switch shows.
 */
package com.fenverex.timr.ui.combinedrecording.recording

data class ProjectTimeState(
    val visibility: ProjectTimeVisibility,
    val switchVisible: Boolean,
)
