/*
 * Renders the body of a Glance home-screen widget that offers actions for working time and project
 * time recording. WidgetContent stacks a working time row above a project time row and may add
 * buttons to the right that act on both recordings at once. Each row picks a running or stopped
 * view from its nullable state, then adds ActionButtons keyed by strings such as "workingStop".
 * Whether each button appears depends on the recording mode, the break time mode, the category of
 * the running working time and the state of the other recording.
 */
@file:JvmName("RecordingsActionWidgetKt")

package com.fenverex.timr.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.background
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width
import com.fenverex.timr.R
import com.fenverex.timr.data.model.BreakTimeRecordingMode
import com.fenverex.timr.data.model.RecordingMode
import com.fenverex.timr.data.model.WorkingTimeTypeCategory
import com.fenverex.timr.ui.recording.projecttime.ProjectTimeActivity
import com.fenverex.timr.ui.recording.workingtime.WorkingTimeActivity
import com.fenverex.timr.widget.view.ActionButton
import com.fenverex.timr.widget.view.ActionRunningView
import com.fenverex.timr.widget.view.ActionStoppedView
import com.fenverex.timr.widget.view.BreakTimeRunningView
import com.fenverex.timr.widget.view.Constants
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Logs at debug and info level which layout branch was taken for each render, so a missing button
 * can be traced to the state that hid it.
 */
private val logger: Logger = LoggerFactory.getLogger(RecordingsActionWidget::class.java)

/**
 * Builds the whole layout in one pass from the four inputs and keeps no state of its own. A null
 * state leaves its row empty. Every button below is preceded by its own Spacer, so spacing only
 * appears next to buttons that are actually shown.
 */
@Composable
internal fun WidgetContent(
    workingTime: WorkingTimeWidgetState?,
    projectTime: ProjectTimeWidgetState?,
    recordingMode: RecordingMode,
    breakTimeRecordingMode: BreakTimeRecordingMode
) {
    // Only the two states and the recording mode are logged; breakTimeRecordingMode is left out of
    // this line even though it drives most of the button choices.
    logger.debug(
        "RecordingActionWidget WidgetContent states: {}, {}, recordingMode: {}",
        workingTime,
        projectTime,
        recordingMode
    )
    // The outer Row gives the column the remaining width through defaultWeight; the combined
    // buttons added after the column sit to its right at a fixed width.
    Row(
        modifier = GlanceModifier
            .background(R.color.grey_300)
            .fillMaxWidth()
            .fillMaxHeight()
            .padding(8.dp)
    ) {
        // Both inner rows use defaultWeight, so they split the height equally even when one of
        // them has no content.
        Column(modifier = GlanceModifier.defaultWeight().fillMaxHeight()) {
            Row(modifier = GlanceModifier.defaultWeight().fillMaxWidth()) {
                when (workingTime) {
                    is WorkingTimeWidgetState.Running -> {
                        // A break time category is shown with BreakTimeRunningView, which takes no
                        // paused flag, instead of the regular running view.
                        val isBreakTime =
                            workingTime.workingTimeTypeCategory == WorkingTimeTypeCategory.BREAK_TIME
                        val paused = workingTime.paused
                        if (!isBreakTime) {
                            logger.info("Working Time is not a break time -> show RunningView")
                            ActionRunningView(
                                GlanceModifier.defaultWeight().fillMaxHeight(),
                                R.drawable.ic_workingtime_solid,
                                workingTime.workingTimeType,
                                null,
                                workingTime.startTime,
                                paused,
                                workingTime.color,
                                WorkingTimeActivity::class.java
                            )
                        } else {
                            logger.info("Working Time is a break time -> show BreakTimeRunningView")
                            BreakTimeRunningView(
                                GlanceModifier.defaultWeight().fillMaxHeight(),
                                R.drawable.ic_workingtime_solid,
                                workingTime.workingTimeType,
                                null,
                                workingTime.startTime,
                                workingTime.color,
                                WorkingTimeActivity::class.java
                            )
                        }
                        // The working time buttons are offered only while project time is null or
                        // stopped; when both run, the combined buttons after the column replace
                        // them.
                        if (projectTime !is ProjectTimeWidgetState.Running) {
                            logger.info("Project Time is NOT running -> show Switch, Pause and Stop Button")
                            // isAttendance tests membership in the attendanceCategories set, which
                            // is broader than the single ATTENDANCE_TIME value checked for project
                            // start further down.
                            val isAttendance = WorkingTimeTypeCategory.attendanceCategories
                                .contains(workingTime.workingTimeTypeCategory)

                            // which working time buttons are offered depends on recording mode and break time mode
                            val showSwitch = when (recordingMode) {
                                // In STRICT mode, attendance working time cannot be switched under
                                // NOT_ALLOWED and RECORD_NO_POSITION. Under RECORD_WITH_POSITION,
                                // switching is hidden only for attendance that is not a break.
                                // Example: an attendance type that is not a break gives !(true &&
                                // true) = false, so no switch.
                                RecordingMode.STRICT -> when (breakTimeRecordingMode) {
                                    BreakTimeRecordingMode.NOT_ALLOWED,
                                    BreakTimeRecordingMode.RECORD_NO_POSITION -> !isAttendance
                                    // !(!isBreakTime && isAttendance) is the same as isBreakTime
                                    // || !isAttendance.
                                    BreakTimeRecordingMode.RECORD_WITH_POSITION -> !(!isBreakTime && isAttendance)
                                }
                                RecordingMode.CLASSIC, RecordingMode.COMBINED -> when (breakTimeRecordingMode) {
                                    BreakTimeRecordingMode.NOT_ALLOWED,
                                    BreakTimeRecordingMode.RECORD_WITH_POSITION -> true
                                    // In CLASSIC and COMBINED with RECORD_NO_POSITION, switching
                                    // is hidden only while an attendance working time is paused;
                                    // every other combination here shows it.
                                    BreakTimeRecordingMode.RECORD_NO_POSITION -> !(isAttendance && paused)
                                }
                            }
                            // Pause or resume is never offered in STRICT with NOT_ALLOWED.
                            // Otherwise STRICT reuses the same category tests as switching for the
                            // same break time mode.
                            val showPauseOrResume = when (recordingMode) {
                                RecordingMode.STRICT -> when (breakTimeRecordingMode) {
                                    BreakTimeRecordingMode.NOT_ALLOWED -> false
                                    BreakTimeRecordingMode.RECORD_NO_POSITION -> !isAttendance
                                    BreakTimeRecordingMode.RECORD_WITH_POSITION -> !(!isBreakTime && isAttendance)
                                }
                                // In CLASSIC and COMBINED, the pause/resume button depends only on
                                // whether breaks may be recorded at all.
                                RecordingMode.CLASSIC, RecordingMode.COMBINED ->
                                    breakTimeRecordingMode != BreakTimeRecordingMode.NOT_ALLOWED
                            }
                            // Under RECORD_WITH_POSITION, both recording mode groups hide stop
                            // during a break time. In STRICT, the other break modes allow stopping
                            // only non-attendance types.
                            val showStop = when (recordingMode) {
                                RecordingMode.STRICT -> when (breakTimeRecordingMode) {
                                    BreakTimeRecordingMode.NOT_ALLOWED,
                                    BreakTimeRecordingMode.RECORD_NO_POSITION -> !isAttendance
                                    BreakTimeRecordingMode.RECORD_WITH_POSITION -> !isBreakTime
                                }
                                RecordingMode.CLASSIC, RecordingMode.COMBINED -> when (breakTimeRecordingMode) {
                                    BreakTimeRecordingMode.NOT_ALLOWED,
                                    BreakTimeRecordingMode.RECORD_NO_POSITION -> true
                                    BreakTimeRecordingMode.RECORD_WITH_POSITION -> !isBreakTime
                                }
                            }

                            // The button order is fixed: switch, then pause/resume, then stop.
                            if (showSwitch) {
                                Spacer(modifier = GlanceModifier.width(Constants.ELEMENT_SPACING))
                                ActionButton(
                                    GlanceModifier.fillMaxHeight().width(Constants.ACTION_BUTTON_WIDTH),
                                    "switchWorkingTimeType",
                                    R.drawable.ic_swap_horiz_48px
                                )
                            }
                            if (showPauseOrResume) {
                                Spacer(modifier = GlanceModifier.width(Constants.ELEMENT_SPACING))
                                // The icon shows pause only when the working time is neither
                                // paused nor a break; a running break or a paused working time
                                // shows play.
                                ActionButton(
                                    GlanceModifier.fillMaxHeight().width(Constants.ACTION_BUTTON_WIDTH),
                                    "workingPauseOrResume",
                                    if (!paused && !isBreakTime) R.drawable.ic_pause_24_widget else R.drawable.ic_play_arrow_24
                                )
                            }
                            if (showStop) {
                                Spacer(modifier = GlanceModifier.width(Constants.ELEMENT_SPACING))
                                ActionButton(
                                    GlanceModifier.fillMaxHeight().width(Constants.ACTION_BUTTON_WIDTH),
                                    "workingStop",
                                    R.drawable.ic_stop_24
                                )
                            }
                        }
                    }
                    is WorkingTimeWidgetState.Stopped -> {
                        // The stopped view shows the localized label, the last used working time
                        // type and the total working time duration.
                        logger.info("Working Time is stopped -> show Stopped View and Start Button")
                        ActionStoppedView(
                            GlanceModifier.defaultWeight().fillMaxHeight(),
                            R.drawable.ic_workingtime_solid,
                            LocalContext.current.getString(R.string.working_time),
                            workingTime.lastUsedWorkingTimeType,
                            null,
                            workingTime.totalWorkingTimeDuration,
                            WorkingTimeActivity::class.java
                        )
                        // Only CLASSIC and COMBINED offer starting working time from the widget;
                        // in STRICT the stopped row shows no start button.
                        when (recordingMode) {
                            RecordingMode.CLASSIC, RecordingMode.COMBINED -> {
                                Spacer(modifier = GlanceModifier.width(Constants.ELEMENT_SPACING))
                                ActionButton(
                                    GlanceModifier.fillMaxHeight().width(Constants.ACTION_BUTTON_WIDTH),
                                    "workingStart",
                                    R.drawable.ic_play_arrow_24
                                )
                            }
                            RecordingMode.STRICT -> Unit
                        }
                    }
                    // With no working time state, the top row stays empty but still takes its
                    // weighted half of the height.
                    null -> logger.info("No Working Time View")
                }
            }
            Spacer(modifier = GlanceModifier.height(Constants.ELEMENT_SPACING))
            Row(modifier = GlanceModifier.defaultWeight().fillMaxWidth()) {
                // hasWorkingTime is true for both Running and Stopped working time states, and
                // false only when the state is null.
                val hasWorkingTime = workingTime != null
                when (projectTime) {
                    is ProjectTimeWidgetState.Running -> {
                        logger.info("Project Time is running -> show Running View, Switch Button and Stop Button")
                        ActionRunningView(
                            GlanceModifier.defaultWeight().fillMaxHeight(),
                            R.drawable.ic_projecttime_solid,
                            projectTime.taskName,
                            projectTime.taskPath,
                            projectTime.startTime,
                            projectTime.paused,
                            projectTime.color,
                            ProjectTimeActivity::class.java
                        )
                        // Switching the task is hidden only when a working time exists and the
                        // project time is paused; without a working time it is always shown.
                        if (!hasWorkingTime || !projectTime.paused) {
                            Spacer(modifier = GlanceModifier.width(Constants.ELEMENT_SPACING))
                            ActionButton(
                                GlanceModifier.fillMaxHeight().width(Constants.ACTION_BUTTON_WIDTH),
                                "switchProjectTask",
                                R.drawable.ic_swap_horiz_48px
                            )
                        }
                        // Pausing or resuming project time from this row is offered only when
                        // there is no working time state.
                        if (!hasWorkingTime) {
                            Spacer(modifier = GlanceModifier.width(Constants.ELEMENT_SPACING))
                            ActionButton(
                                GlanceModifier.fillMaxHeight().width(Constants.ACTION_BUTTON_WIDTH),
                                "projectPauseOrResume",
                                if (!projectTime.paused) R.drawable.ic_pause_24_widget else R.drawable.ic_play_arrow_24
                            )
                        }
                        // As with working time, stopping project time here is limited to CLASSIC
                        // and COMBINED modes.
                        when (recordingMode) {
                            RecordingMode.CLASSIC, RecordingMode.COMBINED -> {
                                Spacer(modifier = GlanceModifier.width(Constants.ELEMENT_SPACING))
                                ActionButton(
                                    GlanceModifier.fillMaxHeight().width(Constants.ACTION_BUTTON_WIDTH),
                                    "projectStop",
                                    R.drawable.ic_stop_24
                                )
                            }
                            RecordingMode.STRICT -> Unit
                        }
                    }
                    is ProjectTimeWidgetState.Stopped -> {
                        logger.info("Project Time is stopped -> show Stopped View and Start Button")
                        ActionStoppedView(
                            GlanceModifier.defaultWeight().fillMaxHeight(),
                            R.drawable.ic_projecttime_solid,
                            LocalContext.current.getString(R.string.project_time),
                            projectTime.lastUsedTask,
                            projectTime.lastUsedTaskPath,
                            projectTime.totalProjectTimeDuration,
                            ProjectTimeActivity::class.java
                        )
                        // with a working time, project time can only be started during attendance time
                        if (hasWorkingTime) {
                            // Requires a running working time whose category is exactly
                            // ATTENDANCE_TIME. Other attendance categories, break times and a
                            // stopped working time all leave this row without a start button.
                            if (workingTime is WorkingTimeWidgetState.Running &&
                                workingTime.workingTimeTypeCategory == WorkingTimeTypeCategory.ATTENDANCE_TIME
                            ) {
                                Spacer(modifier = GlanceModifier.width(Constants.ELEMENT_SPACING))
                                ActionButton(
                                    GlanceModifier.fillMaxHeight().width(Constants.ACTION_BUTTON_WIDTH),
                                    "projectStart",
                                    R.drawable.ic_play_arrow_24
                                )
                            }
                        } else {
                            // Without any working time state, project time can always be started.
                            Spacer(modifier = GlanceModifier.width(Constants.ELEMENT_SPACING))
                            ActionButton(
                                GlanceModifier.fillMaxHeight().width(Constants.ACTION_BUTTON_WIDTH),
                                "projectStart",
                                R.drawable.ic_play_arrow_24
                            )
                        }
                    }
                    // With no project time state, the bottom row stays empty.
                    null -> logger.info("No Project Time View")
                }
            }
        }
        // The combined buttons depend only on both states being Running. While they show, the
        // working time row has no buttons of its own, because its button block requires project
        // time not to be running.
        if (workingTime is WorkingTimeWidgetState.Running && projectTime is ProjectTimeWidgetState.Running) {
            logger.info("Working Time and Project Time are Running -> show Both Stop Button")
            // When breaks are NOT_ALLOWED, only the combined stop button appears and it gets the
            // wider HEADER_VIEW_WIDTH. Otherwise pause/resume and stop share ACTION_BUTTON_WIDTH.
            val buttonWidth = if (breakTimeRecordingMode != BreakTimeRecordingMode.NOT_ALLOWED) {
                Constants.ACTION_BUTTON_WIDTH
            } else {
                Constants.HEADER_VIEW_WIDTH
            }
            // Example: under RECORD_NO_POSITION with working time running and project time paused,
            // !false || !true is true, so the pause icon is shown. Play appears only when both are
            // paused.
            if (breakTimeRecordingMode != BreakTimeRecordingMode.NOT_ALLOWED) {
                Spacer(modifier = GlanceModifier.width(Constants.ELEMENT_SPACING))
                ActionButton(
                    GlanceModifier.fillMaxHeight().width(buttonWidth),
                    "workingProjectPauseOrResume",
                    if (!workingTime.paused || !projectTime.paused) R.drawable.ic_pause_24_widget else R.drawable.ic_play_arrow_24
                )
            }
            // The combined stop button is shown whenever both are running, regardless of the
            // recording mode.
            Spacer(modifier = GlanceModifier.width(Constants.ELEMENT_SPACING))
            ActionButton(
                GlanceModifier.fillMaxHeight().width(buttonWidth),
                "workingProjectStop",
                R.drawable.ic_stop_24
            )
        } else if (workingTime is WorkingTimeWidgetState.Stopped && projectTime is ProjectTimeWidgetState.Stopped) {
            // Both states Stopped shows a single combined start button at HEADER_VIEW_WIDTH, even
            // in STRICT mode, where the working time row offers no start of its own.
            logger.info("Working Time and Project Time are Stopped -> show Both Start Button")
            Spacer(modifier = GlanceModifier.width(Constants.ELEMENT_SPACING))
            ActionButton(
                GlanceModifier.fillMaxHeight().width(Constants.HEADER_VIEW_WIDTH),
                "workingProjectStart",
                R.drawable.ic_play_arrow_24
            )
        } else {
            // This branch covers mixed states, such as one state null or one running while the
            // other is stopped; the right-hand area is then left empty.
            logger.info("No Both Action Button shown")
        }
    }
}
