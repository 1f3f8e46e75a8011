/*
 * Supplies the add screen with permission flags and availability checks. Account-level flags, the
 * admin flag and the timr URL are read once, when the view model is built, and stay fixed for its
 * lifetime. The add* properties are getters, so each read asks PermissionService again. The two
 * availability functions query their DAOs on every call and return synchronously.
 */
package com.fenverex.timr.ui.recording.add

import androidx.lifecycle.ViewModel
import com.fenverex.timr.data.dao.CarDao
import com.fenverex.timr.data.dao.TaskDao
import com.fenverex.timr.data.model.WorkingTimeTypeCategory
import com.fenverex.timr.service.PermissionService
import com.fenverex.timr.util.Preferences
import java.time.LocalDate

class RecordingAddViewModel(
    private val permissionService: PermissionService,
    private val preferences: Preferences,
    private val carDao: CarDao,
    private val taskDao: TaskDao
) : ViewModel() {

    val workingTimeAllowed = permissionService.workingTimeRecordingAllowed
    /**
     * A null timrOptions counts as not an admin.
     */
    val isAdmin = preferences.timrOptions?.admin ?: false
    val projectTimeAllowed = permissionService.projectTimeRecordingAllowed
    val driveLogAllowed = permissionService.driveLogRecordingAllowed
    val timrUrl = preferences.getTimrUrl()


    fun areCarsAvailable(): Boolean = carDao.queryForAll().isNotEmpty()

    /**
     * LocalDate.now() uses the device's default time zone, so near midnight the day depends on
     * that zone.
     */
    fun areTasksAvailable(): Boolean = taskDao.getRootTasks(LocalDate.now()).isNotEmpty()

    val addDriveLogAllowed: Boolean
        get() = permissionService.addDriveLogAllowed

    val addProjectTimeAllowed: Boolean
        get() = permissionService.addProjectTimeAllowed

    val addTaskAllowed: Boolean
        get() = permissionService.addTaskAllowed

    val addVacationOrAbsenceAllowed: Boolean
        get() = permissionService.addOrRequestWorkingTimeForCategoriesAllowed(
            WorkingTimeTypeCategory.absenceCategories
        )

    val addWorkingTimeAllowed: Boolean
        get() = permissionService.addOrRequestWorkingTimeForCategoriesAllowed(
            WorkingTimeTypeCategory.attendanceCategories
        )
}
