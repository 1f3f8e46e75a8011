/*
 * Supplies CreationExtras for view model creation. A caller-given producer takes precedence, and
 * then the Lazy owner is never touched. Otherwise the owner is resolved and its default extras are
 * used, or CreationExtras.Empty when it has no default factory.
 */
package com.fenverex.timr.ui.recording.workingtime

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

internal class ViewModelsExtrasProducer(private val extrasProducer: (() -> CreationExtras)?, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: ownerDelegate.value.let { owner -> (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty }
    }
}
