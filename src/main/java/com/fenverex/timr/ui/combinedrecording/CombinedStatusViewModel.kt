/*
 * Decides which recording tabs and menu items the combined status screen shows, using the
 * permission service and stored preferences. The tab list is recomputed when the options LiveData
 * emits or syncFinished is called, with repeated equal lists dropped, while the menu checks read
 * current values on each call.
 */
package com.fenverex.timr.ui.combinedrecording

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged

import com.fenverex.timr.data.model.PlanCategory
import com.fenverex.timr.data.model.TimrOptions
import com.fenverex.timr.service.PermissionService
import com.fenverex.timr.util.Preferences

class CombinedStatusViewModel(private val preferences: Preferences, private val permissionService: PermissionService) :
    ViewModel() {

    var selectedTab: Int = 0
    private val syncFinishedLiveData = MutableLiveData<Boolean>()

    val combinedRecordingTypes: LiveData<List<CombinedStatusFragment.CombinedRecordingType>> =
        preferences.timrOptionsLiveData.let { timrOptionsLiveData ->
            val combine: (TimrOptions?, Boolean?) -> List<CombinedStatusFragment.CombinedRecordingType> = { _, _ ->
                sequence {
                    // Combined recording always comes before drive log, and with neither flag set
                    // the list is empty.
                    if (permissionService.showCombinedRecording) {
                        yield(CombinedStatusFragment.CombinedRecordingType.COMBINED_RECORDING)
                    }
                    if (permissionService.showDriveLog) {
                        yield(CombinedStatusFragment.CombinedRecordingType.DRIVE_LOG)
                    }
                }.toList()
            }
            // Recomputes the visible recording types whenever the options change or a sync finishes
            MediatorLiveData<List<CombinedStatusFragment.CombinedRecordingType>>().apply {
                addSource(timrOptionsLiveData) { timrOptions ->
                    value = combine(timrOptions, syncFinishedLiveData.value)
                }
                addSource(syncFinishedLiveData) { syncFinished ->
                    value = combine(timrOptionsLiveData.value, syncFinished)
                }
            }
        }.distinctUntilChanged()

    fun isAddItemVisible(): Boolean =
        permissionService.addRecordOrRequestWorkingTimeAllowed

    /**
     * Null-safe access yields false when no options are stored.
     */
    fun isHelpItemVisible(): Boolean =
        preferences.timrOptions?.planCategory == PlanCategory.TRIAL

    fun isTerminalQRCodeItemVisible(): Boolean =
        !preferences.terminalLoginToken.isNullOrEmpty()

    fun syncFinished() {
        // postValue allows calls from a background thread and always sends true.
        syncFinishedLiveData.postValue(true)
    }
}
