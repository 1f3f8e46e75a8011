/*
 * Builds the content for the app's two home-screen widgets (action and info) and pushes it to them
 * through Glance. Each state is rebuilt on request from the login state, the permission flags, the
 * running recordings in the DAOs and today's totals from the offline API, giving either
 * RecordingState or LoggedOut. The update methods resolve Glance ids, compute one state, write it
 * to every id with performUpdate and then report the count to analytics. The preview methods build
 * fixed sample states, save them into preferences, compose them into RemoteViews and register
 * those as the picker preview on API 35 and above. Updates run detached in GlobalScope, so
 * updateWidgets returns before any widget has changed.
 */
package com.fenverex.timr.widget

import android.annotation.SuppressLint
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.widget.RemoteViews

import androidx.datastore.preferences.core.MutablePreferences
import androidx.core.content.ContextCompat
import androidx.datastore.preferences.core.mutablePreferencesOf
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.compose

import com.fenverex.timr.R
import com.fenverex.timr.api.Result
import com.fenverex.timr.api.TimrOfflineAPI
import com.fenverex.timr.api.model.StatsRequest
import com.fenverex.timr.data.dao.DriveLogDao
import com.fenverex.timr.data.dao.ProjectTimeDao
import com.fenverex.timr.data.dao.WorkingTimeDao
import com.fenverex.timr.data.model.BreakTimeRecordingMode
import com.fenverex.timr.data.model.RecordingMode
import com.fenverex.timr.data.model.WorkingTimeType
import com.fenverex.timr.data.model.WorkingTimeTypeCategory
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.service.PermissionService
import com.fenverex.timr.service.TaskService
import com.fenverex.timr.service.WorkingTimeTypeService
import com.fenverex.timr.util.ColorHelper
import com.fenverex.timr.util.Preferences
import com.fenverex.timr.util.TimeHelper

import java.time.LocalDate
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.Calendar
import org.slf4j.LoggerFactory

private val logger = LoggerFactory.getLogger(WidgetService::class.java)

/**
 * Keeps no mutable state of its own: every widget state is recomputed from the injected services
 * and DAOs on each call.
 */
class WidgetService(
    private val timrOfflineAPI: TimrOfflineAPI,
    private val permissionService: PermissionService,
    private val preferences: Preferences,
    private val colorHelper: ColorHelper,
    private val workingTimeTypeService: WorkingTimeTypeService,
    private val taskService: TaskService,
    private val workingTimeDao: WorkingTimeDao,
    private val projectTimeDao: ProjectTimeDao,
    private val driveLogDao: DriveLogDao,
    private val analyticsService: AnalyticsService
) {
    // Only a logged-in user reaches the DAOs and the API. Each sub-state is computed only when its
    // permission flag is on and is otherwise null, so a widget can get a RecordingState with both
    // parts null. The recording and break modes are copied from permissionService as they are at
    // call time.
    private suspend fun getCurrentActionWidgetState(context: Context): ActionWidgetState {
        val actionWidgetState = if (preferences.loginState == Preferences.LoginState.LOGGED_IN) {
            val workingTimeState = if (permissionService.showWorkingTime) getCurrentWorkingTimeState(context) else null
            val projectTimeState = if (permissionService.showProjectTime) getCurrentProjectTimeState(context) else null
            ActionWidgetState.RecordingState(
                workingTimeState,
                projectTimeState,
                permissionService.recordingMode,
                permissionService.breakTimeRecordingMode
            )
        } else {
            ActionWidgetState.LoggedOut
        }

        // Only the simple class names of the sub-states (for example "Running" or "Stopped") go
        // into the log, not their task or type names. The LoggedOut branch logs the object itself.
        logger.info(
            "current ActionWidgetState: {}",
            if (actionWidgetState is ActionWidgetState.RecordingState) {
                "RecordingState(WorkingTimeState: ${actionWidgetState.workingTimeState?.let {it::class.java.simpleName}}, ProjectTimeState: ${actionWidgetState.projectTimeState?.let {it::class.java.simpleName}})"
            } else {
                actionWidgetState
            }
        )
        return actionWidgetState
    }

    // Not suspending, because it only reads runningDriveLog and formats it. A missing log and a
    // log without a start time both count as Stopped. That null check is what the startTime!!
    // below relies on.
    private fun getCurrentDriveLogState(context: Context): DriveLogWidgetState {
        val currentLog = driveLogDao.runningDriveLog

        return if (currentLog == null || currentLog.startTime == null) {
            DriveLogWidgetState.Stopped
        } else {
            DriveLogWidgetState.Running(
                startTime = TimeHelper.formatDateTimeWidget(currentLog.startTime!!, context),
                paused = currentLog.pausedAtTime != null,
                carName = currentLog.car.name,
                color = colorHelper.getColorForBusinessFlag(currentLog.category.business)
            )
        }
    }

    // Same gate as the action state, with a third, independent drive log part controlled by
    // showDriveLog.
    private suspend fun getCurrentInfoWidgetState(context: Context): InfoWidgetState {
        val informationWidgetState = if (preferences.loginState == Preferences.LoginState.LOGGED_IN) {
            val workingTimeState = if (permissionService.showWorkingTime) getCurrentWorkingTimeState(context) else null
            val projectTimeState = if (permissionService.showProjectTime) getCurrentProjectTimeState(context) else null
            val driveLogState = if (permissionService.showDriveLog) getCurrentDriveLogState(context) else null

            InfoWidgetState.RecordingState(
                workingTimeState,
                projectTimeState,
                driveLogState
            )
        } else {
            InfoWidgetState.LoggedOut
        }

        // Unlike the action variant, the logged-out case is written as the literal text
        // "LoggedOut".
        logger.info(
            "current InfoWidgetState: {}",
            if (informationWidgetState is InfoWidgetState.RecordingState) {
                "RecordingState(WorkingTimeState: ${informationWidgetState.workingTimeState?.let {it::class.java.simpleName}}, " +
                "ProjectTimeState: ${informationWidgetState.projectTimeState?.let {it::class.java.simpleName}}, " +
                "DriveLogState: ${informationWidgetState.driveLogState?.let {it::class.java.simpleName}})"
            } else {
                "LoggedOut"
            }
        )
        return informationWidgetState
    }

    // The task lookup and today's total are computed before the branch, so each call makes the
    // stats request even while a project time is running, although only Stopped uses them. Without
    // a last-used or bookable task for today, the Stopped state gets empty name and path strings.
    private suspend fun getCurrentProjectTimeState(context: Context): ProjectTimeWidgetState {
        val currentProjectTime = projectTimeDao.runningProjectTime
        val lastUsedOrFirstBookableTaskToday = taskService.getLastUsedOrFirstBookableTask(LocalDate.now())
        val lastTaskName = lastUsedOrFirstBookableTaskToday?.name ?: ""
        val lastTaskPath = lastUsedOrFirstBookableTaskToday?.path ?: ""
        // A failed stats call yields null, which becomes 0, so the widget shows a zero total
        // instead of failing.
        val totalTime = getTotalProjectDuration() ?: 0L
        return if (currentProjectTime == null || currentProjectTime.startTime == null) {
            ProjectTimeWidgetState.Stopped(
                lastTaskName,
                lastTaskPath,
                totalTime
            )
        } else {
            // Paused is derived only from pausedAtTime being set. The color depends only on the
            // billable flag of the running entry.
            ProjectTimeWidgetState.Running(
                startTime = TimeHelper.formatDateTimeWidget(currentProjectTime.startTime!!, context),
                paused = currentProjectTime.pausedAtTime != null,
                taskPath = currentProjectTime.task.path,
                taskName = currentProjectTime.task.name,
                color = colorHelper.getColorForBillable(currentProjectTime.isBillable)
            )
        }
    }

    // Mirrors the project time state: a missing entry or a missing start time means Stopped,
    // carrying the last used working time type name ("" if none) and today's actual work duration
    // (0 if the API returns Error).
    private suspend fun getCurrentWorkingTimeState(context: Context): WorkingTimeWidgetState {
        val currentWorkingTime = workingTimeDao.getRunningWorkingTime()
        val lastUsedWorkingTimeTypeName = workingTimeTypeService.getLastUsedWorkingTimeType()?.name ?: ""
        val totalTime = getTotalWorkingDuration() ?: 0L
        return if (currentWorkingTime == null || currentWorkingTime.startTime == null) {
            WorkingTimeWidgetState.Stopped(lastUsedWorkingTimeTypeName, totalTime)
        } else {
            // The category is passed along next to the name, and the color is derived from the
            // whole type.
            WorkingTimeWidgetState.Running(
                startTime = TimeHelper.formatDateTimeWidget(currentWorkingTime.startTime!!, context),
                paused = currentWorkingTime.pausedAtTime != null,
                workingTimeType = currentWorkingTime.workingTimeType.name,
                workingTimeTypeCategory = currentWorkingTime.workingTimeType.category,
                color = colorHelper.getColorForWorkingTimeType(currentWorkingTime.workingTimeType),
            )
        }
    }

    // Builds fixed sample data and never reads real recordings: working time running since 08:32
    // today, project time since 12:45, CLASSIC mode and breaks NOT_ALLOWED. save writes the state
    // into a fresh MutablePreferences, which compose later receives as the widget's Glance state.
    private fun getPreviewActionWidgetState(context: Context): MutablePreferences {
        val previewValues = mutablePreferencesOf()
        val actionWidgetPreviewState = ActionWidgetState.RecordingState(
            workingTimeState = WorkingTimeWidgetState.Running(
                TimeHelper.formatDateTimeWidget(workingTimePreviewStartTime(), context),
                false,
                workingTimeType = ContextCompat.getString(context, R.string.widget_preview_working_time_type),
                workingTimeTypeCategory = WorkingTimeTypeCategory.ATTENDANCE_TIME,
                color = colorHelper.getColorForWorkingTimeType(WorkingTimeType().apply { category = WorkingTimeTypeCategory.ATTENDANCE_TIME })
            ),
            projectTimeState = ProjectTimeWidgetState.Running(
                TimeHelper.formatDateTimeWidget(projectTimePreviewStartTime(), context),
                false,
                taskPath = ContextCompat.getString(context, R.string.widget_preview_project_time_type),
                taskName = ContextCompat.getString(context, R.string.widget_preview_task_path),
                color = colorHelper.getColorForBillable(false)
            ),
            recordingMode = RecordingMode.CLASSIC,
            breakTimeRecordingMode = BreakTimeRecordingMode.NOT_ALLOWED
        )
        actionWidgetPreviewState.save(previewValues)

        return previewValues
    }

    // Same sample working and project times as the action preview, with the drive log shown as
    // Stopped.
    private fun getPreviewInfoWidgetState(context: Context): MutablePreferences {
        val previewValues = mutablePreferencesOf()
        val infoWidgetPreviewState = InfoWidgetState.RecordingState(
            workingTimeState = WorkingTimeWidgetState.Running(
                TimeHelper.formatDateTimeWidget(workingTimePreviewStartTime(), context),
                false,
                workingTimeType = ContextCompat.getString(context, R.string.widget_preview_working_time_type),
                workingTimeTypeCategory = WorkingTimeTypeCategory.ATTENDANCE_TIME,
                color = colorHelper.getColorForWorkingTimeType(WorkingTimeType().apply { category = WorkingTimeTypeCategory.ATTENDANCE_TIME })
            ),
            projectTimeState = ProjectTimeWidgetState.Running(
                TimeHelper.formatDateTimeWidget(projectTimePreviewStartTime(), context),
                false,
                taskPath = ContextCompat.getString(context, R.string.widget_preview_project_time_type),
                taskName = ContextCompat.getString(context, R.string.widget_preview_task_path),
                color = colorHelper.getColorForBillable(false)
            ),
            driveLogState = DriveLogWidgetState.Stopped
        )
        infoWidgetPreviewState.save(previewValues)

        return previewValues
    }

    // The request carries the device's current timezone string. Today's billable and non-billable
    // durations are added, for example 3600 + 1800 gives 5400. Any Error result yields null
    // instead of a partial sum.
    private suspend fun getTotalProjectDuration(): Long? {
        val statsRequest = StatsRequest(TimeHelper.getTimezoneString(Calendar.getInstance()))
        val projectTimeStats = timrOfflineAPI.getProjectTimeStats(statsRequest)
        return when (projectTimeStats) {
            is Result.Success -> projectTimeStats.response.durationBillableDay + projectTimeStats.response.durationNotBillableDay
            is Result.Error -> null
        }
    }

    // Returns the workDurationActual figure from the day stats, or null when the API reports
    // Error.
    private suspend fun getTotalWorkingDuration(): Long? {
        val statsRequest = StatsRequest(TimeHelper.getTimezoneString(Calendar.getInstance()))
        val workingTimeStats = timrOfflineAPI.getWorkingTimeDayStats(statsRequest)
        return when (workingTimeStats) {
            is Result.Success -> workingTimeStats.response.workDurationActual
            is Result.Error -> null
        }
    }

    // Only the hour and minute are overwritten, so the date is today and seconds and milliseconds
    // stay from the current moment. For example, a call at 16:20:37 gives today 12:45:37.
    private fun projectTimePreviewStartTime(): Calendar {
        return Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 12)
            set(Calendar.MINUTE, 45)
        }
    }

    // The lint suppression relies on the SDK check inside. Below API 35 the call does nothing and
    // logs nothing. The preview is registered only for the home-screen category, and the boolean
    // result is logged but not acted on.
    @SuppressLint("NewApi")
    private fun setWidgetPreview(context: Context, widgetReceiver: Class<*>, view: RemoteViews) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            val widgetManager = AppWidgetManager.getInstance(context)
            val previewInstalled: Boolean = widgetManager.setWidgetPreview(
                ComponentName(context, widgetReceiver),
                AppWidgetProviderInfo.WIDGET_CATEGORY_HOME_SCREEN,
                view
            )
            logger.info(
                "Setting widget preview for {} successful: {}",
                widgetReceiver.simpleName,
                previewInstalled
            )
        }
    }

    // Same approach as the project preview time, with 08:32 for the working time sample.
    private fun workingTimePreviewStartTime(): Calendar {
        return Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 8)
            set(Calendar.MINUTE, 32)
        }
    }

    // Counts the placed instances of each widget class through their Glance ids and stores both
    // counts as analytics user properties. A widget type with no instances reports 0.
    suspend fun logInstalledWidgets(context: Context) {
        val manager = GlanceAppWidgetManager(context)
        val glanceIds = manager.getGlanceIds(
            RecordingsInfoWidget::class.java
        )
        analyticsService.updateUserPropertyInformationWidgetCount(glanceIds.size)
        val actionGlanceIds = manager.getGlanceIds(
            RecordingsActionWidget::class.java
        )
        analyticsService.updateUserPropertyActionWidgetCount(actionGlanceIds.size)
    }

    // Renders the widget off-screen with the preview preferences as its state, then registers the
    // RemoteViews under the receiver's component. It suspends because compose does.
    suspend fun setActionWidgetPreview(context: Context) {
        val previewGlance = RecordingsActionWidget().compose(
            context,
            state = getPreviewActionWidgetState(context)
        )
        setWidgetPreview(context, RecordingsActionWidgetReceiver::class.java, previewGlance)
    }

    // Same as the action preview, but for the info widget and its receiver.
    suspend fun setInfoWidgetPreview(context: Context) {
        val previewGlance = RecordingsInfoWidget().compose(
            context,
            state = getPreviewInfoWidgetState(context)
        )
        setWidgetPreview(context, RecordingsInfoWidgetReceiver::class.java, previewGlance)
    }

    // When appWidgetIds is given, each platform id is mapped to its GlanceId. Otherwise every
    // placed action widget is targeted.
    fun updateActionWidget(
        context: Context,
        widgetUpdateContext: String,
        appWidgetIds: IntArray? = null,
    ) {
        // launched in the global coroutine scope, detached from any caller
        GlobalScope.launch {
            val manager = GlanceAppWidgetManager(context)
            val glanceIds = if (appWidgetIds != null) {
                appWidgetIds.map { w ->
                    manager.getGlanceIdBy(w)
                }
            } else {
                manager.getGlanceIds(
                    RecordingsActionWidget::class.java
                )
            }
            // An empty id list, whether from an empty array or from no placed widgets, skips the
            // state computation, the update and the analytics event.
            if (glanceIds.isNotEmpty()) {
                val widget = RecordingsActionWidget()
                // Computed once, and the same state is written to all targeted ids.
                val state = getCurrentActionWidgetState(context)

                widget.performUpdate(context, state, glanceIds)
                logger.info("updated ActionWidgets: ${glanceIds.size}")
                analyticsService.logWidgetUpdated("action_widget", glanceIds.size, widgetUpdateContext)
            }
        }
    }

    // Same flow as updateActionWidget, for the info widget class and its own state.
    fun updateInfoWidget(
        context: Context, widgetUpdateContext: String,
        appWidgetIds: IntArray? = null
    ) {
        // launched in the global coroutine scope, detached from any caller
        GlobalScope.launch {
            val manager = GlanceAppWidgetManager(context)
            val glanceIds = if (appWidgetIds != null) {
                appWidgetIds.map { w ->
                    manager.getGlanceIdBy(w)
                }
            } else {
                manager.getGlanceIds(
                    RecordingsInfoWidget::class.java
                )
            }
            if (glanceIds.isNotEmpty()) {
                val widget = RecordingsInfoWidget()
                val state = getCurrentInfoWidgetState(context)
                widget.performUpdate(context, state, glanceIds)
                logger.info("updated InfoWidgets: ${glanceIds.size}")
                analyticsService.logWidgetUpdated("information_widget", glanceIds.size, widgetUpdateContext)
            }
        }
    }

    // Starts two independent coroutines and waits for neither, so the order in which the two
    // widget types finish is not fixed. The context string is passed through to both analytics
    // events.
    fun updateWidgets(context: Context, widgetUpdateContext: String) {
        logger.info("Updating Widgets from context: {}", widgetUpdateContext)
        updateActionWidget(context, widgetUpdateContext)
        updateInfoWidget(context, widgetUpdateContext)
    }
}
