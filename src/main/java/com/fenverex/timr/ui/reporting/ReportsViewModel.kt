/*
 * Builds the reports screen's state by combining preferences, permissions and the user's choices
 * into LiveData. initialize should run first: it seeds the filter and sets single-user mode, which
 * tab visibility and isAddItemVisible read. Filter, selected tab, manual date range and the
 * timeline-style preference feed MediatorLiveData that recompute whenever any of their sources
 * emits. A manually chosen date range overrides the filter's dates until updateFilter clears it.
 * syncFinished posts a value so the visible tabs get recomputed, and it may be called off the main
 * thread.
 */
package com.fenverex.timr.ui.reporting

import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import com.fenverex.timr.api.model.NowActiveUser
import com.fenverex.timr.data.dao.CarDao
import com.fenverex.timr.extensions.distinctUntilChangedNotNull
import com.fenverex.timr.service.PermissionService
import com.fenverex.timr.ui.reporting.filter.ReportFilterInfo
import com.fenverex.timr.ui.reporting.filter.ReportType
import com.fenverex.timr.util.Preferences
import java.time.DayOfWeek
import java.time.LocalDate
import kotlinx.parcelize.Parcelize

class ReportsViewModel(
    private val preferences: Preferences,
    private val permissionService: PermissionService,
    private val carDao: CarDao
) : ViewModel() {

    /**
     * Data class equality lets distinctUntilChanged drop recomputations that yield the same flags.
     */
    data class VisibleReportTabs(
        val showTimeline: Boolean,
        val showWorkingTime: Boolean,
        val showProjectTime: Boolean,
        val showDriveLog: Boolean,
        val showPresenceBoard: Boolean
    )

    @Parcelize
    enum class ReportTabType : Parcelable {
        TIMELINE,
        WORKING_TIME,
        PROJECT_TIME,
        DRIVE_LOG,
        PRESENCE_BOARD;

        /**
         * TIMELINE and PRESENCE_BOARD map to null, so for those tabs isReportFilterActive is false
         * and the timeline style is never shown.
         */
        val reportType: ReportType?
            get() =
                when (this) {
                    TIMELINE -> null
                    WORKING_TIME -> ReportType.WORKING_TIME
                    PROJECT_TIME -> ReportType.PROJECT_TIME
                    DRIVE_LOG -> ReportType.DRIVE_LOG
                    PRESENCE_BOARD -> null
                }
    }

    private val timrUrl = preferences.getTimrUrl()
    /**
     * Only a trigger for visibleReportTabs; the Boolean it carries is ignored.
     */
    private val syncFinishedLiveData = MutableLiveData<Boolean>()

    val firstDayOfWeek: DayOfWeek get() = preferences.getFirstDayOfWeek()

    /**
     * Null until initialize has run; like any MediatorLiveData, the source only feeds it while it
     * has an active observer.
     */
    val reportFilterInfo: ReportFilterInfo?
        get() = reportFilterInfoWithCustomDate.value

    val visibleReportTabs: LiveData<VisibleReportTabs> = preferences.timrOptionsLiveData.let { timrOptionsLiveData ->
        MediatorLiveData<VisibleReportTabs>().apply {
            // the tabs only depend on permissions, the sources just trigger a refresh
            fun createVisibleReportTabs() = VisibleReportTabs(
                showTimeline = permissionService.showWorkingTimeForReporting && !isSingleUserMode,
                showWorkingTime = permissionService.showWorkingTimeForReporting,
                showProjectTime = permissionService.showProjectTimeForReporting,
                showDriveLog = permissionService.showDriveLogForReporting,
                showPresenceBoard = permissionService.showPresenceBoard
            )
            // isSingleUserMode is read when a source emits, so a change made by initialize shows
            // up only after the next options or sync emission.
            addSource(timrOptionsLiveData) { value = createVisibleReportTabs() }
            addSource(syncFinishedLiveData) { value = createVisibleReportTabs() }
        }
    }.distinctUntilChanged()

    private val selectedTabLiveDataInternal = MutableLiveData<ReportTabType>()
    val selectedTabLiveData: LiveData<ReportTabType>
        get() = selectedTabLiveDataInternal

    private val manuallyChangedDate = MutableLiveData<Pair<LocalDate, LocalDate>?>()
    private val reportFilterInfoInternal = MutableLiveData<ReportFilterInfo?>()
    /**
     * Example: with a filter for 1–31 Jan, setCustomDate(5 Jan to 10 Jan) emits a copy dated 5–10
     * Jan with every other field kept; if either the filter or the range is null, the filter
     * passes through unchanged.
     */
    val reportFilterInfoWithCustomDate: LiveData<ReportFilterInfo?> = MediatorLiveData<ReportFilterInfo?>().apply {
        // a manually chosen date range overrides the range of the filter
        fun applyCustomDate(info: ReportFilterInfo?, date: Pair<LocalDate, LocalDate>?) =
            if (info != null && date != null) {
                info.copy(
                    startDate = date.first,
                    endDate = date.second
                )
            } else {
                info
            }
        addSource(reportFilterInfoInternal) { value = applyCustomDate(it, manuallyChangedDate.value) }
        addSource(manuallyChangedDate) { value = applyCustomDate(reportFilterInfoInternal.value, it) }
    }

    val isAddItemVisible get() = permissionService.addRecordOrRequestWorkingTimeAllowed && !isSingleUserMode

    /**
     * Returns false when the filter or tab is missing or the tab has no report type; otherwise the
     * filter decides, relative to the current user.
     */
    private fun isReportFilterActive(reportFilterInfo: ReportFilterInfo?, reportTabType: ReportTabType?): Boolean {
        val reportType = reportTabType?.reportType
        return if (reportFilterInfo != null && reportType != null) {
            reportFilterInfo.isReportFilterActive(reportType, preferences.currentUserId)
        } else {
            false
        }
    }

    /**
     * Reads the filter without the custom date, so a manually chosen range never changes whether
     * the filter counts as active.
     */
    val isReportingFilterActive: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(reportFilterInfoInternal) {
            value = isReportFilterActive(it, selectedTabLiveDataInternal.value)
        }
        addSource(selectedTabLiveDataInternal) {
            value = isReportFilterActive(reportFilterInfoInternal.value, it)
        }
    }

    /**
     * Only initialize sets this; it is true when reporting is opened for a specific user.
     */
    var isSingleUserMode: Boolean = false
        private set

    val selectedTabAndShowInTimelineStyle =
        preferences.reportingTimelineStyleEnabledLiveData.let { timelineStyleEnabledLiveData ->
            MediatorLiveData<Pair<ReportTabType, Boolean>?>().apply {
                // Example: preference on, tab TIMELINE gives a null report type, so
                // allowsTimelineStyle is null and the result is (TIMELINE, false); with no tab
                // selected the result is null.
                fun combine(
                    timelineStyleSelected: Boolean?,
                    selectedTabType: ReportTabType?,
                    reportFilterInfo: ReportFilterInfo?
                ): Pair<ReportTabType, Boolean>? {
                    val reportType = selectedTabType?.reportType
                    val allowsTimelineStyle = if (reportType != null && reportFilterInfo != null) {
                        // The last argument is true only when exactly one car is stored.
                        reportFilterInfo.allowsTimelineStyle(
                            reportType,
                            preferences.currentUserId,
                            carDao.countOf() == 1L
                        )
                    } else {
                        null
                    }
                    val showTimelineStyle = timelineStyleSelected == true && allowsTimelineStyle == true

                    return if (selectedTabType != null) selectedTabType to showTimelineStyle else null
                }
                addSource(timelineStyleEnabledLiveData) {
                    value = combine(it, selectedTabLiveDataInternal.value, reportFilterInfoInternal.value)
                }
                addSource(selectedTabLiveDataInternal) {
                    value = combine(timelineStyleEnabledLiveData.value, it, reportFilterInfoInternal.value)
                }
                addSource(reportFilterInfoInternal) {
                    value = combine(timelineStyleEnabledLiveData.value, selectedTabLiveDataInternal.value, it)
                }
            }
        }.distinctUntilChangedNotNull()

    /**
     * Without a user the saved filter from preferences is used; with one, a filter limited to that
     * user's id is used.
     */
    fun initialize(nowActiveUser: NowActiveUser?) {
        reportFilterInfoInternal.value = if (nowActiveUser == null) {
            preferences.reportFilterInfo
        } else {
            ReportFilterInfo(
                reportUserIds = listOf(nowActiveUser.user.id)
            )
        }
        // Set after the filter, so observers notified synchronously by the assignment above still
        // see the previous mode.
        isSingleUserMode = nowActiveUser != null
    }

    /**
     * first is the start date and second the end date; the range stays across tab switches.
     */
    fun setCustomDate(newDate: Pair<LocalDate, LocalDate>) {
        manuallyChangedDate.value = newDate
    }

    fun syncFinished() {
        syncFinishedLiveData.postValue(true)
    }

    fun updateFilter(reportFilterInfo: ReportFilterInfo) {
        // Clearing the date first makes reportFilterInfoWithCustomDate emit the old filter undated
        // before the new filter arrives.
        this.manuallyChangedDate.value = null
        reportFilterInfoInternal.value = reportFilterInfo
    }

    /**
     * Drives both isReportingFilterActive and selectedTabAndShowInTimelineStyle.
     */
    fun updateSelectedTab(tab: ReportTabType) {
        this.selectedTabLiveDataInternal.value = tab
    }
}
