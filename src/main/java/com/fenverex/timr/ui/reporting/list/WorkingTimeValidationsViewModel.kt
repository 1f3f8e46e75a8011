/*
 * Loads validation results for recordings up to today and exposes them as a single LiveData that
 * moves through the states Loading, Success and Error. Each validateWorkingTimes call sets Loading
 * at once, then runs the request in viewModelScope, which is cancelled when the view model is
 * cleared. A successful response is sorted newest first. A failure is logged, and JSON parse
 * errors are also sent to analytics.
 */
package com.fenverex.timr.ui.reporting.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenverex.timr.api.BackendError
import com.fenverex.timr.api.Result
import com.fenverex.timr.api.TimrOfflineAPI
import com.fenverex.timr.api.model.RecordingValidationResult
import com.fenverex.timr.api.model.ValidateRecordingsRequest
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.service.PermissionService
import java.time.LocalDate
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

private val logger = LoggerFactory.getLogger(WorkingTimeValidationsViewModel::class.java)

class WorkingTimeValidationsViewModel(
    private val timrOfflineAPI: TimrOfflineAPI,
    private val permissionService: PermissionService,
    private val analyticsService: AnalyticsService
) : ViewModel() {


    // Starts as Loading, so observers never see an empty value.
    private val workingTimeValidationsInternal =
        MutableLiveData<WorkingTimeValidationsState>(WorkingTimeValidationsState.Loading)
    val workingTimeValidations: LiveData<WorkingTimeValidationsState> = workingTimeValidationsInternal

    fun validateWorkingTimes() {
        logger.debug("loading working time validations")
        // The value is set synchronously, so this must be called on the main thread, as the
        // activity does.
        workingTimeValidationsInternal.value = WorkingTimeValidationsState.Loading
        viewModelScope.launch {
            // LocalDate.toString gives the ISO-8601 form yyyy-MM-dd in the device's default time
            // zone.
            val date = LocalDate.now().toString()
            val validateRecordingsRequest =  ValidateRecordingsRequest(date, true)
            val result = timrOfflineAPI.validateRecordings(validateRecordingsRequest)
            when(result) {
                is Result.Success -> {
                    // Later dates come first; the sort is stable, so results with equal dates keep
                    // their response order.
                    val validationResultsSorted = result.response.sortedByDescending { it.date }
                    // postValue delivers on the main thread; if several posts arrive before
                    // delivery, only the last is kept.
                    workingTimeValidationsInternal.postValue(WorkingTimeValidationsState.Success(validationResultsSorted))
                }
                is Result.Error -> {
                    logger.warn("Failed to load working time validations with error: {}", result.error)
                    // Only JSON parse failures go to analytics; other backend errors are only
                    // logged.
                    if (result.error is BackendError.JsonException) {
                        analyticsService.logJsonException(
                            result.error,
                            AnalyticsService.JsonExceptionContext.UI,
                            AnalyticsService.JsonExceptionEventSource.VALIDATE_RECORDINGS)
                    }
                    workingTimeValidationsInternal.postValue(WorkingTimeValidationsState.Error(result.error))
                }
            }
        }
    }

    // Sealed, so the activity's when can cover all three states without an else branch.
    sealed class WorkingTimeValidationsState {
        object Loading: WorkingTimeValidationsState()
        data class Success(val results: List<RecordingValidationResult>): WorkingTimeValidationsState()
        data class Error(val error: BackendError): WorkingTimeValidationsState()
    }

}
