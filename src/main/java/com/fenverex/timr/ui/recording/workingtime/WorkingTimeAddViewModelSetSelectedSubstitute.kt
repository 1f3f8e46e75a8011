/*
 * Fetches the selected substitute's absence periods for a date range from the offline API and
 * publishes the outcome to the view model's substitute state LiveData. On success the absences are
 * merged into substituteData by copy, and a Success state carries the updated data. On failure an
 * Unsuccessful state carries a one-element error list. The requires-substitute flag passes through
 * unchanged in both states.
 */
package com.fenverex.timr.ui.recording.workingtime

import com.fenverex.timr.api.BackendError
import com.fenverex.timr.api.Result
import com.fenverex.timr.api.model.GetSubstituteAbsencePeriodsRequest
import com.fenverex.timr.service.AnalyticsService
import java.time.LocalDate

suspend fun WorkingTimeAddViewModel.checkSubstituteAvailability(
    selectedSubstituteId: String,
    startDate: LocalDate,
    endDate: LocalDate,
    workingTimeTypeRequiresSubstitute: Boolean
) {
    workingTimeAddViewModelLogger.info("Checking availability for substitute: $selectedSubstituteId")
    // Both dates are sent via LocalDate.toString, the ISO yyyy-MM-dd form.
    val response =
        timrOfflineAPI.getSubstituteAbsencePeriods(
            GetSubstituteAbsencePeriodsRequest(
                selectedSubstituteId,
                startDate.toString(),
                endDate.toString()
            )
        )
    when (response) {
        is Result.Success -> {
            workingTimeAddViewModelLogger.info("Successfully checked availability for substitute: $selectedSubstituteId")
            // substituteData is replaced by a copy rather than mutated, so only
            // absencesOfSelectedSubstitute changes, and that new copy is what Success carries.
            substituteData =
                substituteData.copy(absencesOfSelectedSubstitute = response.response)
            substituteDataStateInternalLiveData.value =
                WorkingTimeAddViewModel.SubstituteDataState.Success(
                    substituteData,
                    workingTimeTypeRequiresSubstitute
                )
        }

        is Result.Error -> {
            val error = response.error
            workingTimeAddViewModelLogger.warn("Error checking availability for substitute: $selectedSubstituteId, Error: $error")
            // JSON parse failures are also reported to analytics under the UI context and the
            // date-span creation source before being mapped.
            if (error is BackendError.JsonException) {
                analyticsService.logJsonException(
                    error,
                    AnalyticsService.JsonExceptionContext.UI,
                    AnalyticsService.JsonExceptionEventSource.CREATE_WORKING_TIME_DATE_SPAN
                )
            }
            // Only ServerNotReachable maps to NetworkError; every other backend error, JSON
            // failures included, becomes GeneralError.
            val errorState = when (error) {
                is BackendError.ServerNotReachable -> WorkingTimeAddViewModel.SubstituteErrorState.ErrorGetSubstituteAbsencePeriods.NetworkError
                else -> WorkingTimeAddViewModel.SubstituteErrorState.ErrorGetSubstituteAbsencePeriods.GeneralError
            }

            // On failure substituteData keeps its previous absences; only the published state
            // changes.
            substituteDataStateInternalLiveData.value =
                WorkingTimeAddViewModel.SubstituteDataState.Unsuccessful(
                    listOf(errorState),
                    workingTimeTypeRequiresSubstitute
                )
        }
    }
}
