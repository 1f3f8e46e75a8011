/*
 * Turns a list of working-time timeline days into one flat RecyclerView row list and binds those
 * rows. setItems sorts the days newest first. Each day that yields rows gets a Day header, then
 * its validation and day-based rows, then one block per working time, and a closing Separator. A
 * recorded minute-based working time becomes a card, its end time, its project-time sub-rows or a
 * placeholder, and its start time, and a LoadMore row always ends the list. The new list is diffed
 * against the current data before it replaces it, and view types 2001 to 2005 pair the nested row
 * types with their holders while all other rows go to the base adapter.
 */
package com.fenverex.timr.ui.timeline

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.fenverex.timr.R
import com.fenverex.timr.api.model.DurationUnit
import com.fenverex.timr.api.model.ProjectTime
import com.fenverex.timr.api.model.RecordingValidationResult
import com.fenverex.timr.api.model.WorkingTime
import com.fenverex.timr.api.model.WorkingTimeRequest
import com.fenverex.timr.data.model.CustomField
import com.fenverex.timr.data.model.ProjectTimeCustomFieldDefinition
import com.fenverex.timr.data.model.WorkTimeCustomFieldDefinition
import com.fenverex.timr.data.model.WorkingTimeTypeCategory
import com.fenverex.timr.databinding.LayoutTimelineActionBinding
import com.fenverex.timr.databinding.LayoutTimelineDayBinding
import com.fenverex.timr.databinding.LayoutTimelineItemBinding
import com.fenverex.timr.databinding.LayoutTimelineSubitemBinding
import com.fenverex.timr.extensions.durationForReporting
import com.fenverex.timr.extensions.endZonedDateTime
import com.fenverex.timr.extensions.filterForReporting
import com.fenverex.timr.extensions.path
import com.fenverex.timr.extensions.resolveColor
import com.fenverex.timr.extensions.startZonedDateTime
import com.fenverex.timr.extensions.toCalendarStartOfDay
import com.fenverex.timr.extensions.view.setDpPaddings
import com.fenverex.timr.service.timeline.ProjectTimeTimelineItem
import com.fenverex.timr.service.timeline.WorkingTimeTimelineDay
import com.fenverex.timr.service.timeline.WorkingTimeTimelineItem
import com.fenverex.timr.service.timeline.containsProjectTimes
import com.fenverex.timr.util.ColorHelper
import com.fenverex.timr.util.TimeHelper
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZonedDateTime

/**
 * The first five parameters are not stored here but handed to the base adapter's constructor,
 * while the rest become properties. The add listeners receive a gap's start and end, the record
 * listeners receive the clicked WorkingTime or ProjectTime, and dayClickListener receives a
 * header's date. The two definition lists are passed to generateCustomFields whenever a card's
 * custom fields are built.
 */
class RecordingTimelineAdapter(
    workingTimeRequestClickListener: (WorkingTimeRequest) -> Unit,
    validationClickListener: (RecordingValidationResult) -> Unit,
    loadMoreClickListener: () -> Unit,
    colorHelper: ColorHelper,
    context: Context,
    private val addWorkingTimeClickListener: (ZonedDateTime, ZonedDateTime) -> Unit,
    private val addProjectTimeClickListener: (ZonedDateTime, ZonedDateTime) -> Unit,
    private val workingTimeClickListener: (WorkingTime) -> Unit,
    private val projectTimeClickListener: (ProjectTime) -> Unit,
    private val dayClickListener: (LocalDate) -> Unit,
    private val workingTimeCustomFieldDefinitions: List<WorkTimeCustomFieldDefinition>,
    private val projectTimeCustomFieldDefinitions: List<ProjectTimeCustomFieldDefinition>
) : TimelineAdapter(workingTimeRequestClickListener, validationClickListener, loadMoreClickListener, colorHelper, context) {
    /**
     * Row types this adapter adds on top of the base adapter's rows. Every concrete type here is a
     * data class, so TimelineItemDiffCallback decides whether a row changed by comparing all of
     * its fields through equals.
     */
    sealed class TimelineItem : TimelineAdapter.TimelineItem() {
        /**
         * Header row opening each day section. The break durations are null when the chosen total
         * is not positive, which makes DayViewHolder hide that break label; which working time
         * total is used depends on breakTimeRecordingWithPosition in
         * generateTimelineDaySectionItems.
         */
        data class Day(
            val date: LocalDate,
            val label: String,
            val workingTimeDuration: Duration,
            val workingTimeBreakDuration: Duration?,
            val projectTimeDuration: Duration,
            val projectTimeBreakDuration: Duration?

        ) : TimelineItem()

        /**
         * Action rows drawn with the shared action layout. Each implementation carries its own
         * start and end, so a gap click can report its exact interval; overlaps carry them too,
         * but RecordingTimelineActionViewHolder ignores clicks on them.
         */
        sealed interface RecordingTimelineAction : TimelineAdapter.TimelineItem.Action {
            /**
             * Marks overlapping working times; in this class it is built only by
             * generateWorkingTimeOverlapItem, and always with actionEnabled set to false.
             */
            data class WorkingTimeOverlap(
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
                val end: ZonedDateTime
            ) : TimelineItem(), RecordingTimelineAction

            /**
             * Uncovered time between working times, built by generateWorkingTimeGapTimelineItem;
             * when actionEnabled is true, a click passes start and end to
             * addWorkingTimeClickListener.
             */
            data class WorkingTimeGap(
                override val title: String,
                override val timelineCellSizeStyle: TimelineCellSizeStyle,
                override val backgroundColor: Int,
                override val actionIcon: Int?,
                override val actionIconColor: Int?,
                override val actionBackgroundColor: Int,
                override val actionBorderStyle: TimelineBorderStyle,
                override val timelineStyle: TimelineBorderStyle,
                override val actionEnabled: Boolean,
                val start: ZonedDateTime,
                val end: ZonedDateTime
            ) : TimelineItem(), RecordingTimelineAction

            /**
             * Uncovered time between project times, built by generateGapWorkingTimeSubItem either
             * as a disabled label or as an add-project-time action.
             */
            data class ProjectTimeGap(
                override val title: String,
                override val timelineCellSizeStyle: TimelineCellSizeStyle,
                override val backgroundColor: Int,
                override val actionIcon: Int?,
                override val actionIconColor: Int?,
                override val actionBackgroundColor: Int,
                override val actionBorderStyle: TimelineBorderStyle,
                override val timelineStyle: TimelineBorderStyle,
                override val actionEnabled: Boolean,
                val start: ZonedDateTime,
                val end: ZonedDateTime
            ) : TimelineItem(), RecordingTimelineAction

            /**
             * Overlap between project times; generateOverlapWorkingTimeSubItem always builds it
             * disabled, with a white action border.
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
                val end: ZonedDateTime
            ) : TimelineItem(), RecordingTimelineAction
        }

        /**
         * Working time card. workingTime is non-null only for records meant to open on tap,
         * because ItemViewHolder attaches the click listener just in that case; running and local
         * entries are therefore built with null.
         */
        data class Item(
            val backgroundColor: Int,
            val title: String,
            val titleTextColor: Int,
            val description: String?,
            val descriptionTextColor: Int,
            val duration: Duration,
            val durationTextColor: Int,
            val runningIcon: Int?,
            val breakTime: String?,
            val customFields: Map<String, String>,
            val customFieldsTextColor: Int,
            val workingTime: WorkingTime?
        ) : TimelineItem()

        /**
         * Project time card shown under a working time. backgroundColor fills the row behind the
         * card with the working time's surface color, subItemBackgroundColor tints the card
         * itself, and timelineStyle draws the vertical line in the working time's color. A null
         * projectTime makes the card unclickable.
         */
        data class SubItem(
            val backgroundColor: Int,
            val timelineStyle: TimelineBorderStyle,
            val subItemBackgroundColor: Int,
            val title: String,
            val titleTextColor: Int,
            val path: String?,
            val pathTextColor: Int,
            val description: String?,
            val descriptionTextColor: Int,
            val duration: Duration,
            val durationTextColor: Int,
            val runningIcon: Int?,
            val breakTime: String?,
            val customFields: Map<String, String>,
            val customFieldsTextColor: Int,
            val projectTime: ProjectTime?
        ) : TimelineItem()

        /**
         * Fills the project-time area of a working time that has no project time rows. Unlike the
         * other nested types it extends the base adapter's TimelineItem directly, so it is not a
         * subtype of this sealed class, yet getItemViewType still maps it to its own view type.
         */
        data class WorkingTimePlaceHolder(
            val title: String,
            val timelineCellSizeStyle: TimelineCellSizeStyle,
            val backgroundColor: Int,
            val actionBackgroundColor: Int,
            val timelineStyle: TimelineBorderStyle,
            val start: ZonedDateTime,
            val end: ZonedDateTime,
            val workingTime: WorkingTime?
        ) : TimelineAdapter.TimelineItem()
    }

    /**
     * Binds Item rows into the item layout; its click listener is fixed when onCreateViewHolder
     * creates the holder.
     */
    class ItemViewHolder(
        private val binding: LayoutTimelineItemBinding,
        private val workingTimeClickListener: (WorkingTime) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Each optional field sets visibility in both branches because holders are recycled.
         * Without the else branches, a row would keep the icon, break text, description or custom
         * fields of whichever item it showed before.
         */
        fun bind(item: TimelineItem.Item) {
            binding.run {
                textViewTitle.text = item.title
                textViewTitle.setTextColor(item.titleTextColor)
                textViewDuration.text = TimeHelper.formatDuration(item.duration)
                textViewDuration.setTextColor(item.durationTextColor)
                root.backgroundTintList = ColorStateList.valueOf(item.backgroundColor)

                if (item.runningIcon != null) {
                    imageViewRecordingRunning.isVisible = true
                    imageViewRecordingRunning.setImageResource(item.runningIcon)
                } else {
                    imageViewRecordingRunning.isVisible = false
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

                if (item.customFields.isNotEmpty()) {
                    textViewCustomFields.isVisible = true
                    textViewCustomFields.text = item.customFields.formatted
                    textViewCustomFields.setTextColor(item.customFieldsTextColor)
                } else {
                    textViewCustomFields.isVisible = false
                }

                // Passing null removes a listener left from an earlier binding, so a card without
                // a WorkingTime cannot open the record a recycled view showed before.
                if (item.workingTime == null) {
                    root.setOnClickListener(null)
                } else {
                    root.setOnClickListener { workingTimeClickListener(item.workingTime) }
                }
            }
        }
    }

    /**
     * Binds the Day header; its add button reports the header's date to dayClickListener.
     */
    class DayViewHolder(
        private val binding: LayoutTimelineDayBinding,
        private val dayClickListener: (LocalDate) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(day: TimelineItem.Day) {
            binding.run {
                textViewDate.text = day.label
                // The project and working totals are always shown, even when zero; only the two
                // break labels can be hidden.
                textViewProjectTime.text = TimeHelper.formatDuration(day.projectTimeDuration)
                if (day.projectTimeBreakDuration != null) {
                    textViewBreakTimeProjectTime.isVisible = true
                    textViewBreakTimeProjectTime.text = TimeHelper.formatDuration(day.projectTimeBreakDuration)
                } else {
                    textViewBreakTimeProjectTime.isVisible = false
                }

                textViewWorkingTime.text = TimeHelper.formatDuration(day.workingTimeDuration)
                if (day.workingTimeBreakDuration != null) {
                    textViewBreakTimeWorkingTime.isVisible = true
                    textViewBreakTimeWorkingTime.text = TimeHelper.formatDuration(day.workingTimeBreakDuration)
                } else {
                    textViewBreakTimeWorkingTime.isVisible = false
                }
                // The lambda captures the bound day and is replaced on every bind, so a recycled
                // header never reports an older date.
                imageViewAddWorkingTime.setOnClickListener { dayClickListener(day.date) }
            }
        }
    }

    /**
     * Binds all four RecordingTimelineAction kinds. It first calls the base ActionViewHolder's
     * bind, then adds click handling, which depends on the action kind.
     */
    class RecordingTimelineActionViewHolder(
        binding: LayoutTimelineActionBinding,
        private val addWorkingTimeClickListener: (ZonedDateTime, ZonedDateTime) -> Unit,
        private val addProjectTimeClickListener: (ZonedDateTime, ZonedDateTime) -> Unit
    ) : ActionViewHolder<TimelineItem.RecordingTimelineAction>(binding) {

        override fun bind(item: TimelineItem.RecordingTimelineAction) {
            super.bind(item)
            // Only enabled actions get a listener. No builder in this class enables an overlap,
            // and the overlap branches below do nothing anyway. A gap forwards its own interval,
            // for example a ProjectTimeGap from 10:00 to 10:30 calls addProjectTimeClickListener
            // with 10:00 and 10:30.
            if (item.actionEnabled) {
                binding.root.setOnClickListener {
                    when (item) {
                        is TimelineItem.RecordingTimelineAction.ProjectTimeGap -> addProjectTimeClickListener(item.start, item.end)
                        is TimelineItem.RecordingTimelineAction.ProjectTimeOverlap -> {}
                        is TimelineItem.RecordingTimelineAction.WorkingTimeGap -> addWorkingTimeClickListener(item.start, item.end)
                        is TimelineItem.RecordingTimelineAction.WorkingTimeOverlap -> {}
                    }
                }
            } else {
                // A view that is not clickable does not turn taps into clicks. A later enabled
                // bind makes the row clickable again, because setOnClickListener sets clickable
                // back to true.
                binding.root.isClickable = false
            }
        }
    }

    /**
     * Binds SubItem rows; the project time listener is fixed when the holder is created.
     */
    class SubItemViewHolder(
        private val binding: LayoutTimelineSubitemBinding,
        private val projectTimeClickListener: (ProjectTime) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: TimelineItem.SubItem) {
            binding.run {
                textViewTitle.text = item.title
                textViewTitle.setTextColor(item.titleTextColor)
                textViewDuration.text = TimeHelper.formatDuration(item.duration)
                textViewDuration.setTextColor(item.durationTextColor)
                // The row background and the card tint are set separately, so the card can show
                // the billable color while the area around it keeps the working time's surface
                // color.
                root.setBackgroundColor(item.backgroundColor)
                contentView.backgroundTintList = ColorStateList.valueOf(item.subItemBackgroundColor)

                if (item.runningIcon != null) {
                    imageViewRecordingRunning.isVisible = true
                    imageViewRecordingRunning.setImageResource(item.runningIcon)
                } else {
                    imageViewRecordingRunning.isVisible = false
                }

                if (item.path != null) {
                    textViewPath.isVisible = true
                    textViewPath.text = item.path
                    textViewPath.setTextColor(item.pathTextColor)
                } else {
                    textViewPath.isVisible = false
                }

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

                // None hides the vertical line, and Visible shows it in the working time's color.
                // Consecutive sub-rows of one working time all get the same color, so the line
                // runs along that whole working time.
                when (val timelineStyle = item.timelineStyle) {
                    is TimelineBorderStyle.None -> lineView.visibility = View.GONE
                    is TimelineBorderStyle.Visible -> {
                        lineView.visibility = View.VISIBLE
                        lineView.setBackgroundColor(timelineStyle.color)
                    }
                }

                // A card with nothing to open also gets the drawable named without ripple, while
                // openable cards get the regular rounded background. Both drawables are set on
                // every bind because the view may be recycled from the other case.
                if (item.projectTime == null) {
                    root.setOnClickListener(null)
                    contentView.background = AppCompatResources.getDrawable(root.context, R.drawable.bg_rounded_corner_no_ripple)
                } else {
                    root.setOnClickListener { projectTimeClickListener(item.projectTime) }
                    contentView.background = AppCompatResources.getDrawable(root.context, R.drawable.bg_rounded_corner)
                }
            }
        }
    }

    /**
     * Renders WorkingTimePlaceHolder rows with the action layout and never shows its action icon.
     */
    class WorkingTimePlaceHolderViewHolder(
        private val binding: LayoutTimelineActionBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The click listener comes with each bind call instead of the constructor;
         * onBindViewHolder supplies it from the adapter's property.
         */
        fun bind(
            item: TimelineItem.WorkingTimePlaceHolder,
            workingTimeClickListener: (WorkingTime) -> Unit
        ) {
            binding.run {
                textViewTitle.text = item.title
                // Expanded rows get 4dp of vertical padding and default rows get none; both cases
                // are set explicitly because the view may be recycled from a row of the other
                // size.
                when (item.timelineCellSizeStyle) {
                    TimelineCellSizeStyle.EXPANDED -> root.setDpPaddings(top = 4, bottom = 4)
                    TimelineCellSizeStyle.DEFAULT -> root.setDpPaddings(top = 0, bottom = 0)
                }
                root.setBackgroundColor(item.backgroundColor)
                imageViewActionIcon.isVisible = false
                // mutate() gives this row its own drawable state, so setTint does not recolor
                // other views that loaded the same resource. If the drawable cannot be loaded, the
                // chain yields null and the background is cleared.
                layoutAction.background = AppCompatResources.getDrawable(root.context, R.drawable.bg_rounded_corner)?.mutate()?.apply {
                    setTint(item.actionBackgroundColor)
                }

                when (item.timelineStyle) {
                    TimelineBorderStyle.None -> lineView.visibility = View.GONE
                    is TimelineBorderStyle.Visible -> {
                        lineView.visibility = View.VISIBLE
                        lineView.setBackgroundColor(item.timelineStyle.color)
                    }
                }

                // Day-based and remote placeholders carry their WorkingTime and open it on tap;
                // running and local placeholders carry null and get no listener.
                if (item.workingTime != null) {
                    root.setOnClickListener { workingTimeClickListener(item.workingTime) }
                } else {
                    root.setOnClickListener(null)
                }
            }
        }
    }

    /**
     * Tells DiffUtil how the old and new row lists relate. Identity is the runtime class alone, so
     * any two rows of the same kind can be paired, and data class equality then decides whether a
     * paired row is rebound.
     */
    private class TimelineItemDiffCallback(
        private val oldList: List<TimelineAdapter.TimelineItem>,
        private val newList: List<TimelineAdapter.TimelineItem>
    ) : DiffUtil.Callback() {
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return newList[newItemPosition] == oldList[oldItemPosition]
        }

        /**
         * Two Day headers for different dates therefore count as the same item and differ only in
         * content, so DiffUtil can report a change where the days actually differ.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return newList[newItemPosition]::class.java == oldList[oldItemPosition]::class.java
        }

        override fun getNewListSize(): Int = newList.size

        override fun getOldListSize(): Int = oldList.size
    }

    /**
     * These five numbers must match the branches of onCreateViewHolder; rows of the base adapter's
     * types fall through to the base adapter's view types.
     */
    override fun getItemViewType(position: Int): Int {
        return when (data[position]) {
            is TimelineItem.Day -> 2001
            is TimelineItem.Item -> 2002
            is TimelineItem.SubItem -> 2003
            is TimelineItem.RecordingTimelineAction -> 2004
            is TimelineItem.WorkingTimePlaceHolder -> 2005
            else -> super.getItemViewType(position)
        }
    }

    /**
     * Each branch casts the row at this position to the type its holder expects. This relies on
     * getItemViewType and onCreateViewHolder having made that holder for that row type, and a
     * mismatch throws ClassCastException. TimeEntry rows, whose holder comes from the base
     * adapter, are bound here with this adapter's record listeners.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TimeEntryViewHolder -> holder.bind(
                (data[position] as TimelineAdapter.TimelineItem.TimeEntry),
                workingTimeClickListener,
                projectTimeClickListener
            )
            is WorkingTimePlaceHolderViewHolder -> holder.bind(
                (data[position] as TimelineItem.WorkingTimePlaceHolder),
                workingTimeClickListener
            )
            is DayViewHolder -> holder.bind((data[position] as TimelineItem.Day))
            is ItemViewHolder -> holder.bind((data[position] as TimelineItem.Item))
            is SubItemViewHolder -> holder.bind((data[position] as TimelineItem.SubItem))
            is RecordingTimelineActionViewHolder -> holder.bind((data[position] as TimelineItem.RecordingTimelineAction))
            else -> super.onBindViewHolder(holder, position)
        }
    }

    /**
     * Each layout is inflated with attachToRoot false, as RecyclerView requires, and each holder
     * gets the one or two listeners it needs from the adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            2001 -> {
                DayViewHolder(
                    binding = LayoutTimelineDayBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    dayClickListener
                )
            }
            2002 -> {
                ItemViewHolder(
                    binding = LayoutTimelineItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    workingTimeClickListener
                )
            }
            2003 -> {
                SubItemViewHolder(
                    binding = LayoutTimelineSubitemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    projectTimeClickListener
                )
            }
            2004 -> {
                RecordingTimelineActionViewHolder(
                    binding = LayoutTimelineActionBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    addWorkingTimeClickListener,
                    addProjectTimeClickListener
                )
            }
            2005 -> {
                // Placeholders reuse the action layout but get no listener at creation; theirs
                // arrives with each bind.
                WorkingTimePlaceHolderViewHolder(
                    binding = LayoutTimelineActionBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * Replaces the whole row list. addWorkingTimeAllowed enables working time gap actions and is
     * also passed to generateValidationsHolidaysWorkingTimeRequest. addProjectTimeAllowed controls
     * project time gap actions. breakTimeRecordingWithPosition picks the gap titles and the
     * working time break total shown in day headers.
     */
    fun setItems(
        items: List<WorkingTimeTimelineDay>,
        addWorkingTimeAllowed: Boolean,
        addProjectTimeAllowed: Boolean,
        breakTimeRecordingWithPosition: Boolean
    ) {
        // The rows are built first, so if building throws for a day-based working time without
        // durationDays or an end time, data and the visible rows stay unchanged.
        val generatedTimelineItems = generateTimelineDaySectionItems(
            items,
            addWorkingTimeAllowed,
            addProjectTimeAllowed,
            breakTimeRecordingWithPosition
        )
        // The diff must be computed while data still holds the old rows, and calculateDiff runs
        // synchronously on the calling thread.
        val diffResult = DiffUtil.calculateDiff(
            TimelineItemDiffCallback(
                data,
                generatedTimelineItems
            )
        )
        data = generatedTimelineItems
        // Updates are dispatched only after data is assigned, so the notified positions bind
        // against the new rows.
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Builds four rows per day-based working time, in this order: a clickable card, its reportable
     * validation rows, a clickable placeholder with the type's colored line, and a bold TimeEntry
     * with bottom corners that shows the length in days and closes the block.
     */
    private fun generateDayBasedWorkingTimeItems(workingTimeTimelineDay: WorkingTimeTimelineDay): List<TimelineAdapter.TimelineItem> {
        val result = mutableListOf<TimelineAdapter.TimelineItem>()
        // Both colors are resolved once per day and shared by all of its day-based rows.
        val backgroundColor = context.resolveColor(R.attr.colorSurface)
        val textColor = context.resolveColor(android.R.attr.textColorPrimary)

        // A null durationDays and a null result from formatDurationInDays both throw the same
        // IllegalArgumentException, which aborts setItems for the entire list, not just this day.
        workingTimeTimelineDay.dayBasedWorkingTimes.forEach { dayBasedWorkingTime ->
            val label = dayBasedWorkingTime.durationDays?.let {
                TimeHelper.formatDurationInDays(context, it.toFloat())
                    ?: throw IllegalArgumentException("(Half)Day based WorkingTime without durationDays")
            } ?: throw IllegalArgumentException("(Half)Day based WorkingTime without durationDays")

            // The type's name serves as both the card title and the placeholder title.
            val title = dayBasedWorkingTime.workingTimeType.name
            // The card's duration is durationForReporting read as milliseconds.
            result.add(
                TimelineItem.Item(
                    backgroundColor = backgroundColor,
                    title = title,
                    titleTextColor = textColor,
                    description = dayBasedWorkingTime.description?.takeIf { it.isNotEmpty() },
                    descriptionTextColor = textColor,
                    duration = Duration.ofMillis(dayBasedWorkingTime.durationForReporting),
                    durationTextColor = textColor,
                    runningIcon = null,
                    breakTime = null,
                    customFields = emptyMap(),
                    customFieldsTextColor = textColor,
                    workingTime = dayBasedWorkingTime
                )
            )

            // Validation results pass through filterForReporting, and each remaining one becomes a
            // row; a null list adds none. These rows sit right under the card and draw no timeline
            // line.
            dayBasedWorkingTime.validationResults?.filterForReporting()?.forEach { validationResult ->
                result.add(
                    generateInfoViewModel(
                        validationResult,
                        backgroundColor = backgroundColor,
                        timelineStyle = TimelineBorderStyle.None,
                        dependsOnRecord = true,
                        addWorkingTimeAllowed = null
                    )
                )
            }

            // A missing end time throws here too, again aborting the whole setItems call.
            result.add(
                TimelineItem.WorkingTimePlaceHolder(
                    title = title,
                    timelineCellSizeStyle = TimelineCellSizeStyle.DEFAULT,
                    backgroundColor = backgroundColor,
                    actionBackgroundColor = context.getColor(R.color.timeline_action_secondary_background),
                    timelineStyle = TimelineBorderStyle.Visible(
                        color = colorHelper.getColorForWorkingTimeType(dayBasedWorkingTime.workingTimeType)
                    ),
                    start = dayBasedWorkingTime.startZonedDateTime,
                    end = dayBasedWorkingTime.endZonedDateTime ?: throw IllegalArgumentException("WorkingTime without endTime"),
                    workingTime = dayBasedWorkingTime
                )
            )

            // The last argument, passed by position, is the working time itself, which the other
            // TimeEntry calls here pass by the name record.
            result.add(
                TimelineAdapter.TimelineItem.TimeEntry(
                    backgroundColor = backgroundColor,
                    time = label,
                    timeTextColor = textColor,
                    bold = true,
                    timelineStyle = TimelineBorderStyle.None,
                    cornerStyle = CornerStyle.BOTTOM,
                    dayBasedWorkingTime
                )
            )
        }
        return result
    }

    /**
     * Builds one project time gap row. A non-null title, which only non-attendance working times
     * that contain project times supply, gives a disabled label in the secondary action color. A
     * null title gives the standard gap action, whose text includes the gap's duration.
     */
    private fun generateGapWorkingTimeSubItem(
        gapWorkingTimeSubItem: ProjectTimeTimelineItem.ProjectTimeGapTimelineItem,
        title: String?,
        backgroundColor: Int,
        workingTimeColor: Int,
        isUnsyncedWorkingTime: Boolean,
        addProjectTimeAllowed: Boolean
    ): TimelineAdapter.TimelineItem {
        return if (title != null) {
            TimelineItem.RecordingTimelineAction.ProjectTimeGap(
                title = title,
                timelineCellSizeStyle = TimelineCellSizeStyle.DEFAULT,
                backgroundColor = backgroundColor,
                actionIcon = null,
                actionIconColor = null,
                actionBackgroundColor = context.getColor(R.color.timeline_action_secondary_background),
                actionBorderStyle = TimelineBorderStyle.None,
                timelineStyle = TimelineBorderStyle.Visible(workingTimeColor),
                actionEnabled = false,
                start = gapWorkingTimeSubItem.start,
                end = gapWorkingTimeSubItem.end
            )
        } else {
            // The add icon and the enabled state both follow addProjectTimeAllowed, so when adding
            // is not allowed the row shows only its text.
            TimelineItem.RecordingTimelineAction.ProjectTimeGap(
                title = context.getString(R.string.reports_timeline_gap_project_time, TimeHelper.formatDuration(gapWorkingTimeSubItem.duration)),
                timelineCellSizeStyle = TimelineCellSizeStyle.DEFAULT,
                backgroundColor = backgroundColor,
                actionIcon = if (addProjectTimeAllowed) R.drawable.ic_add_24dp else null,
                actionIconColor = if (isUnsyncedWorkingTime) context.resolveColor(android.R.attr.textColorSecondary) else context.getColor(R.color.timr_main_action),
                actionBackgroundColor = if (isUnsyncedWorkingTime) {
                    // Unsynced working times get the secondary text color for the icon and the
                    // secondary action background instead of the main action colors. Their gap can
                    // still be enabled when addProjectTimeAllowed is true.
                    context.getColor(R.color.timeline_action_secondary_background)
                } else {
                    context.getColor(R.color.timeline_action_background)
                },
                actionBorderStyle = TimelineBorderStyle.None,
                timelineStyle = TimelineBorderStyle.Visible(workingTimeColor),
                actionEnabled = addProjectTimeAllowed,
                start = gapWorkingTimeSubItem.start,
                end = gapWorkingTimeSubItem.end
            )
        }
    }

    /**
     * Project time overlaps always render as disabled rows with a white border and the working
     * time's colored line, and the title includes the overlap's duration.
     */
    private fun generateOverlapWorkingTimeSubItem(
        overlapWorkingTimeSubItem: ProjectTimeTimelineItem.ProjectTimeOverlapTimelineItem,
        backgroundColor: Int,
        workingTimeColor: Int,
    ): TimelineAdapter.TimelineItem {
        return TimelineItem.RecordingTimelineAction.ProjectTimeOverlap(
            title = context.getString(R.string.reports_timeline_overlap, TimeHelper.formatDuration(overlapWorkingTimeSubItem.duration)),
            timelineCellSizeStyle = TimelineCellSizeStyle.DEFAULT,
            backgroundColor = backgroundColor,
            actionIcon = null,
            actionIconColor = null,
            actionBackgroundColor = context.getColor(R.color.timeline_action_background),
            actionBorderStyle = TimelineBorderStyle.Visible(Color.WHITE),
            timelineStyle = TimelineBorderStyle.Visible(workingTimeColor),
            actionEnabled = false,
            start = overlapWorkingTimeSubItem.start,
            end = overlapWorkingTimeSubItem.end
        )
    }

    /**
     * Collects one day's rows in a fresh list. An empty result makes
     * generateTimelineDaySectionItems skip the day entirely, header and separator included.
     */
    private fun generateTimelineDayItems(
        workingTimeTimelineDay: WorkingTimeTimelineDay,
        addWorkingTimeAllowed: Boolean,
        addProjectTimeAllowed: Boolean,
        breakTimeRecordingWithPosition: Boolean
    ): MutableList<TimelineAdapter.TimelineItem> {
        val result = mutableListOf<TimelineAdapter.TimelineItem>()

        // Add validations, holidays and working time requests
        result.addAll(generateValidationsHolidaysWorkingTimeRequest(workingTimeTimelineDay, addWorkingTimeAllowed))

        // Add day based working times
        result.addAll(generateDayBasedWorkingTimeItems(workingTimeTimelineDay))

        // Add all working time timeline items, latest first
        workingTimeTimelineDay.items.reversed().forEach { workingTimeTimelineItem ->
            val timelineItems = when (workingTimeTimelineItem) {
                is WorkingTimeTimelineItem.WorkingTimeTimelineItemWithSubitems.NoneWorkingTimeTimelineItem -> {
                    // Color 0 is a fully transparent ARGB value, so these sub-rows draw an
                    // invisible line. With both working time texts null, no time entry is dropped
                    // for matching a working time's own start or end.
                    generateWorkingTimeTimelineSubItems(
                        subItems = workingTimeTimelineItem.subitems,
                        workingTimeColor = 0,
                        workingTimeBackgroundColor = 0,
                        startWorkingTimeText = null,
                        endWorkingTimeText = null,
                        isUnsyncedWorkingTime = false,
                        addProjectTimeAllowed = addProjectTimeAllowed
                    )
                }
                is WorkingTimeTimelineItem.WorkingTimeTimelineItemWithSubitems.WorkingTimeGapTimelineItem -> {
                    // A working time gap becomes its action row followed by any project time rows
                    // inside it.
                    generateWorkingTimeGapTimelineItem(
                        gapTimelineItem = workingTimeTimelineItem,
                        addWorkingTimeAllowed = addWorkingTimeAllowed,
                        addProjectTimeAllowed = addProjectTimeAllowed,
                        breakTimeRecordingWithPosition = breakTimeRecordingWithPosition
                    )
                }
                is WorkingTimeTimelineItem.WorkingTimeTimelineItemWithSubitems.RecordedWorkingTimeTimelineItem -> generateWorkingTimeTimelineItems(
                    workingTimeTimelineItem,
                    addProjectTimeAllowed
                )
                is WorkingTimeTimelineItem.WorkingTimeTimelineItemWithSubitems.RunningWorkingTimeTimelineItem -> generateWorkingTimeTimelineItems(
                    workingTimeTimelineItem,
                    addProjectTimeAllowed
                )
                is WorkingTimeTimelineItem.WorkingTimeOverlapTimelineItem -> {
                    // A working time overlap yields a single row.
                    listOf(
                        generateWorkingTimeOverlapItem(
                            workingTimeTimelineItem
                        )
                    )
                }
            }
            result.addAll(timelineItems)
        }
        return result
    }

    /**
     * Builds the full row list from days newest first, each as header, rows and Separator. A
     * no-records row is added only when the input itself is empty, and a LoadMore row is always
     * added last.
     */
    private fun generateTimelineDaySectionItems(
        workingTimeTimelineDays: List<WorkingTimeTimelineDay>,
        addWorkingTimeAllowed: Boolean,
        addProjectTimeAllowed: Boolean,
        breakTimeRecordingWithPosition: Boolean
    ): MutableList<TimelineAdapter.TimelineItem> {
        val result = mutableListOf<TimelineAdapter.TimelineItem>()
        // Sorting here makes the caller's order of days irrelevant; sortedByDescending is stable,
        // so days with equal dates keep their input order.
        val sortedWorkingTimeTimelineDays = workingTimeTimelineDays.sortedByDescending { it.date }
        sortedWorkingTimeTimelineDays.forEach { workingTimeTimelineDay ->
            val timelineDayItems = generateTimelineDayItems(
                workingTimeTimelineDay = workingTimeTimelineDay,
                addWorkingTimeAllowed = addWorkingTimeAllowed,
                addProjectTimeAllowed = addProjectTimeAllowed,
                breakTimeRecordingWithPosition = breakTimeRecordingWithPosition
            )
            // A day without rows gets neither a header nor a separator.
            if (timelineDayItems.isNotEmpty()) {
                result.add(
                    TimelineItem.Day(
                        date = workingTimeTimelineDay.date,
                        label = TimeHelper.formatDateString(workingTimeTimelineDay.date.toCalendarStartOfDay, context),
                        workingTimeDuration = workingTimeTimelineDay.statistics.workingTimesDuration,
                        workingTimeBreakDuration = if (breakTimeRecordingWithPosition) {
                            // With breaks recorded at a position, only the break time total is
                            // shown; for example, 30 minutes gives a 30 minute label, while zero
                            // gives null and hides the label.
                            if (workingTimeTimelineDay.statistics.workingTimeBreakTimesDuration > Duration.ZERO) {
                                workingTimeTimelineDay.statistics.workingTimeBreakTimesDuration
                            } else {
                                null
                            }
                        } else {
                            // Otherwise the combined break-and-gap statistic is shown instead,
                            // again only when it is greater than zero.
                            if (workingTimeTimelineDay.statistics.workingTimeBreakTimesAndGapsDuration > Duration.ZERO) {
                                workingTimeTimelineDay.statistics.workingTimeBreakTimesAndGapsDuration
                            } else {
                                null
                            }
                        },
                        projectTimeDuration = workingTimeTimelineDay.statistics.projectTimesDuration,
                        projectTimeBreakDuration = if (workingTimeTimelineDay.statistics.projectTimeBreakTimesDuration > Duration.ZERO) {
                            // The project time break total does not depend on
                            // breakTimeRecordingWithPosition and is hidden when zero.
                            workingTimeTimelineDay.statistics.projectTimeBreakTimesDuration
                        } else {
                            null
                        }
                    )
                )
                result.addAll(timelineDayItems)
                // The Separator closes each non-empty day's block after its rows.
                result.add(TimelineAdapter.TimelineItem.Separator)
            }
        }

        // This checks the input, not the result. A non-empty input whose days all yield no rows
        // shows neither this row nor any header, leaving only LoadMore.
        if (workingTimeTimelineDays.isEmpty()) {
            result.add(
                TimelineAdapter.TimelineItem.Info.NoAction(
                    title = context.getString(R.string.timeline_no_records_found_title),
                    timelineCellSizeStyle = TimelineCellSizeStyle.EXPANDED,
                    timelineStyle = TimelineBorderStyle.None,
                    backgroundColor = context.resolveColor(R.attr.colorSurface),
                    infoIcon = null,
                    infoIconColor = null,
                    dependsOnRecord = false,
                    localDateTime = LocalDateTime.now()
                )
            )
        }

        // Appended unconditionally, so every list, even an empty one, ends with the load-more row.
        result.add(
            TimelineAdapter.TimelineItem.LoadMore(
                title = context.getString(R.string.timeline_load_more_button_title)
            )
        )

        return result
    }

    /**
     * Builds a working time gap: an expanded, transparent action row that always shows the add
     * icon but is enabled only when addWorkingTimeAllowed is true, followed by the project time
     * rows that fall inside the gap.
     */
    private fun generateWorkingTimeGapTimelineItem(
        gapTimelineItem: WorkingTimeTimelineItem.WorkingTimeTimelineItemWithSubitems.WorkingTimeGapTimelineItem,
        addWorkingTimeAllowed: Boolean,
        addProjectTimeAllowed: Boolean,
        breakTimeRecordingWithPosition: Boolean
    ): MutableList<TimelineAdapter.TimelineItem> {
        val result = mutableListOf<TimelineAdapter.TimelineItem>()
        val duration = TimeHelper.formatDuration(gapTimelineItem.duration)
        result.add(
            TimelineItem.RecordingTimelineAction.WorkingTimeGap(
                title = if (breakTimeRecordingWithPosition) {
                    // Break recording with position has its own title text; both titles embed the
                    // formatted gap duration.
                    context.getString(R.string.reports_timeline_gap_working_time_break_record_with_position, duration)
                } else {
                    context.getString(R.string.reports_timeline_gap_working_time, duration)
                },
                timelineCellSizeStyle = TimelineCellSizeStyle.EXPANDED,
                backgroundColor = Color.TRANSPARENT,
                actionIcon = R.drawable.ic_add_24dp,
                actionIconColor = context.getColor(R.color.timr_main_action),
                actionBackgroundColor = context.getColor(R.color.timeline_action_gap_background),
                actionBorderStyle = TimelineBorderStyle.None,
                timelineStyle = TimelineBorderStyle.None,
                actionEnabled = addWorkingTimeAllowed,
                start = gapTimelineItem.start,
                end = gapTimelineItem.end
            )
        )
        // Project rows inside a gap get color 0 and no working time texts, so their time entries
        // are never dropped for matching the gap's own times.
        val projectTimeItems = generateWorkingTimeTimelineSubItems(
            subItems = gapTimelineItem.subitems,
            workingTimeColor = 0,
            workingTimeBackgroundColor = 0,
            startWorkingTimeText = null,
            endWorkingTimeText = null,
            isUnsyncedWorkingTime = false,
            addProjectTimeAllowed = addProjectTimeAllowed
        )
        result.addAll(projectTimeItems)
        return result
    }

    /**
     * Working time overlaps are expanded, transparent, disabled rows with a white border and no
     * timeline line; the title embeds the overlap's duration.
     */
    private fun generateWorkingTimeOverlapItem(overlapItem: WorkingTimeTimelineItem.WorkingTimeOverlapTimelineItem): TimelineAdapter.TimelineItem {
        return TimelineItem.RecordingTimelineAction.WorkingTimeOverlap(
            title = context.getString(R.string.reports_timeline_overlap, TimeHelper.formatDuration(overlapItem.duration)),
            timelineCellSizeStyle = TimelineCellSizeStyle.EXPANDED,
            backgroundColor = Color.TRANSPARENT,
            actionIcon = null,
            actionIconColor = null,
            actionBackgroundColor = context.getColor(R.color.timeline_action_background),
            actionBorderStyle = TimelineBorderStyle.Visible(Color.WHITE),
            timelineStyle = TimelineBorderStyle.None,
            actionEnabled = false,
            start = overlapItem.start,
            end = overlapItem.end
        )
    }

    /**
     * Builds a running working time block from top to bottom: a card with a state icon, a bold
     * entry showing the now text, project rows or a placeholder, and a bold start entry with
     * bottom corners. The card, both entries and the placeholder all carry no WorkingTime, so none
     * of them opens it.
     */
    private fun generateWorkingTimeTimelineItems(
        timelineItem: WorkingTimeTimelineItem.WorkingTimeTimelineItemWithSubitems.RunningWorkingTimeTimelineItem,
        addProjectTimeAllowed: Boolean
    ): List<TimelineAdapter.TimelineItem> {
        val result = mutableListOf<TimelineAdapter.TimelineItem>()
        // The top entry shows the now text in place of an end time.
        val endWorkingTimeText = context.getString(R.string.timeline_time_now)
        // The formatted end is still passed to the sub-rows as the time above them, so a project
        // time whose end formats the same gets no end entry of its own.
        val endTimeText = TimeHelper.formatTimeString(timelineItem.end)

        val hexWorkingTimeColor = context.resolveColor(R.attr.colorSurface)
        val workingTimeColor = colorHelper.getColorForWorkingTimeType(timelineItem.workingTime.workingTimeType)
        val startWorkingTimeText = TimeHelper.formatTimeString(timelineItem.start)

        // Working times in the break category get the running-pause icon whatever their state;
        // otherwise a null pausedAtTime selects the recording icon and a set one selects the pause
        // icon.
        val workingTimeId: Int? = if (timelineItem.workingTime.workingTimeType.category == WorkingTimeTypeCategory.BREAK_TIME) {
            R.drawable.ic_pause_running_24
        } else if (timelineItem.workingTime.pausedAtTime == null) {
            R.drawable.ic_recording_circle_24
        } else {
            R.drawable.ic_pause_24
        }

        result.add(
            TimelineItem.Item(
                backgroundColor = hexWorkingTimeColor,
                title = timelineItem.workingTime.workingTimeType.name,
                titleTextColor = context.resolveColor(android.R.attr.textColorPrimary),
                description = timelineItem.workingTime.description?.takeIf { it.isNotEmpty() },
                descriptionTextColor = context.resolveColor(android.R.attr.textColorPrimary),
                duration = timelineItem.duration,
                durationTextColor = context.resolveColor(android.R.attr.textColorPrimary),
                runningIcon = workingTimeId,
                breakTime = TimeHelper.formatBreakTime(
                    breakTimeManual = timelineItem.breakTimeDuration.breakTimeDurationManual,
                    breakTimeAutomatic = timelineItem.breakTimeDuration.breakTimeDurationAutomatic,
                ),
                customFields = generateCustomFields(workingTimeCustomFieldDefinitions, timelineItem.workingTime.customFields),
                customFieldsTextColor = context.resolveColor(android.R.attr.textColorPrimary),
                workingTime = null
            )
        )

        result.add(
            TimelineAdapter.TimelineItem.TimeEntry(
                backgroundColor = hexWorkingTimeColor,
                time = endWorkingTimeText,
                timeTextColor = context.resolveColor(android.R.attr.textColorPrimary),
                bold = true,
                timelineStyle = TimelineBorderStyle.None,
                cornerStyle = CornerStyle.NONE,
                record = null
            )
        )

        // Attendance time always lists its sub-rows, so gaps between project times appear as add
        // actions. Other categories list sub-rows only when they contain project times, passing
        // the type name as gapTitle so their gaps become disabled labels. A working time with
        // neither gets a placeholder.
        if (timelineItem.workingTime.workingTimeType.category == WorkingTimeTypeCategory.ATTENDANCE_TIME) {
            result.addAll(
                generateWorkingTimeTimelineSubItems(
                    subItems = timelineItem.subitems,
                    workingTimeColor = workingTimeColor,
                    workingTimeBackgroundColor = hexWorkingTimeColor,
                    startWorkingTimeText = startWorkingTimeText,
                    endWorkingTimeText = endTimeText,
                    isUnsyncedWorkingTime = false,
                    addProjectTimeAllowed = addProjectTimeAllowed
                )
            )
        } else if (timelineItem.subitems.containsProjectTimes) {
            result.addAll(
                generateWorkingTimeTimelineSubItems(
                    subItems = timelineItem.subitems,
                    gapTitle = timelineItem.workingTime.workingTimeType.name,
                    workingTimeColor = workingTimeColor,
                    workingTimeBackgroundColor = hexWorkingTimeColor,
                    startWorkingTimeText = startWorkingTimeText,
                    endWorkingTimeText = endTimeText,
                    isUnsyncedWorkingTime = false,
                    addProjectTimeAllowed = addProjectTimeAllowed
                )
            )
        } else {
            // This placeholder carries no WorkingTime, so tapping it does nothing.
            result.add(
                TimelineItem.WorkingTimePlaceHolder(
                    title = timelineItem.workingTime.workingTimeType.name,
                    timelineCellSizeStyle = TimelineCellSizeStyle.DEFAULT,
                    backgroundColor = hexWorkingTimeColor,
                    actionBackgroundColor = context.getColor(R.color.timeline_action_secondary_background),
                    timelineStyle = TimelineBorderStyle.Visible(workingTimeColor),
                    start = timelineItem.start,
                    end = timelineItem.end,
                    workingTime = null
                )
            )
        }

        result.add(
            TimelineAdapter.TimelineItem.TimeEntry(
                backgroundColor = hexWorkingTimeColor,
                time = startWorkingTimeText,
                timeTextColor = context.resolveColor(android.R.attr.textColorPrimary),
                bold = true,
                timelineStyle = TimelineBorderStyle.None,
                cornerStyle = CornerStyle.BOTTOM,
                record = null
            )
        )

        return result
    }

    /**
     * Builds the block for a recorded local or remote working time. The when fills every value
     * first, then the card and any remote validation rows are added. A minute-based entry is then
     * laid out with an end entry, sub-rows or a placeholder, and a start entry, and a day-based
     * one with optional sub-rows and a closing entry.
     */
    private fun generateWorkingTimeTimelineItems(
        timelineItem: WorkingTimeTimelineItem.WorkingTimeTimelineItemWithSubitems.RecordedWorkingTimeTimelineItem,
        addProjectTimeAllowed: Boolean
    ): List<TimelineAdapter.TimelineItem> {
        val result = mutableListOf<TimelineAdapter.TimelineItem>()
        val startWorkingTimeText = TimeHelper.formatTimeString(timelineItem.start)
        // These vals are assigned only inside the when below, so each branch has to set all of
        // them before they are read afterwards.
        val endWorkingTimeText: String
        val breakTimeText: String?
        val workingTimeColor: Int
        val workingTimeTitle: String
        val workingTimeDescription: String?
        val workingTimeDuration: Duration
        val workingTimeCustomFields: Map<String, String>
        val textColor: Int
        val isUnsyncedWorkingTime: Boolean
        val workingTime: WorkingTime?
        val hexWorkingTimeColor = context.resolveColor(R.attr.colorSurface)
        when (timelineItem) {
            is WorkingTimeTimelineItem.WorkingTimeTimelineItemWithSubitems.RecordedWorkingTimeTimelineItem.LocalWorkingTimeTimelineItem -> {
                // Local entries always show a clock end time and take their break values from the
                // timeline item itself.
                endWorkingTimeText = TimeHelper.formatTimeString(timelineItem.end)
                breakTimeText = TimeHelper.formatBreakTime(
                    breakTimeManual = timelineItem.breakTimeDuration.breakTimeDurationManual,
                    breakTimeAutomatic = timelineItem.breakTimeDuration.breakTimeDurationAutomatic
                )
                // Local entries are drawn in the secondary text color, the timeline line included.
                // With workingTime null nothing opens, and isUnsyncedWorkingTime dims their
                // project gap actions.
                workingTimeColor = context.resolveColor(android.R.attr.textColorSecondary)
                workingTimeTitle = timelineItem.workingTime.workingTimeType.name
                workingTimeDescription = timelineItem.workingTime.description?.takeIf { it.isNotEmpty() }
                workingTimeDuration = timelineItem.duration
                workingTimeCustomFields = generateCustomFields(workingTimeCustomFieldDefinitions, timelineItem.workingTime.customFields)
                textColor = context.resolveColor(android.R.attr.textColorSecondary)
                isUnsyncedWorkingTime = true
                workingTime = null
            }
            is WorkingTimeTimelineItem.WorkingTimeTimelineItemWithSubitems.RecordedWorkingTimeTimelineItem.RemoteWorkingTimeTimelineItem -> {
                // Remote entries edited in minutes show the end time. Other remote entries show
                // their length in days and throw, as day-based items do, when durationDays or its
                // formatting is missing.
                endWorkingTimeText = if (timelineItem.workingTime.editUnit == DurationUnit.MINUTES) {
                    TimeHelper.formatTimeString(timelineItem.end)
                } else {
                    timelineItem.workingTime.durationDays?.let {
                        TimeHelper.formatDurationInDays(context, it.toFloat())
                            ?: throw IllegalArgumentException("(Half)Day based WorkingTime without durationDays")
                    } ?: throw IllegalArgumentException("(Half)Day based WorkingTime without durationDays")
                }
                breakTimeText = TimeHelper.formatBreakTime(
                    breakTimeManual = timelineItem.workingTime.breakTimeManual,
                    breakTimeAutomatic = timelineItem.workingTime.breakTimeAutomatic
                )
                // Remote entries draw their timeline line in the working time type's color.
                workingTimeColor = colorHelper.getColorForWorkingTimeType(timelineItem.workingTime.workingTimeType)
                workingTimeTitle = timelineItem.workingTime.workingTimeType.name
                workingTimeDescription = timelineItem.workingTime.description?.takeIf { it.isNotEmpty() }
                workingTimeDuration = timelineItem.duration
                // Remote custom fields are converted to CustomField with a null third value before
                // generateCustomFields formats them.
                workingTimeCustomFields = generateCustomFields(
                    workingTimeCustomFieldDefinitions,
                    timelineItem.workingTime.customFields.map { CustomField(it.fieldNumber, it.value, null) }
                )
                textColor = context.resolveColor(android.R.attr.textColorPrimary)
                isUnsyncedWorkingTime = false
                workingTime = timelineItem.workingTime
            }
        }

        result.add(
            TimelineItem.Item(
                backgroundColor = hexWorkingTimeColor,
                title = workingTimeTitle,
                titleTextColor = textColor,
                description = workingTimeDescription,
                descriptionTextColor = textColor,
                duration = workingTimeDuration,
                durationTextColor = textColor,
                runningIcon = null,
                breakTime = breakTimeText,
                customFields = workingTimeCustomFields,
                customFieldsTextColor = textColor,
                workingTime = workingTime
            )
        )

        // Only remote entries add validation rows here, placed right under the card.
        if (timelineItem is WorkingTimeTimelineItem.WorkingTimeTimelineItemWithSubitems.RecordedWorkingTimeTimelineItem.RemoteWorkingTimeTimelineItem) {
            timelineItem.workingTime.validationResults?.filterForReporting()?.forEach { validationResult ->
                result.add(
                    generateInfoViewModel(
                        validationResult,
                        backgroundColor = hexWorkingTimeColor,
                        timelineStyle = TimelineBorderStyle.None,
                        dependsOnRecord = true,
                        addWorkingTimeAllowed = null
                    )
                )
            }
        }

        // Minute-based entries are framed by an end entry above and a start entry with bottom
        // corners below, and both entries carry the record.
        if (timelineItem.isMinuteBased) {
            result.add(
                TimelineAdapter.TimelineItem.TimeEntry(
                    backgroundColor = hexWorkingTimeColor,
                    time = endWorkingTimeText,
                    timeTextColor = textColor,
                    bold = true,
                    timelineStyle = TimelineBorderStyle.None,
                    cornerStyle = CornerStyle.NONE,
                    record = workingTime
                )
            )
            // This is the same three-way choice as for running working times: attendance always
            // shows sub-rows, other categories show them with gaps titled by the type name, and
            // otherwise a placeholder appears.
            if (timelineItem.isAttendanceTime) {
                result.addAll(
                    generateWorkingTimeTimelineSubItems(
                        subItems = timelineItem.subitems,
                        workingTimeColor = workingTimeColor,
                        workingTimeBackgroundColor = hexWorkingTimeColor,
                        startWorkingTimeText = startWorkingTimeText,
                        endWorkingTimeText = endWorkingTimeText,
                        isUnsyncedWorkingTime = isUnsyncedWorkingTime,
                        addProjectTimeAllowed = addProjectTimeAllowed
                    )
                )
            } else if (timelineItem.subitems.containsProjectTimes) {
                result.addAll(
                    generateWorkingTimeTimelineSubItems(
                        subItems = timelineItem.subitems,
                        gapTitle = workingTimeTitle,
                        workingTimeColor = workingTimeColor,
                        workingTimeBackgroundColor = hexWorkingTimeColor,
                        startWorkingTimeText = startWorkingTimeText,
                        endWorkingTimeText = endWorkingTimeText,
                        isUnsyncedWorkingTime = isUnsyncedWorkingTime,
                        addProjectTimeAllowed = addProjectTimeAllowed
                    )
                )
            } else {
                result.add(
                    TimelineItem.WorkingTimePlaceHolder(
                        title = workingTimeTitle,
                        timelineCellSizeStyle = TimelineCellSizeStyle.DEFAULT,
                        backgroundColor = hexWorkingTimeColor,
                        actionBackgroundColor = context.getColor(R.color.timeline_action_secondary_background),
                        timelineStyle = TimelineBorderStyle.Visible(workingTimeColor),
                        start = timelineItem.start,
                        end = timelineItem.end,
                        workingTime = workingTime
                    )
                )
            }
            result.add(
                TimelineAdapter.TimelineItem.TimeEntry(
                    backgroundColor = hexWorkingTimeColor,
                    time = startWorkingTimeText,
                    timeTextColor = textColor,
                    bold = true,
                    timelineStyle = TimelineBorderStyle.None,
                    cornerStyle = CornerStyle.BOTTOM,
                    record = workingTime
                )
            )
        } else {
            // Day-based entries get no start entry. Sub-rows appear only when project times exist,
            // and the closing entry shows endWorkingTimeText, which for a remote entry not edited
            // in minutes is its length in days.
            if (timelineItem.subitems.containsProjectTimes) {
                result.addAll(
                    generateWorkingTimeTimelineSubItems(
                        subItems = timelineItem.subitems,
                        workingTimeColor = workingTimeColor,
                        workingTimeBackgroundColor = hexWorkingTimeColor,
                        startWorkingTimeText = startWorkingTimeText,
                        endWorkingTimeText = endWorkingTimeText,
                        isUnsyncedWorkingTime = isUnsyncedWorkingTime,
                        addProjectTimeAllowed = addProjectTimeAllowed
                    )
                )
            }
            // This entry gets bottom corners and closes the day-based block.
            result.add(
                TimelineAdapter.TimelineItem.TimeEntry(
                    backgroundColor = hexWorkingTimeColor,
                    time = endWorkingTimeText,
                    timeTextColor = textColor,
                    bold = true,
                    timelineStyle = TimelineBorderStyle.None,
                    cornerStyle = CornerStyle.BOTTOM,
                    record = workingTime
                )
            )
        }

        return result
    }

    /**
     * Turns a working time's project items into rows, latest first, dropping time entries that
     * would repeat the time above. Take a working time from 08:00 to 12:00 with project times
     * 08:00 to 10:00 and 10:30 to 12:00 and a gap between them. 12:00 is dropped as the working
     * time end, the later project gets a 10:30 start entry, and the gap adds no entry. The earlier
     * project then gets a 10:00 end entry but no start entry, since 08:00 is the working time
     * start.
     */
    private fun generateWorkingTimeTimelineSubItems(
        subItems: List<ProjectTimeTimelineItem>,
        gapTitle: String? = null,
        workingTimeColor: Int,
        workingTimeBackgroundColor: Int,
        startWorkingTimeText: String?,
        endWorkingTimeText: String?,
        isUnsyncedWorkingTime: Boolean,
        addProjectTimeAllowed: Boolean
    ): List<TimelineAdapter.TimelineItem> {
        val result = mutableListOf<TimelineAdapter.TimelineItem>()
        // Holds the time text shown just above the next item, starting from the working time's end
        // text.
        var lastTimeEntryTime: String? = endWorkingTimeText
        // Latest project times first, so the previous item's start time is the next item's end time
        subItems.reversed().forEach { projectTimeTimelineItem ->
            val startProjectTimeText: String?

            val timelineItems = when (projectTimeTimelineItem) {
                is ProjectTimeTimelineItem.RecordedProjectTimeTimelineItem -> {
                    startProjectTimeText = TimeHelper.formatTimeString(projectTimeTimelineItem.start)
                    generateProjectTimeWorkingTimeSubItems(
                        projectTimeTimelineItem = projectTimeTimelineItem,
                        backgroundColor = workingTimeBackgroundColor,
                        workingTimeColor = workingTimeColor,
                        startWorkingTimeText = startWorkingTimeText,
                        startProjectTimeText = startProjectTimeText,
                        lastTimeEntryTime = lastTimeEntryTime
                    )
                }
                is ProjectTimeTimelineItem.RunningProjectTimeTimelineItem -> {
                    startProjectTimeText = TimeHelper.formatTimeString(projectTimeTimelineItem.start)
                    generateProjectTimeWorkingTimeSubItems(
                        projectTimeTimelineItem = projectTimeTimelineItem,
                        backgroundColor = workingTimeBackgroundColor,
                        workingTimeColor = workingTimeColor,
                        startWorkingTimeText = startWorkingTimeText,
                        startProjectTimeText = startProjectTimeText,
                        lastTimeEntryTime = lastTimeEntryTime
                    )
                }

                is ProjectTimeTimelineItem.ProjectTimeGapTimelineItem -> {
                    // Gaps and overlaps emit no time entry, so they pass the previous time text on
                    // unchanged.
                    startProjectTimeText = lastTimeEntryTime
                    listOf(
                        generateGapWorkingTimeSubItem(
                            gapWorkingTimeSubItem = projectTimeTimelineItem,
                            title = gapTitle,
                            backgroundColor = workingTimeBackgroundColor,
                            workingTimeColor = workingTimeColor,
                            isUnsyncedWorkingTime = isUnsyncedWorkingTime,
                            addProjectTimeAllowed = addProjectTimeAllowed
                        )
                    )
                }
                is ProjectTimeTimelineItem.ProjectTimeOverlapTimelineItem -> {
                    startProjectTimeText = lastTimeEntryTime
                    listOf(
                        generateOverlapWorkingTimeSubItem(
                            overlapWorkingTimeSubItem = projectTimeTimelineItem,
                            backgroundColor = workingTimeBackgroundColor,
                            workingTimeColor = workingTimeColor
                        )
                    )
                }
            }
            result.addAll(timelineItems)
            // The next, earlier item compares its end text against this start.
            lastTimeEntryTime = startProjectTimeText
        }

        return result
    }

    /**
     * Builds a running project time as an optional end entry, a card with the recording icon that
     * never opens the project time, and an optional start entry. The end entry is dropped when it
     * matches lastTimeEntryTime, and the start entry when it matches the working time's start.
     */
    private fun generateProjectTimeWorkingTimeSubItems(
        projectTimeTimelineItem: ProjectTimeTimelineItem.RunningProjectTimeTimelineItem,
        backgroundColor: Int,
        workingTimeColor: Int,
        startWorkingTimeText: String?,
        startProjectTimeText: String,
        lastTimeEntryTime: String?
    ): Collection<TimelineAdapter.TimelineItem> {
        val result = mutableListOf<TimelineAdapter.TimelineItem>()
        // A manual break of zero or less shows no break label.
        val breakTimeText = if (projectTimeTimelineItem.projectTime.breakTimeManual > 0) {
            TimeHelper.formatMinuteDuration(projectTimeTimelineItem.projectTime.breakTimeManual.toBigDecimal())
        } else {
            null
        }
        // The card tint depends only on whether the project time is billable.
        val hexBackgroundColor = colorHelper.getBackgroundColorForBillable(
            billable = projectTimeTimelineItem.projectTime.isBillable
        )

        val title = projectTimeTimelineItem.projectTime.task.name

        // Null and empty paths both become null, which hides the path label.
        val path = projectTimeTimelineItem.projectTime.task.path.takeIf { it?.isNotEmpty() == true }
        val pathColor = context.resolveColor(android.R.attr.textColorSecondary)

        val description = projectTimeTimelineItem.projectTime.description.takeIf { it?.isNotEmpty() == true }
        val descriptionColor = context.resolveColor(android.R.attr.textColorPrimary)

        val duration = projectTimeTimelineItem.duration
        val durationColor = context.resolveColor(android.R.attr.textColorPrimary)

        val customFields = generateCustomFields(
            projectTimeCustomFieldDefinitions,
            projectTimeTimelineItem.projectTime.customFields.map { CustomField(it.fieldNumber, it.value, null) }
        )
        val customFieldsTextColor = context.resolveColor(android.R.attr.textColorPrimary)

        // The check compares formatted text, not instants, so two different times that format the
        // same count as equal.
        val timeText = TimeHelper.formatTimeString(projectTimeTimelineItem.end)
        if (lastTimeEntryTime != timeText) {
            result.add(
                TimelineAdapter.TimelineItem.TimeEntry(
                    backgroundColor = backgroundColor,
                    time = timeText,
                    timeTextColor = context.resolveColor(android.R.attr.textColorPrimary),
                    bold = false,
                    timelineStyle = TimelineBorderStyle.Visible(workingTimeColor),
                    cornerStyle = CornerStyle.NONE,
                    record = null
                )
            )
        }

        result.add(
            TimelineItem.SubItem(
                backgroundColor = backgroundColor,
                timelineStyle = TimelineBorderStyle.Visible(workingTimeColor),
                subItemBackgroundColor = hexBackgroundColor,
                title = title,
                titleTextColor = context.resolveColor(android.R.attr.textColorPrimary),
                path = path,
                pathTextColor = pathColor,
                description = description,
                descriptionTextColor = descriptionColor,
                duration = duration,
                durationTextColor = durationColor,
                runningIcon = R.drawable.ic_recording_circle_24,
                breakTime = breakTimeText,
                customFields = customFields,
                customFieldsTextColor = customFieldsTextColor,
                projectTime = null
            )
        )

        if (startWorkingTimeText != startProjectTimeText) {
            result.add(
                TimelineAdapter.TimelineItem.TimeEntry(
                    backgroundColor = backgroundColor,
                    time = startProjectTimeText,
                    timeTextColor = context.resolveColor(android.R.attr.textColorPrimary),
                    bold = false,
                    timelineStyle = TimelineBorderStyle.Visible(workingTimeColor),
                    cornerStyle = CornerStyle.NONE,
                    record = null
                )
            )
        }
        return result
    }

    /**
     * Builds a recorded local or remote project time, with rows in the same order as the running
     * variant. A remote entry's reportable validation rows are inserted between its card and its
     * start entry. Remote cards and their time entries carry the ProjectTime, while local ones
     * carry null.
     */
    private fun generateProjectTimeWorkingTimeSubItems(
        projectTimeTimelineItem: ProjectTimeTimelineItem.RecordedProjectTimeTimelineItem,
        backgroundColor: Int,
        workingTimeColor: Int,
        startWorkingTimeText: String?,
        startProjectTimeText: String,
        lastTimeEntryTime: String?
    ): List<TimelineAdapter.TimelineItem> {
        val result = mutableListOf<TimelineAdapter.TimelineItem>()
        val pathColor = context.resolveColor(android.R.attr.textColorSecondary)

        val titleColor: Int
        val subItemBackgroundColor: Int
        val title: String
        val path: String?
        val description: String?
        val duration: Duration
        val customFieldValues: Map<String, String>
        val breakTimeText: String?

        val projectTime: ProjectTime?

        when (projectTimeTimelineItem) {
            is ProjectTimeTimelineItem.RecordedProjectTimeTimelineItem.LocalProjectTimeTimelineItem -> {
                // Local entries use their manual break and the isBillable flag, and the secondary
                // text color throughout.
                duration = projectTimeTimelineItem.duration
                breakTimeText = if (projectTimeTimelineItem.projectTime.breakTimeManual > 0) {
                    TimeHelper.formatMinuteDuration(projectTimeTimelineItem.projectTime.breakTimeManual.toBigDecimal())
                } else {
                    null
                }
                subItemBackgroundColor = colorHelper.getBackgroundColorForBillable(
                    billable = projectTimeTimelineItem.projectTime.isBillable
                )
                title = projectTimeTimelineItem.projectTime.task.name
                path = projectTimeTimelineItem.projectTime.task.path.takeIf { it?.isNotEmpty() == true }
                description = projectTimeTimelineItem.projectTime.description.takeIf { it?.isNotEmpty() == true }
                customFieldValues = generateCustomFields(
                    projectTimeCustomFieldDefinitions,
                    projectTimeTimelineItem.projectTime.customFields.map { CustomField(it.fieldNumber, it.value, null) }
                )
                titleColor = context.resolveColor(android.R.attr.textColorSecondary)
                projectTime = null
            }
            is ProjectTimeTimelineItem.RecordedProjectTimeTimelineItem.RemoteProjectTimeTimelineItem -> {
                // Remote entries use breakTimeTotal and the billable flag, and the primary text
                // color.
                duration = projectTimeTimelineItem.duration
                breakTimeText = if (projectTimeTimelineItem.projectTime.breakTimeTotal > 0) {
                    TimeHelper.formatMinuteDuration(projectTimeTimelineItem.projectTime.breakTimeTotal.toBigDecimal())
                } else {
                    null
                }
                subItemBackgroundColor = colorHelper.getBackgroundColorForBillable(
                    billable = projectTimeTimelineItem.projectTime.billable
                )
                title = projectTimeTimelineItem.projectTime.task.name
                // The path here is non-null, so only an empty path is dropped.
                path = projectTimeTimelineItem.projectTime.task.path.takeIf { it.isNotEmpty() }
                description = projectTimeTimelineItem.projectTime.description.takeIf { it?.isNotEmpty() == true }
                customFieldValues = generateCustomFields(
                    projectTimeCustomFieldDefinitions,
                    projectTimeTimelineItem.projectTime.customFields.map { CustomField(it.fieldNumber, it.value, null) }
                )
                titleColor = context.resolveColor(android.R.attr.textColorPrimary)
                projectTime = projectTimeTimelineItem.projectTime
            }
        }

        val timeText = TimeHelper.formatTimeString(projectTimeTimelineItem.end)
        // The time entries take titleColor as their text color, so local entries also show their
        // times in the secondary color.
        if (lastTimeEntryTime != timeText) {
            result.add(
                TimelineAdapter.TimelineItem.TimeEntry(
                    backgroundColor = backgroundColor,
                    time = timeText,
                    timeTextColor = titleColor,
                    bold = false,
                    timelineStyle = TimelineBorderStyle.Visible(workingTimeColor),
                    cornerStyle = CornerStyle.NONE,
                    record = projectTime
                )
            )
        }
        result.add(
            TimelineItem.SubItem(
                backgroundColor = backgroundColor,
                timelineStyle = TimelineBorderStyle.Visible(workingTimeColor),
                subItemBackgroundColor = subItemBackgroundColor,
                title = title,
                titleTextColor = titleColor,
                path = path,
                pathTextColor = pathColor,
                description = description,
                descriptionTextColor = titleColor,
                duration = duration,
                durationTextColor = titleColor,
                runningIcon = null,
                breakTime = breakTimeText,
                customFields = customFieldValues,
                customFieldsTextColor = titleColor,
                projectTime = projectTime
            )
        )

        // These validation rows keep the working time's line visible, unlike the validation rows
        // placed under working time cards.
        if (projectTimeTimelineItem is ProjectTimeTimelineItem.RecordedProjectTimeTimelineItem.RemoteProjectTimeTimelineItem) {
            projectTimeTimelineItem.projectTime.validationResults?.filterForReporting()?.forEach { validationResult ->
                result.add(
                    generateInfoViewModel(
                        validationResult,
                        backgroundColor = backgroundColor,
                        timelineStyle = TimelineBorderStyle.Visible(workingTimeColor),
                        dependsOnRecord = true,
                        addWorkingTimeAllowed = null
                    )
                )
            }
        }

        if (startWorkingTimeText != startProjectTimeText) {
            result.add(
                TimelineAdapter.TimelineItem.TimeEntry(
                    backgroundColor = backgroundColor,
                    time = startProjectTimeText,
                    timeTextColor = titleColor,
                    bold = false,
                    timelineStyle = TimelineBorderStyle.Visible(workingTimeColor),
                    cornerStyle = CornerStyle.NONE,
                    record = projectTime
                )
            )
        }
        return result
    }
}
