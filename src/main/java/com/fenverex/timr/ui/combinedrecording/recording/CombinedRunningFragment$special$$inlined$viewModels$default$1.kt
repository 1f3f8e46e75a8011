package com.fenverex.timr.ui.combinedrecording.recording

import androidx.fragment.app.Fragment

// Supplies the fragment itself as the view model owner.
class `CombinedRunningFragment$special$$inlined$viewModels$default$1`(
    private val fragment: Fragment,
) : () -> Fragment {
    /**
     * Returns the same fragment on every call and creates nothing.
     */
    override fun invoke(): Fragment = fragment
}
