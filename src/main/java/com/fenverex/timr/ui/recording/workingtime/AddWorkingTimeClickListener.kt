/*
 * Forwards every click to the fragment's addWorkingTime, ignoring which view was clicked.
 */
package com.fenverex.timr.ui.recording.workingtime

import android.view.View

internal class AddWorkingTimeClickListener(private val fragment: WorkingTimeAddFragment) : View.OnClickListener {
    override fun onClick(v: View) = fragment.addWorkingTime()
}
