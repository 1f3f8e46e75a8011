/*
 * Copies the permission service's current recording mode UI into a mediator live data each time
 * the observed source emits, so the mediator keeps following that service.
 */
package com.fenverex.timr.ui.combinedrecording

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

import com.fenverex.timr.data.model.RecordingMode

// Recomputes the recording mode UI whenever the options change
class CombinedLatestOptionsObserver<T : Any>(
    private val thisApply: MediatorLiveData<RecordingMode>,
    private val source1: LiveData<RecordingMode>,
    val model: CombinedRecordingViewModel
) :
    Observer<T> {
    override fun onChanged(o: T) {
        // The new value comes from the view model's permission service, not from the emitted
        // value, and setting it must happen on the main thread.
        thisApply.value = model.permissionService.recordingModeUI
    }
}
