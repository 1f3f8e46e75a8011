package com.fenverex.timr.ui.recording.projecttime

import androidx.lifecycle.ViewModelStoreOwner

class ProjectTimeRunningOwnerProvider(private val ownerProducer: Function0<Any>) :
    Function0<h0_2> {
    /**
     * Unchecked cast: throws ClassCastException if the producer returns anything but h0_2.
     */
    override fun invoke(): h0_2 = ownerProducer() as h0_2

}
