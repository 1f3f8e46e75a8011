package com.fenverex.timr.ui.recording.workingtime

import androidx.lifecycle.ViewModelStoreOwner

class WorkingTimeRunningFragmentOwnerProducer(private val ownerProducer: Function0<*>) :
    Function0<h0_2> {
    override fun invoke(): h0_2 {
        // The cast throws if the wrapped producer returns null or anything that is not h0_2.
        return ownerProducer.invoke() as h0_2
    }
}
