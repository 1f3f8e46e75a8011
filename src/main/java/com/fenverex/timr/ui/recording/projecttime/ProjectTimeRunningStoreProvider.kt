/*
 * Produces a ViewModelStore from a lazily resolved owner.
 */
package com.fenverex.timr.ui.recording.projecttime

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ProjectTimeRunningStoreProvider(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    Function0<ViewModelStore> {
    /**
     * Reading value resolves the owner on the first call and reuses it after that.
     */
    override fun invoke(): ViewModelStore =
        ownerDelegate.value.viewModelStore

}
