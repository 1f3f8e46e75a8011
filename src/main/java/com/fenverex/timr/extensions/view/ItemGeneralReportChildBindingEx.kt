/*
 * Binds one child row of a general report to a working time, a project time or a drive log. The
 * three bind functions follow the same steps. Each shows the user name only when one is given,
 * sets the title and the indicator colour, and shows or hides the subtitle, notes and start–end
 * time. Each also sends row clicks to the listener with the bound record, fills the duration slot
 * and toggles the divider. Working and project times then pass their validation results to
 * setValidationIcon, while drive logs hide the warning icon without checking.
 */
package com.fenverex.timr.extensions.view

import android.view.View
import com.fenverex.timr.R
import com.fenverex.timr.api.model.DriveLog
import com.fenverex.timr.api.model.DurationUnit
import com.fenverex.timr.api.model.ProjectTime
import com.fenverex.timr.api.model.Record
import com.fenverex.timr.api.model.RecordingValidationResult
import com.fenverex.timr.api.model.RecordingValidationStatus
import com.fenverex.timr.api.model.WorkingTime
import com.fenverex.timr.databinding.ItemGeneralReportChildBinding
import com.fenverex.timr.extensions.getEndTime
import com.fenverex.timr.extensions.highestSeverity
import com.fenverex.timr.extensions.path
import com.fenverex.timr.extensions.severityColorResId
import com.fenverex.timr.extensions.getStartTime
import com.fenverex.timr.extensions.tint
import com.fenverex.timr.util.TimeHelper

fun ItemGeneralReportChildBinding.bindWorkingTime(
    workingTime: WorkingTime,
    userName: String?,
    iconColor: Int,
    onEntryClickListener: ((Record) -> Unit)?,
    hideDivider: Boolean
) {
    // Both branches set the visibility, so binding the same row again with another record leaves
    // no stale user name showing.
    if (userName == null) {
        textUsername.visibility = View.GONE
    } else {
        textUsername.text = userName
        textUsername.visibility = View.VISIBLE
    }

    // For working times, the title is the name of the working time type.
    textTitle.text = workingTime.workingTimeType.name
    imageTypeIndicator.setBackgroundColor(iconColor)

    // Working times never show a subtitle.
    textSubtitle.visibility = View.GONE

    // A null or blank description hides the notes line.
    if (!workingTime.description.isNullOrBlank()) {
        textNotes.visibility = View.VISIBLE
        textNotes.text = workingTime.description
    } else {
        textNotes.visibility = View.GONE
    }

    // Only minute-based entries show start and end times. Half-day and day entries hide them.
    if (DurationUnit.MINUTES == workingTime.editUnit) {
        textStartEnd.visibility = View.VISIBLE
        textStartEnd.text = root.context.getString(
            R.string.local_date_range_format,
            TimeHelper.formatTimeString(workingTime.getStartTime(), root.context),
            workingTime.getEndTime()?.let { TimeHelper.formatTimeString(it, root.context) }
        )
    } else {
        textStartEnd.visibility = View.GONE
    }

    // The listener is read when the click happens. A null listener makes the click do nothing.
    container.setOnClickListener {
        onEntryClickListener?.invoke(workingTime)
    }

    // MINUTES entries must carry durationNetRounded, and HALF_DAYS or DAYS entries must carry
    // durationDays. A null value throws NullPointerException here.
    textDuration.text = when (workingTime.editUnit) {
        DurationUnit.MINUTES -> TimeHelper.formatDuration(workingTime.durationNetRounded!!)
        DurationUnit.HALF_DAYS, DurationUnit.DAYS ->
            TimeHelper.formatDurationInDays(
                root.context,
                workingTime.durationDays!!.toFloat()
            )
    }

    // hideDivider removes the divider from the layout with GONE, not INVISIBLE.
    if (hideDivider) {
        divider.visibility = View.GONE
    } else {
        divider.visibility = View.VISIBLE
    }

    // This runs last, so the warning icon reflects this record's validation results.
    setValidationIcon(this, workingTime.validationResults)
}

fun ItemGeneralReportChildBinding.bindProjectTime(
    projectTime: ProjectTime,
    userName: String?,
    iconColor: Int,
    onEntryClickListener: ((Record) -> Unit)?,
    hideDivider: Boolean
) {
    if (userName == null) {
        textUsername.visibility = View.GONE
    } else {
        textUsername.text = userName
        textUsername.visibility = View.VISIBLE
    }

    // For project times, the title is the task name and the subtitle is the task's path.
    textTitle.text = projectTime.task.name
    imageTypeIndicator.setBackgroundColor(iconColor)

    if (projectTime.task.path.isBlank()) {
        textSubtitle.visibility = View.GONE
    } else {
        textSubtitle.visibility = View.VISIBLE
        textSubtitle.text = projectTime.task.path
    }

    if (!projectTime.description.isNullOrBlank()) {
        textNotes.visibility = View.VISIBLE
        textNotes.text = projectTime.description
    } else {
        textNotes.visibility = View.GONE
    }

    // Project times show start and end times whatever their unit. A missing end time is passed to
    // the format as null.
    textStartEnd.visibility = View.VISIBLE
    textStartEnd.text = root.context.getString(
        R.string.local_date_range_format,
        TimeHelper.formatTimeString(projectTime.getStartTime(), root.context),
        projectTime.getEndTime()?.let { TimeHelper.formatTimeString(it, root.context) }
    )

    container.setOnClickListener {
        onEntryClickListener?.invoke(projectTime)
    }

    // durationNetRounded must be present, or the !! throws NullPointerException.
    textDuration.text = TimeHelper.formatDuration(projectTime.durationNetRounded!!)

    if (hideDivider) {
        divider.visibility = View.GONE
    } else {
        divider.visibility = View.VISIBLE
    }

    setValidationIcon(this, projectTime.validationResults)
}

fun ItemGeneralReportChildBinding.bindDriveLog(
    driveLog: DriveLog,
    userName: String?,
    iconColor: Int,
    onEntryClickListener: ((Record) -> Unit)?,
    hideDivider: Boolean
) {
    if (userName == null) {
        textUsername.visibility = View.GONE
    } else {
        textUsername.text = userName
        textUsername.visibility = View.VISIBLE
    }

    // For drive logs, the title is the car name. Drive logs have no subtitle and no notes.
    textTitle.text = driveLog.car.name
    imageTypeIndicator.setBackgroundColor(iconColor)

    textSubtitle.visibility = View.GONE

    textNotes.visibility = View.GONE

    textStartEnd.visibility = View.VISIBLE
    textStartEnd.text = root.context.getString(
        R.string.local_date_range_format,
        TimeHelper.formatTimeString(driveLog.getStartTime(), root.context),
        driveLog.getEndTime()?.let { TimeHelper.formatTimeString(it, root.context) }
    )

    container.setOnClickListener {
        onEntryClickListener?.invoke(driveLog)
    }

    // The duration slot holds the distance for drive logs. A missing distance shows as zero.
    textDuration.text = TimeHelper.formatLong(driveLog.distance ?: 0)

    if (hideDivider) {
        divider.visibility = View.GONE
    } else {
        divider.visibility = View.VISIBLE
    }

    // Drive logs are not checked for validation, so the warning is hidden.
    icWarning.visibility = View.GONE
}

/**
 * Shows the warning icon, tinted by the highest severity, when a validation result
 * is open or has no status.
 */
private fun setValidationIcon(
    itemGeneralReportChildBinding: ItemGeneralReportChildBinding,
    validations: List<RecordingValidationResult>?
) {
    // Null and empty lists both hide the icon.
    if (validations.isNullOrEmpty()) {
        itemGeneralReportChildBinding.icWarning.visibility = View.GONE
    } else {
        // A result with a null status counts as open, the same as OPEN.
        val isOpen = validations.any { it.status == RecordingValidationStatus.OPEN || it.status == null }

        if (isOpen) {
            val highestSeverity = validations.highestSeverity
            // If no highest severity is found, the icon is still shown, but its tint is left
            // unchanged.
            if (highestSeverity != null) {
                itemGeneralReportChildBinding.icWarning.tint(highestSeverity.severityColorResId)
            }

            itemGeneralReportChildBinding.icWarning.visibility = View.VISIBLE
        } else {
            itemGeneralReportChildBinding.icWarning.visibility = View.GONE
        }
    }
}
