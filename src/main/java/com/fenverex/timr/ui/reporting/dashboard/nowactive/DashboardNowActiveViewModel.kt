/*
 * Holds the dashboard's now-active list and lets the user filter it by recording type.
 * loadNowActiveUsers fetches users through the offline API and posts Success or Error into an
 * internal state LiveData that starts at InitialLoading. A second chain combines the timr options
 * with the user's selection map, removes types the permission service does not allow, and emits a
 * copied map only when its content changes. filteredNowActiveUsersState recomputes whenever either
 * the raw state or that selection changes, blanking unselected recording fields per user and
 * turning an empty result into NoActiveUsers.
 */
package com.fenverex.timr.ui.reporting.dashboard.nowactive

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.fenverex.timr.api.BackendError
import com.fenverex.timr.api.Result
import com.fenverex.timr.api.TimrOfflineAPI
import com.fenverex.timr.api.model.NowActiveUser
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.service.PermissionService
import com.fenverex.timr.util.Preferences
import kotlinx.coroutines.launch
import org.slf4j.Logger
import org.slf4j.LoggerFactory

private val logger: Logger = LoggerFactory.getLogger(DashboardNowActiveViewModel::class.java)

class DashboardNowActiveViewModel(
    private val timrOfflineAPI: TimrOfflineAPI,
    private val analyticsService: AnalyticsService,
    private val permissionService: PermissionService,
    preferences: Preferences
) : ViewModel() {
    // States the screen can be in: Success comes from a fetch or from filtering a fetched list,
    // and Error carries the backend error of the last failed fetch.
    sealed class NowActiveUsersState {
        object InitialLoading : NowActiveUsersState()

        data class Success(
            val nowActiveUsers: List<NowActiveUser>
        ) : NowActiveUsersState()

        data class Error(
            val error: BackendError
        ) : NowActiveUsersState()

        /**
         * Emitted only by the filtering step when no user keeps any selected field; the list holds
         * the types set to true in enum order, so {DRIVE_LOG: true, WORKING_TIME: true,
         * PROJECT_TIME: false} gives [WORKING_TIME, DRIVE_LOG].
         */
        data class NoActiveUsers(
            val selectedRecordingTypes: List<RecordingType>
        ) : NowActiveUsersState()
    }

    // Raw, unfiltered fetch result, written from the coroutine with postValue and read by both
    // derived LiveData below. It stays InitialLoading until the first fetch completes, and a new
    // fetch does not reset it.
    private val nowActiveUsersStateInternal: MutableLiveData<NowActiveUsersState> = MutableLiveData(NowActiveUsersState.InitialLoading)

    // Built from the raw state, so recording-type filtering does not apply here. Any non-Success
    // state, including the initial loading, yields an empty list.
    val nowActiveUsers: LiveData<List<NowActiveUser>> = nowActiveUsersStateInternal.map {
        when (it) {
            is NowActiveUsersState.Success -> it.nowActiveUsers
            else -> {
                listOf()
            }
        }
    }

    // Every type starts selected. This same map instance is the initial value of
    // selectedAvailableRecordingTypesInternal, so in-place edits made there by
    // setSelectedRecordingType or by the permission pruning also show up in this map.
    internal val defaultFilterConfiguration = mutableMapOf(
        RecordingType.WORKING_TIME to true,
        RecordingType.PROJECT_TIME to true,
        RecordingType.DRIVE_LOG to true
    )

    // Declaration order sets the order of selectedRecordingTypes in NoActiveUsers, which is sorted
    // by ordinal.
    enum class RecordingType {
        WORKING_TIME,
        PROJECT_TIME,
        DRIVE_LOG
    }

    // The user's choice per type. In the filter a missing key counts as not selected, while false
    // records an explicit deselection that the pruning below keeps.
    private val selectedAvailableRecordingTypesInternal = MutableLiveData<MutableMap<RecordingType, Boolean>>(
        defaultFilterConfiguration
    )

    // Keeps only the recording types that are enabled and allowed; falls back to the defaults while options are missing
    val selectedAvailableRecordingTypes: LiveData<Map<RecordingType, Boolean>?> = (preferences.timrOptionsLiveData).let { optionsLiveData ->
        MediatorLiveData<Map<RecordingType, Boolean>?>().apply {
            // Runs on each options change. With options and a selection present, the selection map
            // is edited in place: an allowed type is added as true only if absent, so an earlier
            // false survives, and a disallowed type is removed. Example: {WORKING_TIME: true,
            // PROJECT_TIME: true, DRIVE_LOG: false} with project time not allowed becomes
            // {WORKING_TIME: true, DRIVE_LOG: false}.
            addSource(optionsLiveData) { timrOptions ->
                val currentlySelectedRecordingTypes = selectedAvailableRecordingTypesInternal.value

                (if (timrOptions != null && currentlySelectedRecordingTypes != null) {
                    currentlySelectedRecordingTypes.also { temporarySet ->
                        when {
                            permissionService.workingTimeEnabledAndAllowed -> {
                                temporarySet.putIfAbsent(RecordingType.WORKING_TIME, true)
                            }

                            else -> {
                                temporarySet.remove(RecordingType.WORKING_TIME)
                            }
                        }

                        when {
                            permissionService.projectTimeEnabledAndAllowed -> {
                                temporarySet.putIfAbsent(RecordingType.PROJECT_TIME, true)
                            }

                            else -> {
                                temporarySet.remove(RecordingType.PROJECT_TIME)
                            }
                        }

                        when {
                            permissionService.driveLogEnabledAndAllowed -> {
                                temporarySet.putIfAbsent(RecordingType.DRIVE_LOG, true)
                            }

                            else -> {
                                temporarySet.remove(RecordingType.DRIVE_LOG)
                            }
                        }
                    }
                } else {
                    // Without options or a selection, the defaults are emitted; this is the shared
                    // map described above, not a fresh all-true map.
                    defaultFilterConfiguration
                }).let {
                    // toMap emits a snapshot copy, so later in-place edits of the selection map
                    // cannot alter an already emitted value, and distinctUntilChanged compares
                    // real content.
                    value = it.toMap()
                }
            }
            // Same pruning as the options source, triggered when setSelectedRecordingType
            // reassigns the map. Permissions are read again here, so a changed permission is also
            // applied on the next selection change.
            addSource(selectedAvailableRecordingTypesInternal) { currentlySelected ->
                (if (optionsLiveData.value != null && currentlySelected != null) {
                    currentlySelected.also { temporarySet ->
                        when {
                            permissionService.workingTimeEnabledAndAllowed -> {
                                temporarySet.putIfAbsent(RecordingType.WORKING_TIME, true)
                            }

                            else -> {
                                temporarySet.remove(RecordingType.WORKING_TIME)
                            }
                        }

                        when {
                            permissionService.projectTimeEnabledAndAllowed -> {
                                temporarySet.putIfAbsent(RecordingType.PROJECT_TIME, true)
                            }

                            else -> {
                                temporarySet.remove(RecordingType.PROJECT_TIME)
                            }
                        }

                        when {
                            permissionService.driveLogEnabledAndAllowed -> {
                                temporarySet.putIfAbsent(RecordingType.DRIVE_LOG, true)
                            }

                            else -> {
                                temporarySet.remove(RecordingType.DRIVE_LOG)
                            }
                        }
                    }
                } else {
                    defaultFilterConfiguration
                }).let {
                    value = it.toMap()
                }
            }
        }.distinctUntilChanged()
    }

    // Each source recomputes from its own new value plus the other source's current value. Only
    // Success is rewritten, while InitialLoading and Error pass through unchanged; until the
    // selection LiveData holds a value, a Success also passes through unfiltered.
    val filteredNowActiveUsersState: LiveData<NowActiveUsersState?> = MediatorLiveData<NowActiveUsersState?>().apply {
        addSource(nowActiveUsersStateInternal) { nowActiveUsersState ->
            val selectedTypes = selectedAvailableRecordingTypes.value
            value = when {
                // Users left with no field at all are dropped, and if none remain, NoActiveUsers
                // replaces Success.
                nowActiveUsersState is NowActiveUsersState.Success && selectedTypes != null -> {
                    // Each user is rebuilt with the fields of unselected types set to null, where
                    // a type is unselected when its key is false or missing. Example: a user with
                    // working time and drive log under {WORKING_TIME: false, DRIVE_LOG: true}
                    // keeps only the drive log.
                    nowActiveUsersState.nowActiveUsers.map {
                        NowActiveUser(
                            user = it.user,
                            workingTime = when {
                                selectedTypes[RecordingType.WORKING_TIME] != true -> {
                                    null
                                }

                                else -> {
                                    it.workingTime
                                }
                            },
                            projectTime = when {
                                selectedTypes[RecordingType.PROJECT_TIME] != true -> {
                                    null
                                }

                                else -> {
                                    it.projectTime
                                }
                            },
                            driveLog = when {
                                selectedTypes[RecordingType.DRIVE_LOG] != true -> {
                                    null
                                }

                                else -> {
                                    it.driveLog
                                }
                            }
                        )
                    }.filter { nowActiveUser ->
                        nowActiveUser.workingTime != null ||
                            nowActiveUser.projectTime != null ||
                            nowActiveUser.driveLog != null
                    }.takeIf { it.isNotEmpty() }
                        ?.let { NowActiveUsersState.Success(it) }
                        ?: NowActiveUsersState.NoActiveUsers(
                            selectedRecordingTypes = selectedTypes.filter { it.value }.keys.sortedBy { it.ordinal }
                        )
                }

                else -> nowActiveUsersState
            }
        }
        // Mirror of the state source for selection changes, so toggling a type refilters the last
        // fetched list without a new fetch.
        addSource(selectedAvailableRecordingTypes) { selected ->
            val nowActiveUsersState = nowActiveUsersStateInternal.value
            value = when {
                nowActiveUsersState is NowActiveUsersState.Success && selected != null -> {
                    nowActiveUsersState.nowActiveUsers.map {
                        NowActiveUser(
                            user = it.user,
                            workingTime = when {
                                selected[RecordingType.WORKING_TIME] != true -> {
                                    null
                                }

                                else -> {
                                    it.workingTime
                                }
                            },
                            projectTime = when {
                                selected[RecordingType.PROJECT_TIME] != true -> {
                                    null
                                }

                                else -> {
                                    it.projectTime
                                }
                            },
                            driveLog = when {
                                selected[RecordingType.DRIVE_LOG] != true -> {
                                    null
                                }

                                else -> {
                                    it.driveLog
                                }
                            }
                        )
                    }.filter { nowActiveUser ->
                        nowActiveUser.workingTime != null ||
                            nowActiveUser.projectTime != null ||
                            nowActiveUser.driveLog != null
                    }.takeIf { it.isNotEmpty() }
                        ?.let { NowActiveUsersState.Success(it) }
                        ?: NowActiveUsersState.NoActiveUsers(
                            selectedRecordingTypes = selected.filter { it.value }.keys.sortedBy { it.ordinal }
                        )
                }

                else -> nowActiveUsersState
            }
        }
    }

    // Launches the fetch in viewModelScope, so it is cancelled together with the ViewModel.
    // postValue lets the result be delivered from whichever thread the call resumes on. The
    // previous state stays visible while the request runs.
    fun loadNowActiveUsers() {
        logger.debug("loading now active users")

        viewModelScope.launch {
            when (val nowActiveResult = timrOfflineAPI.getNowActive()) {
                is Result.Success ->
                    nowActiveUsersStateInternal.postValue(
                        NowActiveUsersState.Success(nowActiveResult.response)
                    )

                is Result.Error -> {
                    nowActiveResult.error.let { backendError ->
                        logger.warn("Failed to get now active users with error: {}", backendError)
                        // Only JSON parsing failures are reported to analytics, tagged as a UI
                        // event from the now-active request; other errors are only logged.
                        if (backendError is BackendError.JsonException) {
                            analyticsService.logJsonException(
                                backendError,
                                AnalyticsService.JsonExceptionContext.UI,
                                AnalyticsService.JsonExceptionEventSource.GET_NOW_ACTIVE
                            )
                        }
                        // Every failure, whether reported or not, ends as an Error state for the
                        // screen.
                        nowActiveUsersStateInternal.postValue(NowActiveUsersState.Error(backendError))
                    }
                }
            }
        }
    }

    // Mutates the current map in place and then reassigns it. Assigning the same instance still
    // notifies observers, which reruns the pruning and the refiltering. It uses setValue, so it
    // must run on the main thread. If the map is null, nothing is stored and the value stays null.
    fun setSelectedRecordingType(
        recordingType: RecordingType,
        isSelected: Boolean
    ) {
        selectedAvailableRecordingTypesInternal.apply {
            value = value?.apply {
                put(recordingType, isSelected)
            }
        }
    }
}
