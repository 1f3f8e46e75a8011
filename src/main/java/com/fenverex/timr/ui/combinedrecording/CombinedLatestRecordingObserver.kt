/*
 * Works the same way as the options observer, but for a second source: every emission makes the
 * mediator read recordingModeUI again from the view model's permission service.
 */
package com.fenverex.timr.ui.combinedrecording

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

import com.fenverex.timr.data.model.RecordingMode
import com.fenverex.timr.data.model.TimrOptions

// Recomputes the recording mode UI whenever the recording mode changes
class CombinedLatestRecordingObserver<T : Any>(
    private val thisApply: MediatorLiveData<RecordingMode>,
    private val source2: LiveData<TimrOptions>,
    val model: CombinedRecordingViewModel
) :
    Observer<T> {
    override fun onChanged(o: T) {
        // Assigning value notifies the mediator's active observers at once, so this must run on
        // the main thread, where LiveData delivers onChanged.
        thisApply.value = model.permissionService.recordingModeUI
    }
}
