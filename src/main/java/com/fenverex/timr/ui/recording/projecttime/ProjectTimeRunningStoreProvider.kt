package com.fenverex.timr.ui.recording.projecttime

import androidx.fragment.app.FragmentViewModelLazyKt
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ProjectTimeRunningStoreProvider(private val ownerDelegate: Lazy<h0_2>) :
    Function0<g0_2> {
    /**
     * Nothing is cached here; viewModelStore is read again on each call.
     */
    override fun invoke(): g0_2 =
        FragmentViewModelLazyKt.a(ownerDelegate).viewModelStore

}
