/*
 * Drives a detail screen for one working time date span. initViewModel stores the span and
 * publishes a Viewing state. deleteWorkingTimeDateSpan switches to Loading, deletes the span
 * through the offline API on the IO dispatcher, then posts either a success state or a backend
 * error state. Observers read the read-only viewState while this class writes the mutable one.
 * initViewModel has to run before deletion or colorForWorkingTimeType, because both read the
 * lateinit span.
 */
package com.fenverex.timr.ui.recording.workingtimedatespan

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenverex.timr.api.EmptyResult
import com.fenverex.timr.api.TimrOfflineAPI
import com.fenverex.timr.api.model.DeleteWorkingTimeDateSpanParams
import com.fenverex.timr.api.model.WorkingTimeDateSpan
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.service.PermissionService
import com.fenverex.timr.util.ColorHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WorkingTimeDateSpanDetailViewModel(
    private val timrOfflineAPI: TimrOfflineAPI,
    private val colorHelper: ColorHelper,
    private val analyticsService: AnalyticsService,
    private val permissionService: PermissionService,
) : ViewModel() {
    /**
     * Assigned only by initViewModel. backToViewing does not change it, so deletion and color keep
     * using the span stored here even when another span is being shown.
     */
    lateinit var workingTimeDateSpan: WorkingTimeDateSpan
        private set

    sealed class ViewState {
        object Loading : ViewState()
        data class Viewing(
            val workingTimeDateSpan: WorkingTimeDateSpan,
        ) : ViewState()

        data class BackendError(val error: com.fenverex.timr.api.BackendError) : ViewState()

        object SuccessDeleteDateSpan : ViewState()
    }

    private val viewStateInternal = MutableLiveData<ViewState>()
    val viewState: LiveData<ViewState> = viewStateInternal

    /**
     * Evaluated once from permissionService when the view model is constructed.
     */
    val isWorkingTimeTrackingAllowed = permissionService.recordWorkingTimeAllowed

    /**
     * Shows the given span again, for example after a BackendError state, without replacing the
     * stored span.
     */
    fun backToViewing(workingTimeDateSpan: WorkingTimeDateSpan) {
        viewStateInternal.value = ViewState.Viewing(workingTimeDateSpan)
    }

    fun deleteWorkingTimeDateSpan(eventSource: String?) {
        // Uses setValue, so this must be called on the main thread. The coroutine below runs on IO
        // and therefore has to use postValue.
        viewStateInternal.value = ViewState.Loading
        viewModelScope.launch(Dispatchers.IO) {
            val operation = timrOfflineAPI.deleteWorkingTimeDateSpan(
                DeleteWorkingTimeDateSpanParams(this@WorkingTimeDateSpanDetailViewModel.workingTimeDateSpan.workingTimeDateSpanId)
            )

            when (operation) {
                is EmptyResult.Success -> {
                    viewStateInternal.postValue(ViewState.SuccessDeleteDateSpan)
                }

                is EmptyResult.Error -> {
                    // Every failure is logged and posted. Only JSON exceptions are also reported
                    // to analytics, tagged with the delete source.
                    workingTimeDateSpanDetailLogger.warn("Failed to delete working time date span with error: {}", operation.error)
                    if (operation.error is com.fenverex.timr.api.BackendError.JsonException) {
                        analyticsService.logJsonException(
                            operation.error,
                            AnalyticsService.JsonExceptionContext.UI,
                            AnalyticsService.JsonExceptionEventSource.DELETE_WORKING_TIME_DATE_SPAN
                        )
                    }
                    viewStateInternal.postValue(ViewState.BackendError(operation.error))
                }
            }
            // Runs after both branches, so the deletion event is logged even when the delete
            // failed.
            analyticsService.logEventAndSource("wt_date_span_deleted", eventSource)
        }
    }

    /**
     * Computed on every read from the stored span's working time type. Reading it before
     * initViewModel throws.
     */
    val colorForWorkingTimeType: Int
        get() = colorHelper.getColorForWorkingTimeType(workingTimeDateSpan.workingTimeType)

    fun initViewModel(workingTimeDateSpan: WorkingTimeDateSpan) {
        this.workingTimeDateSpan = workingTimeDateSpan
        viewStateInternal.value = ViewState.Viewing(workingTimeDateSpan)
    }
}
