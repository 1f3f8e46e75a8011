package com.fenverex.timr.ui.recording.workingtime

import androidx.lifecycle.ViewModelStoreOwner

class WorkingTimeRunningFragmentOwnerProducer(private val ownerProducer: Function0<*>) :
    Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        // The cast throws if the wrapped producer returns null or anything that is not ViewModelStoreOwner.
        return ownerProducer.invoke() as ViewModelStoreOwner
    }
}
