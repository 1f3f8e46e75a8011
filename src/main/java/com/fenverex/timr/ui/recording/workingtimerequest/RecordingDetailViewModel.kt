/*
 * Drives a screen that shows one working time request and lets the user edit, delete or ask to
 * cancel it, publishing each outcome as a ViewState through LiveData. initViewModel must run
 * first, because it fills the lateinit request and working time type that the other actions read.
 * Each action sets Loading on the calling thread. It then either stops with a local validation
 * error or launches an IO coroutine that calls the offline API. That coroutine posts a success
 * state, or an Error state wrapping a JsonException or ConnectionException.
 */
package com.fenverex.timr.ui.recording.workingtimerequest

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fenverex.timr.api.TimrOfflineAPI
import com.fenverex.timr.api.model.DeleteWorkingTimeRequestParams
import com.fenverex.timr.api.model.SetWorkingTimeRequestStatus
import com.fenverex.timr.api.model.WorkingTimeRequest
import com.fenverex.timr.api.model.WorkingTimeRequestStatus
import com.fenverex.timr.api.model.exception.ConnectionException
import com.fenverex.timr.api.model.exception.JsonException
import com.fenverex.timr.json.model.WorkingTimeType
import com.fenverex.timr.service.WorkingTimeService
import com.fenverex.timr.sql.DatabaseManager
import com.fenverex.timr.util.ColorHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.threeten.bp.LocalDate

class RecordingDetailViewModel(
    private val databaseManager: DatabaseManager,
    private val timrOfflineAPI: TimrOfflineAPI,
    private val colorHelper: ColorHelper,
    private val workingTimeService: WorkingTimeService
) : ViewModel() {
    /**
     * Changed only inside this class, through value on the main thread and postValue from IO
     * coroutines; the view observes the read-only cast below.
     */
    private val viewStateInternal = MutableLiveData<ViewState>()
    val viewState = viewStateInternal as LiveData<ViewState>
    /**
     * Reading either of these before initViewModel throws UninitializedPropertyAccessException.
     */
    lateinit var workingTimeRequest: WorkingTimeRequest
        private set
    lateinit var workingTimeType: WorkingTimeType
        private set

    /**
     * Returns the screen to Editing with the request held here, for instance after an Error state
     * has been shown.
     */
    fun backToEditing() {
        viewStateInternal.value = ViewState.Editing(workingTimeRequest)
    }

    fun deleteWorkingTimeRequest() {
        viewStateInternal.value = ViewState.Loading
        viewModelScope.launch(Dispatchers.IO) {
            try {
                timrOfflineAPI.deleteWorkingTimeRequest(DeleteWorkingTimeRequestParams(workingTimeRequest.workingTimeRequestId))
                viewStateInternal.postValue(ViewState.SuccessDeleteRequest)
            } catch (ex: JsonException) {
                viewStateInternal.postValue(ViewState.Error(ErrorState.JsonException(ex)))
                logger.warn("JsonException: " + ex.message)
            } catch (ex: ConnectionException) {
                viewStateInternal.postValue(ViewState.Error(ErrorState.ConnectionException(ex)))
            }
        }
    }

    /**
     * Needs initViewModel first, as workingTimeType is resolved there.
     */
    fun getColorForWorkingTimeType(): Int = colorHelper.getColorForWorkingTimeType(workingTimeType)

    fun initViewModel(workingTimeRequestInit: WorkingTimeRequest) {
        workingTimeRequest = workingTimeRequestInit
        // Looks the type up in the local database by the request's type id, synchronously on the
        // caller's thread.
        workingTimeType = databaseManager.getWorkingTimeTypeById(workingTimeRequestInit.workingTimeTypeId)
        viewStateInternal.value = ViewState.Editing(
            workingTimeRequest
        )
    }

    fun requestCancellation(statusComment: String) {
        viewStateInternal.value = ViewState.Loading
        // Comments longer than 10,000 characters are rejected before any API call: 10,000 passes,
        // while 10,001 replaces the Loading just set with ReasonTooLongError.
        if (statusComment.length > 10_000) {
            viewStateInternal.value = ViewState.Error(ErrorState.ReasonTooLongError)
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Only the id, the new status and the comment are sent; the other request fields
                // are not part of this call.
                timrOfflineAPI.setWorkingTimeRequestStatus(
                    SetWorkingTimeRequestStatus(
                        workingTimeRequest.workingTimeRequestId,
                        WorkingTimeRequestStatus.CANCELLATION_REQUESTED,
                        statusComment
                    )
                )
                viewStateInternal.postValue(ViewState.SuccessCancellationRequested)
            } catch (ex: JsonException) {
                viewStateInternal.postValue(ViewState.Error(ErrorState.JsonException(ex)))
                logger.warn("JsonException: " + ex.message)
            } catch (ex: ConnectionException) {
                viewStateInternal.postValue(ViewState.Error(ErrorState.ConnectionException(ex)))
            }
        }
    }

    fun updateWorkingTimeRequest(start: LocalDate, end: LocalDate, description: String, approverMustBeOnDutyInDateRange: Boolean, disableAutomatedReminders: Boolean) {
        viewStateInternal.value = ViewState.Loading
        // 0 means the input is valid, anything else is an error code
        val errorCode = workingTimeService.validateUpdateWorkingTimeRequest(description, start, end)
        // Any nonzero code is passed unchanged inside ValidationError, so the view decides how to
        // present it.
        if (errorCode != 0) {
            viewStateInternal.value =
                ViewState.Error(
                    ErrorState.ValidationError(errorCode)
                )
            return
        }
        // Copies the id, type, status, status comment and record ids from the held request and
        // replaces only the edited fields; the dates become ISO yyyy-MM-dd strings through
        // LocalDate.toString.
        val workingTimeRequestChanged = com.fenverex.timr.api.model.WorkingTimeRequest(
            workingTimeRequest.workingTimeRequestId, workingTimeRequest.workingTimeTypeId, description, start.toString(), end.toString(),
            approverMustBeOnDutyInDateRange, disableAutomatedReminders, workingTimeRequest.status, workingTimeRequest.statusComment, workingTimeRequest.recordIds
        )
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // SuccessUpdateRequest carries the request returned by the API, not the locally
                // built copy.
                val updatedWorkingTimeRequest = timrOfflineAPI.updateWorkingTimeRequest(workingTimeRequestChanged)
                viewStateInternal.postValue(
                    ViewState.SuccessUpdateRequest(updatedWorkingTimeRequest)
                )
            } catch (ex: JsonException) {
                viewStateInternal.postValue(ViewState.Error(ErrorState.JsonException(ex)))
                logger.warn("JsonException: " + ex.message)
            } catch (ex: ConnectionException) {
                viewStateInternal.postValue(ViewState.Error(ErrorState.ConnectionException(ex)))
            }
        }
    }

    /**
     * Failures reported through ViewState.Error: two wrap API exceptions, ValidationError carries
     * the service's code, and ReasonTooLongError comes from the comment length check.
     */
    sealed class ErrorState {
        class JsonException(val exception: com.fenverex.timr.api.model.exception.JsonException) : ErrorState()
        class ConnectionException(exception: com.fenverex.timr.api.model.exception.ConnectionException) : ErrorState()
        class ValidationError(val errorCode: Int) : ErrorState()
        object ReasonTooLongError : ErrorState()
    }

    /**
     * Loading comes before each action's result, and each of the three Success states names the
     * action that finished.
     */
    sealed class ViewState {
        data class Editing(val workingTimeRequest: WorkingTimeRequest) : ViewState()
        object Loading : ViewState()
        data class SuccessUpdateRequest(val workingTimeRequest: WorkingTimeRequest) : ViewState()
        object SuccessDeleteRequest : ViewState()
        object SuccessCancellationRequested : ViewState()
        data class Error(val error: ErrorState) : ViewState()
    }
}
