/*
 * Holds the entry shown by TimeAccountDetailActivity and fetches its time sheet as raw bytes,
 * publishing progress through a LiveData state. loadTimeSheet sets Loading at once on the caller's
 * thread, then requests the sheet on an IO coroutine. It posts Success with the body bytes, or
 * Error with the backend error, and JSON errors are also reported to analytics. timeAccount must
 * be assigned before loadTimeSheet runs, because the request uses its id.
 */
package com.fenverex.timr.ui.reporting.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fenverex.timr.api.BackendError
import com.fenverex.timr.api.Result
import com.fenverex.timr.api.TimrOfflineAPI
import com.fenverex.timr.api.model.TimeAccount
import com.fenverex.timr.api.model.TimeSheetCriteria
import com.fenverex.timr.service.AnalyticsService

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.slf4j.Logger
import org.slf4j.LoggerFactory

private val logger: Logger = LoggerFactory.getLogger(TimeAccountDetailViewModel::class.java)

class TimeAccountDetailViewModel(
    private val timrOfflineAPI: TimrOfflineAPI,
    private val analyticsService: AnalyticsService
) : ViewModel() {
    // Reading this before it is assigned throws UninitializedPropertyAccessException.
    lateinit var timeAccount: TimeAccount

    sealed class TimeSheetState {
        /**
         * equals and hashCode compare the array's contents, because a data class's generated
         * versions compare arrays by identity.
         */
        data class Success(val timeSheetBytes: ByteArray) : TimeSheetState() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Success) return false

                if (!timeSheetBytes.contentEquals(other.timeSheetBytes)) return false

                return true
            }

            override fun hashCode(): Int {
                return timeSheetBytes.contentHashCode()
            }
        }

        data class Error(val error: BackendError) : TimeSheetState()
        object Loading : TimeSheetState()
    }

    private val timeSheetStateInternal = MutableLiveData<TimeSheetState>()
    val timeSheetState: LiveData<TimeSheetState> = timeSheetStateInternal

    fun loadTimeSheet() {
        // Set with value rather than postValue, so this must be called on the main thread.
        // Observers receive Loading before the request starts.
        timeSheetStateInternal.value = TimeSheetState.Loading
        // The coroutine is cancelled when the view model is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            // Requests the sheet for this entry's id, leaving the second criterion null.
            val result = timrOfflineAPI.getTimeSheet(TimeSheetCriteria(timeAccount.id, null))
            when (result) {
                is Result.Success -> {
                    // postValue is used because this runs off the main thread. bytes() reads the
                    // whole body into memory first.
                    timeSheetStateInternal.postValue(TimeSheetState.Success(result.response.bytes()))
                }

                is Result.Error -> {
                    logger.warn("Failed to get time sheet with error: {}", result.error)
                    if (result.error is BackendError.JsonException) {
                        analyticsService.logJsonException(
                            result.error,
                            AnalyticsService.JsonExceptionContext.UI,
                            AnalyticsService.JsonExceptionEventSource.GET_TIME_SHEET
                        )
                    }
                    // Every failure ends in an Error state, whether or not it was a JSON error.
                    timeSheetStateInternal.postValue(TimeSheetState.Error(result.error))
                }
            }
        }
    }
}
