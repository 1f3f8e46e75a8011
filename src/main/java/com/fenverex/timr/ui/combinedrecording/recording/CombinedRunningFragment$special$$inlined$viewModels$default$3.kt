package com.fenverex.timr.ui.combinedrecording.recording

import androidx.fragment.app.a
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class `CombinedRunningFragment$special$$inlined$viewModels$default$3`(
    private val owner: Lazy<h0_2>,
) : () -> g0_2 {
    /**
     * Each call looks up the view model store again.
     */
    override fun invoke(): g0_2 = a(owner).viewModelStore
}
