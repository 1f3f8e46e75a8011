/*
 * Backs a screen that edits one working time request: it holds the request, validates and sends
 * updates, computes vacation amounts, and loads substitute data. initViewModel must run before
 * anything else, because workingTimeRequest is lateinit and almost every member reads it. Results
 * go out through three LiveData streams: viewState for the request, calculateVacationAmountState
 * for vacation numbers, and substituteDataState for substitutes. Substitute data lives in one
 * immutable SubstituteData snapshot that is replaced by copy under substituteDataLock, since both
 * main-thread callers and IO coroutines write it. Network work runs in viewModelScope coroutines
 * that post results back, and starting new work cancels the matching earlier job.
 */
package com.fenverex.timr.ui.recording.workingtimerequest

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
import com.fenverex.timr.api.model.UpdateWorkingTimeRequestRequest
import com.fenverex.timr.api.model.User
import com.fenverex.timr.api.model.WorkingTimeRequest
import com.fenverex.timr.api.model.WorkingTimeTypeCategory
import com.fenverex.timr.extensions.endLocalDate
import com.fenverex.timr.extensions.startLocalDate
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.service.PermissionService
import com.fenverex.timr.service.VacationService
import com.fenverex.timr.service.WorkingTimeService
import com.fenverex.timr.util.ColorHelper

import java.time.LocalDate

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Gets every dependency through its constructor; all network access goes through timrOfflineAPI,
 * and analyticsService receives JSON parse failures and the update event.
 */
class WorkingTimeRequestEditViewModel(
    private val timrOfflineAPI: TimrOfflineAPI,
    private val colorHelper: ColorHelper,
    private val workingTimeService: WorkingTimeService,
    private val analyticsService: AnalyticsService,
    private val permissionService: PermissionService,
    private val vacationService: VacationService,
) : ViewModel() {
    /**
     * Covers the request itself, not substitutes: Viewing after init, Loading while an update is
     * validated and sent, SuccessUpdateRequest with the server's returned request, or an Error.
     */
    sealed class ViewState {
        data object Loading : ViewState()
        data class Viewing(val workingTimeRequest: WorkingTimeRequest) : ViewState()
        data class SuccessUpdateRequest(val workingTimeRequest: WorkingTimeRequest) : ViewState()

        /**
         * ValidationError carries the non-zero code from workingTimeService, while BackendError
         * wraps the API error.
         */
        sealed class Error: ViewState() {
            class ValidationError(val errorCode: Int) : Error()
            class BackendError(val error: com.fenverex.timr.api.BackendError) : Error()
        }
    }

    /**
     * An immutable snapshot that is only replaced through copy, so a posted Success keeps the
     * values it had when it was posted.
     */
    data class SubstituteData(
        val selectedSubstitute: User? = null,
        val listOfSubstitutes: List<User> = emptyList(),
        val absencesOfSelectedSubstitute: List<AbsenceTimeRange> = emptyList(),
        val absencesOfCurrentUser: List<AbsenceTimeRange> = emptyList(),
    )

    /**
     * Each group matches one API call: finding substitutes, the user's own absences, or the chosen
     * substitute's absence periods. Each splits ServerNotReachable into NetworkError and any other
     * failure into GeneralError.
     */
    sealed class SubstituteErrorState {
        sealed class ErrorFetchSubstitutes: SubstituteErrorState() {
            data object NoSubstitutesAvailable: ErrorFetchSubstitutes()
            data object GeneralError : ErrorFetchSubstitutes()
            data object NetworkError : ErrorFetchSubstitutes()
        }
        sealed class ErrorGetSubstitutionsForUser: SubstituteErrorState() {
            data object GeneralError : ErrorGetSubstitutionsForUser()
            data object NetworkError : ErrorGetSubstitutionsForUser()
        }
        sealed class ErrorGetSubstituteAbsencePeriods: SubstituteErrorState() {
            data object GeneralError : ErrorGetSubstituteAbsencePeriods()
            data object NetworkError : ErrorGetSubstituteAbsencePeriods()
        }
    }

    /**
     * Success and Unsuccessful both carry workingTimeRequestRequiresSubstitute, so the UI knows
     * whether a substitute is needed even when loading failed.
     */
    sealed class SubstituteDataState {
        data object Loading: SubstituteDataState()
        data class Success(
            val substituteData: SubstituteData,
            val workingTimeRequestRequiresSubstitute: Boolean,
        ): SubstituteDataState()
        data class Unsuccessful(
            val errors: List<SubstituteErrorState>,
            val workingTimeRequestRequiresSubstitute: Boolean,
        ): SubstituteDataState()
    }

    /**
     * Properties
     */

    lateinit var workingTimeRequest: WorkingTimeRequest
        /**
         * Only initViewModel assigns it, so reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        private set

    // UI State
    private val viewStateInternal = MutableLiveData<ViewState>()
    /**
     * Exposed as read-only LiveData so only this class can change the state.
     */
    val viewState: LiveData<ViewState> = viewStateInternal

    // Vacation calculation state
    private var calculateVacationParentJob: Job? = null
    /**
     * Null means no vacation calculation applies, because the request's type is not in the
     * VACATION category.
     */
    private val calculateVacationAmountStateInternal = MutableLiveData<VacationService.CalculateVacationState?>()
    val calculateVacationAmountState: LiveData<VacationService.CalculateVacationState?> = calculateVacationAmountStateInternal

    // Substitute data state
    private var fetchSubstituteDataJob: Job? = null
    private var checkAvailabilityOfSelectedSubstituteJob: Job? = null
    /**
     * Starts as Loading, so observers see Loading until a fetch posts a result, including when
     * substitutes are not allowed and no fetch runs.
     */
    private val substituteDataStateInternalLiveData = MutableLiveData<SubstituteDataState>(SubstituteDataState.Loading)
    val substituteDataState: LiveData<SubstituteDataState> = substituteDataStateInternalLiveData
    /**
     * Volatile makes each replaced snapshot visible to other threads when it is read without the
     * lock, for example when posting Success or building the update request.
     */
    @Volatile
    private var substituteData = SubstituteData()
    /**
     * Guards each read-copy-write of substituteData, so two coroutines cannot both copy the same
     * old snapshot and lose one of their updates.
     */
    private val substituteDataLock = Any()

    /**
     * Exposed properties
     */

    val colorForWorkingTimeType: Int
        get() = colorHelper.getColorForWorkingTimeType(this.workingTimeRequest.workingTimeType)

    /**
     * Computes whether substitution is allowed:
     * the permission service allows substitutes AND the working time type is not edited in minutes.
     */
    val substitutesAllowed: Boolean
        get() = permissionService.substitutesAllowed
                && workingTimeRequest.workingTimeType.editUnit != DurationUnit.MINUTES


    /**
     * Methods
     */
    fun initViewModel(workingTimeRequestInit: WorkingTimeRequest) {
        // Must come first, because fetchSubstituteData and substitutesAllowed both read this
        // property.
        workingTimeRequest = workingTimeRequestInit
        // Uses setValue, so initViewModel has to be called on the main thread.
        viewStateInternal.value = ViewState.Viewing(workingTimeRequest)

        // Fetch substitute data for the working time request
        fetchSubstituteData(workingTimeRequest.startLocalDate, workingTimeRequest.endLocalDate)
    }

    /**
     * Fetches substitute data for the working time request action period.
     */
    fun fetchSubstituteData(startDate: LocalDate, endDate: LocalDate) {
        // Ends with no posted state, so substituteDataState stays at whatever it held before,
        // which is Loading on first use.
        if (!substitutesAllowed) {
            workingTimeRequestEditLogger.info("Substitutes not allowed or working time type is in minutes, skipping substitute data fetch")
            return
        }

        // requiresSubstitute is nullable; null counts as false here.
        val workingTimeRequestRequiresSubstitute = workingTimeRequest.requiresSubstitute == true
        val userId = workingTimeRequest.user?.userId

        // Without a user id, neither the user's absences nor the substitute list can be requested,
        // so both error kinds are reported at once.
        if (userId == null) {
            workingTimeRequestEditLogger.warn("Fetching substitute data failed: user UUID is null")
            // postValue is used here, while the path below uses setValue for Loading; so this
            // Unsuccessful can arrive after a later Loading.
            substituteDataStateInternalLiveData.postValue(
                SubstituteDataState.Unsuccessful(
                    listOf(
                        SubstituteErrorState.ErrorFetchSubstitutes.GeneralError,
                        SubstituteErrorState.ErrorGetSubstitutionsForUser.GeneralError,
                    ),
                    workingTimeRequestRequiresSubstitute,
                )
            )
            return
        }

        workingTimeRequestEditLogger.info("Fetching substitute data")
        // Set synchronously, so observers show Loading before the IO job starts.
        substituteDataStateInternalLiveData.value = SubstituteDataState.Loading

        // Cancels both an earlier fetch and an availability check from setSelectedSubstitute, so
        // their posts are less likely to overwrite this fetch's result.
        fetchSubstituteDataJob?.cancel()
        checkAvailabilityOfSelectedSubstituteJob?.cancel()

        // Runs up to three API calls in order on the IO dispatcher. Failures are collected in
        // initErrors instead of ending early, so a later call still runs after an earlier one
        // fails.
        fetchSubstituteDataJob = viewModelScope.launch(Dispatchers.IO) {
            // Local to this run, so errors from an earlier fetch never leak into this result.
            val initErrors = mutableListOf<SubstituteErrorState>()

            // Fetch absences of the current user
            workingTimeRequestEditLogger.info("Trying to fetch absences of user")

            val getSubstitutionsForUserRequest = GetSubstitutionsForUserRequest(
                userId = userId,
                from = startDate.toString(),
                to = endDate.toString(),
            )

            // The user's own absences are fetched whether or not a substitute is required.
            when (val result = timrOfflineAPI.getSubstitutionsForUser(getSubstitutionsForUserRequest)) {
                is Result.Success -> {
                    workingTimeRequestEditLogger.info("Fetched absences of user successfully")
                    synchronized(substituteDataLock) {
                        substituteData = substituteData.copy(
                            absencesOfCurrentUser = result.response
                        )
                    }
                }
                is Result.Error -> {
                    // The error is logged, JSON parse failures also go to analytics, and then it
                    // is mapped to a SubstituteErrorState. The same pattern repeats for every call
                    // below.
                    val error = result.error
                    workingTimeRequestEditLogger.warn("Error fetching absences of user: {}", error)
                    // Log JSON exceptions to analytics
                    if (error is com.fenverex.timr.api.BackendError.JsonException) {
                        analyticsService.logJsonException(
                            error,
                            AnalyticsService.JsonExceptionContext.UI,
                            AnalyticsService.JsonExceptionEventSource.UPDATE_WORKING_TIME_REQUEST,
                        )
                    }
                    // Example: ServerNotReachable adds NetworkError, and any other BackendError
                    // adds GeneralError.
                    initErrors.add(
                        if (error is com.fenverex.timr.api.BackendError.ServerNotReachable) {
                            SubstituteErrorState.ErrorGetSubstitutionsForUser.NetworkError
                        } else {
                            SubstituteErrorState.ErrorGetSubstitutionsForUser.GeneralError
                        }
                    )
                }
            }

            // When no substitute is required, only the user's absences are loaded and the
            // substitute list and selection steps are skipped.
            if (workingTimeRequestRequiresSubstitute) {
                // The list is fetched once per view model; a later fetch for new dates reuses the
                // stored list and only reloads absences.
                if (substituteData.listOfSubstitutes.isEmpty()) {
                    // Fetch list of substitutes
                    workingTimeRequestEditLogger.info("Trying to fetch list of substitutes")

                    val findSubstituteUsersRequest = FindSubstituteUsersRequest(
                        userId = userId,
                    )

                    when (val result = timrOfflineAPI.findSubstituteUsers(findSubstituteUsersRequest)) {
                        is Result.Success -> {
                            workingTimeRequestEditLogger.info("Fetched list of substitutes successfully")

                            val listOfSubstitutes = result.response

                            // Reports NoSubstitutesAvailable only when the request has no
                            // substitute of its own. If it has one, an empty list is stored and no
                            // error is added.
                            if (workingTimeRequest.substitute == null && listOfSubstitutes.isEmpty()) {
                                workingTimeRequestEditLogger.warn("No substitutes available")

                                initErrors.add(SubstituteErrorState.ErrorFetchSubstitutes.NoSubstitutesAvailable)
                            } else {
                                // Example: the server returns [A, B] and the list becomes [A, B],
                                // which setSelectedSubstitute later searches by userId.
                                synchronized(substituteDataLock) { substituteData = substituteData.copy(listOfSubstitutes = listOfSubstitutes) }
                            }
                        }
                        is Result.Error -> {
                            val error = result.error
                            workingTimeRequestEditLogger.warn("Error fetching substitutes: {}", error)
                            // Log JSON exceptions to analytics
                            if (error is com.fenverex.timr.api.BackendError.JsonException) {
                                analyticsService.logJsonException(
                                    error,
                                    AnalyticsService.JsonExceptionContext.UI,
                                    AnalyticsService.JsonExceptionEventSource.UPDATE_WORKING_TIME_REQUEST,
                                )
                            }
                            initErrors.add(
                                if (error is com.fenverex.timr.api.BackendError.ServerNotReachable) {
                                    SubstituteErrorState.ErrorFetchSubstitutes.NetworkError
                                } else {
                                    SubstituteErrorState.ErrorFetchSubstitutes.GeneralError
                                }
                            )
                        }
                    }
                }

                // Keeps a selection that already exists. Otherwise it picks the request's own
                // substitute, then the first listed user. Example: no substitute on the request
                // and list [A, B] gives A; an empty list gives null.
                val selectedSubstitute = synchronized(substituteDataLock) {
                    if (substituteData.selectedSubstitute == null) {
                        substituteData = substituteData.copy(
                            selectedSubstitute = workingTimeRequest.substitute ?: substituteData.listOfSubstitutes.firstOrNull()
                        )
                    }
                    substituteData.selectedSubstitute
                }
                // The substitute's userId is nullable, so a selected user without an id also skips
                // the availability check.
                val selectedSubstituteUUID = selectedSubstitute?.userId

                // No selection here is not an error, so Success can still be posted with
                // selectedSubstitute null.
                if (selectedSubstitute == null || selectedSubstituteUUID == null) {
                    workingTimeRequestEditLogger.info("No selected substitute, skipping availability check")
                } else {
                    workingTimeRequestEditLogger.info("Checking availability for substitute: $selectedSubstituteUUID")

                    val getAbsencesOfSelectedSubstituteRequest =
                        GetSubstituteAbsencePeriodsRequest(
                            substituteId = selectedSubstituteUUID,
                            from = startDate.toString(),
                            to = endDate.toString(),
                        )

                    // Uses the same startDate to endDate period as the user's absences, so both
                    // absence lists cover one range.
                    when (val result = timrOfflineAPI.getSubstituteAbsencePeriods(getAbsencesOfSelectedSubstituteRequest)) {
                        is Result.Success -> {
                            workingTimeRequestEditLogger.info("Successfully checked availability for substitute: $selectedSubstituteUUID")
                            // Compared inside the lock, so the check and the write see the same
                            // snapshot.
                            synchronized(substituteDataLock) {
                                // A substitute picked meanwhile keeps the absences of its own check.
                                if (substituteData.selectedSubstitute?.userId == selectedSubstituteUUID) {
                                    substituteData = substituteData.copy(
                                        absencesOfSelectedSubstitute = result.response
                                    )
                                }
                            }
                        }
                        is Result.Error -> {
                            val error = result.error
                            workingTimeRequestEditLogger.warn("Error checking availability for substitute: $selectedSubstituteUUID, Error: $error")
                            // Log JSON exceptions to analytics
                            if (error is com.fenverex.timr.api.BackendError.JsonException) {
                                analyticsService.logJsonException(
                                    error,
                                    AnalyticsService.JsonExceptionContext.UI,
                                    AnalyticsService.JsonExceptionEventSource.UPDATE_WORKING_TIME_REQUEST,
                                )
                            }
                            // Network and general failures of this check use the
                            // ErrorGetSubstituteAbsencePeriods kinds, separate from the
                            // fetch-substitutes kinds.
                            initErrors.add(
                                if (error is com.fenverex.timr.api.BackendError.ServerNotReachable) {
                                    SubstituteErrorState.ErrorGetSubstituteAbsencePeriods.NetworkError
                                } else {
                                    SubstituteErrorState.ErrorGetSubstituteAbsencePeriods.GeneralError
                                }
                            )
                        }
                    }
                }
            }

            // Success is posted only when all attempted calls worked. Any single failure posts
            // Unsuccessful with the whole error list and not the partial data.
            if (initErrors.isEmpty()) {
                // Update UI state
                workingTimeRequestEditLogger.info("Successfully fetched substitute data")
                // Posts the snapshot current at this moment, including any selection made
                // meanwhile by setSelectedSubstitute.
                substituteDataStateInternalLiveData.postValue(
                    SubstituteDataState.Success(
                        substituteData = substituteData,
                        workingTimeRequestRequiresSubstitute = workingTimeRequestRequiresSubstitute,
                    )
                )
            } else {
                workingTimeRequestEditLogger.warn("Errors occurred while fetching substitute data: {}", initErrors)
                // Update UI state
                substituteDataStateInternalLiveData.postValue(
                    SubstituteDataState.Unsuccessful(
                        errors = initErrors,
                        workingTimeRequestRequiresSubstitute = workingTimeRequestRequiresSubstitute,
                    )
                )
            }
        }
    }

    /**
     * Sets the selected substitute and checks its availability for the given period.
     */
    fun setSelectedSubstitute(
        selectedSubstituteId: String,
        startDate: LocalDate,
        endDate: LocalDate,
    ) {
        // Expected on the main thread, because it later sets LiveData with setValue.
        workingTimeRequestEditLogger.info("Substitute selected: $selectedSubstituteId")

        // Only users in the fetched list can be chosen, so this depends on fetchSubstituteData
        // having stored the list first.
        val selectedSubstitute = substituteData.listOfSubstitutes.find { it.userId == selectedSubstituteId }

        if (selectedSubstitute == null) {
            // An id that is not in the list is treated as a caller error and thrown, not reported
            // through substituteDataState.
            throw IllegalArgumentException("Selected substitute not found in the list of substitutes")
        }

        // Choosing the current substitute again returns early, with no state change and no network
        // call.
        if (substituteData.selectedSubstitute?.userId == selectedSubstitute.userId) {
            workingTimeRequestEditLogger.info("Selected substitute is already the current one, skipping availability check")
            return
        }

        // Read again from the request so the posted states carry the same flag as
        // fetchSubstituteData uses.
        val workingTimeRequestRequiresSubstitute = workingTimeRequest.requiresSubstitute == true

        // Update substitute data with the selected substitute
        synchronized(substituteDataLock) {
            // The old absencesOfSelectedSubstitute stay in the snapshot until the check below
            // replaces them.
            substituteData = substituteData.copy(
                selectedSubstitute = selectedSubstitute
            )
        }

        // Update the UI state immediately
        substituteDataStateInternalLiveData.value = SubstituteDataState.Success(
            substituteData = substituteData,
            workingTimeRequestRequiresSubstitute = workingTimeRequestRequiresSubstitute,
        )

        // Only the availability job is cancelled here. A running fetchSubstituteDataJob continues,
        // and its own absence write checks that its substitute is still the selected one.
        checkAvailabilityOfSelectedSubstituteJob?.cancel()

        // The period comes from the caller, not from the request, so the check matches the dates
        // the UI is currently editing.
        checkAvailabilityOfSelectedSubstituteJob = viewModelScope.launch(Dispatchers.IO) {
            workingTimeRequestEditLogger.info("Checking availability for substitute: $selectedSubstituteId")

            val getAbsencesOfSelectedSubstituteRequest =
                GetSubstituteAbsencePeriodsRequest(
                    substituteId = selectedSubstituteId,
                    from = startDate.toString(),
                    to = endDate.toString(),
                )

            when (val result = timrOfflineAPI.getSubstituteAbsencePeriods(getAbsencesOfSelectedSubstituteRequest)) {
                is Result.Success -> {
                    workingTimeRequestEditLogger.info("Successfully checked availability for substitute: $selectedSubstituteId")
                    synchronized(substituteDataLock) {
                        // Written without comparing to the current selection, unlike the same step
                        // in fetchSubstituteData.
                        substituteData = substituteData.copy(
                            absencesOfSelectedSubstitute = result.response
                        )
                    }
                    // Posts the snapshot after the copy, so the UI gets the new absences together
                    // with the selection.
                    substituteDataStateInternalLiveData.postValue(
                        SubstituteDataState.Success(substituteData, workingTimeRequestRequiresSubstitute)
                    )
                }
                is Result.Error -> {
                    val error = result.error
                    workingTimeRequestEditLogger.warn("Error checking availability for substitute: $selectedSubstituteId, Error: $error")
                    // Log JSON exceptions to analytics
                    if (error is com.fenverex.timr.api.BackendError.JsonException) {
                        analyticsService.logJsonException(
                            error,
                            AnalyticsService.JsonExceptionContext.UI,
                            AnalyticsService.JsonExceptionEventSource.UPDATE_WORKING_TIME_REQUEST,
                        )
                    }
                    // A failed check replaces the state with Unsuccessful holding only this one
                    // error, while substituteData keeps the new selection.
                    substituteDataStateInternalLiveData.postValue(
                        SubstituteDataState.Unsuccessful(
                            errors = listOf(
                                if (error is com.fenverex.timr.api.BackendError.ServerNotReachable) {
                                    SubstituteErrorState.ErrorGetSubstituteAbsencePeriods.NetworkError
                                } else {
                                    SubstituteErrorState.ErrorGetSubstituteAbsencePeriods.GeneralError
                                }
                            ),
                            workingTimeRequestRequiresSubstitute = workingTimeRequestRequiresSubstitute,
                        )
                    )
                }
            }
        }
    }

    /**
     * Calculates the vacation amount for the working time request action period.
     */
    fun calculateVacationAmount(
        startTime: LocalDate,
        endTime: LocalDate,
        startHalfDay: Boolean,
        endHalfDay: Boolean
    ) {
        // Any non-vacation type clears the state to null and returns without cancelling a pending
        // job.
        if (workingTimeRequest.workingTimeType.category != WorkingTimeTypeCategory.VACATION) {
            calculateVacationAmountStateInternal.value = null
            return
        }

        // Loading is set at once, so the UI reacts before the delay below.
        calculateVacationAmountStateInternal.value = VacationService.CalculateVacationState.Loading

        // Cancelling the earlier job during its delay means rapid input changes result in one
        // service call.
        calculateVacationParentJob?.cancel()

        calculateVacationParentJob = viewModelScope.launch {
            // Debounce: if the dates change at 0 ms and again at 200 ms, the first job is
            // cancelled while waiting, and only the second calls the service, at 500 ms.
            delay(300)
            // The request id is passed along with the dates and half-day flags, so the service can
            // take this request into account when it computes the amount.
            val result = vacationService.calculateVacationAmount(
                startTime,
                endTime,
                startHalfDay,
                endHalfDay,
                workingTimeRequest.workingTimeRequestId
            )
            // postValue delivers the result on the main thread.
            calculateVacationAmountStateInternal.postValue(result)
        }
    }

    /**
     * Updates the working time request with the given parameters.
     */
    fun updateWorkingTimeRequest(
        start: LocalDate,
        end: LocalDate,
        description: String,
        startHalfDay: Boolean,
        endHalfDay: Boolean,
        eventSource: String?,
    ) {
        // Loading is shown even if validation fails straight away and replaces it at once.
        viewStateInternal.value = ViewState.Loading

        // Checks the description and dates before any network call; a result of 0 means valid.
        val result = workingTimeService.validateUpdateWorkingTimeRequest(
            description,
            start,
            end,
        )

        // Any non-zero result is handed to the UI as it is, and no request is sent.
        if (result != 0) {
            viewStateInternal.value = ViewState.Error.ValidationError(result)
            return
        }

        // Status and status comment are sent back unchanged and recordIds is always null.
        // substituteId is null when no substitute is selected, for example when substitutes are
        // not allowed.
        val request = UpdateWorkingTimeRequestRequest(
            workingTimeRequestId = workingTimeRequest.workingTimeRequestId,
            workingTimeTypeId = workingTimeRequest.workingTimeTypeId,
            workingTimeType = workingTimeRequest.workingTimeType,
            description = description,
            start = start.toString(),
            end = end.toString(),
            startHalfDay = startHalfDay,
            endHalfDay = endHalfDay,
            status = workingTimeRequest.status,
            statusComment = workingTimeRequest.statusComment,
            recordIds = null,
            substituteId = substituteData.selectedSubstitute?.userId,
        )

        // No job is kept, so the update cannot be cancelled from this class and a second call runs
        // in parallel with the first.
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = timrOfflineAPI.updateWorkingTimeRequest(request)) {
                is Result.Success -> {
                    // Posts the request the server returned, not the local object;
                    // workingTimeRequest itself is not updated.
                    viewStateInternal.postValue(ViewState.SuccessUpdateRequest(result.response))
                }
                is Result.Error -> {
                    val error = result.error
                    workingTimeRequestEditLogger.warn("Failed to update working time request with error: {}", error)
                    // Log JSON exceptions to analytics
                    if (error is com.fenverex.timr.api.BackendError.JsonException) {
                        analyticsService.logJsonException(
                            error,
                            AnalyticsService.JsonExceptionContext.UI,
                            AnalyticsService.JsonExceptionEventSource.UPDATE_WORKING_TIME_REQUEST,
                        )
                    }
                    // The JSON exception is logged to analytics and the error is still shown to
                    // the UI.
                    viewStateInternal.postValue(ViewState.Error.BackendError(error))
                }
            }

            // Runs after either branch, so the event is logged for failed updates as well;
            // eventSource may be null.
            analyticsService.logEventAndSource("wt_request_updated", eventSource)
        }
    }
}
