/*
 * Returns whatever owner the wrapped producer gives, calling it anew on every invoke without
 * keeping the result.
 */
package com.fenverex.timr.ui.combinedrecording.recording

import androidx.lifecycle.ViewModelStoreOwner

class `CombinedRunningFragment$special$$inlined$viewModels$default$2`(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
    override operator fun invoke(): ViewModelStoreOwner = ownerProducer()
}
