/*
 * Asks the offline API how much vacation a date range costs for the stored current user and turns
 * the result into a CalculateVacationState. With no user id stored it returns null before building
 * any request. Every backend error is logged at info level, JSON errors are also sent to
 * analytics, and the error kind then picks NetworkError or GeneralError. Loading belongs to the
 * state type, but this method never returns it.
 */
package com.fenverex.timr.service

import com.fenverex.timr.api.BackendError
import com.fenverex.timr.api.Result
import com.fenverex.timr.api.TimrOfflineAPI
import com.fenverex.timr.api.model.CalculateVacationRequest
import com.fenverex.timr.api.model.CalculateVacationResponse
import com.fenverex.timr.util.Preferences
import java.time.LocalDate
import org.slf4j.LoggerFactory

private val logger = LoggerFactory.getLogger(VacationService::class.java)

class VacationService(
    private val preferences: Preferences,
    private val timrOfflineAPI: TimrOfflineAPI,
    private val analyticsService: AnalyticsService,
) {

    sealed class CalculateVacationState {

        data class Success(val data: CalculateVacationResponse) : CalculateVacationState()

        data object Loading : CalculateVacationState()

        data object GeneralError : CalculateVacationState()

        data object NetworkError : CalculateVacationState()

    }

    suspend fun calculateVacationAmount(
        startTime: LocalDate,
        endTime: LocalDate,
        startHalfDay: Boolean,
        endHalfDay: Boolean,
        workingTimeRequestId: String? = null,
    ): CalculateVacationState? {
        // Null, not a state, marks a missing user, so callers have to handle it apart from the
        // error states.
        val currentUserUUID = preferences.currentUserUUID
        if (currentUserUUID == null) {
            logger.warn("Error calculating vacation amount: no user id found")
            return null
        }

        // LocalDate.toString yields ISO-8601 yyyy-MM-dd text, which is the form placed in the
        // request.
        val startDate = startTime.toString()
        val endDate = endTime.toString()
        val data =
            CalculateVacationRequest(
                currentUserUUID,
                startDate,
                endDate,
                startHalfDay,
                endHalfDay,
                workingTimeRequestId
            )
        return when (val result = timrOfflineAPI.calculateVacation(data)) {
            is Result.Success -> {
                CalculateVacationState.Success(result.response)
            }

            is Result.Error -> {
                logger.info("Error calculating vacation amount: ${result.error}")
                (result.error as? BackendError.JsonException)?.let {
                    analyticsService.logJsonException(
                        it,
                        AnalyticsService.JsonExceptionContext.UI,
                        AnalyticsService.JsonExceptionEventSource.CALCULATE_VACATION_AMOUNT
                    )
                }
                when (result.error) {
                    is BackendError.IncorrectHost, BackendError.ServerNotReachable -> {
                        CalculateVacationState.NetworkError
                    }

                    else -> CalculateVacationState.GeneralError
                }
            }
        }
    }

    companion object
}
