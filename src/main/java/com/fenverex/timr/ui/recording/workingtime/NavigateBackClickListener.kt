/*
 * Clicks run the host activity's back handling via requireActivity, which throws if the fragment
 * is detached.
 */
package com.fenverex.timr.ui.recording.workingtime

import android.view.View

internal class NavigateBackClickListener(
    private val fragment: WorkingTimeAddFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.requireActivity().onBackPressed()
    }
}
