package com.fenverex.timr.ui.recording.workingtime

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class WorkingTimeRunningFragmentStoreProducer(private val ownerDelegate: Lazy<h0_2>) :
    Function0<g0_2> {
    override fun invoke(): g0_2 {
        // The lazy owner is resolved on the first call here, not when this object is built.
        return ownerDelegate.value.viewModelStore
    }
}
