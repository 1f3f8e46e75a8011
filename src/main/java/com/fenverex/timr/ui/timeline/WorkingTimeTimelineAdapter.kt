/*
 * Turns a list of working-time days into the flat row list that a RecyclerView shows as a vertical
 * timeline, and binds those rows. setItems is the entry point: it calls
 * generateTimelineDaySectionItems, which sorts the days newest first and asks
 * generateTimelineDayItems for each day's rows. Those rows are the base-class validation, holiday
 * and request rows, then the day-based entries, then one block per timeline item, chosen by its
 * sealed subtype. Each working-time block is emitted top-down as end time, optional validation
 * notes, the coloured card and start time, and a text carried from block to block drops an end
 * time that would repeat the previous block's start. The result is stored in the base adapter's
 * data, and the three view-holder hooks handle the row kinds declared here while deferring every
 * other kind to the base adapter.
 */
package com.fenverex.timr.ui.timeline

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.ColorUtils
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.fenverex.timr.R
import com.fenverex.timr.api.model.DurationUnit
import com.fenverex.timr.api.model.RecordingValidationResult
import com.fenverex.timr.api.model.WorkingTime
import com.fenverex.timr.api.model.WorkingTimeRequest
import com.fenverex.timr.data.model.CustomField
import com.fenverex.timr.data.model.WorkTimeCustomFieldDefinition
import com.fenverex.timr.data.model.WorkingTimeTypeCategory
import com.fenverex.timr.databinding.LayoutTimelineActionBinding
import com.fenverex.timr.databinding.LayoutTimelineSubitemBinding
import com.fenverex.timr.databinding.LayoutTimelineWorkingTimeStatisticsBinding
import com.fenverex.timr.extensions.durationForReporting
import com.fenverex.timr.extensions.filterForReporting
import com.fenverex.timr.extensions.resolveColor
import com.fenverex.timr.extensions.sum
import com.fenverex.timr.extensions.toCalendarStartOfDay
import com.fenverex.timr.service.timeline.WorkingTimeTimelineDay
import com.fenverex.timr.service.timeline.WorkingTimeTimelineItem
import com.fenverex.timr.service.timeline.isRunningOrRecordedWorkingTime
import com.fenverex.timr.util.ColorHelper
import com.fenverex.timr.util.TimeHelper
import java.time.Duration
import java.time.ZonedDateTime

/**
 * Timeline adapter for working times. The first five arguments go straight to the base adapter;
 * the add, click and custom-field arguments are kept here. addWorkingTimeClickListener receives
 * the start and end of a tapped gap row. workingTimeClickListener is handed to the working-time
 * cards and, through onBindViewHolder, to the base time-entry rows. The custom-field definitions
 * are used to build the field text shown on each card.
 */
class WorkingTimeTimelineAdapter(
    workingTimeRequestClickListener: (WorkingTimeRequest) -> Unit,
    validationClickListener: (RecordingValidationResult) -> Unit,
    loadMoreClickListener: (() -> Unit)?,
    colorHelper: ColorHelper,
    context: Context,
    private val addWorkingTimeClickListener: (start: ZonedDateTime, end: ZonedDateTime) -> Unit,
    private val workingTimeClickListener: (WorkingTime) -> Unit,
    private val workingTimeCustomFieldDefinitions: List<WorkTimeCustomFieldDefinition>,
) : TimelineAdapter(
    workingTimeRequestClickListener = workingTimeRequestClickListener,
    validationClickListener = validationClickListener,
    loadMoreClickListener = loadMoreClickListener,
    colorHelper = colorHelper,
    context = context
) {
    /**
     * Builds the rows for a working time stored on the server, in display order from top to
     * bottom: end time, one info row per validation result that filterForReporting keeps, the card
     * coloured by its working-time type, then start time. The end-time row is only added when its
     * text differs from lastTimeEntryTimeText, so two adjacent blocks share one time row.
     * isFirstItem rounds the top of the end row and isLastItem rounds the bottom of the start row.
     */
    private fun generateWorkingTimeTimelineItems(
        timelineItem: WorkingTimeTimelineItem.WorkingTimeTimelineItemWithSubitems.RecordedWorkingTimeTimelineItem.RemoteWorkingTimeTimelineItem,
        startWorkingTimeText: String,
        endWorkingTimeText: String,
        lastTimeEntryTimeText: String?,
        isFirstItem: Boolean,
        isLastItem: Boolean
    ): List<TimelineAdapter.TimelineItem> {
        val items = mutableListOf<TimelineAdapter.TimelineItem>()

        val surfaceColor = context.resolveColor(R.attr.colorSurface)
        val onSurfaceColor = context.resolveColor(android.R.attr.textColorPrimary)
        // Descriptions use the same primary text colour as the title.
        val onSurfaceVarientColor = onSurfaceColor
        // The card line and fill colours come from the working-time type, so all records of one
        // type share the same colours.
        val timelineForegroundColor = colorHelper.getColorForWorkingTimeType(timelineItem.workingTime.workingTimeType)
        val timelineBackgroundColor = colorHelper.getBackgroundColorForWorkingTimeType(timelineItem.workingTime.workingTimeType)
        val title = timelineItem.workingTime.workingTimeType.name
        // An empty description is turned into null so the view holder hides the description line
        // instead of showing a blank one.
        val description = timelineItem.workingTime.description.let {
            if (!it.isNullOrEmpty()) {
                it
            } else {
                null
            }
        }
        val duration = timelineItem.duration
        // The manual and automatic break values are combined into the label under the card;
        // whatever formatBreakTime returns is shown as is, and null hides the label.
        val breakTime = TimeHelper.formatBreakTime(
            timelineItem.workingTime.breakTimeManual,
            timelineItem.workingTime.breakTimeAutomatic
        )
        // Each stored custom field is re-wrapped as a CustomField with a null third argument and
        // passed, together with the definitions, to generateCustomFields, whose map becomes the
        // card's field line.
        val customFields = generateCustomFields(workingTimeCustomFieldDefinitions, timelineItem.workingTime.customFields.map {
            CustomField(it.fieldNumber, it.value, null)
        })
        // Only the topmost working-time block of a day gets rounded top corners and only the
        // lowest gets rounded bottom corners; blocks in between stay square so the rows read as
        // one column.
        val startCornerStyle = if (isFirstItem) CornerStyle.TOP else CornerStyle.NONE
        val endCornerStyle = if (isLastItem) CornerStyle.BOTTOM else CornerStyle.NONE

        // Worked example: if the block above ran 12:00–14:00, its start text "12:00" is held in
        // lastTimeEntryTimeText. This block, running 10:00–12:00, then has the end text "12:00";
        // the strings match and no second 12:00 row is added. For the first working-time block of
        // a day the value is still null, so that block's end row, which carries the rounded top,
        // is always added.
        if (lastTimeEntryTimeText != endWorkingTimeText) {
            items.add(
                TimelineAdapter.TimelineItem.TimeEntry(
                    backgroundColor = surfaceColor,
                    time = endWorkingTimeText,
                    timeTextColor = onSurfaceColor,
                    bold = false,
                    timelineStyle = TimelineBorderStyle.None,
                    cornerStyle = startCornerStyle,
                    record = timelineItem.workingTime,
                )
            )
        }

        // Validation notes sit between the end time and the card, next to the record they concern.
        // Each is built with dependsOnRecord true and addWorkingTimeAllowed left null.
        timelineItem.workingTime.validationResults?.filterForReporting()?.forEach { validationResult ->
            items.add(
                generateInfoViewModel(
                    recordingValidationResult = validationResult,
                    backgroundColor = surfaceColor,
                    timelineStyle = TimelineBorderStyle.None,
                    dependsOnRecord = true,
                    addWorkingTimeAllowed = null,
                )
            )
        }
        // The card keeps a reference to the record, which gives it a click action in
        // WorkingTimeItemViewHolder; runningIcon is null because this record is not the one being
        // recorded.
        items.add(
            TimelineItem.WorkingTimeItem(
                backgroundColor = surfaceColor,
                timelineStyle = TimelineBorderStyle.Visible(timelineForegroundColor),
                workingTimeBackgroundColor = timelineBackgroundColor,
                title = title,
                titleTextColor = onSurfaceColor,
                description = description,
                descriptionTextColor = onSurfaceVarientColor,
                duration = duration,
                durationTextColor = onSurfaceColor,
                runningIcon = null,
                breakTime = breakTime,
                customFields = customFields,
                customFieldsTextColor = onSurfaceColor,
                workingTime = timelineItem.workingTime,
            )
        )
        // The start-time row closes the block, and its text becomes lastTimeEntryTimeText for the
        // next block in generateTimelineDayItems.
        items.add(
            TimelineAdapter.TimelineItem.TimeEntry(
                backgroundColor = surfaceColor,
                time = startWorkingTimeText,
                timeTextColor = onSurfaceColor,
                bold = false,
                timelineStyle = TimelineBorderStyle.None,
                cornerStyle = endCornerStyle,
                record = timelineItem.workingTime,
            )
        )
        return items
    }

    /**
     * Builds the same top-to-bottom block for a working time that exists only on the device.
     * Unlike the remote variant, all text, the card line and the card fill use the secondary text
     * colour instead of type colours, and no validation rows are added. Every row passes null as
     * its record, so the card gets no click action.
     */
    private fun generateWorkingTimeTimelineItems(
        timelineItem: WorkingTimeTimelineItem.WorkingTimeTimelineItemWithSubitems.RecordedWorkingTimeTimelineItem.LocalWorkingTimeTimelineItem,
        startWorkingTimeText: String,
        endWorkingTimeText: String,
        lastTimeEntryTimeText: String?,
        isFirstItem: Boolean,
        isLastItem: Boolean
    ): List<TimelineAdapter.TimelineItem> {
        val items = mutableListOf<TimelineAdapter.TimelineItem>()

        val surfaceColor = context.resolveColor(R.attr.colorSurface)
        val onSurfaceVariant = context.resolveColor(android.R.attr.textColorSecondary)
        val timelineForegroundColor = context.resolveColor(android.R.attr.textColorSecondary)
        // The fill is the line colour with its alpha set to 90 out of 255, about 35 percent
        // opacity, which gives a muted card.
        val timelineBackgroundColor = ColorUtils.setAlphaComponent(timelineForegroundColor, 90)
        val title = timelineItem.workingTime.workingTimeType.name
        val description = timelineItem.workingTime.description.let {
            if (!it.isNullOrEmpty()) {
                it
            } else {
                null
            }
        }
        val duration = timelineItem.duration
        // Break values come from the timeline item's own breakTimeDuration rather than from the
        // working-time record, the same as in the running variant below.
        val breakTime = TimeHelper.formatBreakTime(
            timelineItem.breakTimeDuration.breakTimeDurationManual,
            timelineItem.breakTimeDuration.breakTimeDurationAutomatic
        )
        val customFields = generateCustomFields(workingTimeCustomFieldDefinitions, timelineItem.workingTime.customFields.map {
            CustomField(it.fieldNumber, it.value, null)
        })
        val startCornerStyle = if (isFirstItem) CornerStyle.TOP else CornerStyle.NONE
        val endCornerStyle = if (isLastItem) CornerStyle.BOTTOM else CornerStyle.NONE

        // Same de-duplication as the remote variant: the end row is dropped when it repeats the
        // start text of the block above.
        if (lastTimeEntryTimeText != endWorkingTimeText) {
            items.add(
                TimelineAdapter.TimelineItem.TimeEntry(
                    backgroundColor = surfaceColor,
                    time = endWorkingTimeText,
                    timeTextColor = onSurfaceVariant,
                    bold = false,
                    timelineStyle = TimelineBorderStyle.None,
                    cornerStyle = startCornerStyle,
                    record = null,
                )
            )
        }
        // workingTime is null here, so WorkingTimeItemViewHolder clears the click listener and
        // tapping the card does nothing.
        items.add(
            TimelineItem.WorkingTimeItem(
                backgroundColor = surfaceColor,
                timelineStyle = TimelineBorderStyle.Visible(timelineForegroundColor),
                workingTimeBackgroundColor = timelineBackgroundColor,
                title = title,
                titleTextColor = onSurfaceVariant,
                description = description,
                descriptionTextColor = onSurfaceVariant,
                duration = duration,
                durationTextColor = onSurfaceVariant,
                runningIcon = null,
                breakTime = breakTime,
                customFields = customFields,
                customFieldsTextColor = onSurfaceVariant,
                workingTime = null,
            )
        )
        items.add(
            TimelineAdapter.TimelineItem.TimeEntry(
                backgroundColor = surfaceColor,
                time = startWorkingTimeText,
                timeTextColor = onSurfaceVariant,
                bold = false,
                timelineStyle = TimelineBorderStyle.None,
                cornerStyle = endCornerStyle,
                record = null,
            )
        )
        return items
    }

    /**
     * Builds the block for the working time that is being recorded now. Like a remote record it
     * uses the type colours, but it adds no validation rows and passes null records, so neither
     * the card nor its time rows are linked to a record. Of the per-item builders, it alone sets a
     * runningIcon on the card.
     */
    private fun generateWorkingTimeTimelineItems(
        timelineItem: WorkingTimeTimelineItem.WorkingTimeTimelineItemWithSubitems.RunningWorkingTimeTimelineItem,
        startWorkingTimeText: String,
        endWorkingTimeText: String,
        lastTimeEntryTimeText: String?,
        isFirstItem: Boolean,
        isLastItem: Boolean
    ): List<TimelineAdapter.TimelineItem> {
        val items = mutableListOf<TimelineAdapter.TimelineItem>()

        val surfaceColor = context.resolveColor(R.attr.colorSurface)
        val onSurfaceColor = context.resolveColor(android.R.attr.textColorPrimary)
        val onSurfaceVarientColor = onSurfaceColor
        val timelineForegroundColor = colorHelper.getColorForWorkingTimeType(timelineItem.workingTime.workingTimeType)
        val timelineBackgroundColor = colorHelper.getBackgroundColorForWorkingTimeType(timelineItem.workingTime.workingTimeType)
        val title = timelineItem.workingTime.workingTimeType.name
        val description = timelineItem.workingTime.description.let {
            if (!it.isNullOrEmpty()) {
                it
            } else {
                null
            }
        }
        val duration = timelineItem.duration
        val breakTime = TimeHelper.formatBreakTime(
            timelineItem.breakTimeDuration.breakTimeDurationManual,
            timelineItem.breakTimeDuration.breakTimeDurationAutomatic
        )
        val customFields = generateCustomFields(workingTimeCustomFieldDefinitions, timelineItem.workingTime.customFields.map {
            CustomField(it.fieldNumber, it.value, null)
        })
        // Icon choice: a running entry whose type category is BREAK_TIME shows the pause-running
        // icon whatever its pause state. Any other type shows the recording circle while
        // pausedAtTime is null and the pause icon once it is set.
        val icon = if (timelineItem.workingTime.workingTimeType.category == WorkingTimeTypeCategory.BREAK_TIME) {
            R.drawable.ic_pause_running_24
        } else if (timelineItem.workingTime.pausedAtTime == null) {
            R.drawable.ic_recording_circle_24
        } else {
            R.drawable.ic_pause_24
        }
        val startCornerStyle = if (isFirstItem) CornerStyle.TOP else CornerStyle.NONE
        val endCornerStyle = if (isLastItem) CornerStyle.BOTTOM else CornerStyle.NONE

        if (lastTimeEntryTimeText != endWorkingTimeText) {
            items.add(
                TimelineAdapter.TimelineItem.TimeEntry(
                    backgroundColor = surfaceColor,
                    time = endWorkingTimeText,
                    timeTextColor = onSurfaceColor,
                    bold = false,
                    timelineStyle = TimelineBorderStyle.None,
                    cornerStyle = startCornerStyle,
                    record = null,
                )
            )
        }
        items.add(
            TimelineItem.WorkingTimeItem(
                backgroundColor = surfaceColor,
                timelineStyle = TimelineBorderStyle.Visible(timelineForegroundColor),
                workingTimeBackgroundColor = timelineBackgroundColor,
                title = title,
                titleTextColor = onSurfaceColor,
                description = description,
                descriptionTextColor = onSurfaceVarientColor,
                duration = duration,
                durationTextColor = onSurfaceColor,
                runningIcon = icon,
                breakTime = breakTime,
                customFields = customFields,
                customFieldsTextColor = onSurfaceColor,
                workingTime = null,
            )
        )
        items.add(
            TimelineAdapter.TimelineItem.TimeEntry(
                backgroundColor = surfaceColor,
                time = startWorkingTimeText,
                timeTextColor = onSurfaceColor,
                bold = false,
                timelineStyle = TimelineBorderStyle.None,
                cornerStyle = endCornerStyle,
                record = null,
            )
        )
        return items
    }

    /**
     * Builds at least three rows for each day-based working time of the day, since these have no
     * clock times: an empty time row with rounded top corners, the reported validation notes, the
     * card, and a bottom row with rounded bottom corners that shows the length in days. Each entry
     * forms a closed block of its own, so the end-time de-duplication does not apply here.
     */
    private fun generateDayBasedWorkingTimeTimelineItems(
        workingTimeTimelineDay: WorkingTimeTimelineDay,
    ): List<TimelineAdapter.TimelineItem> {
        val items = mutableListOf<TimelineAdapter.TimelineItem>()

        val surfaceColor = context.resolveColor(R.attr.colorSurface)
        val onSurfaceColor =context.resolveColor(android.R.attr.textColorPrimary)
        val onSurfaceVariantColor = onSurfaceColor
        workingTimeTimelineDay.dayBasedWorkingTimes.forEach {
            val timelineForegroundColor = colorHelper.getColorForWorkingTimeType(it.workingTimeType)
            val timelineBackgroundColor = colorHelper.getBackgroundColorForWorkingTimeType(it.workingTimeType)

            // A day-based entry without durationDays cannot be labelled. Building the list then
            // throws IllegalArgumentException, which leaves setItems without assigning data, so
            // the previous list stays in place.
            val durationText = it.durationDays?.let { durationDays ->
                TimeHelper.formatDurationInDays(context, durationDays.toFloat())
            } ?: throw IllegalArgumentException("(Half)Day based WorkingTime without durationDays")
            // The card title is the working-time type name.
            val startText = it.workingTimeType.name

            // The top row has an empty time text; it only supplies the rounded top edge and
            // carries the record.
            items.add(
                TimelineAdapter.TimelineItem.TimeEntry(
                    backgroundColor = surfaceColor,
                    time = "",
                    timeTextColor = onSurfaceColor,
                    bold = false,
                    timelineStyle = TimelineBorderStyle.None,
                    cornerStyle = CornerStyle.TOP,
                    record = it,
                )
            )

            // Validation notes go between the top row and the card, exactly as for remote records.
            it.validationResults?.filterForReporting()?.forEach { validationResult ->
                items.add(
                    generateInfoViewModel(
                        recordingValidationResult = validationResult,
                        backgroundColor = surfaceColor,
                        timelineStyle = TimelineBorderStyle.None,
                        dependsOnRecord = true,
                        addWorkingTimeAllowed = null,
                    )
                )
            }
            // The card's duration is durationForReporting read as milliseconds. breakTime is null
            // and customFields is empty, which hides both lines in the view holder.
            items.add(TimelineItem.WorkingTimeItem(
                backgroundColor = surfaceColor,
                timelineStyle = TimelineBorderStyle.Visible(timelineForegroundColor),
                workingTimeBackgroundColor = timelineBackgroundColor,
                title = startText,
                titleTextColor = onSurfaceColor,
                description = it.description.let { description ->
                    if (!description.isNullOrEmpty()) {
                        description
                    } else {
                        null
                    }
                },
                descriptionTextColor = onSurfaceVariantColor,
                duration = Duration.ofMillis(it.durationForReporting),
                durationTextColor = onSurfaceColor,
                runningIcon = null,
                breakTime = null,
                customFields = mapOf(),
                customFieldsTextColor = onSurfaceColor,
                workingTime = it,
            ))

            // The bottom row shows the formatted day count in place of a start time.
            items.add(
                TimelineAdapter.TimelineItem.TimeEntry(
                    backgroundColor = surfaceColor,
                    time = durationText,
                    timeTextColor = onSurfaceColor,
                    bold = false,
                    timelineStyle = TimelineBorderStyle.None,
                    cornerStyle = CornerStyle.BOTTOM,
                    record = it,
                )
            )
        }
        return items
    }


    /**
     * Builds all rows of one day in a fixed order: base-class validation, holiday and request
     * rows, then day-based entries, then one block per timeline item in the order the day lists
     * them. The indexes of the first and last running or recorded working time decide which blocks
     * get rounded corners. Gaps, overlaps and none items are not counted, so a leading gap does
     * not take the rounded top.
     */
    private fun generateTimelineDayItems(
        workingTimeTimelineDay: WorkingTimeTimelineDay,
        addWorkingTimeAllowed: Boolean,
    ): List<TimelineAdapter.TimelineItem> {
        val items = mutableListOf<TimelineAdapter.TimelineItem>()

        items.addAll(
            generateValidationsHolidaysWorkingTimeRequest(
                workingTimeTimelineDay = workingTimeTimelineDay,
                addWorkingTimeAllowed = addWorkingTimeAllowed,
            )
        )
        items.addAll(
            generateDayBasedWorkingTimeTimelineItems(
                workingTimeTimelineDay = workingTimeTimelineDay,
            )
        )

        // Start text of the latest working-time block. Only the three working-time branches update
        // it, so gap and overlap rows between two blocks neither reset it nor stop the comparison
        // with the next block.
        var lastTimeEntryTimeText: String? = null
        val pickedItems = workingTimeTimelineDay.items.toMutableList()
        // indexOfFirst returns -1 when the day has no running or recorded working time, and
        // lastOrNull falls back to -1 in the same case; forEachIndexed never yields -1, so no
        // block is then treated as first or last.
        val firstWorkingTimeTimelineItemIndex = pickedItems.indexOfFirst(::isRunningOrRecordedWorkingTime)
        val lastWorkingTimeTimelineItemIndex = pickedItems
            .withIndex()
            .lastOrNull { isRunningOrRecordedWorkingTime(it.value) }
            ?.index ?: -1
        pickedItems
            .forEachIndexed { index, timelineItem ->
                val workingTimeTimelineItems = when (timelineItem) {
                    is WorkingTimeTimelineItem.WorkingTimeTimelineItemWithSubitems.NoneWorkingTimeTimelineItem -> emptyList()
                    is WorkingTimeTimelineItem.WorkingTimeTimelineItemWithSubitems.WorkingTimeGapTimelineItem -> {
                        // None items produce no rows. A gap becomes one action row whose tap is
                        // enabled only when adding working times is allowed.
                        generateWorkingTimeGapTimelineItem(
                            gapTimelineItem = timelineItem,
                            addWorkingTimeAllowed = addWorkingTimeAllowed,
                        )
                    }
                    is WorkingTimeTimelineItem.WorkingTimeTimelineItemWithSubitems.RecordedWorkingTimeTimelineItem.RemoteWorkingTimeTimelineItem -> {
                        // day based entries show their duration in days instead of start and end times
                        val (startWorkingTimeText, endWorkingTimeText) = timelineItem.workingTime.durationDays?.let { durationDays ->
                            if (timelineItem.workingTime.editUnit != DurationUnit.MINUTES) {
                                // Worked example: a remote record with a durationDays value of 0.5
                                // and an edit unit other than MINUTES gets formatDurationInDays of
                                // 0.5 as its start text and "" as its end text. Its top row is
                                // then blank and its bottom row shows the day count. With MINUTES,
                                // or without durationDays, both texts are clock times taken from
                                // start and end.
                                TimeHelper.formatDurationInDays(context, durationDays.toFloat()) to ""
                            } else {
                                TimeHelper.formatTimeString(timelineItem.start) to TimeHelper.formatTimeString(timelineItem.end)
                            }
                        } ?: (TimeHelper.formatTimeString(timelineItem.start) to TimeHelper.formatTimeString(timelineItem.end))

                        generateWorkingTimeTimelineItems(
                            timelineItem = timelineItem,
                            startWorkingTimeText = startWorkingTimeText,
                            endWorkingTimeText = endWorkingTimeText,
                            lastTimeEntryTimeText = lastTimeEntryTimeText,
                            isFirstItem = index == firstWorkingTimeTimelineItemIndex,
                            isLastItem = index == lastWorkingTimeTimelineItemIndex,
                        ).also {
                            // Stored only after the block is built, so the call above still
                            // compares against the previous block's start.
                            lastTimeEntryTimeText = startWorkingTimeText
                        }
                    }
                    is WorkingTimeTimelineItem.WorkingTimeTimelineItemWithSubitems.RecordedWorkingTimeTimelineItem.LocalWorkingTimeTimelineItem -> {
                        // Local items have no day-based branch and always use clock times.
                        val startWorkingTimeText = TimeHelper.formatTimeString(timelineItem.start)
                        val endWorkingTimeText = TimeHelper.formatTimeString(timelineItem.end)

                        generateWorkingTimeTimelineItems(
                            timelineItem = timelineItem,
                            startWorkingTimeText = startWorkingTimeText,
                            endWorkingTimeText = endWorkingTimeText,
                            lastTimeEntryTimeText = lastTimeEntryTimeText,
                            isFirstItem = index == firstWorkingTimeTimelineItemIndex,
                            isLastItem = index == lastWorkingTimeTimelineItemIndex,
                        ).also {
                            lastTimeEntryTimeText = startWorkingTimeText
                        }
                    }
                    is WorkingTimeTimelineItem.WorkingTimeTimelineItemWithSubitems.RunningWorkingTimeTimelineItem -> {
                        // Running items also always use clock times.
                        val startWorkingTimeText = TimeHelper.formatTimeString(timelineItem.start)
                        val endWorkingTimeText = TimeHelper.formatTimeString(timelineItem.end)

                        generateWorkingTimeTimelineItems(
                            timelineItem = timelineItem,
                            startWorkingTimeText = startWorkingTimeText,
                            endWorkingTimeText = endWorkingTimeText,
                            lastTimeEntryTimeText = lastTimeEntryTimeText,
                            isFirstItem = index == firstWorkingTimeTimelineItemIndex,
                            isLastItem = index == lastWorkingTimeTimelineItemIndex,
                        ).also {
                            lastTimeEntryTimeText = startWorkingTimeText
                        }
                    }
                    is WorkingTimeTimelineItem.WorkingTimeOverlapTimelineItem ->
                        listOf(generateWorkingTimeOverlapItem(timelineItem))
                }
                // An overlap adds a single row; each branch's rows are appended in item order.
                items.addAll(workingTimeTimelineItems)
            }
        return items
    }

    /**
     * Assembles the full adapter list. In reporting mode it starts with a statistics row for the
     * summed working time of all passed days, followed by a separator. Outside reporting mode it
     * ends with a load-more row instead. In between, each day contributes a header and its rows,
     * newest date first, and a day that yields no rows is left out entirely, header included.
     */
    private fun generateTimelineDaySectionItems(
        workingTimeTimelineDays: List<WorkingTimeTimelineDay>,
        addWorkingTimeAllowed: Boolean,
        reportingMode: Boolean,
    ): List<TimelineAdapter.TimelineItem> {
        val items = mutableListOf<TimelineAdapter.TimelineItem>()
        if (reportingMode) {
            // Worked example: days with 7h30m and 2h of working time give a statistics row of
            // 9h30m. A day that is left out for having no rows still counts towards this total.
            val totalDuration = workingTimeTimelineDays
                .map { it.statistics.workingTimesDuration }
                .sum()

            val backgroundColor = context.resolveColor(R.attr.colorSurface)
            items += TimelineItem.WorkingTimeStatistics(
                duration = totalDuration,
                backgroundColor = backgroundColor,
            )
            items += TimelineAdapter.TimelineItem.Separator
        }

        // sortedByDescending returns a new list, so the caller's list keeps its order.
        workingTimeTimelineDays
            .sortedByDescending { it.date }
            .forEachIndexed { index, workingTimeTimelineDay ->
                val timelineDayItems = generateTimelineDayItems(
                    workingTimeTimelineDay = workingTimeTimelineDay,
                    addWorkingTimeAllowed = addWorkingTimeAllowed,
                )

                if (timelineDayItems.isNotEmpty()) {
                    // The header shows the day's working time and its break-plus-gap time. Each
                    // value is passed as null when it is zero or negative.
                    items.add(
                        TimelineAdapter.TimelineItem.DayReporting(
                            date = TimeHelper.formatDateString(workingTimeTimelineDay.date.toCalendarStartOfDay, context),
                            duration = if (workingTimeTimelineDay.statistics.workingTimesDuration > Duration.ZERO) {
                                TimeHelper.formatDuration(workingTimeTimelineDay.statistics.workingTimesDuration)
                            } else {
                                null
                            },
                            breakTime = if (workingTimeTimelineDay.statistics.workingTimeBreakTimesAndGapsDuration > Duration.ZERO) {
                                TimeHelper.formatDuration(workingTimeTimelineDay.statistics.workingTimeBreakTimesAndGapsDuration)
                            } else {
                                null
                            }
                        )
                    )
                    items.addAll(timelineDayItems)
                    // A separator follows each added day except the one at the last position of
                    // the sorted list.
                    if (index < workingTimeTimelineDays.lastIndex) {
                        items.add(TimelineAdapter.TimelineItem.Separator)
                    }
                }
            }

        // Outside reporting mode a load-more row always closes the list, even when no day produced
        // any rows.
        if (!reportingMode) {
            items.add(TimelineAdapter.TimelineItem.LoadMore(context.getString(R.string.timeline_load_more_button_title)))
        }

        return items
    }

    /**
     * Wraps a single gap row in a list so it fits the branch result type in
     * generateTimelineDayItems. The title names the gap's length, and the row shows an add icon in
     * the main action colour. Its start and end are kept so a tap can pass them to
     * addWorkingTimeClickListener. When adding is not allowed the row is still shown, with
     * actionEnabled false.
     */
    private fun generateWorkingTimeGapTimelineItem(
        gapTimelineItem: WorkingTimeTimelineItem.WorkingTimeTimelineItemWithSubitems.WorkingTimeGapTimelineItem,
        addWorkingTimeAllowed: Boolean,
    ): List<TimelineAdapter.TimelineItem> {
        val items = mutableListOf<TimelineAdapter.TimelineItem>()
        items.add(
            TimelineItem.WorkingTimeTimelineAction.WorkingTimeGap(
                title = context.getString(R.string.reports_timeline_gap_working_time, TimeHelper.formatDuration(gapTimelineItem.duration)),
                timelineCellSizeStyle = TimelineCellSizeStyle.DEFAULT,
                backgroundColor = context.resolveColor(R.attr.colorSurface),
                actionIcon = R.drawable.ic_add_24dp,
                actionIconColor = context.getColor(R.color.timr_main_action),
                actionBackgroundColor = context.getColor(R.color.timeline_action_gap_background),
                actionBorderStyle = TimelineBorderStyle.None,
                timelineStyle = TimelineBorderStyle.None,
                actionEnabled = addWorkingTimeAllowed,
                start = gapTimelineItem.start,
                end = gapTimelineItem.end,
            )
        )
        return items
    }

    /**
     * Builds the row for two working times that overlap. The title shows the overlap length, the
     * data class defaults leave it without an action icon, and actionEnabled is always false.
     */
    private fun generateWorkingTimeOverlapItem(
        overlapItem: WorkingTimeTimelineItem.WorkingTimeOverlapTimelineItem
    ): TimelineAdapter.TimelineItem {
        return TimelineItem.WorkingTimeTimelineAction.WorkingTimeOverlap(
            title = context.getString(R.string.reports_timeline_overlap, TimeHelper.formatDuration(overlapItem.duration)),
            timelineCellSizeStyle = TimelineCellSizeStyle.DEFAULT,
            backgroundColor = context.resolveColor(R.attr.colorSurface),
            actionBackgroundColor = context.getColor(R.color.timeline_action_gap_background),
            actionBorderStyle = TimelineBorderStyle.None,
            timelineStyle = TimelineBorderStyle.None,
            actionEnabled = false,
            start = overlapItem.start,
            end = overlapItem.end,
        )
    }

    /**
     * Claims the three row kinds declared here and lets the base adapter map every other row. The
     * ids returned here must not collide with ids the base adapter uses, because
     * onCreateViewHolder checks these ids first and would give base rows the wrong holder.
     */
    override fun getItemViewType(position: Int): Int = when (data[position]) {
        is TimelineItem.WorkingTimeItem -> VIEW_TYPE_WORKING_TIME_ITEM
        is TimelineItem.WorkingTimeStatistics -> VIEW_TYPE_WORKING_TIME_STATISTICS
        is TimelineItem.WorkingTimeTimelineAction -> VIEW_TYPE_WORKING_TIME_ACTION
        else -> super.getItemViewType(position)
    }

    /**
     * Time-entry rows are bound here rather than in the base adapter so that they receive
     * workingTimeClickListener. Each cast relies on the holder having been created for that row's
     * view type; a mismatch would throw ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TimeEntryViewHolder -> holder.bind(data[position] as TimelineAdapter.TimelineItem.TimeEntry, workingTimeClickListener)
            is WorkingTimeItemViewHolder -> holder.bind(data[position] as TimelineItem.WorkingTimeItem)
            is WorkingTimeStatisticsViewHolder -> holder.bind(data[position] as TimelineItem.WorkingTimeStatistics)
            is WorkingTimeTimelineActionViewHolder -> holder.bind(data[position] as TimelineItem.WorkingTimeTimelineAction)
            else -> super.onBindViewHolder(holder, position)
        }
    }

    /**
     * Inflates one layout per view type and hands the click callbacks to the holders once, at
     * creation. Because holders are reused for many rows, every bind must reset each view it
     * touches.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_WORKING_TIME_ITEM -> {
                val binding = LayoutTimelineSubitemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                WorkingTimeItemViewHolder(binding, workingTimeClickListener)
            }
            VIEW_TYPE_WORKING_TIME_STATISTICS -> {
                val binding = LayoutTimelineWorkingTimeStatisticsBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
                WorkingTimeStatisticsViewHolder(binding)
            }
            VIEW_TYPE_WORKING_TIME_ACTION -> {
                val binding = LayoutTimelineActionBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
                WorkingTimeTimelineActionViewHolder(binding, addWorkingTimeClickListener)
            }
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * Replaces the whole list and redraws every row with notifyDataSetChanged, so there is no
     * diffing and no item animation. reportingMode defaults to true, which adds the total row and
     * leaves out the load-more row.
     */
    fun setItems(
        items: List<WorkingTimeTimelineDay>,
        addWorkingTimeAllowed: Boolean,
        reportingMode: Boolean = true,
    ) {
        data = generateTimelineDaySectionItems(
            workingTimeTimelineDays = items,
            addWorkingTimeAllowed = addWorkingTimeAllowed,
            reportingMode = reportingMode,
        )
        notifyDataSetChanged()
    }

    /**
     * View type ids for the rows added by this adapter, matched in getItemViewType and
     * onCreateViewHolder.
     */
    companion object {
        private const val VIEW_TYPE_WORKING_TIME_ITEM = 3001
        private const val VIEW_TYPE_WORKING_TIME_STATISTICS = 3002
        private const val VIEW_TYPE_WORKING_TIME_ACTION = 3003
    }

    /**
     * Row models that this adapter adds on top of the base row types; as data classes, two rows
     * with equal fields compare equal.
     */
    sealed class TimelineItem : TimelineAdapter.TimelineItem() {
        /**
         * A working-time card. A null runningIcon hides the running icon, and a null description
         * or breakTime hides that label. An empty customFields map hides the field line, and a
         * null workingTime leaves the card without a click action.
         */
        data class WorkingTimeItem(
            @ColorInt
            val backgroundColor: Int,
            val timelineStyle: TimelineBorderStyle,
            @ColorInt
            val workingTimeBackgroundColor: Int,
            val title: String,
            @ColorInt
            val titleTextColor: Int,
            val description: String?,
            @ColorInt
            val descriptionTextColor: Int,
            val duration: Duration,
            @ColorInt
            val durationTextColor: Int,
            @DrawableRes
            val runningIcon: Int?,
            val breakTime: String?,
            val customFields: Map<String, String>,
            @ColorInt
            val customFieldsTextColor: Int,
            val workingTime: WorkingTime?,
        ) : TimelineItem()

        /**
         * Total row shown at the top in reporting mode; backgroundColor is applied as a tint on
         * the row's background.
         */
        data class WorkingTimeStatistics(
            val duration: Duration,
            @ColorInt
            val backgroundColor: Int,
        ) : TimelineItem()

        /**
         * Action rows bound through the shared action layout; start and end span the gap or
         * overlap they describe.
         */
        sealed interface WorkingTimeTimelineAction : Action {
            /**
             * A free span between working times; its start and end are what a tap passes to
             * addWorkingTimeClickListener.
             */
            data class WorkingTimeGap(
                override val title: String,
                override val timelineCellSizeStyle: TimelineCellSizeStyle,
                @ColorInt
                override val backgroundColor: Int,
                @DrawableRes
                override val actionIcon: Int?,
                @ColorInt
                override val actionIconColor: Int?,
                @ColorInt
                override val actionBackgroundColor: Int,
                override val actionBorderStyle: TimelineBorderStyle,
                override val timelineStyle: TimelineBorderStyle,
                override val actionEnabled: Boolean,
                val start: ZonedDateTime,
                val end: ZonedDateTime,
            ) : WorkingTimeTimelineAdapter.TimelineItem(), WorkingTimeTimelineAction

            /**
             * An overlap between working times. Its icon fields default to null, and it is always
             * built with actionEnabled false, so it only informs.
             */
            data class WorkingTimeOverlap(
                override val title: String,
                override val timelineCellSizeStyle: TimelineCellSizeStyle,
                @ColorInt
                override val backgroundColor: Int,
                @DrawableRes
                override val actionIcon: Int? = null,
                @ColorInt
                override val actionIconColor: Int? = null,
                @ColorInt
                override val actionBackgroundColor: Int,
                override val actionBorderStyle: TimelineBorderStyle,
                override val timelineStyle: TimelineBorderStyle,
                override val actionEnabled: Boolean,
                val start: ZonedDateTime,
                val end: ZonedDateTime,
            ) : WorkingTimeTimelineAdapter.TimelineItem(), WorkingTimeTimelineAction
        }
    }

    /**
     * Holds one working-time card and receives workingTimeClickListener once, at creation.
     */
    class WorkingTimeItemViewHolder(
        private val binding: LayoutTimelineSubitemBinding,
        private val workingTimeClickListener: (WorkingTime) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Sets every text, colour and visibility on each call, hidden cases included, because a
         * recycled holder would otherwise keep values from the row it showed before.
         */
        fun bind(item: TimelineItem.WorkingTimeItem) {
            binding.apply {
                textViewTitle.text = item.title
                textViewTitle.setTextColor(item.titleTextColor)
                textViewDuration.text = TimeHelper.formatDuration(item.duration)
                textViewDuration.setTextColor(item.durationTextColor)
                root.setBackgroundColor(item.backgroundColor)

                // The type colour is applied as a tint, and it stays in effect when the
                // rounded-corner drawable is assigned at the end of bind.
                contentView.backgroundTintList = ColorStateList.valueOf(item.workingTimeBackgroundColor)

                if (item.runningIcon != null) {
                    imageViewRecordingRunning.isVisible = true
                    imageViewRecordingRunning.setImageResource(item.runningIcon)
                } else {
                    imageViewRecordingRunning.isVisible = false
                }

                // the path is never shown for working times
                textViewPath.isVisible = false

                // Custom fields are shown as one text through the formatted extension on the map.
                if (item.customFields.isNotEmpty()) {
                    textViewCustomFields.isVisible = true
                    textViewCustomFields.text = item.customFields.formatted
                    textViewCustomFields.setTextColor(item.customFieldsTextColor)
                } else {
                    textViewCustomFields.isVisible = false
                }

                if (item.breakTime != null) {
                    textViewBreakTime.isVisible = true
                    textViewBreakTime.text = item.breakTime
                } else {
                    textViewBreakTime.isVisible = false
                }

                if (item.description != null) {
                    textViewDescription.isVisible = true
                    textViewDescription.text = item.description
                    textViewDescription.setTextColor(item.descriptionTextColor)
                } else {
                    textViewDescription.isVisible = false
                }
                // TimelineBorderStyle.Visible draws the vertical line in its colour; None hides
                // the line.
                when (val timelineStyle = item.timelineStyle) {
                    is TimelineBorderStyle.None -> lineView.isVisible = false
                    is TimelineBorderStyle.Visible -> {
                        lineView.isVisible = true
                        lineView.setBackgroundColor(timelineStyle.color)
                    }
                }
                // A null workingTime clears any listener left over from a previous row, so local
                // and running cards stay inert.
                if (item.workingTime != null) {
                    root.setOnClickListener {
                        workingTimeClickListener.invoke(item.workingTime)
                    }
                } else {
                    root.setOnClickListener(null)
                }

                // The rounded-corner drawable is assigned on every bind, so every card gets the
                // same shape.
                contentView.background = AppCompatResources.getDrawable(root.context, R.drawable.bg_rounded_corner)
            }
        }
    }

    /**
     * Shows the total duration inside a localised sentence and tints the row with backgroundColor.
     */
    class WorkingTimeStatisticsViewHolder(
        private val binding: LayoutTimelineWorkingTimeStatisticsBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: TimelineItem.WorkingTimeStatistics) {
            with(binding) {
                textDuration.text = itemView.context.getString(
                    R.string.timeline_working_time_statistics_total,
                    TimeHelper.formatDuration(item.duration),
                )
                root.backgroundTintList = ColorStateList.valueOf(item.backgroundColor)
            }
        }
    }

    /**
     * Action holder for gaps and overlaps; the base ActionViewHolder binds the common fields, and
     * this class only adds the tap handling.
     */
    class WorkingTimeTimelineActionViewHolder(
        binding: LayoutTimelineActionBinding,
        private val addWorkingTimeClickListener: (start: ZonedDateTime, end: ZonedDateTime) -> Unit,
    ) : TimelineAdapter.ActionViewHolder<TimelineItem.WorkingTimeTimelineAction>(binding) {
        override fun bind(item: TimelineItem.WorkingTimeTimelineAction) {
            super.bind(item)
            // Only enabled rows get a listener. A gap forwards its start and end, while an
            // overlap's branch does nothing; disabled rows are marked not clickable.
            if (item.actionEnabled) {
                with(binding) {
                    root.setOnClickListener {
                        when (item) {
                            is TimelineItem.WorkingTimeTimelineAction.WorkingTimeGap -> {
                                addWorkingTimeClickListener.invoke(item.start, item.end)
                            }
                            is TimelineItem.WorkingTimeTimelineAction.WorkingTimeOverlap -> {
                                // NOP
                            }
                        }
                    }
                }
            } else {
                binding.root.isClickable = false
            }
        }
    }
}
