/*
 * Opens a single-selection screen for choosing a substitute through the fragment's activity-result
 * launcher. The offered list and preselection come from the substitute data and user captured when
 * the listener was built. If that data changes later, this listener keeps showing the old list
 * until a new listener is made.
 */
package com.fenverex.timr.ui.recording.workingtime

import android.view.View
import com.fenverex.timr.R
import com.fenverex.timr.api.model.User
import com.fenverex.timr.ui.selection.SingleSelectionActivity

internal class SubstituteSelectionClickListener(private val fragment: WorkingTimeAddFragment, private val substituteData: WorkingTimeAddViewModel.SubstituteData, private val selectedSubstitute: User?) : View.OnClickListener {
    /**
     * Each substitute becomes a userId-to-fullname pair; with no selected substitute the selected
     * argument is null.
     */
    override fun onClick(v: View) = fragment.substituteSelectionActivityLauncher.launch(
        SingleSelectionActivity.getIntent(
            context = fragment.requireContext(),
            title = fragment.getString(R.string.select_substitute),
            searchHint = fragment.getString(R.string.search_substitute),
            noContentDescription = fragment.getString(R.string.no_teammates_available),
            availableItems = substituteData.listOfSubstitutes.map { it.userId to it.fullname },
            selected = selectedSubstitute?.userId
        )
    )
}
