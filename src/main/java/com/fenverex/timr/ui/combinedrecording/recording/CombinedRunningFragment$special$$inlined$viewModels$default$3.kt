/*
 * Reads the view model store from the lazy owner, so the first call creates that owner.
 */
package com.fenverex.timr.ui.combinedrecording.recording

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class `CombinedRunningFragment$special$$inlined$viewModels$default$3`(
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
