/*
 * Returns the ViewModelStore of the owner held in a Lazy, which resolves that owner on the first
 * invoke call.
 */
package com.fenverex.timr.ui.recording.workingtime

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class WorkingTimeRunningFragmentStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
