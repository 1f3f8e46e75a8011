/*
 * Hands out the activity's ViewModelStore whenever it is invoked, which ties the resulting
 * ViewModels to the activity's lifecycle.
 */
package com.fenverex.timr.ui.taskdetail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class TaskDetailActivityViewModelStoreProducer(private val activity: ComponentActivity) :
    Function0<ViewModelStore> {
    override fun invoke() = this.activity.viewModelStore
}
