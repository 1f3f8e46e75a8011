/*
 * Declares a Retrofit service interface in which each method maps to one POST endpoint under the
 * relative path "api/". Retrofit builds every HTTP call from these annotations, so no
 * implementation is written by hand. Parameters travel as a single serialized @Body object.
 * Replies come back in one of three forms: wrapped in Result, as EmptyResult when nothing is
 * returned, or as a raw ResponseBody for generated documents. Every method is a suspend function,
 * so it must be called from a coroutine and suspends until the response arrives. The interface
 * holds no state, and any ordering between calls is left to the caller.
 */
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

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit can only return Result and EmptyResult if the instance that creates this interface has
 * a converter or call adapter that produces them. Changing a return type here changes what that
 * component must decode.
 */
interface TimrOfflineAPI {
    @POST("api/fullRefresh")
    suspend fun fullRefresh(): Result<RefreshStatus>

    @POST("api/refresh")
    suspend fun refresh(): Result<RefreshStatus>

    @POST("api/getAccountInfo")
    suspend fun getAccountInfo(): Result<AccountInfo>

    @POST("api/registerDeviceForPush")
    suspend fun registerDeviceForPush(@Body pushRegistrationInfo: PushRegistrationInfo): Result<PushRegistrationResult>

    /**
     * Creation returns an Optional, so the caller must handle an empty value rather than assume a
     * stored record comes back. updateWorkingTime below returns the record directly.
     */
    @POST("api/createWorkingTime")
    suspend fun createWorkingTime(@Body workingTime: WorkingTime): Result<Optional<WorkingTime>>

    /**
     * Report endpoints return the unparsed okhttp ResponseBody. The caller reads the bytes itself
     * and must close the body, or the underlying connection stays held.
     */
    @POST("api/createWorkingTimeReport")
    suspend fun createWorkingTimeReport(@Body workingTimeReportCriteria: WorkingTimeReportCriteria): Result<ResponseBody>

    @POST("api/createWorkingTimeDateSpan")
    suspend fun createWorkingTimeDateSpan(@Body criteria: CreateWorkingTimeDateSpanRequest): Result<WorkingTimeDateSpan>

    @POST("api/updateWorkingTime")
    suspend fun updateWorkingTime(@Body workingTime: WorkingTime): Result<WorkingTime>

    /**
     * Updating a date span may yield an empty Optional, although creating one returns the
     * WorkingTimeDateSpan directly.
     */
    @POST("api/updateWorkingTimeDateSpan")
    suspend fun updateWorkingTimeDateSpan(@Body request: UpdateWorkingTimeDateSpanRequest): Result<Optional<WorkingTimeDateSpan>>

    /**
     * Synchronize sends the whole WorkingTime, the same type used by create and update, and may
     * also return an empty Optional.
     */
    @POST("api/synchronizeWorkingTime")
    suspend fun synchronizeWorkingTime(@Body workingTime: WorkingTime): Result<Optional<WorkingTime>>

    /**
     * Deleting working times, project times and drive logs all reuse DeleteRecordRequest and
     * return EmptyResult. The kind of record is therefore chosen by the endpoint path, not by the
     * request object.
     */
    @POST("api/deleteWorkingTime")
    suspend fun deleteWorkingTime(@Body deleteRecordRequest: DeleteRecordRequest): EmptyResult

    @POST("api/deleteWorkingTimeDateSpan")
    suspend fun deleteWorkingTimeDateSpan(@Body parameters: DeleteWorkingTimeDateSpanParams): EmptyResult

    @POST("api/filterWorkingTimes")
    suspend fun filterWorkingTimes(@Body workingTimeCriteria: WorkingTimeCriteria): Result<List<WorkingTime>>

    @POST("api/getNowActive")
    suspend fun getNowActive(): Result<List<NowActiveUser>>

    /**
     * StatsRequest is shared with getProjectTimeStats and getTimeAccountStatus, so one request
     * object can be sent to all three endpoints, and each returns its own model.
     */
    @POST("api/getWorkingTimeDayStats")
    suspend fun getWorkingTimeDayStats(@Body request: StatsRequest): Result<WorkDuration>

    @POST("api/getWorkingTimeRequests")
    suspend fun getWorkingTimeRequests(@Body criteria: WorkingTimeRequestsCriteria): Result<List<WorkingTimeRequest>>

    @POST("api/calculateVacation")
    suspend fun calculateVacation(@Body calculateVacationRequest: CalculateVacationRequest): Result<CalculateVacationResponse>

    @POST("api/deleteWorkingTimeRequest")
    suspend fun deleteWorkingTimeRequest(@Body parameters: DeleteWorkingTimeRequestParams): EmptyResult

    @POST("api/updateWorkingTimeRequest")
    suspend fun updateWorkingTimeRequest(@Body request: UpdateWorkingTimeRequestRequest): Result<WorkingTimeRequest>

    @POST("api/createWorkingTimeRequest")
    suspend fun createWorkingTimeRequest(@Body criteria: CreateWorkingTimeRequestRequest): Result<WorkingTimeRequest>

    /**
     * value = is the same as the positional path argument. The endpoint is timesheet/download, and
     * the raw ResponseBody must be closed after reading.
     */
    @POST(value = "api/timesheet/download")
    suspend fun getTimeSheet(@Body criteria: TimeSheetCriteria): Result<ResponseBody>

    /**
     * The preview also returns raw bytes rather than a parsed model, with the same need to close
     * the body.
     */
    @POST(value = "api/timesheet/preview")
    suspend fun getTimesheetPreview(@Body request: GetTimesheetPreviewRequest): Result<ResponseBody>

    @POST("api/filterProjectTimes")
    suspend fun filterProjectTimes(@Body projectTimeCriteria: ProjectTimeCriteria): Result<List<ProjectTime>>

    @POST("api/deleteProjectTime")
    suspend fun deleteProjectTime(@Body deleteRecordRequest: DeleteRecordRequest): EmptyResult

    @POST("api/createProjectTimeReport")
    suspend fun createProjectTimeReport(@Body projectTimeReportCriteria: ProjectTimeReportCriteria): Result<ResponseBody>

    @POST("api/updateProjectTime")
    suspend fun updateProjectTime(@Body projectTime: ProjectTime): Result<ProjectTime>

    @POST("api/synchronizeProjectTime")
    suspend fun synchronizeProjectTime(@Body projectTime: ProjectTime): Result<Optional<ProjectTime>>

    @POST("api/createProjectTime")
    suspend fun createProjectTime(@Body projectTime: ProjectTime): Result<Optional<ProjectTime>>

    /**
     * Unlike updateWorkingTimeRequest above, this replies with EmptyResult rather than the changed
     * WorkingTimeRequest.
     */
    @POST("api/setWorkingTimeRequestStatus")
    suspend fun setWorkingTimeRequestStatus(@Body status: SetWorkingTimeRequestStatus): EmptyResult

    @POST("api/filterDriveLogs")
    suspend fun filterDriveLogs(@Body driveLogCriteria: DriveLogCriteria): Result<List<DriveLog>>

    @POST("api/deleteDriveLog")
    suspend fun deleteDriveLog(@Body deleteRecordRequest: DeleteRecordRequest): EmptyResult

    @POST("api/synchronizeDriveLog")
    suspend fun synchronizeDriveLog(@Body driveLog: DriveLog): Result<Optional<DriveLog>>

    @POST("api/createDriveLog")
    suspend fun createDriveLog(@Body driveLog: DriveLog): Result<Optional<DriveLog>>

    @POST("api/createDriveLogReport")
    suspend fun createDriveLogReport(@Body driveLogReportCriteria: DriveLogReportCriteria): Result<ResponseBody>

    @POST("api/updateDriveLog")
    suspend fun updateDriveLog(@Body driveLog: DriveLog): Result<DriveLog>

    @POST("api/getProjectTimeStats")
    suspend fun getProjectTimeStats(@Body statsRequest: StatsRequest): Result<ProjectTimeStatistics>

    @POST("api/getTimeAccountStatus")
    suspend fun getTimeAccountStatus(@Body request: StatsRequest): Result<TimeAccountStatus>

    @POST("api/getTimeAccounts")
    suspend fun getTimeAccounts(@Body criteria: TimeAccountsCriteria): Result<TimeAccounts>

    @POST("api/addTask")
    suspend fun addTask(@Body addTaskRequest: AddTaskRequest): Result<Task>

    /**
     * The path says getTaskBudgetInfo while the method is named getTaskBudgetStatus. Retrofit uses
     * only the annotation path, so renaming the method does not change the request.
     */
    @POST("api/getTaskBudgetInfo")
    suspend fun getTaskBudgetStatus(@Body taskBudgetRequest: TaskBudgetRequest): Result<TaskBudget>

    /**
     * Sets the status for one request and returns a single result, whereas validateRecordings
     * returns a list of results.
     */
    @POST("api/setRecordingValidationStatus")
    suspend fun setRecordingValidationStatus(@Body setRecordingValidationStatusRequest: SetRecordingValidationStatusRequest): Result<RecordingValidationResult>

    @POST("api/validateRecordings")
    suspend fun validateRecordings(@Body validateRecordingsRequest: ValidateRecordingsRequest): Result<List<RecordingValidationResult>>

    /**
     * The method name differs from its getPresenceBoardInfo path as well; only the annotation
     * decides the endpoint called.
     */
    @POST("api/getPresenceBoardInfo")
    suspend fun presenceBoardInfoRequest(@Body presenceBoardInfoCriteria: PresenceBoardInfoCriteria): Result<List<PresenceBoardUser>>

    /**
     * Returns the same RecordingValidationResult list type as validateRecordings, so both
     * responses can be handled by the same code.
     */
    @POST("api/validateWorkingTimesForReports")
    suspend fun validateWorkingTimesForReports(@Body validateRecordingsForReportsRequest: ValidateRecordingsForReportsRequest): Result<List<RecordingValidationResult>>

    @POST("api/findSubstituteUsers")
    suspend fun findSubstituteUsers(@Body request: FindSubstituteUsersRequest): Result<List<User>>

    /**
     * Both substitute period endpoints return AbsenceTimeRange lists but take different request
     * types, so one request object cannot be passed to the other endpoint.
     */
    @POST("api/getSubstituteAbsencePeriods")
    suspend fun getSubstituteAbsencePeriods(@Body request: GetSubstituteAbsencePeriodsRequest): Result<List<AbsenceTimeRange>>

    @POST("api/getSubstitutionsForUser")
    suspend fun getSubstitutionsForUser(@Body request: GetSubstitutionsForUserRequest): Result<List<AbsenceTimeRange>>

    /**
     * Period statistics take PeriodStatsRequest, not the StatsRequest shared by the day, project
     * time and time account endpoints above.
     */
    @POST("api/getProjectTimePeriodStats")
    suspend fun getProjectTimePeriodStats(@Body periodStatsRequest: PeriodStatsRequest): Result<ProjectTimePeriodStatistics>
}
