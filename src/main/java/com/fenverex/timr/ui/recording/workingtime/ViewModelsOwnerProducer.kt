/*
 * Wraps a ViewModelStoreOwner supplier; each invoke calls it again, and nothing is cached here.
 */
package com.fenverex.timr.ui.recording.workingtime

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelsOwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
