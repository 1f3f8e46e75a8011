/*
 * Supplies CreationExtras for a ViewModel lookup. It returns the given producer's result when that
 * producer exists and yields non-null; otherwise it falls back to the activity's default creation
 * extras.
 */
package com.fenverex.timr.ui.taskdetail

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class TaskDetailActivityCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // The local copy lets the nullable function property be smart-cast and invoked.
        val extrasProducer = extrasProducer
        return if (extrasProducer != null)
            extrasProducer() ?: this.activity.defaultViewModelCreationExtras
        else
            this.activity.defaultViewModelCreationExtras
    }
}
