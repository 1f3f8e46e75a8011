package com.fenverex.timr.ui.recording.projecttime

import androidx.lifecycle.ViewModelStoreOwner

class ProjectTimeRunningOwnerProvider(private val ownerProducer: Function0<Any>) :
    Function0<ViewModelStoreOwner> {
    /**
     * Unchecked cast: throws ClassCastException if the producer returns anything but ViewModelStoreOwner.
     */
    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner

}
