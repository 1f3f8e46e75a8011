/*
 * On any click, hands the fragment's break-time edit text to TimrUtils.focusEditText; the clicked
 * view is not used.
 */
package com.fenverex.timr.ui.recording.workingtime

import android.view.View
import com.fenverex.timr.util.TimrUtils

internal class FocusBreakTimeClickListener(private val fragment: WorkingTimeAddFragment) : View.OnClickListener {
    override fun onClick(v: View) = TimrUtils.focusEditText(fragment.binding.editTextBreakTime)
}
