/*
 * Derives feature visibility and permission flags from the TimrOptions held in Preferences,
 * combined with DAO checks for working time types, bookable tasks and cars. Every property is a
 * getter that recomputes on each access, so results follow the latest options and data, and one
 * access may run several DAO queries. Most "allowed" flags require both a plan-level permission
 * and the matching enable option. With null options, boolean flags come out false, and the
 * DateTimeChangeable and break mode getters fall back to NOT_ALLOWED.
 */
package com.fenverex.timr.service

import com.fenverex.timr.data.dao.CarDao
import com.fenverex.timr.data.dao.TaskDao
import com.fenverex.timr.data.dao.WorkingTimeTypeDao
import com.fenverex.timr.data.model.BreakTimeRecordingMode
import com.fenverex.timr.data.model.DateTimeChangeable
import com.fenverex.timr.data.model.PlanCategory
import com.fenverex.timr.data.model.PresenceBoardVisibility
import com.fenverex.timr.data.model.RecordingMode
import com.fenverex.timr.data.model.TimrOptions
import com.fenverex.timr.data.model.WorkingTimeTypeCategory
import com.fenverex.timr.util.Preferences

import java.time.LocalDate

class PermissionService(
        private val preferences: Preferences,
        private val workingTimeTypeDao: WorkingTimeTypeDao,
        private val taskDao: TaskDao,
        private val carDao: CarDao
) {

    val timrOptions: TimrOptions?
        get() = preferences.timrOptions

    val isTeamLeaderOrAdmin
        get() = timrOptions?.isTeamLeaderOrAdmin == true

    private val TimrOptions.isTeamLeaderOrAdmin: Boolean
        get() = teamLeader || admin

    /**
     * Unlike fallbackToClassicMode, this ignores tasks and project time. For example, with no
     * bookable tasks today but working time types available and allowed, recordingMode is CLASSIC
     * while recordingModeUI keeps the stored mode.
     */
    private val fallbackToClassicModeUI: Boolean
        get() = !workingTimeTypeDao.areWorkingTimeTypesForRecordingAvailable() ||
                !workingTimeEnabledAndAllowed

    /**
     * Any one of these four missing conditions forces CLASSIC. The task check uses
     * LocalDate.now(), so the result can change when the date changes.
     */
    val fallbackToClassicMode: Boolean
        get() = !taskDao.areBookableTasksAvailable(LocalDate.now()) ||
                !workingTimeTypeDao.areWorkingTimeTypesForRecordingAvailable() ||
                !workingTimeEnabledAndAllowed ||
                !projectTimeEnabledAndAllowed

    /**
     * Requires the option and a UI mode of COMBINED or STRICT, so CLASSIC mode or its fallback
     * hides combined recording.
     */
    val showCombinedRecording
        get() = timrOptions?.showCombinedRecording == true &&
            (recordingModeUI == RecordingMode.COMBINED || recordingModeUI == RecordingMode.STRICT)

    /**
     * An explicit breakTimeRecordingMode wins. Otherwise manualBreaksEnabled maps to
     * RECORD_NO_POSITION, and anything else to NOT_ALLOWED.
     */
    val breakTimeRecordingMode
        get() = timrOptions?.breakTimeRecordingMode
            ?: if (timrOptions?.manualBreaksEnabled == true) BreakTimeRecordingMode.RECORD_NO_POSITION
            else BreakTimeRecordingMode.NOT_ALLOWED

    val projectTimeEnabledAndTasksAvailable
        get() = timrOptions?.projectTimeEnabled == true &&
                taskDao.areBookableTasksAvailable(LocalDate.now())

    val projectTimeEnabledAndAllowed
        get() = projectTimeRecordingAllowed &&
                timrOptions?.projectTimeEnabled == true

    val recordingMode
        get() = if (fallbackToClassicMode) RecordingMode.CLASSIC
                else preferences.recordingMode

    val recordingModeUI
        get() = if (fallbackToClassicModeUI) RecordingMode.CLASSIC
            else preferences.recordingMode

    val driveLogEnabledAndAllowed
        get() = driveLogRecordingAllowed &&
                timrOptions?.driveLogEnabled == true

    val workingTimeEnabledAndAllowed
        get() = workingTimeRecordingAllowed &&
                timrOptions?.workingTimeEnabled == true


    /**
     * A trial owner sees the drive log even with an empty car list.
     */
    val showDriveLog
        get() = timrOptions?.driveLogEnabled == true &&
                (!carDao.isCarListEmpty() || getOwnerAndTrial(timrOptions))

    val showDriveLogForReporting
        get() = timrOptions?.driveLogEnabled == true &&
                (showDriveLog || isTeamLeaderOrAdmin)

    val showProjectTime
        get() = timrOptions?.projectTimeEnabled == true &&
                (taskDao.areBookableTasksAvailable(LocalDate.now()) || getOwnerAndTrial(timrOptions))

    /**
     * After owner == true the smart cast makes timrOptions non-null for the planCategory check.
     */
    private fun getOwnerAndTrial(timrOptions: TimrOptions?): Boolean {
        return timrOptions?.owner == true && timrOptions.planCategory == PlanCategory.TRIAL
    }

    val showProjectTimeForReporting
        get() = timrOptions?.projectTimeEnabled == true &&
                (showProjectTime || isTeamLeaderOrAdmin)

    val showWorkingTime
        get() = timrOptions?.workingTimeEnabled == true &&
                (workingTimeTypeDao.areWorkingTimeTypesForRecordingAvailable() ||
                        getOwnerAndTrial(timrOptions))

    /**
     * Needs project time enabled plus any one of: bookable tasks today, admin rights, or
     * permission to add tasks.
     */
    val showTasksTab
        get() = timrOptions?.projectTimeEnabled == true &&
                (taskDao.areBookableTasksAvailable(LocalDate.now()) ||
                        timrOptions?.admin == true ||
                        timrOptions?.addTaskAllowed == true)

    val showWorkingTimeForReporting
        get() = timrOptions?.workingTimeEnabled == true

    val showDashboardTab
        get() = showWorkingTime || showProjectTime || isTeamLeaderOrAdmin

    /**
     * Same pattern as the next two getters: an explicit value wins, else the boolean edit flag
     * maps to ALLOWED or NOT_ALLOWED.
     */
    val driveLogDateTimeChangeable
        get() =  timrOptions?.driveLogDateTimeChangeable ?:
                if (timrOptions?.editDriveLogAllowed == true) DateTimeChangeable.ALLOWED
                else DateTimeChangeable.NOT_ALLOWED

    val workingTimeDateTimeChangeable
        get() = timrOptions?.workingTimeDateTimeChangeable ?:
                if (timrOptions?.editWorkTimeAllowed == true) DateTimeChangeable.ALLOWED
                else DateTimeChangeable.NOT_ALLOWED

    val projectTimeDateTimeChangeable
        get() = timrOptions?.projectTimeDateTimeChangeable ?:
                if (timrOptions?.editProjectTimeAllowed == true) DateTimeChangeable.ALLOWED
                else DateTimeChangeable.NOT_ALLOWED

    val workingTimeRecordingAllowed
        get() = timrOptions?.planWorkingTimeRecordingAllowed == true

    val driveLogRecordingAllowed
        get() = timrOptions?.planDriveLogRecordingAllowed == true

    val projectTimeRecordingAllowed
        get() = timrOptions?.planProjectTimeRecordingAllowed == true

    /**
     * Adding needs live recording permission and date/time edits that are not fully forbidden.
     */
    val addProjectTimeAllowed
        get() = recordProjectTimeAllowed &&
                projectTimeDateTimeChangeable != DateTimeChangeable.NOT_ALLOWED

    val addDriveLogAllowed
        get() = recordDriveLogAllowed &&
                driveLogDateTimeChangeable != DateTimeChangeable.NOT_ALLOWED

    fun addOrRequestWorkingTimeForCategoriesAllowed(categories: List<WorkingTimeTypeCategory>): Boolean {
        // The DAO must find at least one type in the given categories. The third argument is true
        // exactly when mobile recording is not allowed, including null options, and the fourth is
        // always false. addOrRequestWorkingTimeAllowed also runs its own query over all attendance
        // and absence categories.
        return addOrRequestWorkingTimeAllowed && workingTimeTypeDao.getWorkingTimeTypesForCategoriesAndOptions(
                categories,
                workingTimeDateTimeChangeable != DateTimeChangeable.NOT_ALLOWED,
                timrOptions?.workingTimeRecordingMobileAllowed != true, // negation intended
                false
        ).isNotEmpty()
    }

    /**
     * Same query as above, run over the union of attendance and absence categories.
     */
    val addOrRequestWorkingTimeAllowed
        get() = timrOptions?.workingTimeEnabled == true &&
                workingTimeTypeDao.getWorkingTimeTypesForCategoriesAndOptions(
                    WorkingTimeTypeCategory.attendanceCategories + WorkingTimeTypeCategory.absenceCategories,
                    workingTimeDateTimeChangeable != DateTimeChangeable.NOT_ALLOWED,
                    timrOptions?.workingTimeRecordingMobileAllowed != true, // negation intended
                    false
                ).isNotEmpty()

    val recordWorkingTimeAllowed
        get() = timrOptions?.planWorkingTimeRecordingAllowed == true &&
                timrOptions?.workingTimeEnabled == true &&
                timrOptions?.workingTimeRecordingMobileAllowed == true

    val recordProjectTimeAllowed
        get() = timrOptions?.planProjectTimeRecordingAllowed == true &&
                timrOptions?.projectTimeEnabled == true &&
                timrOptions?.projectTimeRecordingMobileAllowed == true

    /**
     * True as soon as any one of the three add paths is open.
     */
    val addRecordOrRequestWorkingTimeAllowed
        get() = addProjectTimeAllowed || addDriveLogAllowed || addOrRequestWorkingTimeAllowed

    val recordDriveLogAllowed
        get() = timrOptions?.planDriveLogRecordingAllowed == true &&
                timrOptions?.driveLogEnabled == true &&
                timrOptions?.driveLogRecordingMobileAllowed == true

    val addTaskAllowed
        get() = timrOptions?.addTaskAllowed == true &&
                timrOptions?.projectTimeEnabled == true &&
                timrOptions?.planProjectTimeRecordingAllowed == true

    /**
     * With null options, the visibility comparison passes, but the plan flag check fails, so the
     * result is false.
     */
    val showPresenceBoard
        get() = timrOptions?.presenceBoardVisibility != PresenceBoardVisibility.OFF &&
                timrOptions?.planPresenceBoardAllowed == true

    val substitutesAllowed
        get() = timrOptions?.planSubstitutesAllowed == true
}
