/*
 * Backs the screen for editing a working-time date span: initViewModel stores the span, publishes
 * a Viewing state and starts loading substitute data for the span's dates. fetchSubstituteData
 * runs up to three backend calls on a background coroutine: the user's own absences, the list of
 * possible substitutes and the selected substitute's absences. It collects every failure and then
 * posts either Success or Unsuccessful. setSelectedSubstitute switches the selection and reloads
 * only that substitute's absences, and updateWorkingTimeDateSpan validates the input and sends it
 * together with the current selection. All of these share substituteData and two cancellable jobs,
 * and initViewModel must run before anything that reads workingTimeDateSpan.
 */
package com.fenverex.timr.ui.recording.workingtimedatespan

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenverex.timr.api.Result
import com.fenverex.timr.api.TimrOfflineAPI
import com.fenverex.timr.api.model.AbsenceTimeRange
import com.fenverex.timr.api.model.DurationUnit
import com.fenverex.timr.api.model.FindSubstituteUsersRequest
import com.fenverex.timr.api.model.GetSubstituteAbsencePeriodsRequest
import com.fenverex.timr.api.model.GetSubstitutionsForUserRequest
import com.fenverex.timr.api.model.UpdateWorkingTimeDateSpanRequest
import com.fenverex.timr.api.model.User
import com.fenverex.timr.api.model.WorkingTimeDateSpan
import com.fenverex.timr.extensions.endLocalDate
import com.fenverex.timr.extensions.startLocalDate
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.service.AnalyticsService.JsonExceptionContext
import com.fenverex.timr.service.AnalyticsService.JsonExceptionEventSource
import com.fenverex.timr.service.PermissionService
import com.fenverex.timr.service.WorkingTimeDateSpanEditError
import com.fenverex.timr.service.WorkingTimeService
import com.fenverex.timr.util.ColorHelper
import com.fenverex.timr.api.BackendError
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WorkingTimeDateSpanEditViewModel(
    private val timrOfflineAPI: TimrOfflineAPI,
    private val colorHelper: ColorHelper,
    private val workingTimeService: WorkingTimeService,
    private val permissionService: PermissionService,
    private val analyticsService: AnalyticsService
) : ViewModel() {

    /**
     * Set only by initViewModel. Because it is lateinit, reading it earlier (through
     * substitutesAllowed, colorForWorkingTimeType or either fetch path) throws
     * UninitializedPropertyAccessException.
     */
    lateinit var workingTimeDateSpan: WorkingTimeDateSpan
        private set

    private val viewStateInternal = MutableLiveData<ViewState>()
    val viewState: LiveData<ViewState> = viewStateInternal

    /**
     * Starts as Loading, so an observer sees loading before the first fetch finishes. It also
     * stays Loading when fetchSubstituteData returns early because substitutes are not allowed.
     */
    private val substituteDataStateInternalLiveData =
        MutableLiveData<SubstituteDataState>(SubstituteDataState.Loading)
    val substituteDataState: LiveData<SubstituteDataState> = substituteDataStateInternalLiveData

    /**
     * Kept for the lifetime of the ViewModel and replaced only through copy. The coroutines switch
     * to Dispatchers.Main for these writes, and later fetches reuse the loaded list and the
     * existing selection.
     */
    private var substituteData: SubstituteData = SubstituteData()

    /**
     * Held so that new work can cancel older work. fetchSubstituteData cancels both jobs, while
     * setSelectedSubstitute cancels only the availability check.
     */
    private var fetchSubstituteDataJob: Job? = null
    private var checkAvailabilityOfSelectedSubstituteJob: Job? = null

    /**
     * Loads all substitute-related data for the given range and reports it as a single
     * SubstituteDataState. A changed date range should come through here so that the absences
     * match the new dates.
     */
    fun fetchSubstituteData(startDate: LocalDate, endDate: LocalDate) {
        if (!substitutesAllowed) {
            workingTimeDateSpanEditLogger.info("Substitutes not allowed or working time type is in minutes, skipping substitute data fetch")
            return
        }
        // requiresSubstitute is nullable, and null counts as false. The flag is captured once and
        // carried into every state this call emits.
        val workingTimeDateSpanRequiresSubstitute =
            workingTimeDateSpan.requiresSubstitute == true
        val currentUserUUID = workingTimeDateSpan.user?.userId
        // None of the requests can be built without the user's id, so both the substitute-list
        // error and the own-absences error are reported at once.
        if (currentUserUUID == null) {
            workingTimeDateSpanEditLogger.warn("Fetching substitute data failed: user UUID is null")
            substituteDataStateInternalLiveData.postValue(
                SubstituteDataState.Unsuccessful(
                    listOf(
                        SubstituteErrorState.ErrorFetchSubstitutes.GeneralError,
                        SubstituteErrorState.ErrorGetSubstitutionsForUser.GeneralError
                    ), workingTimeDateSpanRequiresSubstitute
                )
            )
            return
        }

        workingTimeDateSpanEditLogger.info("Fetching substitute data")
        // Uses setValue, so this must be called on the main thread. The view shows Loading before
        // the older jobs are cancelled, which keeps a previous range's work from continuing
        // alongside the new one.
        substituteDataStateInternalLiveData.value = SubstituteDataState.Loading
        fetchSubstituteDataJob?.cancel()
        checkAvailabilityOfSelectedSubstituteJob?.cancel()
        fetchSubstituteDataJob = viewModelScope.launch(Dispatchers.Default) {
            // Holds one entry per failed request. Any entry makes the final state Unsuccessful,
            // even when the other requests succeeded.
            val foundErrors = mutableListOf<SubstituteErrorState>()

            workingTimeDateSpanEditLogger.info("Trying to fetch absences of user")
            val resultGetSubstitutionsForUser =
                timrOfflineAPI.getSubstitutionsForUser(
                    GetSubstitutionsForUserRequest(
                        currentUserUUID,
                        startDate.toString(),
                        endDate.toString()
                    )
                )
            // Each call maps its error the same way: ServerNotReachable becomes NetworkError and
            // anything else becomes GeneralError. A JsonException is also reported to analytics.
            when (resultGetSubstitutionsForUser) {
                is Result.Success -> {
                    workingTimeDateSpanEditLogger.info("Fetched absences of user successfully")
                    withContext(Dispatchers.Main) {
                        substituteData =
                            substituteData.copy(
                                absencesOfCurrentUser = resultGetSubstitutionsForUser.response
                            )
                    }
                }

                is Result.Error -> {
                    workingTimeDateSpanEditLogger.warn("Error fetching absences of user: {}", resultGetSubstitutionsForUser.error)
                    if (resultGetSubstitutionsForUser.error is BackendError.JsonException) {
                        analyticsService.logJsonException(
                            resultGetSubstitutionsForUser.error,
                            JsonExceptionContext.UI,
                            JsonExceptionEventSource.UPDATE_WORKING_TIME_DATE_SPAN
                        )
                    }
                    foundErrors.add(
                        if (resultGetSubstitutionsForUser.error is BackendError.ServerNotReachable) {
                            SubstituteErrorState.ErrorGetSubstitutionsForUser.NetworkError
                        } else {
                            SubstituteErrorState.ErrorGetSubstitutionsForUser.GeneralError
                        }
                    )
                }
            }

            // If the span does not require a substitute, only the user's own absences are loaded
            // and no substitute is selected or checked.
            if (workingTimeDateSpanRequiresSubstitute) {
                // The substitute list is fetched only once per ViewModel. Later fetches, for
                // example after a date change, skip this call and only redo the absence checks.
                if (substituteData.listOfSubstitutes.isEmpty()) {
                    workingTimeDateSpanEditLogger.info("Trying to fetch list of substitutes")
                    val resultFindSubstituteUsers =
                        timrOfflineAPI.findSubstituteUsers(
                            FindSubstituteUsersRequest(currentUserUUID)
                        )
                    when (resultFindSubstituteUsers) {
                        is Result.Success -> {
                            workingTimeDateSpanEditLogger.info("Fetched list of substitutes successfully")
                            val foundSubstitutes = resultFindSubstituteUsers.response
                            // An empty answer counts as an error only when the span has no
                            // substitute yet. Example: the span's substitute is X and the server
                            // returns []. Then listOfSubstitutes becomes [] and no error is added,
                            // and X is still selected below. setSelectedSubstitute would then
                            // reject every id, because it looks ids up in this list.
                            if (workingTimeDateSpan.substitute == null && foundSubstitutes.isEmpty()) {
                                // no substitutes yet and server does not know any substitutes for this user, set error
                                workingTimeDateSpanEditLogger.warn("No substitutes available")
                                foundErrors.add(SubstituteErrorState.ErrorFetchSubstitutes.NoSubstitutesAvailable)
                            } else {
                                withContext(Dispatchers.Main) {
                                    substituteData =
                                        substituteData.copy(listOfSubstitutes = foundSubstitutes)
                                }
                            }
                        }

                        is Result.Error -> {
                            workingTimeDateSpanEditLogger.warn("Error fetching substitutes: {}", resultFindSubstituteUsers.error)
                            if (resultFindSubstituteUsers.error is BackendError.JsonException) {
                                analyticsService.logJsonException(
                                    resultFindSubstituteUsers.error,
                                    JsonExceptionContext.UI,
                                    JsonExceptionEventSource.UPDATE_WORKING_TIME_DATE_SPAN
                                )
                            }
                            foundErrors.add(
                                if (resultFindSubstituteUsers.error is BackendError.ServerNotReachable) {
                                    SubstituteErrorState.ErrorFetchSubstitutes.NetworkError
                                } else {
                                    SubstituteErrorState.ErrorFetchSubstitutes.GeneralError
                                }
                            )
                        }
                    }
                }

                // if substitute is not set yet, use the span's substitute or else the first one from the list
                withContext(Dispatchers.Main) {
                    // An existing selection is kept, so the user's choice survives a re-fetch.
                    // Otherwise the order is the span's substitute, then the first listed user,
                    // else null.
                    if (substituteData.selectedSubstitute == null) {
                        substituteData =
                            substituteData.copy(
                                selectedSubstitute = workingTimeDateSpan.substitute
                                    ?: substituteData.listOfSubstitutes.firstOrNull()
                            )
                    }
                }

                // check availability of selected substitute
                val selectedSubstituteUUID = substituteData.selectedSubstitute?.userId
                // The id is null when nothing is selected, which happens when the span has no
                // substitute and the list is empty or failed to load.
                if (selectedSubstituteUUID == null) {
                    workingTimeDateSpanEditLogger.info("No selected substitute, skipping availability check")
                } else {
                    workingTimeDateSpanEditLogger.info("Checking availability for substitute: $selectedSubstituteUUID")
                    val resultGetSubstituteAbsencePeriods =
                        timrOfflineAPI.getSubstituteAbsencePeriods(
                            GetSubstituteAbsencePeriodsRequest(
                                selectedSubstituteUUID,
                                startDate.toString(),
                                endDate.toString()
                            )
                        )
                    when (resultGetSubstituteAbsencePeriods) {
                        is Result.Success -> {
                            workingTimeDateSpanEditLogger.info("Successfully checked availability for substitute: $selectedSubstituteUUID")
                            withContext(Dispatchers.Main) {
                                // Stores the absences only if the selection has not changed during
                                // the request. setSelectedSubstitute may have switched users
                                // meanwhile, and this check keeps one user's absences from being
                                // attached to another.
                                if (substituteData.selectedSubstitute?.userId == selectedSubstituteUUID) {
                                    substituteData =
                                        substituteData.copy(
                                            absencesOfSelectedSubstitute =
                                                resultGetSubstituteAbsencePeriods.response
                                        )
                                }
                            }
                        }

                        is Result.Error -> {
                            workingTimeDateSpanEditLogger.warn("Error checking availability for substitute: $selectedSubstituteUUID, Error: ${resultGetSubstituteAbsencePeriods.error}")
                            if (resultGetSubstituteAbsencePeriods.error is BackendError.JsonException) {
                                analyticsService.logJsonException(
                                    resultGetSubstituteAbsencePeriods.error,
                                    JsonExceptionContext.UI,
                                    JsonExceptionEventSource.UPDATE_WORKING_TIME_DATE_SPAN
                                )
                            }
                            foundErrors.add(
                                if (resultGetSubstituteAbsencePeriods.error is BackendError.ServerNotReachable) {
                                    SubstituteErrorState.ErrorGetSubstituteAbsencePeriods.NetworkError
                                } else {
                                    SubstituteErrorState.ErrorGetSubstituteAbsencePeriods.GeneralError
                                }
                            )
                        }
                    }
                }
            }

            // The coroutine runs on Dispatchers.Default, so it posts the result. Success carries
            // the whole substituteData snapshot built by the steps above.
            if (foundErrors.isEmpty()) {
                workingTimeDateSpanEditLogger.info("Successfully fetched substitute data")
                substituteDataStateInternalLiveData.postValue(
                    SubstituteDataState.Success(
                        substituteData,
                        workingTimeDateSpanRequiresSubstitute
                    )
                )
            } else {
                workingTimeDateSpanEditLogger.warn("Errors occurred while fetching substitute data: $foundErrors")
                substituteDataStateInternalLiveData.postValue(
                    SubstituteDataState.Unsuccessful(
                        foundErrors,
                        workingTimeDateSpanRequiresSubstitute
                    )
                )
            }
        }
    }

    /**
     * Requires initViewModel to have run, since it reads the lateinit span.
     */
    val colorForWorkingTimeType: Int get() = colorHelper.getColorForWorkingTimeType(workingTimeDateSpan.workingTimeType)

    /**
     * Both conditions must hold. Example: with the permission granted but a type whose editUnit is
     * MINUTES, the result is false and fetchSubstituteData does nothing.
     */
    val substitutesAllowed: Boolean get() {
        return permissionService.substitutesAllowed &&
                workingTimeDateSpan.workingTimeType.editUnit != DurationUnit.MINUTES
    }

    /**
     * Entry point for the screen. It must be called first, on the main thread, because it uses
     * setValue and fetchSubstituteData does the same. The span's own dates are used for the
     * initial fetch.
     */
    fun initViewModel(workingTimeDateSpan: WorkingTimeDateSpan) {
        this.workingTimeDateSpan = workingTimeDateSpan
        viewStateInternal.value = ViewState.Viewing(workingTimeDateSpan)
        fetchSubstituteData(workingTimeDateSpan.startLocalDate, workingTimeDateSpan.endLocalDate)
    }

    /**
     * Switches the selected substitute and reloads that substitute's absences for the given range.
     * The id must be present in listOfSubstitutes, otherwise IllegalArgumentException is thrown.
     * Choosing the substitute that is already selected returns without any work.
     */
    fun setSelectedSubstitute(
        selectedSubstituteId: String,
        startDate: LocalDate,
        endDate: LocalDate
    ) {
        workingTimeDateSpanEditLogger.info("Substitute selected: $selectedSubstituteId")
        val substitute = substituteData.listOfSubstitutes.firstOrNull { it.userId == selectedSubstituteId }
            ?: throw IllegalArgumentException("Selected substitute not found in the list of substitutes")
        if (substituteData.selectedSubstitute?.userId == substitute.userId) {
            workingTimeDateSpanEditLogger.info("Selected substitute is already the current one, skipping availability check")
            return
        }
        val workingTimeDateSpanRequiresSubstitute =
            workingTimeDateSpan.requiresSubstitute == true

        // make new substitute the selected one and notify view immediately
        substituteData = substituteData.copy(selectedSubstitute = substitute)
        // Published at once with setValue, on the main thread. absencesOfSelectedSubstitute still
        // holds the previous substitute's data until the check below completes.
        substituteDataStateInternalLiveData.value = SubstituteDataState.Success(
                substituteData,
                workingTimeDateSpanRequiresSubstitute)

        // search availability of new substitute
        checkAvailabilityOfSelectedSubstituteJob?.cancel()
        // Only the previous availability check is cancelled. A running fetchSubstituteData
        // continues, and its selection guard keeps it from overwriting this substitute's absences.
        checkAvailabilityOfSelectedSubstituteJob = viewModelScope.launch(Dispatchers.Default) {
            workingTimeDateSpanEditLogger.info("Checking availability for substitute: $selectedSubstituteId")
            val resultGetSubstituteAbsencePeriods =
                timrOfflineAPI.getSubstituteAbsencePeriods(
                    GetSubstituteAbsencePeriodsRequest(
                        selectedSubstituteId,
                        startDate.toString(),
                        endDate.toString()
                    ),
                )
            when (resultGetSubstituteAbsencePeriods) {
                is Result.Success -> {
                    workingTimeDateSpanEditLogger.info("Successfully checked availability for substitute: $selectedSubstituteId")
                    withContext(Dispatchers.Main) {
                        // There is no selection check here, unlike in fetchSubstituteData. A newer
                        // selection cancels this job instead.
                        substituteData =
                            substituteData.copy(
                                absencesOfSelectedSubstitute =
                                    resultGetSubstituteAbsencePeriods.response
                            )
                    }
                    // Posted after returning from the Main block, so the snapshot already includes
                    // the absences just stored.
                    substituteDataStateInternalLiveData.postValue(
                        SubstituteDataState.Success(
                            substituteData,
                            workingTimeDateSpanRequiresSubstitute
                        )
                    )
                }

                is Result.Error -> {
                    workingTimeDateSpanEditLogger.warn("Error checking availability for substitute: $selectedSubstituteId, Error: ${resultGetSubstituteAbsencePeriods.error}")
                    if (resultGetSubstituteAbsencePeriods.error is BackendError.JsonException) {
                        analyticsService.logJsonException(
                            resultGetSubstituteAbsencePeriods.error,
                            JsonExceptionContext.UI,
                            JsonExceptionEventSource.UPDATE_WORKING_TIME_DATE_SPAN
                        )
                    }
                    // On failure the whole state becomes Unsuccessful with this single error. The
                    // new selection shown earlier is not part of that state, although
                    // substituteData still keeps it.
                    substituteDataStateInternalLiveData.postValue(
                        SubstituteDataState.Unsuccessful(
                            listOf(
                                if (resultGetSubstituteAbsencePeriods.error is BackendError.ServerNotReachable) {
                                    SubstituteErrorState.ErrorGetSubstituteAbsencePeriods.NetworkError
                                } else {
                                    SubstituteErrorState.ErrorGetSubstituteAbsencePeriods.GeneralError
                                }
                            ),
                            workingTimeDateSpanRequiresSubstitute
                        )
                    )
                }
            }
        }
    }

    /**
     * Sets Loading, then validates. The service returns an error object, or null when the input is
     * valid. The request keeps the span's id and type, sends recordIds as null, and sends the
     * current selection's id, which is null when no substitute is selected or none were loaded.
     */
    fun updateWorkingTimeDateSpan(
        start: LocalDate,
        end: LocalDate,
        description: String,
        startHalfDay: Boolean,
        endHalfDay: Boolean,
        eventSource: String?
    ) {
        viewStateInternal.value = ViewState.Loading

        val hasErrors = workingTimeService.validateUpdateWorkingTimeDateSpan(
            description, start, end)
        if (hasErrors != null) {
            viewStateInternal.value = ViewState.Error.ValidationError(hasErrors)
        } else {
            val workingTimeUpdateRequest = UpdateWorkingTimeDateSpanRequest(
                workingTimeDateSpanId = workingTimeDateSpan.workingTimeDateSpanId,
                workingTimeType = workingTimeDateSpan.workingTimeType,
                description = description,
                start = start.toString(),
                end = end.toString(),
                startHalfDay = startHalfDay,
                endHalfDay = endHalfDay,
                recordIds = null,
                substituteId = substituteData.selectedSubstitute?.userId,
            )

            // The job is not stored, so the other methods never cancel it. Only clearing
            // viewModelScope ends it.
            viewModelScope.launch(Dispatchers.Default) {
                // The success response is an Optional. When it is empty, SuccessUpdateDateSpan
                // carries null instead of the updated span.
                when (val result = timrOfflineAPI.updateWorkingTimeDateSpan(workingTimeUpdateRequest)) {
                    is Result.Success -> viewStateInternal.postValue(
                        ViewState.SuccessUpdateDateSpan(
                            result.response.orElse(null)
                        ))
                    is Result.Error -> {
                        workingTimeDateSpanEditLogger.warn("Failed to update working time date span with error: {}", result.error)
                        if (result.error is BackendError.JsonException) {
                            analyticsService.logJsonException(
                                result.error,
                                JsonExceptionContext.UI,
                                JsonExceptionEventSource.UPDATE_WORKING_TIME_DATE_SPAN
                            )
                        }
                        viewStateInternal.postValue(ViewState.Error.BackendError(result.error))
                    }
                }
                // Logged after either outcome, success or failure.
                analyticsService.logEventAndSource("wt_date_span_updated", eventSource)
            }
        }
    }

    /**
     * Immutable snapshot of everything loaded about substitutes. It is always replaced through
     * copy, never mutated.
     */
    data class SubstituteData(
        val selectedSubstitute: User? = null,
        val listOfSubstitutes: List<User> = listOf(),
        val absencesOfSelectedSubstitute: List<AbsenceTimeRange> = listOf(),
        val absencesOfCurrentUser: List<AbsenceTimeRange> = listOf(),
    )

    /**
     * Both finished states carry the requires-substitute flag, so the view can tell whether the
     * substitute section matters even when loading failed.
     */
    sealed class SubstituteDataState {
        data object Loading : SubstituteDataState()
        data class Success(
            val substituteData: SubstituteData,
            val workingTimeDateSpanRequiresSubstitute: Boolean
        ) : SubstituteDataState()
        data class Unsuccessful(
            val errors: List<SubstituteErrorState>,
            val workingTimeDateSpanRequiresSubstitute: Boolean
        ) : SubstituteDataState()
    }

    /**
     * Errors are grouped by the request that produced them. NoSubstitutesAvailable is raised only
     * when the substitute list is empty and the span has no substitute.
     */
    sealed class SubstituteErrorState() {
        sealed class ErrorFetchSubstitutes() : SubstituteErrorState() {
            data object NetworkError : ErrorFetchSubstitutes()
            data object GeneralError : ErrorFetchSubstitutes()
            data object NoSubstitutesAvailable : ErrorFetchSubstitutes()
        }
        sealed class ErrorGetSubstitutionsForUser() : SubstituteErrorState() {
            data object NetworkError : ErrorGetSubstitutionsForUser()
            data object GeneralError : ErrorGetSubstitutionsForUser()
        }
        sealed class ErrorGetSubstituteAbsencePeriods() : SubstituteErrorState() {
            data object NetworkError : ErrorGetSubstituteAbsencePeriods()
            data object GeneralError : ErrorGetSubstituteAbsencePeriods()
        }
    }

    sealed class ViewState {
        data object Loading : ViewState()

        sealed class Error : ViewState() {
            /**
             * The type is fully qualified because this nested class shares its simple name with
             * the imported BackendError.
             */
            class BackendError(val error: com.fenverex.timr.api.BackendError) : Error()
            class ValidationError(val error: WorkingTimeDateSpanEditError) : Error()
        }

        data class Viewing(
            val workingTimeDateSpan: WorkingTimeDateSpan
        ) : ViewState()

        data class SuccessUpdateDateSpan(
            val workingTimeDateSpan: WorkingTimeDateSpan?
        ) : ViewState()
    }
}
