/*
 * Draws the recordings info widget. provideGlance shows the fixed composable under GlanceTheme,
 * and performUpdate saves an InfoWidgetState into each instance and redraws it. WidgetContent lays
 * out a row with an optional left icon column and a right column holding up to three views:
 * working time, project time and drive log. Each view is drawn as running or stopped, or left out
 * when its state is null. Spacers go only between views that are both drawn, and each view or the
 * icon column opens its own activity when tapped.
 */
package com.fenverex.timr.widget

import android.content.Context
import android.content.Intent

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.MutablePreferences
import androidx.glance.ColorFilter
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.appwidget.cornerRadius
import androidx.glance.appwidget.provideContent
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.layout.wrapContentHeight
import androidx.glance.unit.ColorProvider

import com.fenverex.timr.R
import com.fenverex.timr.data.model.WorkingTimeTypeCategory
import com.fenverex.timr.ui.recording.drivelog.DriveLogActivity
import com.fenverex.timr.ui.recording.projecttime.ProjectTimeActivity
import com.fenverex.timr.ui.recording.workingandprojecttime.WorkingAndProjectTimeActivity
import com.fenverex.timr.ui.recording.workingtime.WorkingTimeActivity
import com.fenverex.timr.widget.view.BreakTimeRunningView
import com.fenverex.timr.widget.view.Constants
import com.fenverex.timr.widget.view.HomeButton
import com.fenverex.timr.widget.view.InfoRunningView
import com.fenverex.timr.widget.view.InfoStoppedView

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Mirrors the action widget, but stores InfoWidgetState instead of ActionWidgetState.
 */
class RecordingsInfoWidget : GlanceAppWidget() {
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            GlanceTheme {
                ComposableSingletonsRecordingsInfoWidget.content()
            }
        }
    }

    // Stores the given state for every widget instance and redraws it
    suspend fun performUpdate(context: Context, widgetState: InfoWidgetState, glanceIds: List<GlanceId>) {
        glanceIds.forEach { glanceId: GlanceId ->
            updateAppWidgetState(context, glanceId) { preferences: MutablePreferences ->
                widgetState.save(preferences)
            }
            // The redraw follows the write for each id in turn, so every instance is drawn from
            // its own freshly saved state.
            update(context, glanceId)
        }
    }
}

/**
 * File-private logger used by WidgetContent, separate from the receiver's logger of the same name.
 */
private val logger: Logger = LoggerFactory.getLogger(RecordingsInfoWidget::class.java)

/**
 * Any of the three states may be null, which removes that view from the right column. A null
 * driveLog also removes the home button and shifts the strip in the icon column.
 */
@Composable
internal fun WidgetContent(
    workingTime: WorkingTimeWidgetState?,
    projectTime: ProjectTimeWidgetState?,
    driveLog: DriveLogWidgetState?,
) {
    // Logs at debug level on every composition, so the states behind each drawn frame can be
    // traced.
    logger.debug("RecordingInfoWidget WidgetContent states: {}, {}, {}", workingTime, projectTime, driveLog)
    // The row fills the widget on a grey background. The icon column is drawn first so it sits to
    // the left of the recording views.
    Row(
        modifier = GlanceModifier.background(R.color.grey_300).fillMaxWidth().fillMaxHeight().padding(8.dp),
    ) {
        // Left Column, Icons
        val iconBoxColor = if (workingTime is WorkingTimeWidgetState.Running && projectTime is ProjectTimeWidgetState.Running) {
            // if both are Running, set colors according to the running task
            workingTime.color to projectTime.color
        } else if (workingTime is WorkingTimeWidgetState.Stopped && projectTime is ProjectTimeWidgetState.Stopped) {
            // if both are Stopped, set grey colors
            (LocalContext.current).getColor(R.color.grey_600) to (LocalContext.current).getColor(R.color.grey_600)
        } else {
            // in all other cases, no icon column is shown
            null to null
        }
        // Both colors are null or both non-null. For example, running working time with stopped
        // project time is a mixed case, so it yields null to null and no icon column is drawn.
        val (workingTimeBoxColor, projectTimeBoxColor) = iconBoxColor
        // True only when working and project time are both running (their own colors) or both
        // stopped (grey_600 for both).
        if (workingTimeBoxColor != null && projectTimeBoxColor != null) {
            // The widget starts this activity from outside any activity, where Android needs
            // FLAG_ACTIVITY_NEW_TASK to launch it.
            val intent = Intent(LocalContext.current, WorkingAndProjectTimeActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The whole left box has a fixed HEADER_VIEW_WIDTH and is a single tap target. Its end
            // padding keeps it apart from the right column.
            Box(
                modifier = GlanceModifier.fillMaxHeight()
                    .width(Constants.HEADER_VIEW_WIDTH)
                    .padding(
                        end = Constants.ELEMENT_SPACING,
                    )
                    .clickable(actionStartActivity(intent)),
            ) {
                // Every tile uses defaultWeight, so two tiles split the height equally. The home
                // button added for a drive log makes it three equal shares.
                Column(modifier = GlanceModifier.fillMaxSize()) {
                    Box(
                        modifier = GlanceModifier.fillMaxWidth()
                            .defaultWeight()
                            .padding(all = Constants.ELEMENT_SPACING)
                            .background(R.color.white)
                            .cornerRadius(8.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        Image(
                            provider = ImageProvider(R.drawable.ic_workingtime_solid),
                            contentDescription = null,
                            modifier = GlanceModifier.size(Constants.IMAGE_SIZE),
                            colorFilter = ColorFilter.tint(ColorProvider(Color(workingTimeBoxColor)))
                        )
                    }
                    Spacer(modifier = GlanceModifier.height(Constants.ELEMENT_SPACING))
                    Box(
                        modifier = GlanceModifier
                            .fillMaxWidth()
                            .defaultWeight()
                            .padding(all = Constants.ELEMENT_SPACING)
                            .background(R.color.white)
                            .cornerRadius(8.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        Image(
                            provider = ImageProvider(R.drawable.ic_projecttime_solid),
                            contentDescription = null,
                            modifier = GlanceModifier.size(Constants.IMAGE_SIZE),
                            colorFilter = ColorFilter.tint(ColorProvider(Color(projectTimeBoxColor)))
                        )
                    }
                    // The home button takes the same weight as the tiles, so each of them shrinks
                    // to a third of the height.
                    if (driveLog != null) {
                        Spacer(modifier = GlanceModifier.height(Constants.ELEMENT_SPACING))
                        HomeButton(GlanceModifier.defaultWeight().fillMaxWidth())
                    }
                }
                // A Box stacks its children, so this column is drawn over the tiles. Its spacers
                // position the white strip: with column height H, the strip's center lands at H/2
                // without a drive log and at H/3 with one. For H = 120 that is 12 + 36 + 12 = 60,
                // or 12 + 16 + 12 = 40 with the extra 24dp gap and third weighted spacer.
                Column(modifier = GlanceModifier.fillMaxSize()) {
                    Spacer(modifier = GlanceModifier.height(12.dp))
                    Spacer(modifier = GlanceModifier.defaultWeight())
                    // An empty 24dp white strip across the full column width. Only its position
                    // changes with the drive log.
                    Box(
                        modifier = GlanceModifier.height(24.dp)
                            .fillMaxWidth()
                            .background(R.color.white),
                        contentAlignment = Alignment.Center,
                    ) {
                    }
                    if (driveLog != null) {
                        Spacer(modifier = GlanceModifier.defaultWeight())
                        Spacer(modifier = GlanceModifier.height(24.dp))
                    }
                    Spacer(modifier = GlanceModifier.defaultWeight())
                    Spacer(modifier = GlanceModifier.height(12.dp))
                }
            }
        }
        // The right column stacks the present views. Each takes defaultWeight, so they share the
        // height equally.
        Column(modifier = GlanceModifier.wrapContentHeight().fillMaxHeight()) {
            // check case Working Time, create View depending on Running or Stopped, Work or Break
            when (workingTime) {
                is WorkingTimeWidgetState.Running -> {
                    // Break time gets BreakTimeRunningView, which takes no paused flag. Every
                    // other running category gets InfoRunningView with its paused state.
                    if (workingTime.workingTimeTypeCategory == WorkingTimeTypeCategory.BREAK_TIME) {
                        logger.info("Working Time is a break time -> show BreakTimeRunningView")
                        BreakTimeRunningView(
                            modifier = GlanceModifier.defaultWeight().fillMaxWidth(),
                            icon = R.drawable.ic_workingtime_solid,
                            title = workingTime.workingTimeType,
                            subtitle = null,
                            startTime = workingTime.startTime,
                            colorInt = workingTime.color,
                            activityClass = WorkingTimeActivity::class.java,
                        )
                    } else {
                        logger.info("Working Time is not a break time -> show RunningView")
                        InfoRunningView(
                            modifier = GlanceModifier.defaultWeight().fillMaxWidth(),
                            runningElementIcon = R.drawable.ic_workingtime_solid,
                            runningElementText = workingTime.workingTimeType,
                            runningElementSubText = null,
                            startTime = workingTime.startTime,
                            isPaused = workingTime.paused,
                            color = workingTime.color,
                            activityToStart = WorkingTimeActivity::class.java,
                        )
                    }
                }

                is WorkingTimeWidgetState.Stopped -> {
                    logger.info("Working Time is Stopped -> show Stopped View")
                    InfoStoppedView(
                        modifier = GlanceModifier.defaultWeight().fillMaxWidth(),
                        stoppedElementIcon = R.drawable.ic_workingtime_solid,
                        stoppedElementText = (LocalContext.current).getString(R.string.working_time),
                        totalTimeDuration = workingTime.totalWorkingTimeDuration,
                        activityToStart = WorkingTimeActivity::class.java,
                    )
                }

                // With no working-time state nothing is drawn, only logged.
                null -> logger.info("No Working Time View")
            }

            // Since && binds tighter than ||, this means working time is present and project time
            // or a drive log follows. For example, working time plus drive log without project
            // time still gets this spacer.
            if (workingTime != null && projectTime != null || workingTime != null && driveLog != null) {
                Spacer(GlanceModifier.height(Constants.ELEMENT_SPACING))
            }

            // check case Project Time
            when (projectTime) {
                is ProjectTimeWidgetState.Running -> {
                    logger.info("Project Time is Running -> show Running View")
                    InfoRunningView(
                        modifier = GlanceModifier.defaultWeight().fillMaxWidth(),
                        runningElementIcon = R.drawable.ic_projecttime_solid,
                        runningElementText = projectTime.taskName,
                        runningElementSubText = projectTime.taskPath,
                        startTime = projectTime.startTime,
                        isPaused = projectTime.paused,
                        color = projectTime.color,
                        activityToStart = ProjectTimeActivity::class.java
                    )
                }

                is ProjectTimeWidgetState.Stopped -> {
                    logger.info("Project Time is Stopped -> show Stopped View")
                    InfoStoppedView(
                        modifier = GlanceModifier.defaultWeight().fillMaxWidth(),
                        stoppedElementIcon = R.drawable.ic_projecttime_solid,
                        stoppedElementText = (LocalContext.current).getString(R.string.project_time),
                        totalTimeDuration = projectTime.totalProjectTimeDuration,
                        activityToStart = ProjectTimeActivity::class.java,
                    )
                }

                null -> logger.info("No Project Time View")
            }

            // Adds the gap before the drive log only when project time sits above it. Without
            // project time, the gap after working time already separates them.
            if (projectTime != null && driveLog != null) {
                Spacer(GlanceModifier.height(Constants.ELEMENT_SPACING))
            }

            // check case Drive Log
            when (driveLog) {
                is DriveLogWidgetState.Running -> {
                    logger.info("Drive Log is Running -> show Running View")
                    // The running drive log shows the car name and no subtitle, and passes its
                    // paused flag like the other running views.
                    InfoRunningView(
                        modifier = GlanceModifier.defaultWeight().fillMaxWidth(),
                        runningElementIcon = R.drawable.ic_car_solid,
                        runningElementText = driveLog.carName,
                        runningElementSubText = null,
                        startTime = driveLog.startTime,
                        isPaused = driveLog.paused,
                        color = driveLog.color,
                        activityToStart = DriveLogActivity::class.java,
                    )
                }

                // Stopped is matched by equality rather than by type check, unlike the other two
                // stopped states.
                DriveLogWidgetState.Stopped -> {
                    logger.info("Drive Log is Stopped -> show Stopped View")
                    InfoStoppedView(
                        modifier = GlanceModifier.defaultWeight().fillMaxWidth(),
                        stoppedElementIcon = R.drawable.ic_car_solid,
                        stoppedElementText = (LocalContext.current).getString(R.string.drive_log),
                        totalTimeDuration = null,
                        activityToStart = DriveLogActivity::class.java,
                    )
                }

                null -> logger.info("No Drive Log View")
            }
        }
    }
}
