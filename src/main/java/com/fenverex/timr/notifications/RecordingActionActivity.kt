/*
 * Carries out one time-recording command per launch, picked by the launching intent's action, with
 * an AnalyticsService.Source from the "extraSource" extra. onCreate dispatches to a handler that
 * loads the running WorkingTime and/or ProjectTime, returns after a log line when a record or its
 * start time is missing, takes a TimeValidationService.checkTime() state and calls a recording
 * service returning a RecordResult. An Error opens the matching recording screen with it under
 * "errorCode"; a Success is logged to AnalyticsService. Switches and break-type choices open a
 * selection activity for a result (codes 1 to 4), and onActivityResult turns the returned
 * selection into the concrete switch.
 */
package com.fenverex.timr.notifications

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.IntentCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.fenverex.timr.R
import com.fenverex.timr.activity.DaggerTimrBaseActivity
import com.fenverex.timr.data.dao.ProjectTimeDao
import com.fenverex.timr.data.dao.ProjectTimeReducedEntryDao
import com.fenverex.timr.data.dao.TaskDao
import com.fenverex.timr.data.dao.WorkingTimeDao
import com.fenverex.timr.data.dao.WorkingTimeReducedEntryDao
import com.fenverex.timr.data.dao.WorkingTimeTypeDao
import com.fenverex.timr.data.model.BreakTimeRecordingMode
import com.fenverex.timr.data.model.ProjectTime
import com.fenverex.timr.data.model.Task
import com.fenverex.timr.data.model.WorkingTime
import com.fenverex.timr.data.model.WorkingTimeType
import com.fenverex.timr.data.model.WorkingTimeTypeCategory
import com.fenverex.timr.extensions.calendar
import com.fenverex.timr.location.RecordingAction
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.service.PermissionService
import com.fenverex.timr.service.ProjectTimeService
import com.fenverex.timr.service.RecordResult
import com.fenverex.timr.service.TaskService
import com.fenverex.timr.service.TimeValidationService
import com.fenverex.timr.service.WorkingAndProjectTimeService
import com.fenverex.timr.service.WorkingTimeService
import com.fenverex.timr.service.WorkingTimeTypeService
import com.fenverex.timr.ui.combinedrecording.RecordingTime
import com.fenverex.timr.ui.recording.drivelog.DriveLogActivity
import com.fenverex.timr.ui.recording.projecttime.ProjectTimeActivity
import com.fenverex.timr.ui.recording.workingandprojecttime.WorkingAndProjectTimeActivity
import com.fenverex.timr.ui.recording.workingandprojecttime.WorkingAndProjectTimeRunningFragment
import com.fenverex.timr.ui.recording.workingandprojecttime.WorkingAndProjectTimeStartFragment
import com.fenverex.timr.ui.recording.workingtime.WorkingTimeActivity
import com.fenverex.timr.ui.taskselection.TaskSelectionActivity
import com.fenverex.timr.ui.workingtimetypeselection.WorkingTimeTypeSelectionActivity
import com.fenverex.timr.util.Preferences
import com.fenverex.timr.util.TimeHelper
import com.fenverex.timr.util.TimrUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.io.Serializable
import java.time.LocalDate
import java.time.ZonedDateTime
import java.util.ArrayList
import java.util.Calendar
import java.util.LinkedHashMap
import javax.inject.Inject
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Logger of this file that reports under RecordingActionActivity's class name.
 */
private val logger: Logger = LoggerFactory.getLogger(RecordingActionActivity::class.java)

/**
 * All work starts in onCreate or onActivityResult, and each path decides for itself whether to
 * call finish(), so the activity stays open while a selection screen, the error dialog or an
 * unfinished path is pending.
 */
class RecordingActionActivity : DaggerTimrBaseActivity() {

    // Collaborators are set by field injection through @Inject, and reading one before injection
    // throws UninitializedPropertyAccessException. The handlers below only run from onCreate,
    // after super.onCreate, or from onActivityResult.
    @Inject internal lateinit var workingTimeService: WorkingTimeService
    @Inject internal lateinit var workingTimeTypeService: WorkingTimeTypeService
    @Inject lateinit var workingAndProjectTimeService: WorkingAndProjectTimeService
    @Inject internal lateinit var projectTimeService: ProjectTimeService
    @Inject internal lateinit var taskService: TaskService
    @Inject internal lateinit var analyticsService: AnalyticsService
    @Inject internal lateinit var timeValidationService: TimeValidationService
    // Used only by the two single stops, to mark the recording notification as stopping before the
    // service call.
    @Inject internal lateinit var notificationController: NotificationController
    // Sends the "UiUpdate" intent after every attempted pause or resume and after successful
    // single stops.
    @Inject internal lateinit var localBroadcastManager: LocalBroadcastManager
    // Its breakTimeRecordingMode decides in onCreate whether a pause or resume action becomes a
    // switch to or from a break-time type.
    @Inject lateinit var permissionService: PermissionService
    // Most handlers read the running working time here. switchWorkingTime and the project-switch
    // pre-validation read it through workingTimeService.runningWorkingTime instead.
    @Inject lateinit var workingTimeDao: WorkingTimeDao
    @Inject lateinit var workingTimeReducedEntryDao: WorkingTimeReducedEntryDao
    @Inject lateinit var projectTimeDao: ProjectTimeDao
    @Inject lateinit var projectTimeReducedEntryDao: ProjectTimeReducedEntryDao
    // Supplies both the working-time types offered for recording and the break-time types whose
    // count picks the break path.
    @Inject lateinit var workingTimeTypeDao: WorkingTimeTypeDao
    @Inject lateinit var preferences: Preferences
    @Inject lateinit var taskDao: TaskDao

    // Hands a failed project-time operation over to ProjectTimeActivity, with the error object as
    // an extra. Callers use it both for Error results and for failed pre-validation.
    private fun handleProjectTimeError(errorCode: Serializable) {
        // Logs only the error's class, not its content.
        logger.info("handle ProjectTimeError: {} - open activity", errorCode.javaClass)
        val intent = Intent(
            applicationContext,
            ProjectTimeActivity::class.java,
        )
        // Uses the same FLAG_ACTIVITY_NEW_TASK that the companion getIntent sets for this
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Stored as a Serializable under "errorCode", so whatever a service returns as its error
        // has to stay Serializable to pass through here.
        intent.putExtra("errorCode", errorCode)
        startActivity(intent)
    }

    // Same hand-over as handleProjectTimeError, for errors of combined working-time and
    // project-time operations, aimed at WorkingAndProjectTimeActivity.
    private fun handleWorkingAndProjectTimeError(errorCode: Serializable) {
        logger.info("handleWorkingAndProjectTimeError: {} - open activity", errorCode.javaClass)
        val intent = Intent(
            applicationContext,
            WorkingAndProjectTimeActivity::class.java,
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("errorCode", errorCode)
        startActivity(intent)
    }

    // Same hand-over for working-time-only errors, aimed at WorkingTimeActivity.
    private fun handleWorkingTimeError(errorCode: Serializable) {
        logger.info("handle WorkingTimeError: {} - open activity", errorCode.javaClass)
        val intent = Intent(
            applicationContext,
            WorkingTimeActivity::class.java,
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("errorCode", errorCode)
        startActivity(intent)
    }

    /**
     * Pause or resume projectTime
     */
    private fun pauseOrResumeProjectTime(source: AnalyticsService.Source) {
        logger.info("Pause or Resume ProjectTime from {}", source.message)

        // Both checks below only log and return. No error screen opens, and onCreate still calls
        // finish(), so a missing record ends the action without visible feedback.
        val runningProjectTime = projectTimeDao.runningProjectTime

        if (runningProjectTime == null) {
            logger.error("Pause or Resume project time failed: No running project time found")
            return
        }

        val startTime = runningProjectTime.startTime
        if (startTime == null) {
            logger.error("Pause or Resume project time failed: No start time found for running project time")
            return
        }

        // One validation state is taken before the branch and reused for the service call and the
        // analytics event, so both see the same check.
        val timeValidationState = timeValidationService.checkTime()

        // A null pausedAtTime means the record is currently running, so the action pauses it. A
        // set pausedAtTime means it is paused, so it is resumed. Example: pausedAtTime set at
        // 10:15 leads to resumeProjectTime.
        if (runningProjectTime.pausedAtTime == null) {
            logger.info("Pause ProjectTime")
            // Arguments are positional, and their order differs from resumeProjectTime:
            // isBillable, breakTimeManual, description here, versus description, breakTimeManual,
            // isBillable there. Each call has to follow its own service signature.
            val result = projectTimeService.pauseProjectTime(
                runningProjectTime,
                runningProjectTime.task,
                startTime,
                Calendar.getInstance(),
                runningProjectTime.isChanged,
                runningProjectTime.isBillable,
                runningProjectTime.breakTimeManual,
                runningProjectTime.description,
                TimrUtils.convertCustomFieldsToMap(runningProjectTime.customFields),
                projectTimeService.getCustomFieldDefinitions(),
                timeValidationState
            )

            // An Error opens ProjectTimeActivity. A Success only logs and records a
            // "recording_pause" event.
            when (result) {
                is RecordResult.Success -> {
                    logger.info("Paused ProjectTime from {}", source.message)
                    analyticsService.logRecordingEvent(
                        "recording_pause",
                        "ProjectTime",
                        source.message,
                        timeValidationState
                    )
                }
                is RecordResult.Error -> handleProjectTimeError(result.error)
            }
        } else {
            logger.info("Resume ProjectTime")
            val result = projectTimeService.resumeProjectTime(
                runningProjectTime,
                runningProjectTime.task,
                startTime,
                Calendar.getInstance(),
                runningProjectTime.isChanged,
                runningProjectTime.description,
                runningProjectTime.breakTimeManual,
                runningProjectTime.isBillable,
                TimrUtils.convertCustomFieldsToMap(runningProjectTime.customFields),
                projectTimeService.getCustomFieldDefinitions(),
                timeValidationState
            )

            // The resume result is handled the same way, with a "recording_resume" event on
            // success.
            when (result) {
                is RecordResult.Success -> {
                    logger.info("Resumed ProjectTime from {}", source.message)
                    analyticsService.logRecordingEvent(
                        "recording_resume",
                        "ProjectTime",
                        source.message,
                        timeValidationState
                    )
                }
                is RecordResult.Error -> handleProjectTimeError(result.error)
            }
        }

        // Sent after either branch and after Success or Error alike, but not after the early
        // returns above, so "UiUpdate" listeners refresh after any attempted pause or resume.
        val broadcastIntent = Intent("UiUpdate")
        localBroadcastManager.sendBroadcast(broadcastIntent)
    }

    /**
     * Pause or resume WorkingTime
     */
    private fun pauseOrResumeWorkingTime(source: AnalyticsService.Source) {
        logger.info("Pause or Resume WorkingTime from {}", source.message)

        // Same flow as pauseOrResumeProjectTime for the working-time record. A missing record or
        // start time only logs and returns.
        val runningWorkingTime = workingTimeDao.getRunningWorkingTime()
        if (runningWorkingTime == null) {
            logger.error("Pause or Resume working time failed: No running working time found")
            return
        }

        val startTime = runningWorkingTime.startTime
        if (startTime == null) {
            logger.error("Pause or Resume working time failed: No start time found for running working time")
            return
        }

        val timeValidationState = timeValidationService.checkTime()

        // The paused state is again read from pausedAtTime: null pauses, non-null resumes.
        if (runningWorkingTime.pausedAtTime == null) {
            logger.info("Pause WorkingTime")
            // Unlike the project-time call there is no billable flag here. breakTimeManual and
            // description swap places between this call and resumeWorkingTime.
            val result = workingTimeService.pauseWorkingTime(
                runningWorkingTime,
                runningWorkingTime.workingTimeType,
                startTime,
                Calendar.getInstance(),
                runningWorkingTime.isChanged,
                runningWorkingTime.breakTimeManual,
                runningWorkingTime.description,
                TimrUtils.convertCustomFieldsToMap(runningWorkingTime.customFields),
                workingTimeService.getCustomFieldDefinitions(),
                timeValidationState
            )

            when (result) {
                is RecordResult.Success -> {
                    logger.info("Paused WorkingTime from {}", source.message)
                    analyticsService.logRecordingEvent(
                        "recording_pause",
                        "WorkingTime",
                        source.message,
                        timeValidationState
                    )
                }
                is RecordResult.Error -> handleWorkingTimeError(result.error)
            }
        } else {
            logger.info("Resume WorkingTime")
            val result = workingTimeService.resumeWorkingTime(
                runningWorkingTime,
                runningWorkingTime.workingTimeType,
                startTime,
                Calendar.getInstance(),
                runningWorkingTime.isChanged,
                runningWorkingTime.description,
                runningWorkingTime.breakTimeManual,
                TimrUtils.convertCustomFieldsToMap(runningWorkingTime.customFields),
                workingTimeService.getCustomFieldDefinitions(),
                timeValidationState
            )

            when (result) {
                is RecordResult.Success -> {
                    logger.info("Resumed Working Time from {}", source.message)
                    analyticsService.logRecordingEvent(
                        "recording_resume",
                        "WorkingTime",
                        source.message,
                        timeValidationState
                    )
                }
                is RecordResult.Error -> handleWorkingTimeError(result.error)
            }
        }

        // As with project time, the broadcast follows either outcome but none of the early
        // returns.
        val broadcastIntent = Intent("UiUpdate")
        localBroadcastManager.sendBroadcast(broadcastIntent)
    }

    /**
     * Pause or Resume WorkingTime and ProjectTime
     */
    private fun pauseOrResumeWorkingTimeAndProjectTime(source: AnalyticsService.Source) {
        logger.info("Pause or Resume WorkingTime and ProjectTime from {}", source.message)

        // Both records are loaded up front. If either is missing, nothing is paused or resumed, so
        // this action never changes only one of them.
        val runningWorkingTime = workingTimeDao.getRunningWorkingTime()
        val runningProjectTime = projectTimeDao.runningProjectTime

        if (runningWorkingTime == null || runningProjectTime == null) {
            logger.error("Pause or Resume working time and project time failed: No running working time or project time found")
            return
        }

        val workingTimeStartTime = runningWorkingTime.startTime
        val projectTimeStartTime = runningProjectTime.startTime

        if (workingTimeStartTime == null || projectTimeStartTime == null) {
            logger.error("Pause or Resume working time and project time failed: No start time found for running working time or project time")
            return
        }

        // One instant is reused as the pause or resume time of both records, so working time and
        // project time change state at the same moment.
        val now = Calendar.getInstance()
        val timeValidationState = timeValidationService.checkTime()

        // Resume wins if either record is paused; only when both are running does the action
        // pause. Example: working time paused and project time running leads to
        // resumeWorkingAndProjectTime being called with both records.
        if (runningWorkingTime.pausedAtTime != null || runningProjectTime.pausedAtTime != null) {
            logger.info("Resume WorkingTime and ProjectTime")
            // The validation state comes first, then the working-time half of the arguments, then
            // the project-time half. Within the project half, description, isBillable and
            // breakTimeManual are ordered differently than in pauseWorkingAndProjectTime below.
            val result = workingAndProjectTimeService.resumeWorkingAndProjectTime(
                timeValidationState,
                runningWorkingTime,
                runningWorkingTime.workingTimeType,
                workingTimeStartTime,
                now,
                runningWorkingTime.isChanged,
                runningWorkingTime.description,
                runningWorkingTime.breakTimeManual,
                TimrUtils.convertCustomFieldsToMap(runningWorkingTime.customFields),
                workingTimeService.getCustomFieldDefinitions(),
                runningProjectTime,
                runningProjectTime.task,
                projectTimeStartTime,
                runningProjectTime.isChanged,
                now,
                runningProjectTime.description,
                runningProjectTime.isBillable,
                runningProjectTime.breakTimeManual,
                TimrUtils.convertCustomFieldsToMap(runningProjectTime.customFields),
                projectTimeService.getCustomFieldDefinitions(),
            )

            // A Success yields two analytics events, one per record type. An Error opens
            // WorkingAndProjectTimeActivity.
            when (result) {
                is RecordResult.Success -> {
                    logger.info("Resumed WorkingTime and ProjectTime from {}", source.message)
                    analyticsService.logRecordingEvent(
                        "recording_resume",
                        "WorkingTime",
                        source.message,
                        timeValidationState
                    )
                    analyticsService.logRecordingEvent(
                        "recording_resume",
                        "ProjectTime",
                        source.message,
                        timeValidationState
                    )
                }
                is RecordResult.Error -> handleWorkingAndProjectTimeError(result.error)
            }
        } else {
            logger.info("Pause WorkingTime and ProjectTime")
            // The project half here passes breakTimeManual, description, isBillable in that order,
            // which must match this service method's signature.
            val result = workingAndProjectTimeService.pauseWorkingAndProjectTime(
                timeValidationState,
                runningWorkingTime,
                runningWorkingTime.workingTimeType,
                workingTimeStartTime,
                now,
                runningWorkingTime.isChanged,
                runningWorkingTime.description,
                runningWorkingTime.breakTimeManual,
                TimrUtils.convertCustomFieldsToMap(runningWorkingTime.customFields),
                workingTimeService.getCustomFieldDefinitions(),
                runningProjectTime,
                runningProjectTime.task,
                projectTimeStartTime,
                runningProjectTime.isChanged,
                now,
                runningProjectTime.breakTimeManual,
                runningProjectTime.description,
                runningProjectTime.isBillable,
                TimrUtils.convertCustomFieldsToMap(runningProjectTime.customFields),
                projectTimeService.getCustomFieldDefinitions(),
            )

            when (result) {
                is RecordResult.Success -> {
                    logger.info("Paused WorkingTime and ProjectTime from {}", source.message)
                    analyticsService.logRecordingEvent(
                        "recording_pause",
                        "WorkingTime",
                        source.message,
                        timeValidationState
                    )
                    analyticsService.logRecordingEvent(
                        "recording_pause",
                        "ProjectTime",
                        source.message,
                        timeValidationState
                    )
                }
                is RecordResult.Error -> handleWorkingAndProjectTimeError(result.error)
            }
        }

        // Sent after both Success and Error, as in the single pause and resume handlers.
        val broadcastIntent = Intent("UiUpdate")
        localBroadcastManager.sendBroadcast(broadcastIntent)
    }

    /**
     * Switch ProjectTime task
     */
    private fun selectTaskForSwitch(source: AnalyticsService.Source) {
        logger.info("Switch Task from {}", source.message)
        // Time validation runs before the null checks, so it also happens when the action then
        // returns early.
        val timeValidationState = timeValidationService.checkTime()

        // On an early return here nothing calls finish(), because onCreate does not finish the
        // switch actions, so the activity stays open.
        val runningProjectTime = projectTimeDao.runningProjectTime
        if (runningProjectTime == null) {
            logger.error("Switch project time failed: No running project time found")
            return
        }

        val startTime = runningProjectTime.startTime
        if (startTime == null) {
            logger.error("Switch project time failed: No start time found for running project time")
            return
        }

        // now serves both as the switch time and as the current time for the check.
        val now = Calendar.getInstance()
        // Validates the switch at the current moment before any picker is shown, so a switch that
        // would fail is reported before the user chooses a task. The break time is what
        // TimeHelper.calculateBreakTime returns for the manual break and the pause start.
        val preValidationError = projectTimeService.preValidateForSwitch(
            runningProjectTime,
            workingTimeService.runningWorkingTime,
            runningProjectTime.task,
            startTime,
            now,
            runningProjectTime.description,
            TimeHelper.calculateBreakTime(
                runningProjectTime.breakTimeManual,
                runningProjectTime.pausedAtTime,
                null
            ),
            runningProjectTime.isBillable,
            false,
            now,
            null,
            null,
            null,
            TimrUtils.convertCustomFieldsToMap(runningProjectTime.customFields),
            projectTimeService.getCustomFieldDefinitions(),
            timeValidationState
        )

        if (preValidationError == null) {
            logger.info("Switch ProjectTime -> open TaskSelectionActivity")
            // The title formats ZonedDateTime.now(), a moment taken slightly after the Calendar
            // now used for validation.
            val title = getString(
                R.string.switch_task,
                TimeHelper.formatTimeString(ZonedDateTime.now())
            )

            // The SelectTaskForSwitch action travels to the picker along with the current task id
            // and comes back in the result under "recordingAction". Its switch time is now, with
            // manuallyChanged false.
            val intent = TaskSelectionActivity.getIntentForSwitch(
                this,
                title,
                runningProjectTime.task.taskId,
                RecordingAction.SelectTaskForSwitch(
                    RecordingTime(ZonedDateTime.now(), false),
                    null,
                    null,
                    false,
                    emptyList()
                )
            )
            // Request code 2 must match the branch in onActivityResult that turns the chosen task
            // into a SwitchProjectTime.
            startActivityForResult(intent, 2)
        } else {
            // On a validation error the project screen opens and this activity finishes right
            // away.
            handleProjectTimeError(preValidationError)
            finish()
        }
    }

    /**
     * Switch working time
     */
    private fun selectWorkingTimeTypeForSwitch(source: AnalyticsService.Source) {
        // Mirrors selectTaskForSwitch for the working-time type. It is also the fallback when a
        // break cannot end with the last used type.
        logger.info("Switch Working time from {}", source.message)
        val timeValidationState = timeValidationService.checkTime()

        // As for project time, a missing record or start time returns without finish().
        val runningWorkingTime = workingTimeDao.getRunningWorkingTime()
        if (runningWorkingTime == null) {
            logger.error("Switch working time failed: No running working time found")
            return
        }

        val startTime = runningWorkingTime.startTime
        if (startTime == null) {
            logger.error("Switch working time failed: No start time found for running working time")
            return
        }

        val now = Calendar.getInstance()
        // Validates the working-time switch at now, with the computed break time, before the type
        // picker opens.
        val preValidationError = workingTimeService.preValidateForSwitch(
            runningWorkingTime,
            runningWorkingTime.workingTimeType,
            startTime,
            now,
            now,
            TimeHelper.calculateBreakTime(
                runningWorkingTime.breakTimeManual,
                runningWorkingTime.pausedAtTime,
                null
            ),
            runningWorkingTime.description,
            null,
            false,
            TimrUtils.convertCustomFieldsToMap(runningWorkingTime.customFields),
            workingTimeService.getCustomFieldDefinitions(),
            timeValidationState
        )

        if (preValidationError == null) {
            logger.info("Switch Working time -> open WorkingTimeTypeSelectionActivity")

            // Unlike the project-time title, this one formats the same Calendar now that the
            // validation used.
            val title = getString(
                R.string.switch_working_time_type,
                TimeHelper.formatTimeString(now, this)
            )

            // The picker gets every type for working-time recording plus the current one. The
            // SelectWorkingTimeTypeForSwitch action comes back in the result under
            // "recordingAction".
            val intent = WorkingTimeTypeSelectionActivity.getIntentForSwitch(
                this,
                title,
                workingTimeTypeDao.getForWorkingTimeRecording(),
                runningWorkingTime.workingTimeType,
                RecordingAction.SelectWorkingTimeTypeForSwitch(
                    RecordingTime(ZonedDateTime.now(), false),
                    null,
                    false
                )
            )
            // Request code 1 must match the onActivityResult branch that builds a
            // SwitchWorkingTime.
            startActivityForResult(intent, 1)
        } else {
            // A validation error opens WorkingTimeActivity and finishes this activity.
            handleWorkingTimeError(preValidationError)
            finish()
        }
    }

    /**
     * Start or stop break time
     */
    private fun startOrStopBreakTimeRecording(source: AnalyticsService.Source) {
        // Only reached from onCreate when breakTimeRecordingMode is RECORD_WITH_POSITION. Pausing
        // is then modelled as switching the running working time to or from a break-time type.
        val runningWorkingTime = workingTimeDao.getRunningWorkingTime()
        if (runningWorkingTime == null) {
            logger.error("Start or stop break time failed: No running working time found")
            return
        }

        // A running type of category BREAK_TIME means a break is in progress, so the action ends
        // it by switching back to the last used working-time type. Without one, the user picks a
        // type in the request-code-1 picker.
        if (runningWorkingTime.workingTimeType.category == WorkingTimeTypeCategory.BREAK_TIME) {
            val lastUsedWorkingTimeType = workingTimeTypeService.getLastUsedWorkingTimeType()
            if (lastUsedWorkingTimeType == null) {
                logger.info("stop BreakTime recording not possible - no last used working time type available")
                selectWorkingTimeTypeForSwitch(source)
            } else {
                // The switch starts at now, with no location and without ignoring duration
                // warnings. switchWorkingTime finishes the activity only on success.
                switchWorkingTime(
                    RecordingAction.SwitchWorkingTime(
                        RecordingTime(ZonedDateTime.now(), false),
                        null,
                        lastUsedWorkingTimeType,
                        false
                    ),
                    source
                )
            }
        } else {
            // When no break is in progress, a running project time means the break has to stop the
            // project time too; otherwise only the working time switches.
            val runningProjectTime = projectTimeDao.runningProjectTime

            if (runningProjectTime != null) {
                startBreakTimeRecordingAndStopProjectTime(
                    runningWorkingTime,
                    runningProjectTime,
                    source
                )
            } else {
                startBreakTimeRecording(
                    runningWorkingTime,
                    source
                )
            }
        }
    }

    // Starts a break for a working time that runs without a project time.
    private fun startBreakTimeRecording(
        runningWorkingTime: WorkingTime,
        source: AnalyticsService.Source,
    ) {
        logger.info("Start break time from {}", source.message)
        val timeValidationState = timeValidationService.checkTime()

        val startTime = runningWorkingTime.startTime
        if (startTime == null) {
            logger.error("Start break time failed: No start time found for running working time")
            return
        }

        // Pre-validates the switch to break time at the current moment. Unlike the plain switch,
        // it passes the raw breakTimeManual instead of a calculateBreakTime result.
        val preValidationError = workingTimeService.preValidateForSwitchToBreakTime(
            runningWorkingTime,
            runningWorkingTime.workingTimeType,
            startTime,
            Calendar.getInstance(),
            Calendar.getInstance(),
            runningWorkingTime.breakTimeManual,
            runningWorkingTime.description,
            null,
            false,
            TimrUtils.convertCustomFieldsToMap(runningWorkingTime.customFields),
            workingTimeService.getCustomFieldDefinitions(),
            timeValidationState
        )

        if (preValidationError == null) {
            // The number of break-time types picks the path: exactly one is used directly, several
            // open a picker, none shows an error dialog. Example: one type leads to an immediate
            // switch; two types lead to the picker with request code 3.
            val breakTimeTypes = workingTimeTypeDao.getBreakTimeTypes()

            if (breakTimeTypes.size == 1) {
                switchWorkingTimeToBreakTime(
                    RecordingAction.SwitchWorkingTimeToBreakTime(
                        RecordingTime(ZonedDateTime.now(), false),
                        ignoreDurationWarning = false,
                        switchToBreakTimeType = breakTimeTypes[0],
                        switchLocation = null
                    ),
                    source
                )
            } else if (breakTimeTypes.size > 1) {
                // String.format fills the current time into the switch_to_break_time_recording
                // text.
                val title = String.format(getString(R.string.switch_to_break_time_recording), TimeHelper.formatTimeString(Calendar.getInstance(), this))
                val intent = WorkingTimeTypeSelectionActivity.getIntentForSwitch(
                    this,
                    title,
                    breakTimeTypes,
                    null,
                    RecordingAction.SelectBreakTimeTypeForSwitchToBreakTime(
                        RecordingTime(ZonedDateTime.now(), false),
                        ignoreDurationWarning = false,
                        switchLocation = null
                    ),
                )

                // Request code 3 must match the onActivityResult branch that builds a
                // SwitchWorkingTimeToBreakTime.
                startActivityForResult(intent, 3)
            } else {
                // The dialog shows in this activity, which this path does not finish, and only an
                // OK button is set. setCanceledOnTouchOutside(false) keeps a tap outside from
                // dismissing it.
                val dialog = MaterialAlertDialogBuilder(this)
                    .setTitle(R.string.dialog_title_error)
                    .setMessage(R.string.error_no_break_time_available)
                    .setPositiveButton(getString(android.R.string.ok), null)
                    .create()
                dialog.setCanceledOnTouchOutside(false)
                dialog.show()
            }
        } else {
            // A validation error opens WorkingTimeActivity, and this path does not call finish().
            handleWorkingTimeError(preValidationError)
        }
    }

    // Starts a break while a project time also runs, stopping the project time as part of the
    // switch.
    private fun startBreakTimeRecordingAndStopProjectTime(
        runningWorkingTime: WorkingTime,
        runningProjectTime: ProjectTime,
        source: AnalyticsService.Source
    ) {
        logger.info("Start break time and stop project time from {}", source.message)
        val timeValidationState = timeValidationService.checkTime()

        // Both start times must be present; either one missing ends the action with a log line.
        val workingTimeStartTime = runningWorkingTime.startTime
        if (workingTimeStartTime == null) {
            logger.error("Start break time failed: No start time found for running working time")
            return
        }

        val projectTimeStartTime = runningProjectTime.startTime
        if (projectTimeStartTime == null) {
            logger.error("Start break time failed: No start time found for running project time")
            return
        }

        // Pre-validates both records together at the current moment. The positional list takes the
        // shared values first, then the working-time half, then the project-time half.
        val preValidationError = workingAndProjectTimeService.preValidateForBreakTimeStart(
            Calendar.getInstance(),
            Calendar.getInstance(),
            null,
            timeValidationState,
            runningWorkingTime,
            runningWorkingTime.workingTimeType,
            workingTimeStartTime,
            runningWorkingTime.description,
            runningWorkingTime.breakTimeManual,
            false,
            TimrUtils.convertCustomFieldsToMap(runningWorkingTime.customFields),
            workingTimeService.getCustomFieldDefinitions(),
            runningProjectTime,
            runningProjectTime.task,
            projectTimeStartTime,
            runningProjectTime.description,
            runningProjectTime.breakTimeManual,
            runningProjectTime.isBillable,
            null,
            false,
            null,
            TimrUtils.convertCustomFieldsToMap(runningProjectTime.customFields),
            projectTimeService.getCustomFieldDefinitions()
        )

        if (preValidationError == null) {
            // Same rule on the number of break-time types as in startBreakTimeRecording, with
            // request code 4 for the picker.
            val breakTimeTypes = workingTimeTypeDao.getBreakTimeTypes()

            if (breakTimeTypes.size == 1) {
                // Arguments follow the order onActivityResult uses for this action: switch time,
                // switch location, geofence location, break type, the two ignore-duration flags,
                // and the project-time validation categories. All optional values start null,
                // false or empty.
                switchWorkingAndProjectTimeToBreakTime(
                    RecordingAction.SwitchWorkingTimeToBreakTimeAndStopProjectTime(
                        RecordingTime(ZonedDateTime.now(), false),
                        null,
                        null,
                        breakTimeTypes[0],
                        false,
                        false,
                        emptyList()
                    ),
                    source
                )
            } else if (breakTimeTypes.size > 1) {
                val title = String.format(getString(R.string.switch_to_break_time_recording), TimeHelper.formatTimeString(Calendar.getInstance(), this))
                val intent = WorkingTimeTypeSelectionActivity.getIntentForSwitch(
                    this,
                    title,
                    breakTimeTypes,
                    null,
                    RecordingAction.SelectBreakTimeTypeForSwitchToBreakTimeAndStopProjectTime(
                        RecordingTime(ZonedDateTime.now(), false),
                        null,
                        null,
                        false,
                        false,
                        emptyList()
                    ),
                )

                // Request code 4 must match the onActivityResult branch that builds a
                // SwitchWorkingTimeToBreakTimeAndStopProjectTime.
                startActivityForResult(intent, 4)
            } else {
                val dialog = MaterialAlertDialogBuilder(this)
                    .setTitle(R.string.dialog_title_error)
                    .setMessage(R.string.error_no_break_time_available)
                    .setPositiveButton(getString(android.R.string.ok), null)
                    .create()
                dialog.setCanceledOnTouchOutside(false)
                dialog.show()
            }
        } else {
            // Errors of the combined pre-validation open WorkingAndProjectTimeActivity, without
            // finishing this one.
            handleWorkingAndProjectTimeError(preValidationError)
        }
    }

    /**
     * Start working and project time
     */
    private fun startWorkingTimeAndProjectTime(source: AnalyticsService.Source) {
        logger.info("Start WorkingTime and ProjectTime from {}", source.message)

        // Start WorkingTime
        val workingTimeType = workingTimeTypeService
            .calculateRecentWorkingTimeTypes(workingTimeTypeDao.getForWorkingTimeRecording(), null, false)
            .first()

        // Start ProjectTime
        val task = taskService.getLastUsedOrFirstBookableTask(LocalDate.now())
        // A missing task means nothing starts at all, not even the working time, because both
        // start in one service call below.
        if (task == null) {
            logger.error("Start working and project time failed: No last selected task found to start project time")
            return
        }

        val timeValidationState = timeValidationService.checkTime()
        // The start time is the current moment passed through TimeHelper.stripToMinutes. Custom
        // fields and their definitions start as empty collections for both records, and billing
        // follows the task's isBillable.
        val result = workingAndProjectTimeService.startWorkingAndProjectTime(
            TimeHelper.stripToMinutes(Calendar.getInstance()),
            false,
            null,
            timeValidationState,
            workingTimeType,
            null,
            LinkedHashMap(),
            ArrayList(),
            task,
            null,
            task.isBillable,
            null,
            LinkedHashMap(),
            ArrayList()
        )

        // An Error opens WorkingAndProjectTimeActivity. A Success logs one start event per record
        // type, and onCreate finishes either way.
        when (result) {
            is RecordResult.Error -> handleWorkingAndProjectTimeError(result.error)
            is RecordResult.Success -> {
                logger.info("Started WorkingTime and ProjectTime from {}", source.message)
                analyticsService.logRecordingEvent(
                    "recording_start",
                    "WorkingTime",
                    source.message,
                    timeValidationState
                )
                analyticsService.logRecordingEvent(
                    "recording_start",
                    "ProjectTime",
                    source.message,
                    timeValidationState
                )
            }
        }
    }

    /**
     * Start working time
     */
    private fun startWorkingTime(source: AnalyticsService.Source) {
        logger.info("Start WorkingTime from {}", source.message)

        // Same choice of type as in the combined start, with the same non-empty requirement for
        // first().
        val workingTimeType = workingTimeTypeService
            .calculateRecentWorkingTimeTypes(workingTimeTypeDao.getForWorkingTimeRecording(), null, false)
            .first()

        val timeValidationState = timeValidationService.checkTime()
        // The start is minute-stripped like the combined start, and custom fields begin empty.
        val result = workingTimeService.startWorkingTime(
            workingTimeType,
            TimeHelper.stripToMinutes(Calendar.getInstance()),
            false,
            null,
            null,
            ArrayList(),
            LinkedHashMap(),
            timeValidationState
        )

        when (result) {
            is RecordResult.Error -> handleWorkingTimeError(result.error)
            is RecordResult.Success -> {
                logger.info("Started WorkingTime from {}", source.message)
                analyticsService.logRecordingEvent(
                    "recording_start",
                    "WorkingTime",
                    source.message,
                    timeValidationState
                )
            }
        }
    }

    /**
     * Start project time
     */
    private fun startProjectTime(source: AnalyticsService.Source) {
        logger.info("Start ProjectTime from {}", source.message)

        // The task may be null here. It goes to startProjectTime unchanged and billable falls back
        // to false, leaving the service to handle a missing task.
        val task = taskService.getLastUsedOrFirstBookableTask(LocalDate.now())

        val timeValidationState = timeValidationService.checkTime()
        val result = projectTimeService.startProjectTime(
            task,
            TimeHelper.stripToMinutes(Calendar.getInstance()),
            false,
            task?.isBillable ?: false,
            null,
            null,
            null,
            LinkedHashMap(),
            ArrayList(),
            timeValidationState
        )

        when (result) {
            is RecordResult.Error -> handleProjectTimeError(result.error)
            is RecordResult.Success -> {
                logger.info("Started ProjectTime from {}", source.message)
                analyticsService.logRecordingEvent(
                    "recording_start",
                    "ProjectTime",
                    source.message,
                    timeValidationState
                )
            }
        }
    }

    /**
     * Stop WorkingTime and ProjectTime
     */
    private fun stopWorkingTimeAndProjectTime(source: AnalyticsService.Source) {
        logger.info("Stop WorkingTime and ProjectTime from {}", source.message)

        // The project time is checked before the working time. Either one missing, or lacking a
        // start time, ends the action with a log line only.
        val runningProjectTime = projectTimeDao.runningProjectTime
        if (runningProjectTime == null) {
            logger.error("Stop working and project time failed: No running project time found")
            return
        }

        val runningWorkingTime = workingTimeDao.getRunningWorkingTime()
        if (runningWorkingTime == null) {
            logger.error("Stop working and project time failed: No running working time found")
            return
        }

        val workingTimeStartTime = runningWorkingTime.startTime
        if (workingTimeStartTime == null) {
            logger.error("Stop working and project time failed: No start time found for running working time")
            return
        }

        val projectTimeStartTime = runningProjectTime.startTime
        if (projectTimeStartTime == null) {
            logger.error("Stop working and project time failed: No start time found for running project time")
            return
        }

        logger.debug("perform Stop WorkingTime and ProjectTime")

        // One minute-stripped instant is passed as both leading times, so both records stop at the
        // same moment. Pause and resume above use an unstripped Calendar instead.
        val now = TimeHelper.stripToMinutes(Calendar.getInstance())
        val timeValidationState = timeValidationService.checkTime()
        // Break times for both records come from TimeHelper.calculateBreakTime on their manual
        // break and pause start. Unlike the single stops, this path neither marks the notification
        // as stopping nor sends "UiUpdate".
        val result = workingAndProjectTimeService.stopWorkingAndProjectTime(
            now,
            now,
            false,
            null,
            timeValidationState,
            runningWorkingTime,
            runningWorkingTime.workingTimeType,
            workingTimeStartTime,
            runningWorkingTime.isChanged,
            runningWorkingTime.description,
            TimeHelper.calculateBreakTime(runningWorkingTime.breakTimeManual, runningWorkingTime.pausedAtTime, null),
            false,
            TimrUtils.convertCustomFieldsToMap(runningWorkingTime.customFields),
            workingTimeService.getCustomFieldDefinitions(),
            runningProjectTime,
            runningProjectTime.task,
            projectTimeStartTime,
            runningProjectTime.isChanged,
            runningProjectTime.isBillable,
            TimeHelper.calculateBreakTime(runningProjectTime.breakTimeManual, runningProjectTime.pausedAtTime, null),
            runningProjectTime.description,
            false,
            null,
            null,
            TimrUtils.convertCustomFieldsToMap(runningProjectTime.customFields),
            projectTimeService.getCustomFieldDefinitions()
        )

        when (result) {
            is RecordResult.Error -> handleWorkingAndProjectTimeError(result.error)
            is RecordResult.Success -> {
                logger.info("WorkingTime and ProjectTime stopped from {}", source.message)
                analyticsService.logRecordingEvent(
                    "recording_stop",
                    "WorkingTime",
                    source.message,
                    timeValidationState
                )
                analyticsService.logRecordingEvent(
                    "recording_stop",
                    "ProjectTime",
                    source.message,
                    timeValidationState
                )
            }
        }
    }

    /**
     * Stop WorkingTime
     */
    private fun stopWorkingTime(source: AnalyticsService.Source) {
        logger.info("Stop WorkingTime from {}", source.message)

        // Missing record or start time returns before the notification is touched.
        val runningWorkingTime = workingTimeDao.getRunningWorkingTime()
        if (runningWorkingTime == null) {
            logger.error("Stop working time failed: No running working time found")
            return
        }

        val startTime = runningWorkingTime.startTime
        if (startTime == null) {
            logger.error("Stop working time failed: No start time found for running working time")
            return
        }

        // The notification is marked as stopping before validation and the service call, so this
        // happens whether the stop then succeeds or fails.
        notificationController.setRecordingNotificationStopping("workingStop")

        val timeValidationState = timeValidationService.checkTime()
        // now is passed twice, as the end time and again further down the list, so both values are
        // equal.
        val now = Calendar.getInstance()
        val result = workingTimeService.stopWorkingTime(
            runningWorkingTime,
            runningWorkingTime.workingTimeType,
            startTime,
            now,
            runningWorkingTime.isChanged,
            false,
            TimeHelper.calculateBreakTime(runningWorkingTime.breakTimeManual, runningWorkingTime.pausedAtTime, null),
            runningWorkingTime.description,
            null,
            now,
            false,
            TimrUtils.convertCustomFieldsToMap(runningWorkingTime.customFields),
            workingTimeService.getCustomFieldDefinitions(),
            timeValidationState
        )

        // An Error opens WorkingTimeActivity. Only a Success logs the event and sends "UiUpdate",
        // unlike pause and resume, which send it after either result.
        when (result) {
            is RecordResult.Error -> handleWorkingTimeError(result.error)
            is RecordResult.Success -> {
                logger.info("Stopped WorkingTime from {}", source)
                analyticsService.logRecordingEvent(
                    "recording_stop",
                    "WorkingTime",
                    source.message,
                    timeValidationState
                )
                val broadcastIntent = Intent("UiUpdate")
                localBroadcastManager.sendBroadcast(broadcastIntent)
            }
        }
    }

    /**
     * Stop ProjectTime
     */
    private fun stopProjectTime(source: AnalyticsService.Source) {
        logger.info("Stop ProjectTime from {}", source.message)

        // Same checks and order as stopWorkingTime, for the project-time record.
        val runningProjectTime = projectTimeDao.runningProjectTime
        if (runningProjectTime == null) {
            logger.error("Stop project time failed: No running project time found")
            return
        }

        val startTime = runningProjectTime.startTime
        if (startTime == null) {
            logger.error("Stop project time failed: No start time found for running project time")
            return
        }

        logger.info("stopProjectTime - perform stop")
        // As with the working-time stop, this runs before the outcome is known.
        notificationController.setRecordingNotificationStopping("projectStop")
        val timeValidationState = timeValidationService.checkTime()
        // The same now serves as the end time and as the later current-time argument.
        val now = Calendar.getInstance()
        val result = projectTimeService.stopProjectTime(
            runningProjectTime,
            runningProjectTime.task,
            startTime,
            now,
            runningProjectTime.isChanged,
            false,
            runningProjectTime.isBillable,
            TimeHelper.calculateBreakTime(runningProjectTime.breakTimeManual, runningProjectTime.pausedAtTime, null),
            runningProjectTime.description,
            null,
            null,
            false,
            now,
            null,
            TimrUtils.convertCustomFieldsToMap(runningProjectTime.customFields),
            projectTimeService.getCustomFieldDefinitions(),
            timeValidationState
        )

        // "UiUpdate" goes out only on success; an Error opens ProjectTimeActivity instead.
        when (result) {
            is RecordResult.Error -> handleProjectTimeError(result.error)
            is RecordResult.Success -> {
                logger.info("Stopped ProjectTime from {}", source)
                analyticsService.logRecordingEvent(
                    "recording_stop",
                    "ProjectTime",
                    source.message,
                    timeValidationState
                )
                val broadcastIntent = Intent("UiUpdate")
                localBroadcastManager.sendBroadcast(broadcastIntent)
            }
        }
    }

    /**
     * Stop DriveLog
     */
    private fun stopDriveLog(source: AnalyticsService.Source) {
        // Stops nothing itself: it opens DriveLogActivity in a new task and logs a
        // "recording_stop" event right away, using the overload without a time validation state.
        logger.info("Stop DriveLog from {} - open activity", source.message)

        val intent = Intent(this, DriveLogActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)

        analyticsService.logRecordingEvent(
            "recording_stop",
            "DriveLog",
            source.message
        )
    }

    // Performs the project-time switch chosen in the task picker; its action is built in
    // onActivityResult for request code 2.
    private fun switchProjectTime(
        action: RecordingAction.SwitchProjectTime,
        source: AnalyticsService.Source
    ) {
        val timeValidationState = timeValidationService.checkTime()

        val runningProjectTime = projectTimeDao.runningProjectTime
        if (runningProjectTime == null) {
            logger.error("Switch project time failed: No running project time found")
            return
        }

        val startTime = runningProjectTime.startTime
        if (startTime == null) {
            logger.error("Switch project time failed: No start time found for running project time")
            return
        }

        // The switch time comes from the action, while Calendar.getInstance() supplies the current
        // moment. The action's location, geofence location, validation categories, warning flag
        // and manuallyChanged flag pass straight through.
        val result = projectTimeService.switchProjectTime(
            runningProjectTime,
            runningProjectTime.task,
            action.switchToTask,
            startTime,
            action.switchTime.time.calendar,
            runningProjectTime.isBillable,
            action.projectTimeValidationCategories,
            TimeHelper.calculateBreakTime(
                runningProjectTime.breakTimeManual,
                runningProjectTime.pausedAtTime,
                null
            ),
            runningProjectTime.description,
            action.ignoreDurationWarning,
            Calendar.getInstance(),
            action.switchLocation,
            action.locationForGeofence,
            runningProjectTime.isChanged,
            action.switchTime.manuallyChanged,
            TimrUtils.convertCustomFieldsToMap(runningProjectTime.customFields),
            projectTimeService.getCustomFieldDefinitions(),
            timeValidationState
        )

        // finish() runs only on success. An Error opens ProjectTimeActivity and, like the early
        // returns, leaves this activity open.
        when (result) {
            is RecordResult.Error -> handleProjectTimeError(result.error)
            is RecordResult.Success -> {
                logger.info("Switched ProjectTime from ${source.message}")
                analyticsService.logRecordingEvent(
                    "recording_switched",
                    "ProjectTime",
                    source.message,
                    timeValidationState
                )
                finish()
            }
        }
    }

    // Switches the running working time to the action's type. It is reached from onActivityResult
    // for request code 1 and when a break ends with the last used type.
    private fun switchWorkingTime(
        action: RecordingAction.SwitchWorkingTime,
        source: AnalyticsService.Source
    ) {
        val timeValidationState = timeValidationService.checkTime()

        // Reads the running record through workingTimeService, not workingTimeDao as most other
        // handlers do.
        val runningWorkingTime = workingTimeService.runningWorkingTime
        if (runningWorkingTime == null) {
            logger.error("Switch working time failed: No running working time found")
            return
        }

        val startTime = runningWorkingTime.startTime
        if (startTime == null) {
            logger.error("Switch working time failed: No start time found for running working time")
            return
        }

        // The break time is computed with calculateBreakTime as in the stops, while the switch
        // time and manuallyChanged flag come from the action.
        val result = workingTimeService.switchWorkingTime(
            runningWorkingTime,
            runningWorkingTime.workingTimeType,
            action.switchLocation,
            startTime,
            action.switchTime.time.calendar,
            action.switchToWorkingTimeType,
            runningWorkingTime.isChanged,
            action.switchTime.manuallyChanged,
            Calendar.getInstance(),
            runningWorkingTime.description,
            TimeHelper.calculateBreakTime(runningWorkingTime.breakTimeManual, runningWorkingTime.pausedAtTime, null),
            action.ignoreDurationWarning,
            TimrUtils.convertCustomFieldsToMap(runningWorkingTime.customFields),
            workingTimeService.getCustomFieldDefinitions(),
            timeValidationState
        )

        // finish() only on success, as in switchProjectTime.
        when (result) {
            is RecordResult.Error -> handleWorkingTimeError(result.error)
            is RecordResult.Success -> {
                logger.info("Switched WorkingTime from ${source.message}")
                analyticsService.logRecordingEvent(
                    "recording_switched",
                    "WorkingTime",
                    source.message,
                    timeValidationState
                )
                finish()
            }
        }
    }

    // Switches the running working time to the chosen break-time type. It is reached directly when
    // only one break type exists, or from onActivityResult for request code 3.
    private fun switchWorkingTimeToBreakTime(
        action: RecordingAction.SwitchWorkingTimeToBreakTime,
        source: AnalyticsService.Source
    ) {
        logger.info("Switch to break time from {}", source)

        val timeValidationState = timeValidationService.checkTime()

        val runningWorkingTime = workingTimeDao.getRunningWorkingTime()
        if (runningWorkingTime == null) {
            logger.error("Switch to break time failed: No running working time found")
            return
        }

        val startTime = runningWorkingTime.startTime
        if (startTime == null) {
            logger.error("Switch to break time failed: No start time found for running working time")
            return
        }

        // The current moment, location and validation state come first here, then the working-time
        // data. breakTimeManual is passed raw, not through calculateBreakTime.
        val result = workingTimeService.switchToBreakTime(
            Calendar.getInstance(),
            action.switchLocation,
            timeValidationState,
            runningWorkingTime,
            runningWorkingTime.workingTimeType,
            startTime,
            action.switchTime.time.calendar,
            action.switchToBreakTimeType,
            runningWorkingTime.isChanged,
            action.switchTime.manuallyChanged,
            runningWorkingTime.description,
            runningWorkingTime.breakTimeManual,
            action.ignoreDurationWarning,
            TimrUtils.convertCustomFieldsToMap(runningWorkingTime.customFields),
            workingTimeService.getCustomFieldDefinitions()
        )

        when (result) {
            is RecordResult.Error -> handleWorkingTimeError(result.error)
            is RecordResult.Success -> {
                // Analytics records the switch as a stop plus a start of working time, with
                // fragment class names as sources instead of source.message.
                analyticsService.logRecordingEvent(
                    "recording_stop",
                    "WorkingTime",
                    WorkingAndProjectTimeRunningFragment::class.java.simpleName,
                    timeValidationState
                )
                analyticsService.logRecordingEvent(
                    "recording_start",
                    "WorkingTime",
                    WorkingAndProjectTimeStartFragment::class.java.simpleName,
                    timeValidationState
                )
                finish()
            }
        }
    }

    // Like switchWorkingTimeToBreakTime, but it also stops the running project time, through one
    // WorkingAndProjectTimeService call.
    private fun switchWorkingAndProjectTimeToBreakTime(
        action: RecordingAction.SwitchWorkingTimeToBreakTimeAndStopProjectTime,
        source: AnalyticsService.Source
    ) {
        logger.info("Switch to break time and stop project time from {}", source)

        val timeValidationState = timeValidationService.checkTime()

        // All four checks below must pass: both records and both start times.
        val runningWorkingTime = workingTimeDao.getRunningWorkingTime()
        if (runningWorkingTime == null) {
            logger.error("Switch to break time failed: No running working time found")
            return
        }

        val workingTimeStartTime = runningWorkingTime.startTime
        if (workingTimeStartTime == null) {
            logger.error("Switch to break time failed: No start time found for running working time")
            return
        }

        val runningProjectTime = projectTimeDao.runningProjectTime
        if (runningProjectTime == null) {
            logger.error("Switch to break time failed: No running project time found")
            return
        }

        val projectTimeStartTime = runningProjectTime.startTime
        if (projectTimeStartTime == null) {
            logger.error("Switch to break time failed: No start time found for running project time")
            return
        }

        // The action carries separate ignore-duration flags for the working half and the project
        // half, plus project-time validation categories and a geofence location.
        val result = workingAndProjectTimeService.switchToBreakTime(
            Calendar.getInstance(),
            action.switchTime.time.calendar,
            action.switchTime.manuallyChanged,
            action.switchLocation,
            timeValidationState,
            runningWorkingTime,
            runningWorkingTime.workingTimeType,
            workingTimeStartTime,
            action.switchToBreakTimeType,
            runningWorkingTime.isChanged,
            runningWorkingTime.description,
            runningWorkingTime.breakTimeManual,
            action.workingTimeIgnoreDurationWarning,
            TimrUtils.convertCustomFieldsToMap(runningWorkingTime.customFields),
            workingTimeService.getCustomFieldDefinitions(),
            runningProjectTime,
            runningProjectTime.task,
            projectTimeStartTime,
            runningProjectTime.isChanged,
            runningProjectTime.isBillable,
            runningProjectTime.breakTimeManual,
            runningProjectTime.description,
            action.projectTimeValidationCategories,
            action.projectTimeIgnoreDurationWarning,
            action.locationForGeofence,
            TimrUtils.convertCustomFieldsToMap(runningProjectTime.customFields),
            projectTimeService.getCustomFieldDefinitions()
        )

        when (result) {
            is RecordResult.Error -> handleWorkingAndProjectTimeError(result.error)
            is RecordResult.Success -> {
                // Three events follow a success: working time and project time stopped, and
                // working time started for the break.
                analyticsService.logRecordingEvent(
                    "recording_stop",
                    "WorkingTime",
                    WorkingAndProjectTimeRunningFragment::class.java.simpleName,
                    timeValidationState
                )
                analyticsService.logRecordingEvent(
                    "recording_stop",
                    "ProjectTime",
                    WorkingAndProjectTimeRunningFragment::class.java.simpleName,
                    timeValidationState
                )
                analyticsService.logRecordingEvent(
                    "recording_start",
                    "WorkingTime",
                    WorkingAndProjectTimeStartFragment::class.java.simpleName,
                    timeValidationState
                )
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Every action needs the source, so a launch without "extraSource" throws
        // IllegalArgumentException out of onCreate.
        val source = IntentCompat.getSerializableExtra(intent, "extraSource", AnalyticsService.Source::class.java)
            ?: throw IllegalArgumentException("No EXTRA_SOURCE passed to RecordingActionActivity")

        // Dispatches on the action string. An action matching no branch runs nothing and does not
        // finish, so the activity stays open.
        when (intent.action) {
            "workingStart" -> {
                // Plain commands run synchronously and finish immediately, whatever their outcome.
                startWorkingTime(source)
                finish()
            }
            "projectStart" -> {
                startProjectTime(source)
                finish()
            }
            "workingProjectStart" -> {
                startWorkingTimeAndProjectTime(source)
                finish()
            }
            "drivelogStop" -> {
                stopDriveLog(source)
                finish()
            }
            "projectPauseOrResume" -> {
                pauseOrResumeProjectTime(source)
                finish()
            }
            "workingPauseOrResume" -> {
                // In RECORD_WITH_POSITION mode, pause or resume becomes a switch to or from a
                // break type. That path may open a picker or a dialog, so finish() is left to it.
                if (permissionService.breakTimeRecordingMode == BreakTimeRecordingMode.RECORD_WITH_POSITION) {
                    startOrStopBreakTimeRecording(source)
                } else {
                    pauseOrResumeWorkingTime(source)
                    finish()
                }
            }
            "workingProjectPauseOrResume" -> {
                // Same mode check for the combined action. Outside that mode both records pause or
                // resume together.
                if (permissionService.breakTimeRecordingMode == BreakTimeRecordingMode.RECORD_WITH_POSITION) {
                    startOrStopBreakTimeRecording(source)
                } else {
                    pauseOrResumeWorkingTimeAndProjectTime(source)
                    finish()
                }
            }
            "projectStop" -> {
                stopProjectTime(source)
                finish()
            }
            "workingStop" -> {
                stopWorkingTime(source)
                finish()
            }
            "workingProjectStop" -> {
                stopWorkingTimeAndProjectTime(source)
                finish()
            }
            "switchProjectTask" -> selectTaskForSwitch(source)
            "switchWorkingTimeType" -> selectWorkingTimeTypeForSwitch(source)
        }
    }

    // Suppressed because the startActivityForResult and onActivityResult pair used here is
    // deprecated in the AndroidX activity API.
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or empty results finish the activity. finish() does not return early, which is
        // why the handling below repeats the opposite condition.
        if (data == null || resultCode != RESULT_OK) finish()
        if (data != null && resultCode == RESULT_OK) {
            // Request code 1 comes from the working-time type picker, opened by
            // selectWorkingTimeTypeForSwitch, including the break-ending fallback.
            if (requestCode == 1) {
                // The chosen type is read without a null check and passed on as it is.
                val workingTimeType = IntentCompat.getParcelableExtra(data, "workingTimeTypeId", WorkingTimeType::class.java)
                val recordingAction = IntentCompat.getParcelableExtra(data, "recordingAction", RecordingAction::class.java)
                    ?: throw IllegalArgumentException("EXTRA_RECORDING_ACTION is not present in ActivityResult")

                // A result carrying a different action type throws instead of switching.
                if (recordingAction !is RecordingAction.SelectWorkingTimeTypeForSwitch) {
                    throw IllegalArgumentException("Unexpected RecordingAction $recordingAction, must be SelectWorkingTimeTypeForSwitch")
                }

                // The source comes from this activity's launching intent, not from the result
                // data.
                val source = IntentCompat.getSerializableExtra(intent, "extraSource", AnalyticsService.Source::class.java)
                    ?: throw IllegalArgumentException("No EXTRA_SOURCE passed to RecordingActionActivity")

                // Time, location and warning flag carry over from the selection action; only the
                // chosen type is added.
                switchWorkingTime(
                    RecordingAction.SwitchWorkingTime(
                        recordingAction.switchTime,
                        recordingAction.switchLocation,
                        workingTimeType,
                        recordingAction.ignoreDurationWarning,
                    ),
                    source
                )
            } else if (requestCode == 2) {
                // For request code 2, the picked Task arrives under "taskId" and must be present.
                val task: Task = IntentCompat.getParcelableExtra(data, "taskId", Task::class.java)
                    ?: throw IllegalArgumentException("EXTRA_TASK is not present in ActivityResult")

                val recordingAction = IntentCompat.getParcelableExtra(data, "recordingAction", RecordingAction::class.java)
                    ?: throw IllegalArgumentException("EXTRA_RECORDING_ACTION is not present in ActivityResult")

                if (recordingAction !is RecordingAction.SelectTaskForSwitch) {
                    throw IllegalArgumentException("Unexpected RecordingAction $recordingAction, must be SelectTaskForSwitch")
                }

                val source = IntentCompat.getSerializableExtra(intent, "extraSource", AnalyticsService.Source::class.java)
                    ?: throw IllegalArgumentException("No EXTRA_SOURCE passed to RecordingActionActivity")

                // The selection action's time, locations, warning flag and validation categories
                // carry over, with the picked task added.
                switchProjectTime(
                    RecordingAction.SwitchProjectTime(
                        recordingAction.switchTime,
                        recordingAction.switchLocation,
                        recordingAction.locationForGeofence,
                        task,
                        recordingAction.ignoreDurationWarning,
                        recordingAction.projectTimeValidationCategories
                    ),
                    source
                )
            } else if (requestCode == 3) {
                // Request code 3 comes from the break-type picker of startBreakTimeRecording.
                logger.info("Switch to break time")
                val workingTimeType = IntentCompat.getParcelableExtra(data, "workingTimeTypeId", WorkingTimeType::class.java)
                val recordingAction = IntentCompat.getParcelableExtra(data, "recordingAction", RecordingAction::class.java)
                    ?: throw IllegalArgumentException("EXTRA_RECORDING_ACTION is not present in ActivityResult")

                if (recordingAction !is RecordingAction.SelectBreakTimeTypeForSwitchToBreakTime) {
                    throw IllegalArgumentException("Unexpected RecordingAction $recordingAction, must be SelectWorkingTimeTypeForSwitch")
                }

                val source = IntentCompat.getSerializableExtra(intent, "extraSource", AnalyticsService.Source::class.java)
                    ?: throw IllegalArgumentException("No EXTRA_SOURCE passed to RecordingActionActivity")

                // The picked break type may be null here too and goes into the action unchecked.
                switchWorkingTimeToBreakTime(
                    RecordingAction.SwitchWorkingTimeToBreakTime(
                        recordingAction.switchTime,
                        recordingAction.switchLocation,
                        workingTimeType,
                        recordingAction.ignoreDurationWarning,
                    ),
                    source
                )
            } else if (requestCode == 4) {
                // Request code 4 comes from the break-type picker of
                // startBreakTimeRecordingAndStopProjectTime.
                logger.info("Switch to break time and stop project time")
                val workingTimeType = IntentCompat.getParcelableExtra(data, "workingTimeTypeId", WorkingTimeType::class.java)
                val recordingAction = IntentCompat.getParcelableExtra(data, "recordingAction", RecordingAction::class.java)
                    ?: throw IllegalArgumentException("EXTRA_RECORDING_ACTION is not present in ActivityResult")

                if (recordingAction !is RecordingAction.SelectBreakTimeTypeForSwitchToBreakTimeAndStopProjectTime) {
                    throw IllegalArgumentException("Unexpected RecordingAction $recordingAction, must be SelectBreakTimeTypeForSwitchToBreakTimeAndStopProjectTime")
                }

                val source = IntentCompat.getSerializableExtra(intent, "extraSource", AnalyticsService.Source::class.java)
                    ?: throw IllegalArgumentException("No EXTRA_SOURCE passed to RecordingActionActivity")

                // Both ignore-duration flags and the project-time validation categories carry over
                // next to the picked break type.
                switchWorkingAndProjectTimeToBreakTime(
                    RecordingAction.SwitchWorkingTimeToBreakTimeAndStopProjectTime(
                        recordingAction.switchTime,
                        recordingAction.switchLocation,
                        recordingAction.locationForGeofence,
                        workingTimeType,
                        recordingAction.workingTimeIgnoreDurationWarning,
                        recordingAction.projectTimeIgnoreDurationWarning,
                        recordingAction.projectTimeValidationCategories
                    ),
                    source
                )
            }
        }
    }

    companion object {
        @JvmStatic
        fun getIntent(context: Context, source: AnalyticsService.Source): Intent {
            // No action is set here. Callers must set one of the action strings handled in
            // onCreate, because an intent without a matching action does nothing.
            val intent = Intent(context, RecordingActionActivity::class.java).apply {
                // FLAG_ACTIVITY_CLEAR_TASK together with FLAG_ACTIVITY_NEW_TASK clears any
                // existing task for this activity before it starts, so it launches as the root of
                // a fresh task.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                // Required, because onCreate throws when "extraSource" is missing.
                putExtra("extraSource", source)
            }
            return intent
        }
    }
}
