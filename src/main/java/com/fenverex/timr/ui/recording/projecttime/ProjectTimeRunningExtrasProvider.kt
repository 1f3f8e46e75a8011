package com.fenverex.timr.ui.recording.projecttime

import androidx.fragment.app.FragmentViewModelLazyKt
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.HasDefaultViewModelProviderFactory

import androidx.lifecycle.viewmodel.CreationExtras

class ProjectTimeRunningExtrasProvider(private val extrasProducer: Function0<a_2?>?, private val ownerDelegate: Lazy<h0_2>) :
    Function0<a_2> {
    override fun invoke(): a_2 {
        // A null producer or result falls back to owner defaults if k_2, else a_2.b_2.c.
        return extrasProducer?.invoke() ?: (FragmentViewModelLazyKt.a(ownerDelegate) as? k_2)?.getDefaultViewModelCreationExtras() ?: a_2.b_2.c
    }

}
