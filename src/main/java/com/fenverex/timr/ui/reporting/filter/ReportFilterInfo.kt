/*
 * Holds a user's report filter selections and turns them into query criteria for working-time,
 * project-time and drive-log reports. Each criteria builder resolves the timespan into start and
 * end dates with the caller's first day of week, wraps the user ids, and sets each date to noon.
 * isReportFilterActive treats the default as exactly one report user equal to the current user
 * with no other restriction, and the timeline-style checks build on it.
 */
package com.fenverex.timr.ui.reporting.filter

import com.fenverex.timr.api.model.CarIdWrapper
import com.fenverex.timr.api.model.DriveLogCriteria
import com.fenverex.timr.api.model.DriveLogStatus
import com.fenverex.timr.api.model.ProjectTimeCriteria
import com.fenverex.timr.api.model.ProjectTimeStatus
import com.fenverex.timr.api.model.TaskIdWrapper
import com.fenverex.timr.api.model.UserIdWrapper
import com.fenverex.timr.api.model.WorkingTimeCriteria
import com.fenverex.timr.api.model.WorkingTimeStatus
import com.fenverex.timr.api.model.WorkingTimeTypeIdWrapper
import com.fenverex.timr.extensions.dateAtNoon
import com.fenverex.timr.extensions.toStartAndEndDate

import java.io.Serializable
import java.time.DayOfWeek
import java.time.LocalDate

/**
 * Fields are mutable vars, so callers edit one instance in place. In isReportFilterActive, a null
 * optional field or an empty status list counts as no restriction.
 */
data class ReportFilterInfo(
    var reportUserIds: List<Long> = emptyList(),
    var timespan: TimeSpan = TimeSpan.WEEK,
    var startDate: LocalDate? = null,
    var endDate: LocalDate? = null,
    var workingTimeTypeId: String? = null,
    var taskId: String? = null,
    var carId: String? = null,
    var isBillable: Boolean? = null,
    var isBusiness: Boolean? = null,
    var workingTimeStatuses: List<WorkingTimeStatus> = emptyList(),
    var projectTimeStatuses: List<ProjectTimeStatus> = emptyList(),
    var driveLogStatuses: List<DriveLogStatus> = emptyList(),
) : Serializable {

    /**
     * singleCar only affects drive logs; the other two types ignore it.
     */
    fun allowsTimelineStyle(reportType: ReportType, currentUserId: Long, singleCar: Boolean): Boolean {
        return when (reportType) {
            ReportType.WORKING_TIME -> allowsWorkingTimeInTimelineStyle(currentUserId)
            ReportType.PROJECT_TIME -> allowsProjectTimeInTimelineStyle(currentUserId)
            ReportType.DRIVE_LOG -> allowsDriveLogInTimelineStyle(currentUserId, singleCar)
        }
    }

    /**
     * Unlike the other types, this is not just the negation of isReportFilterActive: a set carId,
     * which makes the filter active, is allowed here and even satisfies the car requirement.
     * Example: current user 7, reportUserIds [7], carId "c1", no statuses, isBusiness null gives
     * true. The size check runs before indexing, so an empty list gives false without an
     * exception.
     */
    fun allowsDriveLogInTimelineStyle(currentUserId: Long, singleCar: Boolean): Boolean {
        return isBusiness == null &&
            driveLogStatuses.isEmpty() &&
            reportUserIds.size == 1 &&
            reportUserIds[0] == currentUserId &&
            (singleCar || carId != null)
    }

    fun allowsProjectTimeInTimelineStyle(currentUserId: Long): Boolean {
        return !isReportFilterActive(ReportType.PROJECT_TIME, currentUserId)
    }

    fun allowsWorkingTimeInTimelineStyle(currentUserId: Long): Boolean {
        return !isReportFilterActive(ReportType.WORKING_TIME, currentUserId)
    }

    /**
     * Null dates from toStartAndEndDate pass through as null start or end times; a set carId
     * becomes a one-element car list, otherwise the list is empty.
     */
    fun getDriveLogCriteria(firstDayOfWeek: DayOfWeek): DriveLogCriteria {
        val (newStartDate, newEndDate) = timespan.toStartAndEndDate(
            firstDayOfWeek,
            startDate,
            endDate
        )
        return DriveLogCriteria(
            reportUserIds.map { UserIdWrapper(it) },
            startTime = newStartDate?.dateAtNoon,
            endTime = newEndDate?.dateAtNoon,
            cars = carId?.let { listOf(CarIdWrapper(it)) } ?: emptyList(),
            business = isBusiness,
            statuses = driveLogStatuses
        )
    }

    fun getProjectTimeCriteria(firstDayOfWeek: DayOfWeek): ProjectTimeCriteria {
        // The destructured names shadow the properties, so the stored dates are read through
        // this@ReportFilterInfo.
        val (startDate, endDate) = timespan.toStartAndEndDate(
            firstDayOfWeek,
            this@ReportFilterInfo.startDate,
            this@ReportFilterInfo.endDate
        )
        // The task is a single nullable wrapper rather than a list, so no task means null.
        return ProjectTimeCriteria(
            reportUserIds.map { UserIdWrapper(it) },
            startDate?.dateAtNoon,
            endDate?.dateAtNoon,
            task = taskId?.let { TaskIdWrapper(it) },
            statuses = projectTimeStatuses,
            billable = isBillable
        )
    }

    fun getWorkTimeCriteria(firstDayOfWeek: DayOfWeek): WorkingTimeCriteria {
        val (startDate, endDate) = timespan.toStartAndEndDate(
            firstDayOfWeek,
            this@ReportFilterInfo.startDate,
            this@ReportFilterInfo.endDate
        )
        // A set workingTimeTypeId becomes a one-element list; otherwise the list is empty.
        return WorkingTimeCriteria(
            reportUserIds.map { UserIdWrapper(it) },
            startDate?.dateAtNoon,
            endDate?.dateAtNoon,
            workingTimeTypes = workingTimeTypeId?.let { listOf(WorkingTimeTypeIdWrapper(it)) }
                ?: emptyList(),
            statuses = workingTimeStatuses
        )
    }

    /**
     * Each branch relies on || short-circuiting: when the size is not 1, the [0] access never
     * runs. Examples with current user 7: [] or [7, 9] is active, and [7] with nothing else set is
     * inactive.
     */
    fun isReportFilterActive(reportType: ReportType, currentUserId: Long): Boolean {
        return when (reportType) {
            ReportType.WORKING_TIME -> workingTimeTypeId != null ||
                    reportUserIds.size != 1 ||
                    reportUserIds[0] != currentUserId ||
                    workingTimeStatuses.isNotEmpty()
            ReportType.PROJECT_TIME -> isBillable != null ||
                    taskId != null ||
                    projectTimeStatuses.isNotEmpty() ||
                    reportUserIds.size != 1 ||
                    reportUserIds[0] != currentUserId
            // Only drive logs count a chosen car as an active filter.
            ReportType.DRIVE_LOG -> isBusiness != null ||
                    driveLogStatuses.isNotEmpty() ||
                    reportUserIds.size != 1 ||
                    reportUserIds[0] != currentUserId ||
                    carId != null
        }
    }

}
