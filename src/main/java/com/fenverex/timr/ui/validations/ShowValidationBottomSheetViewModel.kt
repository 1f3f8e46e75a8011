/*
 * Drives a bottom sheet that shows one recording validation and lets the user change its status.
 * setInitialState must run first: it stores the validation and works out which status actions
 * appear as the primary button and in the overflow menu. setRecordingValidationStatus then
 * publishes Loading, sends the change through the offline API on the IO dispatcher, and publishes
 * Success or Error. The UI observes every state through viewStateLiveData.
 */
package com.fenverex.timr.ui.validations

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenverex.timr.api.BackendError
import com.fenverex.timr.api.Result
import com.fenverex.timr.api.TimrOfflineAPI
import com.fenverex.timr.api.model.RecordingValidationResult
import com.fenverex.timr.api.model.RecordingValidationStatus
import com.fenverex.timr.api.model.SetRecordingValidationStatusRequest
import com.fenverex.timr.data.RecordingValidationStatusAction
import com.fenverex.timr.data.asRecordingValidationStatusAction
import com.fenverex.timr.data.model.WorkingTimeTypeCategory
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.service.PermissionService
import com.fenverex.timr.service.UserService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

private val logger = LoggerFactory.getLogger(ShowValidationBottomSheetViewModel::class.java)

class ShowValidationBottomSheetViewModel(
    private val permissionService: PermissionService,
    private val userService: UserService,
    val timrOfflineAPI: TimrOfflineAPI,
    val analyticsService: AnalyticsService
) : ViewModel() {

    // Reading this before setInitialState throws UninitializedPropertyAccessException. The success
    // branch of setRecordingValidationStatus reads it, so that call depends on setInitialState
    // having run first.
    lateinit var recordingValidationResult: RecordingValidationResult
        private set
    // Evaluated once when the ViewModel is constructed, so a later permission change is not
    // reflected. Both this flag and the absence flag also require workingTimeRecordingAllowed.
    val addAttendanceTimeAllowed =
        permissionService.addOrRequestWorkingTimeForCategoriesAllowed(WorkingTimeTypeCategory.attendanceCategories) && permissionService.workingTimeRecordingAllowed

    val addAbsenceTimeAllowed =
        permissionService.addOrRequestWorkingTimeForCategoriesAllowed(WorkingTimeTypeCategory.absenceCategories) && permissionService.workingTimeRecordingAllowed

    private val viewStateLiveDataInternal = MutableLiveData<ViewState>()
    val viewStateLiveData: LiveData<ViewState> = viewStateLiveDataInternal

    // The primary action depends on the viewer's role. A supervisor gets CONFIRM and the recording
    // user gets ACKNOWLEDGE, but only if the validation is not already in that status and the
    // status is an allowed target. For example, a supervisor viewing a validation with status
    // ACKNOWLEDGED and allowed targets [CONFIRMED, ACKNOWLEDGED] gets CONFIRM as the primary
    // action. Only the action mapped from ACKNOWLEDGED stays in the overflow menu.
    fun setInitialState(recordingValidationResult: RecordingValidationResult, userId: String?) {
        this.recordingValidationResult = recordingValidationResult
        val primaryButtonAction: RecordingValidationStatusAction?
        val status = recordingValidationResult.status
        val allowedTargetStatuses = recordingValidationResult.allowedTargetStatuses
        // a userId of another user means a supervisor views the validation and can confirm it,
        // the recording user itself can acknowledge it
        val supervisorView = userId != null && userId != userService.getCurrentUser()?.userId

        // Branch order matters. Incomplete data is handled first, and CLOSED is checked before the
        // role checks, so a closed validation never gets a primary button for either role.
        when {
            recordingValidationResult.validationId == null ||
                status == null ||
                allowedTargetStatuses == null ||
                allowedTargetStatuses.isEmpty() -> {
                // button and overflow menu will be hidden
                viewStateLiveDataInternal.value = ViewState.Viewing(null, emptyList())
                // Returning here skips building the overflow list, which relies on
                // allowedTargetStatuses being non-null.
                return
            }
            status == RecordingValidationStatus.CLOSED -> {
                // no primary action for closed validations
                primaryButtonAction = null
            }
            supervisorView -> {
                if (status != RecordingValidationStatus.CONFIRMED &&
                    allowedTargetStatuses.contains(RecordingValidationStatus.CONFIRMED)
                ) {
                    primaryButtonAction = RecordingValidationStatusAction.CONFIRM
                } else {
                    primaryButtonAction = null
                }
            }
            else -> {
                if (status != RecordingValidationStatus.ACKNOWLEDGED &&
                    allowedTargetStatuses.contains(RecordingValidationStatus.ACKNOWLEDGED)
                ) {
                    primaryButtonAction =
                        RecordingValidationStatusAction.ACKNOWLEDGE
                } else {
                    primaryButtonAction = null
                }
            }
        }

        // Null entries and statuses without a mapped action are dropped. The primary action is
        // removed so it never appears both as the button and in the menu. When the primary action
        // is null, nothing is removed by that filter.
        val overflowButtonActions = allowedTargetStatuses
            .map { it?.asRecordingValidationStatusAction() }
            .filterNotNull()
            .filter { it != primaryButtonAction }

        viewStateLiveDataInternal.value = ViewState.Viewing(primaryButtonAction, overflowButtonActions)
    }

    fun setRecordingValidationStatus(recordingValidationId: String, recordingValidationStatus: RecordingValidationStatus, fromOverflowButton: Boolean) {
        // Set synchronously with value, so the UI switches to loading before the request starts.
        // The flag tells the UI whether the overflow menu or the primary button triggered the
        // change.
        viewStateLiveDataInternal.value = ViewState.Loading(fromOverflowButton)

        // The coroutine runs off the main thread, so its results are published with postValue
        // instead of value.
        viewModelScope.launch(Dispatchers.IO) {
            val request = SetRecordingValidationStatusRequest(recordingValidationId, recordingValidationStatus)

            when (val result = timrOfflineAPI.setRecordingValidationStatus(request)) {
                is Result.Success -> {
                    // The analytics event records the validation's message code, the new status
                    // name and this sheet as the source.
                    analyticsService.logValidationStatusChangedEvent(recordingValidationResult.messageCode, recordingValidationStatus.name, "showValidationBottomSheet")
                    viewStateLiveDataInternal.postValue(ViewState.Success(result.response))
                }
                is Result.Error -> {
                    logger.warn("Failed to set RecordingValidation status error: {}", result.error)
                    // JSON parse failures are also reported to analytics. Other backend errors are
                    // only logged.
                    if (result.error is BackendError.JsonException) {
                        analyticsService.logJsonException(result.error, AnalyticsService.JsonExceptionContext.UI, AnalyticsService.JsonExceptionEventSource.SET_RECORDING_VALIDATION_STATUS)
                    }
                    viewStateLiveDataInternal.postValue(ViewState.Error(result.error))
                }
            }
        }
    }

    // These states are rendered by the UI. Viewing lists the available actions, Loading covers a
    // pending change, and Success carries the updated validation returned by the API.
    sealed class ViewState {
        data class Viewing(val primaryButtonAction: RecordingValidationStatusAction?, val overflowButtonActions: List<RecordingValidationStatusAction>) : ViewState()
        data class Loading(val overflowButton: Boolean) : ViewState()
        data class Error(val error: BackendError) : ViewState()
        data class Success(val updatedValidation: RecordingValidationResult) : ViewState()
    }
}
