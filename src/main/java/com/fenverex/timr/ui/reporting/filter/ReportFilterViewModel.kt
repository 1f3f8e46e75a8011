/*
 * Keeps the editable state of a report filter for one report type and writes it back into a
 * ReportFilterInfo. initViewModel must run first: it stores the filter, the type and whether users
 * can be picked, then seeds the task, working time type and status selections from the stored
 * filter. The screen changes pending selections through the setter methods, which feed private
 * MutableLiveData exposed as read-only LiveData. updateFilter then copies those selections, the
 * user flags and the chosen timespan into the same ReportFilterInfo object and returns it, while
 * resetFilter clears the fields of the current type directly.
 */
package com.fenverex.timr.ui.reporting.filter

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fenverex.timr.R
import com.fenverex.timr.api.model.DriveLogStatus
import com.fenverex.timr.api.model.ProjectTimeStatus
import com.fenverex.timr.api.model.WorkingTimeStatus
import com.fenverex.timr.data.dao.CarDao
import com.fenverex.timr.data.dao.TaskDao
import com.fenverex.timr.data.dao.UserDao
import com.fenverex.timr.data.dao.WorkingTimeTypeDao
import com.fenverex.timr.data.model.Car
import com.fenverex.timr.data.model.Task
import com.fenverex.timr.data.model.User
import com.fenverex.timr.data.model.WorkingTimeType
import com.fenverex.timr.data.model.WorkingTimeTypeCategory
import com.fenverex.timr.extensions.localDate
import com.fenverex.timr.util.Preferences
import java.io.Serializable
import java.util.Calendar
import java.util.Date

class ReportFilterViewModel(
    private val context: Context,
    private val preferences: Preferences,
    private val workingTimeTypeDao: WorkingTimeTypeDao,
    private val userDao: UserDao,
    private val carDao: CarDao,
    private val taskDao: TaskDao
) : ViewModel() {
    /**
     * Set only by initViewModel; resetFilter and updateFilter change this same object in place, so
     * the caller's instance sees every change. Reading it before initViewModel throws
     * UninitializedPropertyAccessException, as does reading reportType.
     */
    lateinit var reportFilterInfo: ReportFilterInfo
        private set

    lateinit var reportType: ReportType

    var isUserSelectionEnabled: Boolean = false
        private set

    /**
     * Loaded once at construction; its order defines the indexes used by getSelectedReportUsers
     * and updateFilter.
     */
    val reportUsers: List<User> = userDao.queryForAll()

    private val selectedTaskLiveDataInternal = MutableLiveData<Task>()
    val selectedTaskLiveData: LiveData<Task> = selectedTaskLiveDataInternal

    private val selectedWorkingTimeTypeLiveDataInternal = MutableLiveData<WorkingTimeType>()
    val selectedWorkingTimeTypeLiveData: LiveData<WorkingTimeType> =
        selectedWorkingTimeTypeLiveDataInternal

    private val selectedWorkingTimeStatusLiveDataInternal =
        MutableLiveData<List<WorkingTimeStatus>>()
    val selectedWorkingTimeStatusLiveData: LiveData<List<WorkingTimeStatus>> =
        selectedWorkingTimeStatusLiveDataInternal

    private val selectedProjectTimeStatusLiveDataInternal =
        MutableLiveData<List<ProjectTimeStatus>>()
    val selectedProjectTimeStatusLiveData: LiveData<List<ProjectTimeStatus>> =
        selectedProjectTimeStatusLiveDataInternal

    private val selectedDriveLogStatusLiveDataInternal = MutableLiveData<List<DriveLogStatus>>()
    val selectedDriveLogStatusLiveData: LiveData<List<DriveLogStatus>> =
        selectedDriveLogStatusLiveDataInternal

    /**
     * Built on first access from all working time type categories. For example three stored types
     * give four entries, the first a placeholder with id 0 named with the reports_all string; a
     * single stored type is returned alone.
     */
    val workingTimeTypes: List<WorkingTimeType> by lazy {
        val databaseWorkingTimeTypes =
            workingTimeTypeDao.getWorkingTimeTypesForCategoriesAndOptions(
                WorkingTimeTypeCategory.entries,
                true,
                false,
                false
            )
        val selectableWorkingTimeTypes =
            databaseWorkingTimeTypes.toMutableList()
        // An "all" entry is only offered when there is more than one choice
        if (selectableWorkingTimeTypes.size > 1) {
            selectableWorkingTimeTypes.add(0, WorkingTimeType().apply {
                id = 0
                name = context.getString(R.string.reports_all)
            })
        }
        selectableWorkingTimeTypes.toList()
    }

    /**
     * Same pattern as workingTimeTypes, applied to all stored cars.
     */
    val cars: List<Car> by lazy {
        val databaseCars = carDao.queryForAll()
        val selectableCars: MutableList<Car> =
            databaseCars
        // An "all" entry is only offered when there is more than one choice
        if (selectableCars.size > 1) {
            selectableCars.add(0, Car().apply {
                id = 0
                name = context.getString(R.string.reports_all)
            })
        }
        selectableCars.toList()
    }

    fun initViewModel(
        reportFilterInfo: ReportFilterInfo,
        isUserSelectionEnabled: Boolean,
        reportType: ReportType
    ) {
        this.reportFilterInfo = reportFilterInfo
        this.reportType = reportType
        this.isUserSelectionEnabled = isUserSelectionEnabled

        // The elvis fallback covers both a null taskId and a lookup that finds nothing, leaving a
        // placeholder with id 0 as the selection.
        selectedTaskLiveDataInternal.value =
            this@ReportFilterViewModel.reportFilterInfo.taskId?.let { taskId ->
                taskDao.queryForId(taskId)
            } ?: Task().apply {
                id = 0
                name = context.getString(R.string.reports_all)
            }

        // Same fallback as for the task, applied to the stored working time type id.
        selectedWorkingTimeTypeLiveDataInternal.value =
            this@ReportFilterViewModel.reportFilterInfo.workingTimeTypeId?.let { workingTimeTypeId ->
                workingTimeTypeDao.queryForId(workingTimeTypeId)
            } ?: WorkingTimeType().apply {
                id = 0
                name = context.getString(R.string.reports_all)
            }

        initStatusSelection()
    }

    /**
     * Clears only the fields belonging to the current reportType and writes them straight into
     * reportFilterInfo, unlike the setters, which only touch the pending LiveData selections.
     */
    fun resetFilter() {
        when (reportType) {
            ReportType.WORKING_TIME -> {
                reportFilterInfo.workingTimeTypeId = null
                selectedWorkingTimeTypeLiveDataInternal.value = WorkingTimeType().apply {
                    id = 0
                }
                reportFilterInfo.workingTimeStatuses = listOf()
                selectedWorkingTimeStatusLiveDataInternal.value = listOf()
            }

            ReportType.PROJECT_TIME -> {
                reportFilterInfo.taskId = null
                selectedTaskLiveDataInternal.value = Task().apply {
                    id = 0
                }
                reportFilterInfo.projectTimeStatuses = listOf()
                selectedProjectTimeStatusLiveDataInternal.value = listOf()
                reportFilterInfo.isBillable = null
            }

            ReportType.DRIVE_LOG -> {
                reportFilterInfo.carId = null
                reportFilterInfo.driveLogStatuses = listOf()
                selectedDriveLogStatusLiveDataInternal.value = listOf()
                reportFilterInfo.isBusiness = null
            }
        }
        // Shared by all types: back to a weekly span with no explicit dates.
        reportFilterInfo.timespan = TimeSpan.WEEK
        reportFilterInfo.startDate = null
        reportFilterInfo.endDate = null
        // Without user selection the stored user list stays as it was; with it, only the current
        // user remains.
        if (isUserSelectionEnabled) {
            reportFilterInfo.reportUserIds = listOf(preferences.currentUserId)
        }
    }

    /**
     * Stored ids are converted with toLong before comparing. Example: reportUsers with ids 3, 7
     * and 9 and stored ids [7] give [false, true, false].
     */
    fun getSelectedReportUsers(): BooleanArray {
        val reportUserIds = reportFilterInfo.reportUserIds.map { it.toLong() }
        // One flag per report user, set when the user is part of the filter
        return reportUsers.map { reportUser ->
            reportUserIds.contains(reportUser.id)
        }.toBooleanArray()
    }

    /**
     * Copies the stored statuses of the current type into the matching LiveData; the other two
     * status LiveData stay unset until their setters are called.
     */
    private fun initStatusSelection() {
        when (reportType) {
            ReportType.DRIVE_LOG -> {
                selectedDriveLogStatusLiveDataInternal.value =
                    this.reportFilterInfo.driveLogStatuses
            }

            ReportType.PROJECT_TIME -> {
                selectedProjectTimeStatusLiveDataInternal.value =
                    this.reportFilterInfo.projectTimeStatuses
            }

            ReportType.WORKING_TIME -> {
                selectedWorkingTimeStatusLiveDataInternal.value =
                    this.reportFilterInfo.workingTimeStatuses
            }
        }
    }

    /**
     * Reads the saved filter, not the pending LiveData selection, so it gives the id from the last
     * initViewModel, updateFilter or resetFilter.
     */
    fun getSelectedItemId() = when (reportType) {
        ReportType.DRIVE_LOG -> this.reportFilterInfo.carId
        ReportType.PROJECT_TIME -> this.reportFilterInfo.taskId
        ReportType.WORKING_TIME -> this.reportFilterInfo.workingTimeTypeId
    }

    fun setSelectedDriveLogStatus(status: List<DriveLogStatus>) {
        selectedDriveLogStatusLiveDataInternal.value = status
    }

    fun setSelectedProjectTimeStatus(status: List<ProjectTimeStatus>) {
        selectedProjectTimeStatusLiveDataInternal.value = status
    }

    fun setSelectedTask(task: Task) {
        selectedTaskLiveDataInternal.value = task
    }

    fun setSelectedWorkingTimeStatus(status: List<WorkingTimeStatus>) {
        selectedWorkingTimeStatusLiveDataInternal.value = status
    }

    fun setSelectedWorkingTimeType(workingTimeType: WorkingTimeType) {
        selectedWorkingTimeTypeLiveDataInternal.value = workingTimeType
    }

    /**
     * selectedUserIds must follow the order of reportUsers and not be longer than it, or indexing
     * throws. The item for working and project time comes from the LiveData selections;
     * selectedItem is read only for DRIVE_LOG and must then be a Car or null, since the cast
     * throws otherwise. billableOrBusiness goes to isBillable or isBusiness depending on the type.
     */
    fun updateFilter(
        selectedUserIds: BooleanArray,
        selectedItem: Serializable?,
        checkedRadioButtonId: Int,
        startDate: Date,
        endDate: Date,
        billableOrBusiness: Boolean?
    ): ReportFilterInfo {
        // Example: flags [true, false, true] over users 3, 7 and 9 store [3, 9].
        reportFilterInfo.reportUserIds = selectedUserIds
            .mapIndexed { index, isSelected -> if (isSelected) reportUsers[index].id else null }
            .filterNotNull()

        when (reportType) {
            ReportType.WORKING_TIME -> {
                reportFilterInfo.workingTimeTypeId =
                    selectedWorkingTimeTypeLiveData.value?.workingTimeTypeId
                // A status LiveData that was never set stores an empty list instead of null.
                reportFilterInfo.workingTimeStatuses =
                    selectedWorkingTimeStatusLiveDataInternal.value ?: listOf()
            }

            ReportType.PROJECT_TIME -> {
                reportFilterInfo.taskId = selectedTaskLiveData.value?.taskId
                reportFilterInfo.projectTimeStatuses =
                    selectedProjectTimeStatusLiveDataInternal.value ?: listOf()
                reportFilterInfo.isBillable = billableOrBusiness
            }

            ReportType.DRIVE_LOG -> {
                reportFilterInfo.carId = (selectedItem as Car?)?.carId
                reportFilterInfo.driveLogStatuses = selectedDriveLogStatusLiveDataInternal.value ?: listOf()
                reportFilterInfo.isBusiness = billableOrBusiness
            }
        }

        // Only the freely option keeps explicit dates, each turned into a local date through the
        // localDate extension on Calendar.
        if (checkedRadioButtonId == R.id.freely) {
            reportFilterInfo.timespan = TimeSpan.FREE
            reportFilterInfo.startDate = Calendar.getInstance().apply {
                time = startDate
            }.localDate
            reportFilterInfo.endDate = Calendar.getInstance().apply {
                time = endDate
            }.localDate
        } else {
            reportFilterInfo.startDate = null
            reportFilterInfo.endDate = null
            // An id matching none of the four options leaves the previous timespan in place while
            // the dates are still cleared.
            when (checkedRadioButtonId) {
                R.id.day -> reportFilterInfo.timespan = TimeSpan.DAY
                R.id.week -> reportFilterInfo.timespan = TimeSpan.WEEK
                R.id.month -> reportFilterInfo.timespan = TimeSpan.MONTH
                R.id.year -> reportFilterInfo.timespan = TimeSpan.YEAR
            }
        }
        return reportFilterInfo
    }

}
