/*
 * Builds the list of dashboard tabs the current user may see, from flags on PermissionService. A
 * MediatorLiveData rebuilds the list whenever the stored options from Preferences change or
 * syncFinished() is called. The public dashboardTypes only emits when the new list is not equal to
 * the previous one. Tabs always come in a fixed order: working time, project time, then
 * now-active.
 */
package com.fenverex.timr.ui.reporting.dashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import com.fenverex.timr.data.model.TimrOptions
import com.fenverex.timr.service.PermissionService
import com.fenverex.timr.ui.reporting.dashboard.DashboardFragment.DashboardType
import com.fenverex.timr.util.Preferences

class DashboardViewModel(
    preferences: Preferences,
    private val permissionService: PermissionService
) : ViewModel() {

    /**
     * Tab index held by the view model so it survives configuration changes; nothing in this class
     * reads it.
     */
    var selectedTab = 0

    // The main list
    private val _dashboardTypes = MediatorLiveData<Iterable<DashboardType>?>()
    /**
     * Observers see a new value only when equals reports a difference from the last emitted list.
     */
    val dashboardTypes: LiveData<Iterable<DashboardType>?> = _dashboardTypes.distinctUntilChanged()

    // Timr Options
    private val timrOptionsLiveData = preferences.timrOptionsLiveData

    private val syncFinishedLiveData = MutableLiveData<Boolean>()

    init {
        // Trigger _dashboardTypes when a sync has finished or timrOptions change
        _dashboardTypes.addSource(timrOptionsLiveData) { timrOptions: TimrOptions ->
            val syncFinished = syncFinishedLiveData.value
            // The list is a lazy sequence wrapped as an Iterable, so the permission flags are read
            // again each time an observer iterates it, not at the moment the value is set.
            _dashboardTypes.value = sequence {
                if (permissionService.showWorkingTime) {
                    yield(DashboardType.WORKING_TIME)
                }
                if (permissionService.showProjectTime) {
                    yield(DashboardType.PROJECT_TIME)
                }
                if (permissionService.isTeamLeaderOrAdmin) {
                    yield(DashboardType.NOW_ACTIVE)
                }
            }.asIterable()
        }

        // Repeats the same list building so that a finished sync refreshes the tabs even when the
        // options have not changed.
        _dashboardTypes.addSource(syncFinishedLiveData) { syncFinished: Boolean ->
            val timrOptions = timrOptionsLiveData.value
            _dashboardTypes.value = sequence {
                if (permissionService.showWorkingTime) {
                    yield(DashboardType.WORKING_TIME)
                }
                if (permissionService.showProjectTime) {
                    yield(DashboardType.PROJECT_TIME)
                }
                if (permissionService.isTeamLeaderOrAdmin) {
                    yield(DashboardType.NOW_ACTIVE)
                }
            }.asIterable()
        }
    }

    fun syncFinished() {
        // setValue dispatches on every call, so each sync retriggers the mediator even though the
        // value stays true; like any setValue, it must be called on the main thread.
        syncFinishedLiveData.value = true
    }
}
