/*
 * Returns the ViewModelStore of the lazily resolved owner; the first invoke forces the Lazy, and
 * later calls reuse that owner.
 */
package com.fenverex.timr.ui.recording.workingtime

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

internal class ViewModelsStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
