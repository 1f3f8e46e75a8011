package com.fenverex.timr.api

import com.fenverex.timr.api.model.AbsenceTimeRange
import com.fenverex.timr.api.model.AccountInfo
import com.fenverex.timr.api.model.AddTaskRequest
import com.fenverex.timr.api.model.CalculateVacationRequest
import com.fenverex.timr.api.model.CalculateVacationResponse
import com.fenverex.timr.api.model.CreateWorkingTimeDateSpanRequest
import com.fenverex.timr.api.model.CreateWorkingTimeRequestRequest
import com.fenverex.timr.api.model.DeleteRecordRequest
import com.fenverex.timr.api.model.DeleteWorkingTimeDateSpanParams
import com.fenverex.timr.api.model.DeleteWorkingTimeRequestParams
import com.fenverex.timr.api.model.DriveLog
import com.fenverex.timr.api.model.DriveLogCriteria
import com.fenverex.timr.api.model.DriveLogReportCriteria
import com.fenverex.timr.api.model.FindSubstituteUsersRequest
import com.fenverex.timr.api.model.GetSubstituteAbsencePeriodsRequest
import com.fenverex.timr.api.model.GetSubstitutionsForUserRequest
import com.fenverex.timr.api.model.GetTimesheetPreviewRequest
import com.fenverex.timr.api.model.NowActiveUser
import com.fenverex.timr.api.model.PeriodStatsRequest
import com.fenverex.timr.api.model.PresenceBoardInfoCriteria
import com.fenverex.timr.api.model.PresenceBoardUser
import com.fenverex.timr.api.model.ProjectTime
import com.fenverex.timr.api.model.ProjectTimeCriteria
import com.fenverex.timr.api.model.ProjectTimePeriodStatistics
import com.fenverex.timr.api.model.ProjectTimeReportCriteria
import com.fenverex.timr.api.model.ProjectTimeStatistics
import com.fenverex.timr.api.model.PushRegistrationInfo
import com.fenverex.timr.api.model.PushRegistrationResult
import com.fenverex.timr.api.model.RecordingValidationResult
import com.fenverex.timr.api.model.RefreshStatus
import com.fenverex.timr.api.model.SetRecordingValidationStatusRequest
import com.fenverex.timr.api.model.SetWorkingTimeRequestStatus
import com.fenverex.timr.api.model.StatsRequest
import com.fenverex.timr.api.model.Task
import com.fenverex.timr.api.model.TaskBudget
import com.fenverex.timr.api.model.TaskBudgetRequest
import com.fenverex.timr.api.model.TimeAccountStatus
import com.fenverex.timr.api.model.TimeAccounts
import com.fenverex.timr.api.model.TimeAccountsCriteria
import com.fenverex.timr.api.model.TimeSheetCriteria
import com.fenverex.timr.api.model.UpdateWorkingTimeDateSpanRequest
import com.fenverex.timr.api.model.UpdateWorkingTimeRequestRequest
import com.fenverex.timr.api.model.User
import com.fenverex.timr.api.model.ValidateRecordingsForReportsRequest
import com.fenverex.timr.api.model.ValidateRecordingsRequest
import com.fenverex.timr.api.model.WorkDuration
import com.fenverex.timr.api.model.WorkingTime
import com.fenverex.timr.api.model.WorkingTimeCriteria
import com.fenverex.timr.api.model.WorkingTimeDateSpan
import com.fenverex.timr.api.model.WorkingTimeReportCriteria
import com.fenverex.timr.api.model.WorkingTimeRequest
import com.fenverex.timr.api.model.WorkingTimeRequestsCriteria

import java.util.Optional

import okhttp3.ResponseBody

import q9.Body
import q9.Endpoint

/**
 * Every method is suspend, so it can only be called from a coroutine or another suspend function.
 * The path in each annotation is fixed by that string alone, so renaming a method leaves its path
 * unchanged.
 */
interface TimrOfflineAPI {
    @Endpoint("api/fullRefresh")
    suspend fun fullRefresh(): Result<RefreshStatus>

    @Endpoint("api/refresh")
    suspend fun refresh(): Result<RefreshStatus>

    @Endpoint("api/getAccountInfo")
    suspend fun getAccountInfo(): Result<AccountInfo>

    @Endpoint("api/registerDeviceForPush")
    suspend fun registerDeviceForPush(@Body pushRegistrationInfo: PushRegistrationInfo): Result<PushRegistrationResult>

    /**
     * The Result wraps a nullable Optional, so callers must handle three cases: null, an empty
     * Optional, and a present value. createProjectTime, synchronizeProjectTime, createDriveLog and
     * synchronizeDriveLog follow the same pattern.
     */
    @Endpoint("api/createWorkingTime")
    suspend fun createWorkingTime(@Body workingTime: WorkingTime): Result<Optional<WorkingTime>?>

    /**
     * An OkHttp ResponseBody holds an open stream. The caller must read it and close it, or the
     * underlying connection is not released. The same applies to the timesheet and other report
     * downloads.
     */
    @Endpoint("api/createWorkingTimeReport")
    suspend fun createWorkingTimeReport(@Body workingTimeReportCriteria: WorkingTimeReportCriteria): Result<ResponseBody>

    @Endpoint("api/createWorkingTimeDateSpan")
    suspend fun createWorkingTimeDateSpan(@Body criteria: CreateWorkingTimeDateSpanRequest): Result<WorkingTimeDateSpan>

    @Endpoint("api/updateWorkingTime")
    suspend fun updateWorkingTime(@Body workingTime: WorkingTime): Result<WorkingTime>

    /**
     * Here the Optional is not nullable, unlike createWorkingTime, so an empty Optional is the
     * only no-value case.
     */
    @Endpoint("api/updateWorkingTimeDateSpan")
    suspend fun updateWorkingTimeDateSpan(@Body request: UpdateWorkingTimeDateSpanRequest): Result<Optional<WorkingTimeDateSpan>>

    /**
     * The Optional is non-null here, while synchronizeProjectTime and synchronizeDriveLog allow
     * null, so a shared sync helper has to cover both shapes.
     */
    @Endpoint("api/synchronizeWorkingTime")
    suspend fun synchronizeWorkingTime(@Body workingTime: WorkingTime): Result<Optional<WorkingTime>>

    /**
     * DeleteRecordRequest is shared with deleteProjectTime and deleteDriveLog, so a change to that
     * type affects all three endpoints.
     */
    @Endpoint("api/deleteWorkingTime")
    suspend fun deleteWorkingTime(@Body deleteRecordRequest: DeleteRecordRequest): EmptyResult

    @Endpoint("api/deleteWorkingTimeDateSpan")
    suspend fun deleteWorkingTimeDateSpan(@Body parameters: DeleteWorkingTimeDateSpanParams): EmptyResult

    @Endpoint("api/filterWorkingTimes")
    suspend fun filterWorkingTimes(@Body workingTimeCriteria: WorkingTimeCriteria): Result<List<WorkingTime>>

    @Endpoint("api/getNowActive")
    suspend fun getNowActive(): Result<List<NowActiveUser>>

    /**
     * StatsRequest is also the body for getProjectTimeStats and getTimeAccountStatus, so changing
     * its fields changes all three requests.
     */
    @Endpoint("api/getWorkingTimeDayStats")
    suspend fun getWorkingTimeDayStats(@Body request: StatsRequest): Result<WorkDuration>

    @Endpoint("api/getWorkingTimeRequests")
    suspend fun getWorkingTimeRequests(@Body criteria: WorkingTimeRequestsCriteria): Result<List<WorkingTimeRequest>>

    @Endpoint("api/calculateVacation")
    suspend fun calculateVacation(@Body calculateVacationRequest: CalculateVacationRequest): Result<CalculateVacationResponse>

    @Endpoint("api/deleteWorkingTimeRequest")
    suspend fun deleteWorkingTimeRequest(@Body parameters: DeleteWorkingTimeRequestParams): EmptyResult

    @Endpoint("api/updateWorkingTimeRequest")
    suspend fun updateWorkingTimeRequest(@Body request: UpdateWorkingTimeRequestRequest): Result<WorkingTimeRequest>

    @Endpoint("api/createWorkingTimeRequest")
    suspend fun createWorkingTimeRequest(@Body criteria: CreateWorkingTimeRequestRequest): Result<WorkingTimeRequest>

    /**
     * The named value = form is equivalent to the positional path used on the other endpoints.
     */
    @Endpoint(value = "api/timesheet/download")
    suspend fun getTimeSheet(@Body criteria: TimeSheetCriteria): Result<ResponseBody>

    @Endpoint(value = "api/timesheet/preview")
    suspend fun getTimesheetPreview(@Body request: GetTimesheetPreviewRequest): Result<ResponseBody>

    @Endpoint("api/filterProjectTimes")
    suspend fun filterProjectTimes(@Body projectTimeCriteria: ProjectTimeCriteria): Result<List<ProjectTime>>

    @Endpoint("api/deleteProjectTime")
    suspend fun deleteProjectTime(@Body deleteRecordRequest: DeleteRecordRequest): EmptyResult

    @Endpoint("api/createProjectTimeReport")
    suspend fun createProjectTimeReport(@Body projectTimeReportCriteria: ProjectTimeReportCriteria): Result<ResponseBody>

    @Endpoint("api/updateProjectTime")
    suspend fun updateProjectTime(@Body projectTime: ProjectTime): Result<ProjectTime>

    @Endpoint("api/synchronizeProjectTime")
    suspend fun synchronizeProjectTime(@Body projectTime: ProjectTime): Result<Optional<ProjectTime>?>

    @Endpoint("api/createProjectTime")
    suspend fun createProjectTime(@Body projectTime: ProjectTime): Result<Optional<ProjectTime>?>

    @Endpoint("api/setWorkingTimeRequestStatus")
    suspend fun setWorkingTimeRequestStatus(@Body status: SetWorkingTimeRequestStatus): EmptyResult

    @Endpoint("api/filterDriveLogs")
    suspend fun filterDriveLogs(@Body driveLogCriteria: DriveLogCriteria): Result<List<DriveLog>>

    @Endpoint("api/deleteDriveLog")
    suspend fun deleteDriveLog(@Body deleteRecordRequest: DeleteRecordRequest): EmptyResult

    @Endpoint("api/synchronizeDriveLog")
    suspend fun synchronizeDriveLog(@Body driveLog: DriveLog): Result<Optional<DriveLog>?>

    @Endpoint("api/createDriveLog")
    suspend fun createDriveLog(@Body driveLog: DriveLog): Result<Optional<DriveLog>?>

    @Endpoint("api/createDriveLogReport")
    suspend fun createDriveLogReport(@Body driveLogReportCriteria: DriveLogReportCriteria): Result<ResponseBody>

    @Endpoint("api/updateDriveLog")
    suspend fun updateDriveLog(@Body driveLog: DriveLog): Result<DriveLog>

    @Endpoint("api/getProjectTimeStats")
    suspend fun getProjectTimeStats(@Body statsRequest: StatsRequest): Result<ProjectTimeStatistics>

    @Endpoint("api/getTimeAccountStatus")
    suspend fun getTimeAccountStatus(@Body request: StatsRequest): Result<TimeAccountStatus>

    @Endpoint("api/getTimeAccounts")
    suspend fun getTimeAccounts(@Body criteria: TimeAccountsCriteria): Result<TimeAccounts>

    @Endpoint("api/addTask")
    suspend fun addTask(@Body addTaskRequest: AddTaskRequest): Result<Task>

    /**
     * The path ends in getTaskBudgetInfo although the method is named getTaskBudgetStatus. The
     * path string is what must match the server.
     */
    @Endpoint("api/getTaskBudgetInfo")
    suspend fun getTaskBudgetStatus(@Body taskBudgetRequest: TaskBudgetRequest): Result<TaskBudget>

    @Endpoint("api/setRecordingValidationStatus")
    suspend fun setRecordingValidationStatus(@Body setRecordingValidationStatusRequest: SetRecordingValidationStatusRequest): Result<RecordingValidationResult>

    @Endpoint("api/validateRecordings")
    suspend fun validateRecordings(@Body validateRecordingsRequest: ValidateRecordingsRequest): Result<List<RecordingValidationResult>>

    /**
     * The method name differs from the path getPresenceBoardInfo. Only the annotation string
     * determines which endpoint is called.
     */
    @Endpoint("api/getPresenceBoardInfo")
    suspend fun presenceBoardInfoRequest(@Body presenceBoardInfoCriteria: PresenceBoardInfoCriteria): Result<List<PresenceBoardUser>>

    /**
     * This takes ValidateRecordingsForReportsRequest rather than ValidateRecordingsRequest, but it
     * returns the same RecordingValidationResult list as validateRecordings, so both results can
     * be handled by the same code.
     */
    @Endpoint("api/validateWorkingTimesForReports")
    suspend fun validateWorkingTimesForReports(@Body validateRecordingsForReportsRequest: ValidateRecordingsForReportsRequest): Result<List<RecordingValidationResult>>

    @Endpoint("api/findSubstituteUsers")
    suspend fun findSubstituteUsers(@Body request: FindSubstituteUsersRequest): Result<List<User>>

    @Endpoint("api/getSubstituteAbsencePeriods")
    suspend fun getSubstituteAbsencePeriods(@Body request: GetSubstituteAbsencePeriodsRequest): Result<List<AbsenceTimeRange>>

    @Endpoint("api/getSubstitutionsForUser")
    suspend fun getSubstitutionsForUser(@Body request: GetSubstitutionsForUserRequest): Result<List<AbsenceTimeRange>>

    @Endpoint("api/getProjectTimePeriodStats")
    suspend fun getProjectTimePeriodStats(@Body periodStatsRequest: PeriodStatsRequest): Result<ProjectTimePeriodStatistics>
}
