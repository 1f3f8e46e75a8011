package com.fenverex.timr.ui.combinedrecording.recording

import androidx.fragment.app.a
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.HasDefaultViewModelProviderFactory

import androidx.lifecycle.viewmodel.CreationExtras

// Uses the given extras, else the owner's default extras, else empty extras.
class `CombinedRunningFragment$special$$inlined$viewModels$default$4`(
    private val extrasProducer: (() -> a_2)?,
    private val owner: Lazy<h0_2>,
) : () -> a_2 {
    /**
     * extrasProducer takes precedence even when the owner has default extras. An owner that is not
     * a k_2 falls back to a_2.b_2.
     */
    override fun invoke(): a_2 =
        extrasProducer?.invoke() ?: a(owner).let { owner ->
            (owner as? k_2)?.defaultViewModelCreationExtras ?: a_2.b_2
        }
}
