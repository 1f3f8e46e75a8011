/*
 * Drives a detail screen for one working time request, which can be deleted or have its
 * cancellation requested with a comment. initViewModel stores the request and publishes Viewing.
 * Each action sets Loading, calls the offline API on the IO dispatcher, and posts a success state
 * or Error.BackendError. Each action also logs an analytics event whatever the outcome. Comments
 * longer than 10000 characters are rejected locally, without any API call. Both actions and
 * colorForWorkingTimeType read the lateinit request, so initViewModel must come first.
 */
package com.fenverex.timr.ui.recording.workingtimerequest

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenverex.timr.api.EmptyResult
import com.fenverex.timr.api.TimrOfflineAPI
import com.fenverex.timr.api.model.DeleteWorkingTimeRequestParams
import com.fenverex.timr.api.model.SetWorkingTimeRequestStatus
import com.fenverex.timr.api.model.WorkingTimeRequest
import com.fenverex.timr.api.model.WorkingTimeRequestStatus
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.util.ColorHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WorkingTimeRequestDetailViewModel(
    private val timrOfflineAPI: TimrOfflineAPI,
    private val colorHelper: ColorHelper,
    private val analyticsService: AnalyticsService
) : ViewModel() {
    /**
     * Assigned only by initViewModel. Every API call and the color lookup use this value, not the
     * request passed to backToViewing.
     */
    lateinit var workingTimeRequest: WorkingTimeRequest
        private set

    sealed class ViewState {
        object Loading : ViewState()
        data class Viewing(val workingTimeRequest: WorkingTimeRequest) : ViewState()
        object SuccessDeleteRequest : ViewState()
        object SuccessCancellationRequested : ViewState()
        /**
         * Errors share a parent type, so an observer can handle a backend failure and a too long
         * reason in one branch.
         */
        sealed class Error : ViewState() {
            data class BackendError(val error: com.fenverex.timr.api.BackendError) : Error()
            object ReasonTooLongError : Error()
        }
    }

    private val viewStateInternal = MutableLiveData<ViewState>()
    val viewState: LiveData<ViewState> = viewStateInternal

    /**
     * Republishes Viewing, for example after an error state, without changing the stored request.
     */
    fun backToViewing(workingTimeRequest: WorkingTimeRequest) {
        viewStateInternal.value = ViewState.Viewing(workingTimeRequest)
    }

    fun deleteWorkingTimeRequest(eventSource: String?) {
        // Runs on the main thread through setValue. Results from the IO coroutine arrive later
        // through postValue.
        viewStateInternal.value = ViewState.Loading
        viewModelScope.launch(Dispatchers.IO) {
            val operation = timrOfflineAPI.deleteWorkingTimeRequest(
                DeleteWorkingTimeRequestParams(this@WorkingTimeRequestDetailViewModel.workingTimeRequest.workingTimeRequestId)
            )

            when (operation) {
                is EmptyResult.Success -> {
                    viewStateInternal.postValue(ViewState.SuccessDeleteRequest)
                }

                is EmptyResult.Error -> {
                    workingTimeRequestDetailLogger.warn("Failed to delete working time request with error: {}", operation.error)
                    // JSON exceptions are also reported to analytics with the delete source. Other
                    // errors are only logged and posted.
                    if (operation.error is com.fenverex.timr.api.BackendError.JsonException) {
                        analyticsService.logJsonException(
                            operation.error,
                            AnalyticsService.JsonExceptionContext.UI,
                            AnalyticsService.JsonExceptionEventSource.DELETE_WORKING_TIME_REQUEST
                        )
                    }
                    viewStateInternal.postValue(ViewState.Error.BackendError(operation.error))
                }
            }
            // Logged after either branch, so failed deletions are counted too.
            analyticsService.logEventAndSource("wt_request_deleted", eventSource)
        }
    }

    /**
     * Looked up on each read from the stored request's working time type.
     */
    val colorForWorkingTimeType: Int
        get() = colorHelper.getColorForWorkingTimeType(workingTimeRequest.workingTimeType)

    fun initViewModel(workingTimeRequest: WorkingTimeRequest) {
        this.workingTimeRequest = workingTimeRequest
        viewStateInternal.value = ViewState.Viewing(workingTimeRequest)
    }

    /**
     * Asks the backend to move the stored request to CANCELLATION_REQUESTED, sending statusComment
     * as the reason. The request is not deleted.
     */
    fun requestCancellation(statusComment: String, eventSource: String?) {
        viewStateInternal.value = ViewState.Loading
        // The limit is checked after Loading is set, so Loading is replaced at once on the same
        // thread. A 10000 character comment is sent; a 10001 character comment gives
        // ReasonTooLongError.
        if (statusComment.length > 10000) {
            viewStateInternal.value = ViewState.Error.ReasonTooLongError
        } else {
            // Only reached for a valid comment, so a rejected comment logs no analytics event.
            viewModelScope.launch(Dispatchers.IO) {
                val operation = timrOfflineAPI.setWorkingTimeRequestStatus(
                    SetWorkingTimeRequestStatus(
                        this@WorkingTimeRequestDetailViewModel.workingTimeRequest.workingTimeRequestId,
                        WorkingTimeRequestStatus.CANCELLATION_REQUESTED,
                        statusComment
                    )
                )

                when (operation) {
                    is EmptyResult.Success -> {
                        viewStateInternal.postValue(ViewState.SuccessCancellationRequested)
                    }

                    is EmptyResult.Error -> {
                        workingTimeRequestDetailLogger.warn("Failed to set working time request status to CANCELLATION_REQUESTED: {}", operation.error)
                        // JSON exceptions are reported with the set-status source, which keeps
                        // them apart from delete failures.
                        if (operation.error is com.fenverex.timr.api.BackendError.JsonException) {
                            analyticsService.logJsonException(
                                operation.error,
                                AnalyticsService.JsonExceptionContext.UI,
                                AnalyticsService.JsonExceptionEventSource.SET_WORKING_TIME_REQUEST_STATUS
                            )
                        }
                        viewStateInternal.postValue(ViewState.Error.BackendError(operation.error))
                    }
                }
                // Logged whether or not the status change succeeded.
                analyticsService.logEventAndSource("wt_request_cancel", eventSource)
            }
        }
    }
}
