package com.fenverex.timr.ui.reporting.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * The optional producer is called again on every invoke, not captured once at construction.
 */
class TimeAccountDetailActivityCreationExtrasProducer(
    private val extrasProducer : (() -> CreationExtras?)?,
    private val activity : ComponentActivity
) : () -> CreationExtras {
    // Falls back to the activity's default extras when no producer is given or it yields none
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
