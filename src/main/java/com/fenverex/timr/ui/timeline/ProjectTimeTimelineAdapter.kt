/*
 * Turns a list of project time days into the flat row list that a RecyclerView shows as a
 * timeline, and binds those rows to views. setItems calls generateTimelineDaySectionItems. That
 * method builds one statistics header summed over all days, then for each day, newest first, a day
 * reporting row followed by the rows from generateTimelineDayItems, with separators between days.
 * Each remote recorded entry expands into time labels, reporting validation infos and a project
 * time card, while gaps and overlaps become action rows. getItemViewType, onCreateViewHolder and
 * onBindViewHolder send the three row kinds declared here to their own view holders and hand every
 * other row kind to the base adapter, and clicks leave through the listeners given to the
 * constructor.
 */
package com.fenverex.timr.ui.timeline

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView

import com.fenverex.timr.R
import com.fenverex.timr.api.model.ProjectTime
import com.fenverex.timr.api.model.RecordingValidationResult
import com.fenverex.timr.data.model.ProjectTimeCustomFieldDefinition
import com.fenverex.timr.databinding.LayoutTimelineActionBinding
import com.fenverex.timr.databinding.LayoutTimelineProjectTimeStatisticsBinding
import com.fenverex.timr.databinding.LayoutTimelineSubitemBinding
import com.fenverex.timr.extensions.filterForReporting
import com.fenverex.timr.extensions.path
import com.fenverex.timr.extensions.toCalendarStartOfDay
import com.fenverex.timr.extensions.resolveColor
import com.fenverex.timr.extensions.sum
import com.fenverex.timr.service.timeline.ProjectTimeTimelineDay
import com.fenverex.timr.service.timeline.ProjectTimeTimelineItem
import com.fenverex.timr.util.ChartHelper
import com.fenverex.timr.util.ColorHelper
import com.fenverex.timr.util.TimeHelper

import androidx.appcompat.content.res.AppCompatResources

import java.time.Duration
import java.time.LocalDate
import java.time.ZonedDateTime

import com.github.mikephil.charting.data.PieEntry

/**
 * The three listeners and the custom field definitions stay fixed for the adapter's lifetime,
 * while the row list is replaced as a whole by setItems.
 */
class ProjectTimeTimelineAdapter(
    validationClickListener: ((RecordingValidationResult) -> Unit),
    colorHelper: ColorHelper,
    context: Context,
    private val addProjectTimeClickListener: ((start: ZonedDateTime, end: ZonedDateTime) -> Unit),
    private val projectTimeClickListener: (projectTime: ProjectTime) -> Unit,
    private val projectTimeCustomFieldDefinitions: List<ProjectTimeCustomFieldDefinition>,
    private val chartHelper: ChartHelper,
) : TimelineAdapter(null, validationClickListener, null, colorHelper, context) {

    /**
     * Rows added on top of the base adapter's rows. getItemViewType matches each one by its class,
     * so a new subclass needs its own branch there and in the create and bind methods, or it falls
     * through to the base adapter.
     */
    sealed class TimelineItem : TimelineAdapter.TimelineItem() {

        /**
         * Summary header data; duration is passed in on its own and is not computed here from the
         * billable and not billable values.
         */
        data class ProjectTimeStatistics(
            val duration: Duration,
            val billableDuration: Duration,
            val notBillableDuration: Duration,
            val backgroundColor: Int
        ) : TimelineItem()

        /**
         * Everything the card shows is resolved before binding, with colors as color ints, so the
         * view holder only copies values into views. A null path, description or break time hides
         * that text view. In this file the card is only built with a null runningIcon, so the
         * running icon stays hidden.
         */
        data class ProjectTimeItem(
            val backgroundColor: Int,
            val timelineStyle: TimelineBorderStyle,
            val projectTimeBackgroundColor: Int,
            val title: String,
            val titleTextColor: Int,
            val path: String?,
            val pathTextColor: Int,
            val description: String?,
            val descriptionTextColor: Int,
            val duration: Duration,
            val durationTextColor: Int,
            @DrawableRes val runningIcon: Int?,
            val breakTime: String?,
            val customFields: Map<String, String>,
            val customFieldsTextColor: Int,
            val projectTime: ProjectTime,
        ) : TimelineItem()

        /**
         * Action rows for gaps and overlaps; both are bound by
         * ProjectTimeTimelineActionViewHolder, which decides by subtype what a click does.
         */
        sealed interface ProjectTimeTimelineAction : Action {

            /**
             * Gap between recordings; start and end go to the add listener when the row is clicked
             * and actionEnabled is true.
             */
            data class ProjectTimeGap(
                override val title: String,
                override val timelineCellSizeStyle: TimelineCellSizeStyle,
                override val backgroundColor: Int,
                @DrawableRes override val actionIcon: Int?,
                override val actionIconColor: Int?,
                override val actionBackgroundColor: Int,
                override val actionBorderStyle: TimelineBorderStyle,
                override val timelineStyle: TimelineBorderStyle,
                override val actionEnabled: Boolean,
                val start: ZonedDateTime,
                val end: ZonedDateTime,
            ) : TimelineItem(), ProjectTimeTimelineAction

            /**
             * Overlap of recordings; the icon and its color default to null, and
             * generateProjectTimeOverlapItem always sets actionEnabled to false.
             */
            data class ProjectTimeOverlap(
                override val title: String,
                override val timelineCellSizeStyle: TimelineCellSizeStyle,
                override val backgroundColor: Int,
                override val actionIcon: Int? = null,
                override val actionIconColor: Int? = null,
                override val actionBackgroundColor: Int,
                override val actionBorderStyle: TimelineBorderStyle,
                override val timelineStyle: TimelineBorderStyle,
                override val actionEnabled: Boolean,
                val start: ZonedDateTime,
                val end: ZonedDateTime,
            ) : TimelineItem(), ProjectTimeTimelineAction
        }
    }

    class ProjectTimeItemViewHolder(
        private val binding: LayoutTimelineSubitemBinding,
        private val projectTimeClickListener: (projectTime: ProjectTime) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Every optional view is set to VISIBLE or GONE on each bind, because a recycled holder
         * keeps whatever state the row it showed before left behind.
         */
        fun bind(item: TimelineItem.ProjectTimeItem) {
            binding.apply {
                textViewTitle.text = item.title
                textViewTitle.setTextColor(item.titleTextColor)
                textViewDuration.text = TimeHelper.formatDuration(item.duration)
                textViewDuration.setTextColor(item.durationTextColor)

                root.setBackgroundColor(item.backgroundColor)
                // The card content takes the billable based background color as a tint, while the
                // root takes the plain timeline background.
                contentView.backgroundTintList = ColorStateList.valueOf(item.projectTimeBackgroundColor)

                if (item.runningIcon != null) {
                    imageViewRecordingRunning.visibility = View.VISIBLE
                    imageViewRecordingRunning.setImageResource(item.runningIcon)
                } else {
                    imageViewRecordingRunning.visibility = View.GONE
                }

                if (item.path != null) {
                    textViewPath.visibility = View.VISIBLE
                    textViewPath.text = item.path
                    textViewPath.setTextColor(item.pathTextColor)
                } else {
                    textViewPath.visibility = View.GONE
                }

                // An empty map hides the custom field line, just as null does for the other
                // optional texts.
                if (item.customFields.isNotEmpty()) {
                    textViewCustomFields.visibility = View.VISIBLE
                    textViewCustomFields.text = item.customFields.formatted
                    textViewCustomFields.setTextColor(item.customFieldsTextColor)
                } else {
                    textViewCustomFields.visibility = View.GONE
                }

                if (item.breakTime != null) {
                    textViewBreakTime.visibility = View.VISIBLE
                    textViewBreakTime.text = item.breakTime
                } else {
                    textViewBreakTime.visibility = View.GONE
                }

                if (item.description != null) {
                    textViewDescription.visibility = View.VISIBLE
                    textViewDescription.text = item.description
                    textViewDescription.setTextColor(item.descriptionTextColor)
                } else {
                    textViewDescription.visibility = View.GONE
                }

                // None hides the vertical line; Visible shows it in its own color, which
                // generateProjectTimeTimelineItems sets to the billable color.
                when (val lineStyle = item.timelineStyle) {
                    is TimelineBorderStyle.None -> {
                        lineView.visibility = View.GONE
                    }
                    is TimelineBorderStyle.Visible -> {
                        lineView.visibility = View.VISIBLE
                        lineView.setBackgroundColor(lineStyle.color)
                    }
                }

                // The listener is replaced on every bind, so a recycled holder reports the project
                // time of the row it now shows.
                root.setOnClickListener {
                    projectTimeClickListener.invoke(item.projectTime)
                }

                // Replacing the drawable keeps the view's background tint list set above, so the
                // rounded shape still gets the billable tint.
                contentView.background = AppCompatResources.getDrawable(root.context, R.drawable.bg_rounded_corner)
            }
        }
    }

    class ProjectTimeStatisticsViewHolder(private val binding: LayoutTimelineProjectTimeStatisticsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * chartHelper comes in with each bind instead of being stored in the holder.
         */
        fun bind(item: TimelineItem.ProjectTimeStatistics, chartHelper: ChartHelper) {
            binding.apply {
                root.backgroundTintList = ColorStateList.valueOf(item.backgroundColor)

                billableValue.text = TimeHelper.formatDuration(item.billableDuration)
                notBillableValue.text = TimeHelper.formatDuration(item.notBillableDuration)

                chart.apply {
                    centerText = TimeHelper.formatDuration(item.duration)
                    setCenterTextSize(14f)
                }

                // Pie slices are weighted in whole seconds, with the nanosecond part dropped: 1h30
                // billable and 30 min not billable give 5400 and 1800, a 3:1 split.
                chartHelper.initReportingChart(
                    chart,
                    listOf(
                        PieEntry(item.billableDuration.seconds.toFloat()),
                        PieEntry(item.notBillableDuration.seconds.toFloat())
                    )
                )
            }
        }
    }

    class ProjectTimeTimelineActionViewHolder(
        binding: LayoutTimelineActionBinding,
        private val addProjectTimeClickListener: ((start: ZonedDateTime, end: ZonedDateTime) -> Unit)
    ) : ActionViewHolder<TimelineItem.ProjectTimeTimelineAction>(binding) {
        /**
         * super.bind fills the shared action layout; only click handling is added here.
         */
        override fun bind(item: TimelineItem.ProjectTimeTimelineAction) {
            super.bind(item)

            if (item.actionEnabled) {
                // The listener only acts on gaps; for overlaps the click does nothing.
                binding.root.setOnClickListener {
                    when (item) {
                        is TimelineItem.ProjectTimeTimelineAction.ProjectTimeGap -> {
                            addProjectTimeClickListener(item.start, item.end)
                        }
                        is TimelineItem.ProjectTimeTimelineAction.ProjectTimeOverlap -> {
                            // nothing
                        }
                    }
                }
            } else {
                // For disabled rows the root is made not clickable, and no new listener is set.
                binding.root.isClickable = false
            }
        }
    }

    /**
     * The view type comes from the row's class. The three constants must differ from every value
     * super.getItemViewType returns, because both sets of types go through the same
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (data[position]) {
            is TimelineItem.ProjectTimeItem -> {
                TYPE_PROJECT_TIME_ITEM
            }
            is TimelineItem.ProjectTimeStatistics -> {
                TYPE_PROJECT_TIME_STATISTICS
            }
            is TimelineItem.ProjectTimeTimelineAction -> {
                TYPE_PROJECT_TIMELINE_ACTION
            }
            else -> super.getItemViewType(position)
        }

    }

    /**
     * The choice depends on the holder's class, not the view type. Each cast holds only while
     * getItemViewType and onCreateViewHolder pair each row class with its holder; otherwise it
     * throws ClassCastException. Base TimeEntry rows are bound here rather than in super, with
     * projectTimeClickListener as the third argument and null for the others.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TimelineAdapter.TimeEntryViewHolder) {
            holder.bind((data[position] as TimelineAdapter.TimelineItem.TimeEntry), null, projectTimeClickListener, null)
        } else if (holder is ProjectTimeItemViewHolder) {
            holder.bind(data[position] as TimelineItem.ProjectTimeItem)
        } else if (holder is ProjectTimeStatisticsViewHolder) {
            holder.bind((data[position] as TimelineItem.ProjectTimeStatistics), chartHelper)
        } else if (holder is ProjectTimeTimelineActionViewHolder) {
            holder.bind((data[position] as TimelineItem.ProjectTimeTimelineAction))
        } else {
            super.onBindViewHolder(holder, position)
        }
    }

    /**
     * Mirrors getItemViewType. Each binding is inflated with attachToRoot false, because the
     * RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_PROJECT_TIME_ITEM -> {
                val binding = LayoutTimelineSubitemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ProjectTimeItemViewHolder(binding, projectTimeClickListener)
            }
            TYPE_PROJECT_TIME_STATISTICS -> {
                val binding = LayoutTimelineProjectTimeStatisticsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ProjectTimeStatisticsViewHolder(binding)
            }
            TYPE_PROJECT_TIMELINE_ACTION -> {
                val binding = LayoutTimelineActionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ProjectTimeTimelineActionViewHolder(binding, addProjectTimeClickListener)
            }
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * Builds the complete row list for setItems. addProjectTimeAllowed is passed down to control
     * whether gap rows can be clicked.
     */
    private fun generateTimelineDaySectionItems(
        projectTimeTimelineDays: List<ProjectTimeTimelineDay>,
        addProjectTimeAllowed: Boolean
    ): List<TimelineAdapter.TimelineItem> {
        val result = mutableListOf<TimelineAdapter.TimelineItem>()

        // create header
        val allDurations = projectTimeTimelineDays.map { it.statistics.projectTimesDuration }.sum()
        val billableDuration = projectTimeTimelineDays.map { it.statistics.billableProjectTimesDuration }.sum()
        val notBillableDuration = projectTimeTimelineDays.map { it.statistics.notBillableProjectTimesDuration }.sum()

        val backgroundColor = context.resolveColor(attr = R.attr.colorSurface)

        // Header totals sum the statistics of every day given, including days that later produce
        // no rows: days of 2h and 3h give a 5h header.
        result.add(
            TimelineItem.ProjectTimeStatistics(
                allDurations, billableDuration, notBillableDuration, backgroundColor
            )
        )
        // A separator always follows the header, before any day rows.
        result.add(TimelineAdapter.TimelineItem.Separator)

        // add all days
        val sortedProjectTimeTimelineDays = projectTimeTimelineDays.sortedByDescending { it.date }
        // Days are sorted by date, newest first, so index 0 is the latest day.
        sortedProjectTimeTimelineDays.forEachIndexed { index, projectTimeTimelineDay ->

            val sectionItems = generateTimelineDayItems(projectTimeTimelineDay, addProjectTimeAllowed)

            // A day without rows gets no day reporting row and no separator.
            if (sectionItems.isNotEmpty()) {
                val title = TimeHelper.formatDateString(projectTimeTimelineDay.date.toCalendarStartOfDay, context)

                // A zero or negative total gives null, so the day row shows no work duration;
                // break duration below follows the same rule.
                val workDuration: String? = if (projectTimeTimelineDay.statistics.projectTimesDuration > Duration.ZERO) {
                    TimeHelper.formatDuration(projectTimeTimelineDay.statistics.projectTimesDuration)
                } else {
                    null
                }

                val breakDuration: String? =
                    if (projectTimeTimelineDay.statistics.projectTimeBreakTimesDuration > Duration.ZERO) {
                        TimeHelper.formatDuration(projectTimeTimelineDay.statistics.projectTimeBreakTimesDuration)
                    } else {
                        null
                    }
                result.add(TimelineAdapter.TimelineItem.DayReporting(title, workDuration, breakDuration))

                result.addAll(sectionItems)

                // The separator is left out only after the last day in date order. A separator left
                // after the last shown day is removed below.
                if (index < projectTimeTimelineDays.size - 1) {
                    result.add(TimelineAdapter.TimelineItem.Separator)
                }
            }
        }

        // Example: three days, newest first, where the oldest is empty. Separators follow the
        // first two days, and the one left after the second is removed here. The size check keeps
        // the header pair: if no day has rows, the result is statistics plus separator, and that
        // separator stays.
        if (result.size > 2 && result.last() is TimelineAdapter.TimelineItem.Separator) {
            result.removeAt(result.lastIndex)
        }

        return result
    }

    /**
     * Builds one day's rows: an optional holiday info, then the rows for each timeline item in
     * reverse order.
     */
    private fun generateTimelineDayItems(
        projectTimeTimelineDay: ProjectTimeTimelineDay,
        addProjectTimeAllowed: Boolean
    ): List<TimelineAdapter.TimelineItem> {
        val result = mutableListOf<TimelineAdapter.TimelineItem>()

        // holiday.date is read with LocalDate.parse, so it must be an ISO local date string; any
        // other format throws DateTimeParseException.
        projectTimeTimelineDay.holiday?.let { holiday ->
            result.add(
                TimelineAdapter.TimelineItem.Info.NoAction(
                    holiday.description,
                    TimelineCellSizeStyle.EXPANDED,
                    TimelineBorderStyle.None,
                    context.resolveColor(attr = R.attr.colorSurface),
                    R.drawable.ic_baseline_calendar_month_24,
                    context.getColor(R.color.default_color_secondary_text),
                    null,
                    null,
                    false,
                    LocalDate.parse(holiday.date).atStartOfDay(),
                )
            )
        }

        // start time of the previously added recorded item, newest items come first
        var lastTimeEntryTimeText: String? = null

        // mapIndexed runs in list order and updates lastTimeEntryTimeText as a side effect, so
        // each remote item sees the start text of the remote item just before it. Gaps and
        // overlaps leave that text as it is. index counts every item, so the top or bottom corner
        // style only applies when a remote item is at the very first or last position.
        projectTimeTimelineDay.items.reversed().mapIndexed { index, mapItem ->
            when (mapItem) {
                is ProjectTimeTimelineItem.ProjectTimeGapTimelineItem -> {
                    // add gap item
                    generateProjectTimeGapTimelineItem(mapItem, addProjectTimeAllowed)
                }
                is ProjectTimeTimelineItem.ProjectTimeOverlapTimelineItem -> {
                    // add overlap item
                    listOf(generateProjectTimeOverlapItem(mapItem))
                }
                is ProjectTimeTimelineItem.RecordedProjectTimeTimelineItem.RemoteProjectTimeTimelineItem -> {
                    // This start text becomes the item's bottom label and the value the next
                    // remote item compares against.
                    val start = TimeHelper.formatTimeString(mapItem.start)

                    val items = generateProjectTimeTimelineItems(
                        mapItem,
                        start,
                        lastTimeEntryTimeText,
                        index == 0,
                        index == projectTimeTimelineDay.items.lastIndex
                    )
                    lastTimeEntryTimeText = start
                    items
                }
                is ProjectTimeTimelineItem.RecordedProjectTimeTimelineItem.LocalProjectTimeTimelineItem -> {
                    // nothing
                    emptyList()
                }
                is ProjectTimeTimelineItem.RunningProjectTimeTimelineItem -> {
                    // nothing
                    emptyList()
                }
            }
        }.forEach { items ->
            result.addAll(items)
        }

        return result
    }

    /**
     * Returns a list with exactly one gap action, which can only be clicked when
     * addProjectTimeAllowed is true.
     */
    private fun generateProjectTimeGapTimelineItem(
        gapTimelineItem: ProjectTimeTimelineItem.ProjectTimeGapTimelineItem,
        addProjectTimeAllowed: Boolean
    ): List<TimelineAdapter.TimelineItem> {
        val result = mutableListOf<TimelineAdapter.TimelineItem>()

        val title = context.getString(
            R.string.reports_timeline_gap_project_time,
            TimeHelper.formatDuration(gapTimelineItem.duration)
        )

        val backgroundColor = context.resolveColor(attr = R.attr.colorSurface)

        result.add(
            TimelineItem.ProjectTimeTimelineAction.ProjectTimeGap(
                title = title,
                timelineCellSizeStyle = TimelineCellSizeStyle.EXPANDED,
                backgroundColor = backgroundColor,
                actionIcon = R.drawable.ic_add_24dp,
                actionBackgroundColor = context.getColor(R.color.timeline_action_gap_background),
                actionIconColor = context.getColor(R.color.timr_main_action),
                actionBorderStyle = TimelineBorderStyle.None,
                timelineStyle = TimelineBorderStyle.None,
                actionEnabled = addProjectTimeAllowed,
                start = gapTimelineItem.start,
                end = gapTimelineItem.end
            )
        )

        return result
    }

    /**
     * Builds one overlap action that is never enabled, with the same surface background and gap
     * action background color as gap rows.
     */
    private fun generateProjectTimeOverlapItem(overlapItem: ProjectTimeTimelineItem.ProjectTimeOverlapTimelineItem): TimelineAdapter.TimelineItem {
        val title = context.getString(
            R.string.reports_timeline_overlap,
            TimeHelper.formatDuration(overlapItem.duration)
        )

        val backgroundColor = context.resolveColor(attr = R.attr.colorSurface)

        return TimelineItem.ProjectTimeTimelineAction.ProjectTimeOverlap(
            title = title,
            timelineCellSizeStyle = TimelineCellSizeStyle.EXPANDED,
            backgroundColor = backgroundColor,
            actionBackgroundColor = context.getColor(R.color.timeline_action_gap_background),
            actionBorderStyle = TimelineBorderStyle.None,
            timelineStyle = TimelineBorderStyle.None,
            actionEnabled = false,
            start = overlapItem.start,
            end = overlapItem.end
        )
    }

    /**
     * Expands one remote entry into its rows from top to bottom: an optional end time label,
     * validation infos, the card, and the start time label. end holds the start text of the newer
     * item shown above it.
     */
    private fun generateProjectTimeTimelineItems(
        it: ProjectTimeTimelineItem.RecordedProjectTimeTimelineItem.RemoteProjectTimeTimelineItem,
        start: String,
        end: String?,
        isFirstItem: Boolean,
        isLastItem: Boolean,
    ): List<TimelineAdapter.TimelineItem> {
        val result = mutableListOf<TimelineAdapter.TimelineItem>()

        // Holds the formatted end time, shown as the top label because newer times come first.
        val itemStart = TimeHelper.formatTimeString(it.end)

        val timelineBackgroundColor = context.resolveColor(attr = R.attr.colorSurface)

        val itemTextColor = context.resolveColor(android.R.attr.textColorPrimary)
        // Both the card tint and the line color depend on whether the project time is billable.
        val itemProjectTimeBackgroundColor = colorHelper.getBackgroundColorForBillable(it.projectTime.billable)
        val backgroundColor = colorHelper.getColorForBillable(it.projectTime.billable)
        val titleText = it.projectTime.task.name
        // Empty path and description become null, so the card hides them instead of showing blank
        // lines.
        val path = it.projectTime.task.path.takeIf { value -> value.isNotEmpty() }
        val pathTextColor = context.resolveColor(android.R.attr.textColorSecondary)
        val description = it.projectTime.description?.takeIf { value -> value.isNotEmpty() }
        val durationText = it.duration
        val breakTimeText = TimeHelper.formatBreakTime(
            it.projectTime.breakTimeManual,
            it.projectTime.breakTimeAutomatic
        )

        // The API custom fields are copied into the data model with null as the third value, then
        // combined with the definitions into the string map shown on the card.
        val customFields = generateCustomFields(
            projectTimeCustomFieldDefinitions,
            it.projectTime.customFields.map { customField ->
                com.fenverex.timr.data.model.CustomField(
                    customField.fieldNumber,
                    customField.value,
                    null
                )
            }
        )

        // Only the first item of a day gets top corners and only the last gets bottom corners;
        // everything else stays square.
        val style = if (isFirstItem) {
            CornerStyle.TOP
        } else {
            CornerStyle.NONE
        }
        val endStyle = if (isLastItem) {
            CornerStyle.BOTTOM
        } else {
            CornerStyle.NONE
        }

        // Skips the top label when it would repeat the label just above. Example: the newer entry
        // 14:00 to 16:00 ends with bottom label 14:00; the next entry, 12:00 to 14:00, has top
        // text 14:00, equal to that, so it shows only its bottom label 12:00. The texts are
        // compared as formatted strings.
        if (end != itemStart) {
            result.add(
                TimelineAdapter.TimelineItem.TimeEntry(
                    timelineBackgroundColor,
                    itemStart,
                    itemTextColor,
                    false,
                    TimelineBorderStyle.None,
                    style,
                    it.projectTime
                )
            )
        }

        // Reporting validation results go between the top label and the card; null results add
        // nothing.
        it.projectTime.validationResults?.filterForReporting()?.forEach { r ->
            result.add(
                generateInfoViewModel(
                    r,
                    timelineBackgroundColor,
                    TimelineBorderStyle.None,
                    true,
                    addWorkingTimeAllowed = null,
                )
            )
        }

        result.add(
            TimelineItem.ProjectTimeItem(
                timelineBackgroundColor,
                TimelineBorderStyle.Visible(color = backgroundColor),
                itemProjectTimeBackgroundColor,
                titleText,
                itemTextColor,
                path,
                pathTextColor,
                description,
                itemTextColor,
                durationText,
                itemTextColor,
                null,
                breakTimeText,
                customFields,
                itemTextColor,
                it.projectTime
            )
        )

        // The start label is always added and carries the last-item corner style.
        result.add(
            TimelineAdapter.TimelineItem.TimeEntry(
                timelineBackgroundColor,
                start,
                itemTextColor,
                false,
                TimelineBorderStyle.None,
                endStyle,
                it.projectTime
            )
        )

        return result
    }


    /**
     * Replaces all rows and redraws everything; there is no diffing, so scroll state is not tied
     * to individual rows.
     */
    fun setItems(items: List<ProjectTimeTimelineDay>, addProjectTimeAllowed: Boolean) {
        data = generateTimelineDaySectionItems(items, addProjectTimeAllowed)
        notifyDataSetChanged()
    }

    companion object {

        /**
         * The two public constants can be referenced from outside; the action type is private to
         * this adapter.
         */
        const val TYPE_PROJECT_TIME_ITEM = 4001
        const val TYPE_PROJECT_TIME_STATISTICS = 4002
        private const val TYPE_PROJECT_TIMELINE_ACTION = 4003
    }
}
