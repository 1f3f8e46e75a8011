package com.fenverex.timr.ui.recording.workingtime

import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras

class WorkingTimeRunningFragmentExtrasProducer(
    private val extrasProducer: Function0<a_2?>?,
    private val ownerDelegate: Lazy<h0_2>
) : Function0<a_2> {
    override fun invoke(): a_2 {
        // Fallback order: explicit extras first, then the owner's defaults if it is a k_2,
        // otherwise a_2.b_2.c.
        return extrasProducer?.invoke()
            ?: (ownerDelegate.value as? k_2)?.defaultViewModelCreationExtras
            ?: a_2.b_2.c
    }
}
