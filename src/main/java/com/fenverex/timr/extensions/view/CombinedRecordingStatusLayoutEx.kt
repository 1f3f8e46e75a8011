/*
 * Renders today's combined-recording state into the status layout binding. A Welcome state shows
 * only a greeting, while both Status variants hide the greeting and fill the chart, working time,
 * target and break labels through TimeHelper. The Combined variant also shows project time and its
 * share of working time, and WorkingTimeOnly hides those views. Each branch sets the visibility of
 * the views it uses, so the same binding can be updated again when the state changes.
 */
package com.fenverex.timr.extensions.view

import android.view.View
import com.fenverex.timr.databinding.LayoutCombinedRecordingStatusBinding
import com.fenverex.timr.ui.combinedrecording.CombinedRecordingTodayState
import com.fenverex.timr.util.TimeHelper

fun LayoutCombinedRecordingStatusBinding.updateUI(todayState: CombinedRecordingTodayState) {
    when (todayState) {
        is CombinedRecordingTodayState.Welcome -> {
            combinedRecordingWelcomeText.visibility = View.VISIBLE
            // INVISIBLE rather than GONE keeps the status layout's space reserved while the
            // greeting is shown.
            combinedRecordingStatusLayout.visibility = View.INVISIBLE

            // The prefix resource is a format string whose one argument is the user name.
            combinedRecordingWelcomeText.text = root.context.getString(
                todayState.prefixResourceId, todayState.userName
            )
        }
        is CombinedRecordingTodayState.Status.Combined -> {
            combinedRecordingWelcomeText.visibility = View.GONE
            combinedRecordingStatusLayout.visibility = View.VISIBLE

            // The chart gets the whole state and draws its own figures from it.
            chartToday.setTodayData(todayState)

            workingTimeDurationLabel.text =
                TimeHelper.formatDuration(todayState.workingTimesDurationInMilliseconds)

            workingTimeTargetLabel.text = TimeHelper.formatDuration(
                todayState.workingTimeDurationTargetInMilliseconds
            )

            // A null result from formatBreakTime hides both the break label and its icon.
            val workingTimeBreakTimeText =
                TimeHelper.formatBreakTime(todayState.workingTimeBreakTimesDurationInMinutes, null)

            if (workingTimeBreakTimeText != null) {
                workingTimeBreakTimeLabel.visibility = View.VISIBLE
                workingTimeBreakTimeIcon.visibility = View.VISIBLE
                workingTimeBreakTimeLabel.text = workingTimeBreakTimeText
            } else {
                workingTimeBreakTimeLabel.visibility = View.GONE
                workingTimeBreakTimeIcon.visibility = View.GONE
            }

            projectTimeIcon.visibility = View.VISIBLE
            projectTimeHeader.visibility = View.VISIBLE
            projectTimeDurationLabel.visibility = View.VISIBLE

            projectTimeDurationLabel.text =
                TimeHelper.formatDuration(todayState.projectTimesDurationInMilliseconds)

            // This check keeps the ratio from dividing by zero. For example, 21,600,000 ms of
            // project time over 28,800,000 ms of working time gives 0.75 for formatPercent. A
            // project time longer than the working time gives a value above 1, which is passed on
            // unchanged.
            if (todayState.workingTimesDurationInMilliseconds > 0) {
                workingProjectTimeRatio.visibility = View.VISIBLE

                // This local shares its name with the view, so the line below needs this. to reach
                // the view.
                val workingProjectTimeRatio =
                    todayState.projectTimesDurationInMilliseconds.toDouble() / todayState.workingTimesDurationInMilliseconds.toDouble()

                this.workingProjectTimeRatio.text = TimeHelper.formatPercent(workingProjectTimeRatio)
            } else {
                workingProjectTimeRatio.visibility = View.GONE
                // The text is also cleared, so a hidden ratio keeps no value from an earlier
                // state.
                workingProjectTimeRatio.text = ""
            }
        }
        is CombinedRecordingTodayState.Status.WorkingTimeOnly -> {
            combinedRecordingWelcomeText.visibility = View.GONE
            combinedRecordingStatusLayout.visibility = View.VISIBLE

            chartToday.setTodayData(todayState)

            workingTimeDurationLabel.text =
                TimeHelper.formatDuration(todayState.workingTimesDurationInMilliseconds)

            workingTimeTargetLabel.text = TimeHelper.formatDuration(
                todayState.workingTimeDurationTargetInMilliseconds
            )

            val workingTimeBreakTimeText =
                TimeHelper.formatBreakTime(todayState.workingTimeBreakTimesDurationInMinutes, null)

            if (workingTimeBreakTimeText != null) {
                workingTimeBreakTimeLabel.visibility = View.VISIBLE
                workingTimeBreakTimeIcon.visibility = View.VISIBLE
                workingTimeBreakTimeLabel.text = workingTimeBreakTimeText
            } else {
                workingTimeBreakTimeLabel.visibility = View.GONE
                workingTimeBreakTimeIcon.visibility = View.GONE
            }

            // Working-time-only mode hides every project view, including the ratio, and clears the
            // ratio text just like the zero-working-time case.
            projectTimeIcon.visibility = View.GONE
            projectTimeHeader.visibility = View.GONE
            projectTimeDurationLabel.visibility = View.GONE
            workingProjectTimeRatio.visibility = View.GONE
            workingProjectTimeRatio.text = ""
        }
    }
}
