/*
 * Shared base for the timeline RecyclerView adapters: it defines the sealed TimelineItem row
 * model, one view holder per row kind and helpers that turn validations, holidays, working time
 * requests and custom fields into rows. The protected data list is what every adapter method
 * reads; getItemViewType maps each item to a view type constant, onCreateViewHolder inflates the
 * matching layout and passes on the listeners given to the constructor, and onBindViewHolder casts
 * the item back to its row type. Top-level extensions convert dp values, format maps and apply the
 * corner style of time entry rows.
 */
package com.fenverex.timr.ui.timeline

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.LayerDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.fenverex.timr.R
import com.fenverex.timr.api.model.DriveLog
import com.fenverex.timr.api.model.ProjectTime
import com.fenverex.timr.api.model.Record
import com.fenverex.timr.api.model.RecordingValidationResult
import com.fenverex.timr.api.model.WorkingTime
import com.fenverex.timr.api.model.WorkingTimeRequest
import com.fenverex.timr.data.model.CustomField
import com.fenverex.timr.data.model.CustomFieldDefinition
import com.fenverex.timr.databinding.LayoutTimelineActionBinding
import com.fenverex.timr.databinding.LayoutTimelineDayReportingBinding
import com.fenverex.timr.databinding.LayoutTimelineInfoBinding
import com.fenverex.timr.databinding.LayoutTimelineLoadMoreBinding
import com.fenverex.timr.databinding.LayoutTimelineSeperatorBinding
import com.fenverex.timr.databinding.LayoutTimelineTimeEntryBinding
import com.fenverex.timr.databinding.LayoutTimelineWorkingTimeRequestBinding
import com.fenverex.timr.extensions.MessageCode
import com.fenverex.timr.extensions.messageCodeEnum
import com.fenverex.timr.extensions.severityColorResId
import com.fenverex.timr.extensions.resolveColor
import com.fenverex.timr.extensions.view.setDpMargins
import com.fenverex.timr.extensions.view.setDpPaddings
import com.fenverex.timr.extensions.view.setRequestStatus
import com.fenverex.timr.service.timeline.WorkingTimeTimelineDay
import com.fenverex.timr.ui.timeline.TimelineAdapter.CornerStyle
import com.fenverex.timr.util.ColorHelper
import java.time.LocalDate
import java.time.LocalDateTime

/**
 * Multiplies by scaledDensity, which includes the user's font scale, and truncates; for example 8
 * at a scaledDensity of 2.5 gives 20 pixels.
 */
fun Int.dpToPixels(context: Context): Int {
  return (this * context.resources.displayMetrics.scaledDensity).toInt()
}

/**
 * One key: value line per entry in the map's iteration order; for example A to 1 and B to 2 give
 * A: 1 and B: 2 on separate lines.
 */
val Map<String, String>.formatted: String
  get() = entries.map { "${it.key}: ${it.value}" }.joinToString("\n")

/**
 * Styles a row background: NONE gives a flat rectangle with no vertical margin, while TOP, BOTTOM
 * and BOTH use rounded drawables tinted with the color and an 8 dp margin on each rounded side.
 */
fun View.setCornerStyle(cornerStyle: CornerStyle, backgroundColor: Int) {
  val context = context
  when (cornerStyle) {
    CornerStyle.NONE -> {
      // The tint is cleared first because a recycled view may still carry one from a rounded
      // style, and it would also tint the plain color background.
      backgroundTintList = null
      setBackgroundColor(backgroundColor)
      setDpMargins(top = 0, bottom = 0)
    }
    CornerStyle.TOP -> {
      background = AppCompatResources.getDrawable(context, R.drawable.bg_rounded_corner_top)
      backgroundTintList = ColorStateList.valueOf(backgroundColor)
      setDpMargins(top = 8, bottom = 0)
    }
    CornerStyle.BOTTOM -> {
      background = AppCompatResources.getDrawable(context, R.drawable.bg_rounded_corner_bottom)
      backgroundTintList = ColorStateList.valueOf(backgroundColor)
      setDpMargins(top = 0, bottom = 8)
    }
    CornerStyle.BOTH -> {
      background = AppCompatResources.getDrawable(context, R.drawable.bg_rounded_corner)
      backgroundTintList = ColorStateList.valueOf(backgroundColor)
      setDpMargins(top = 8, bottom = 8)
    }
  }
}

/**
 * The three listeners are nullable; a null one means taps on that row kind do nothing.
 */
abstract class TimelineAdapter(
    private val workingTimeRequestClickListener: ((WorkingTimeRequest) -> Unit)?,
    private val validationClickListener: ((RecordingValidationResult) -> Unit)?,
    private val loadMoreClickListener: (() -> Unit)?,
    protected val colorHelper: ColorHelper,
    protected val context: Context,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The rows in display order; getItemCount, getItemViewType and onBindViewHolder all index into
     * it, so replacing it has to go together with a change notification.
     */
    protected var data: List<TimelineItem> = listOf()

    /**
     * Which corners of a time entry row are rounded; applied by setCornerStyle.
     */
    enum class CornerStyle {
        NONE, TOP, BOTTOM, BOTH
    }

    /**
     * EXPANDED adds vertical padding or margin and, for info rows, a rounded background.
     */
    enum class TimelineCellSizeStyle {
        DEFAULT,
        EXPANDED
    }

    /**
     * None hides the timeline line or action border; Visible shows it in the given color.
     */
    sealed class TimelineBorderStyle {
        data object None : TimelineBorderStyle()
        data class Visible(
            val color: Int,
        ) : TimelineBorderStyle()
    }

    sealed class TimelineItem {
        /**
         * Row model for ActionViewHolder; not itself a TimelineItem, so getItemViewType has no
         * branch for it.
         */
        interface Action {
            val title: String
            val timelineCellSizeStyle: TimelineCellSizeStyle
            val backgroundColor: Int
            val actionBackgroundColor: Int
            val timelineStyle: TimelineBorderStyle
            val actionBorderStyle: TimelineBorderStyle
            val actionEnabled: Boolean
            val actionIcon: Int?
            val actionIconColor: Int?
        }

        /**
         * Row whose text is title; a tap calls the load-more listener.
         */
        data class LoadMore(val title: String) : TimelineItem()

        /**
         * Day header; duration and break time are optional and hidden when null.
         */
        data class DayReporting(
            val date: String,
            val duration: String?,
            val breakTime: String?,
        ) : TimelineItem()

        /**
         * Sealed so InfoViewHolder.bind can tell a plain info row from a clickable validation row;
         * dependsOnRecord picks the smaller text appearance.
         */
        sealed interface Info {
            val title: String
            val timelineCellSizeStyle: TimelineCellSizeStyle
            val timelineStyle: TimelineBorderStyle
            val backgroundColor: Int
            val infoIcon: Int?
            val infoIconColor: Int?
            val actionIcon: Int?
            val actionIconColor: Int?
            val dependsOnRecord: Boolean

            /**
             * Plain info row such as a holiday; the action icon defaults to none.
             */
            data class NoAction(
                override val title: String,
                override val timelineCellSizeStyle: TimelineCellSizeStyle,
                override val timelineStyle: TimelineBorderStyle,
                override val backgroundColor: Int,
                override val infoIcon: Int?,
                override val infoIconColor: Int?,
                override val actionIcon: Int? = null,
                override val actionIconColor: Int? = null,
                override val dependsOnRecord: Boolean,
                val localDateTime: LocalDateTime,
            ) : TimelineItem(), Info

            /**
             * Carries the validation result so a tap can hand it to the validation listener.
             */
            data class RecordingValidationResult(
                override val title: String,
                override val timelineCellSizeStyle: TimelineCellSizeStyle,
                override val timelineStyle: TimelineBorderStyle,
                override val backgroundColor: Int,
                override val infoIcon: Int?,
                override val infoIconColor: Int?,
                override val actionIcon: Int?,
                override val actionIconColor: Int?,
                override val dependsOnRecord: Boolean,
                val localDateTime: LocalDateTime,
                val recordingValidationResult: com.fenverex.timr.api.model.RecordingValidationResult,
            ) : TimelineItem(), Info
        }

        /**
         * record is what a tap on the row opens; a null record or an unmatched type makes the tap
         * do nothing.
         */
        data class TimeEntry(
            val backgroundColor: Int,
            val time: String,
            val timeTextColor: Int,
            val bold: Boolean,
            val timelineStyle: TimelineBorderStyle,
            val cornerStyle: CornerStyle,
            val record: Record?,
        ) : TimelineItem()

        data object Separator : TimelineItem()

        /**
         * Wraps the API WorkingTimeRequest; its full package name is spelled out because this
         * nested class has the same simple name.
         */
        data class WorkingTimeRequest(
            val workingTimeRequest: com.fenverex.timr.api.model.WorkingTimeRequest,
        ) : TimelineItem()
    }

    /**
     * Abstract and generic so subclasses bind their own Action types; bind is open for extra
     * fields.
     */
    abstract class ActionViewHolder<T : TimelineItem.Action>(protected val binding: LayoutTimelineActionBinding) :
        RecyclerView.ViewHolder(binding.root) {
        open fun bind(item: T) {
            binding.textViewTitle.setText(item.title)

            // Padding depends on the size style: none for DEFAULT, 4 dp top and bottom for
            // EXPANDED.
            when (item.timelineCellSizeStyle) {
                TimelineCellSizeStyle.DEFAULT -> {
                    binding.root.setDpPaddings(top = 0, bottom = 0)
                }

                TimelineCellSizeStyle.EXPANDED -> {
                    binding.root.setDpPaddings(top = 4, bottom = 4)
                }
            }

            binding.root.setBackgroundColor(item.backgroundColor)

            if (item.actionIcon != null) {
                binding.imageViewActionIcon.visibility = View.VISIBLE
                // The !! reads the property again after the null check, because an interface
                // property cannot be smart-cast.
                binding.imageViewActionIcon.setImageResource(item.actionIcon!!)
            } else {
                binding.imageViewActionIcon.visibility = View.GONE
            }

            if (item.actionIconColor != null) {
                // The tint is set only when a color is given; otherwise the view keeps whatever
                // tint it already has.
                binding.imageViewActionIcon.imageTintList = ColorStateList.valueOf(item.actionIconColor!!)
            }

            when (val actionBorderStyle = item.actionBorderStyle) {
                TimelineBorderStyle.None -> {
                    // mutate gives this view its own drawable state, so tinting it does not
                    // recolor other views that load the same drawable.
                    binding.layoutAction.background = AppCompatResources.getDrawable(binding.root.context, R.drawable.bg_rounded_corner)?.mutate()
                        ?.also { drawable -> drawable.setTint(item.actionBackgroundColor) }
                }

                is TimelineBorderStyle.Visible -> {
                    // The border is drawn by layering the stroke drawable, tinted with the border
                    // color, over the tinted fill.
                    binding.layoutAction.background = LayerDrawable(
                        arrayOf(
                            AppCompatResources.getDrawable(binding.root.context, R.drawable.bg_rounded_corner)
                                ?.mutate()
                                ?.also { drawable ->
                                    drawable.setTint(item.actionBackgroundColor)
                                },
                            AppCompatResources.getDrawable(binding.root.context, R.drawable.bg_rounded_corner_stroke_no_ripple)
                                ?.mutate()
                                ?.also { drawable ->
                                    drawable.setTint(actionBorderStyle.color)
                                }
                        ),
                    )
                }
            }

            when (val timelineStyle = item.timelineStyle) {
                TimelineBorderStyle.None -> {
                    binding.lineView.visibility = View.GONE
                }

                is TimelineBorderStyle.Visible -> {
                    binding.lineView.visibility = View.VISIBLE
                    binding.lineView.setBackgroundColor(timelineStyle.color)
                }
            }
        }
    }

    /**
     * Time entry rows accept up to three click listeners, one per record type.
     */
    class TimeEntryViewHolder(private val binding: LayoutTimelineTimeEntryBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            item: TimelineItem.TimeEntry,
            workingTimeClickListener: ((WorkingTime) -> Unit)? = null,
            projectTimeClickListener: ((ProjectTime) -> Unit)? = null,
            driveLogClickListener: ((DriveLog) -> Unit)? = null,
        ) {
            binding.textViewDate.text = item.time
            // Both branches set the typeface so a recycled bold row does not stay bold.
            if (item.bold) {
                binding.textViewDate.typeface = Typeface.DEFAULT_BOLD
            } else {
                binding.textViewDate.typeface = Typeface.DEFAULT
            }
            binding.textViewDate.setTextColor(item.timeTextColor)

            when (val timelineStyle = item.timelineStyle) {
                TimelineBorderStyle.None -> {
                    binding.lineView.visibility = View.GONE
                }

                is TimelineBorderStyle.Visible -> {
                    binding.lineView.visibility = View.VISIBLE
                    binding.lineView.setBackgroundColor(timelineStyle.color)
                }
            }

            binding.root.setCornerStyle(item.cornerStyle, item.backgroundColor)
            binding.root.setOnClickListener {
                // Dispatches on the runtime type of record; the smart cast works because record is
                // a val of a data class in this module.
                when (item.record) {
                    is WorkingTime -> workingTimeClickListener?.invoke(item.record)
                    is ProjectTime -> projectTimeClickListener?.invoke(item.record)
                    is DriveLog -> driveLogClickListener?.invoke(item.record)
                }
            }
        }
    }

    /**
     * Info rows: plain info or validation results, the latter calling the validation listener on
     * tap.
     */
    class InfoViewHolder(
        private val binding: LayoutTimelineInfoBinding,
        private val validationClickListener: ((RecordingValidationResult) -> Unit)?,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: TimelineItem.Info) {
            when (item) {
                is TimelineItem.Info.NoAction -> {
                    // isClickable false stops taps on a plain info row.
                    binding.root.isClickable = false
                    binding.imageViewActionIcon.isClickable = false
                }
                is TimelineItem.Info.RecordingValidationResult -> {
                    // setOnClickListener also makes the root clickable again, so a view recycled
                    // from a plain info row accepts taps.
                    binding.root.setOnClickListener {
                        validationClickListener?.invoke(item.recordingValidationResult)
                    }
                }
            }
            binding.textViewTitle.setText(item.title)
            val tv = TypedValue()
            // resolveAttribute with resolveRefs true yields the style resource behind the theme
            // attribute; rows that depend on a record get BodyMedium, standalone rows BodyLarge.
            binding.root.context.theme.resolveAttribute(
                if (item.dependsOnRecord) R.attr.textAppearanceBodyMedium else R.attr.textAppearanceBodyLarge,
                tv,
                true
            )
            binding.textViewTitle.setTextAppearance(tv.resourceId)

            when (item.timelineCellSizeStyle) {
                TimelineCellSizeStyle.DEFAULT -> {
                    binding.root.setDpMargins(top = 0, bottom = 0)
                }
                TimelineCellSizeStyle.EXPANDED -> {
                    binding.root.setDpMargins(top = 8, bottom = 8)
                }
            }

            // EXPANDED rows get a rounded background tinted with the row color; DEFAULT rows clear
            // the tint before the flat color is set, so a recycled rounded row does not keep it.
            if (item.timelineCellSizeStyle == TimelineCellSizeStyle.EXPANDED) {
                binding.root.background = AppCompatResources.getDrawable(binding.root.context, R.drawable.bg_rounded_corner)
                binding.root.backgroundTintList = ColorStateList.valueOf(item.backgroundColor)
            } else {
                binding.root.backgroundTintList = null
                binding.root.setBackgroundColor(item.backgroundColor)
            }

            when(val timelineStyle = item.timelineStyle){
                TimelineBorderStyle.None -> binding.lineView.visibility = View.GONE
                is TimelineBorderStyle.Visible  -> {
                    binding.lineView.visibility = View.VISIBLE
                    binding.lineView.setBackgroundColor(timelineStyle.color)
                }
            }

            // Icon colors are applied as color filters and only when given.
            if(item.infoIcon != null) {
                binding.imageViewInfo.visibility = View.VISIBLE
                binding.imageViewInfo.setImageResource(item.infoIcon!!)
                if (item.infoIconColor != null) {
                    binding.imageViewInfo.setColorFilter(item.infoIconColor!!)
                }
            } else{
                binding.imageViewInfo.visibility = View.GONE
            }

            if(item.actionIcon != null) {
                binding.imageViewActionIcon.visibility = View.VISIBLE
                binding.imageViewActionIcon.setImageResource(item.actionIcon!!)
                if (item.actionIconColor != null) {
                    binding.imageViewActionIcon.setColorFilter(item.actionIconColor!!)
                }
            } else{
                binding.imageViewActionIcon.visibility = View.GONE
            }
        }
    }

    /**
     * Duration and break time are hidden when null, so a day without them takes no space.
     */
    class DayReportingViewHolder(private val binding: LayoutTimelineDayReportingBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(day: TimelineItem.DayReporting) {
            binding.textViewDate.text = day.date
            if (day.duration != null) {
                binding.textViewDuration.visibility = View.VISIBLE
                binding.textViewDuration.text = day.duration
            } else {
                binding.textViewDuration.visibility = View.GONE
            }

            if (day.breakTime != null) {
                binding.textViewBreakTime.visibility = View.VISIBLE
                binding.textViewBreakTime.text = day.breakTime!!
            } else {
                binding.textViewBreakTime.visibility = View.GONE
            }
        }
    }

    /**
     * Holds the load-more listener; the click goes to it when one was given.
     */
    class LoadMoreViewHolder(private val binding: LayoutTimelineLoadMoreBinding, private val onLoadMoreClickListener: (() -> Unit)?) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: TimelineItem.LoadMore) {
            binding.textViewLoadMore.text = item.title
            binding.textViewLoadMore.setOnClickListener {
                onLoadMoreClickListener?.invoke()
            }
        }
    }

    class WorkingTimeRequestViewHolder(
        private val binding: LayoutTimelineWorkingTimeRequestBinding,
        private val workingTimeRequestClickListener: ((WorkingTimeRequest) -> Unit)?,
    ) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Shows the request's working time type name and a status chip; a tap hands the request to
         * the listener.
         */
        fun bind(item: TimelineItem.WorkingTimeRequest) {
            binding.workingTimeType.text = item.workingTimeRequest.workingTimeType.name
            binding.requestStatusChip.setRequestStatus(item.workingTimeRequest)
            binding.root.setOnClickListener {
                workingTimeRequestClickListener?.invoke(item.workingTimeRequest)
            }
        }
    }

    /**
     * Nothing to bind; the layout alone forms the separator.
     */
    class SeparatorViewHolder(binding: LayoutTimelineSeperatorBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Inverse of getItemViewType: each constant creates its holder with a layout inflated against
     * the parent without attaching; an unknown type throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_LOAD_MORE -> LoadMoreViewHolder(
                LayoutTimelineLoadMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                loadMoreClickListener
            )
            VIEW_TYPE_TIME_ENTRY -> TimeEntryViewHolder(
                LayoutTimelineTimeEntryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            VIEW_TYPE_INFO -> InfoViewHolder(
                LayoutTimelineInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                validationClickListener
            )

            VIEW_TYPE_WORKING_TIME_REQUEST -> WorkingTimeRequestViewHolder(
                LayoutTimelineWorkingTimeRequestBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                workingTimeRequestClickListener
            )

            VIEW_TYPE_SEPARATOR -> SeparatorViewHolder(
                LayoutTimelineSeperatorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            VIEW_TYPE_DAY_REPORTING -> DayReportingViewHolder(
                LayoutTimelineDayReportingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }

    override fun getItemCount(): Int = data.size

    /**
     * Casts the item at position to the row type its holder was created for, which matches as long
     * as data has not changed since getItemViewType ran. Holders not listed here reach the else
     * branch and throw IllegalArgumentException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is InfoViewHolder -> {
                val info = data[position] as TimelineItem.Info
                holder.bind(info)
            }
            is WorkingTimeRequestViewHolder -> {
                val workingTimeRequest = data[position] as TimelineItem.WorkingTimeRequest
                holder.bind(workingTimeRequest)
            }
            is SeparatorViewHolder -> {

            }
            is DayReportingViewHolder -> {
                val day = data[position] as TimelineItem.DayReporting
                holder.bind(day)
            }
            is LoadMoreViewHolder -> {
                val loadMore = data[position] as TimelineItem.LoadMore
                holder.bind(loadMore)
            }
            else -> throw IllegalArgumentException("Unknown view holder: $holder")
        }
    }

    /**
     * Maps each sealed row type to its view type constant; both Info subclasses share one view
     * type.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = data[position]) {
            is TimelineItem.LoadMore -> VIEW_TYPE_LOAD_MORE
            is TimelineItem.TimeEntry -> VIEW_TYPE_TIME_ENTRY
            is TimelineItem.Info -> VIEW_TYPE_INFO
            is TimelineItem.WorkingTimeRequest -> VIEW_TYPE_WORKING_TIME_REQUEST
            is TimelineItem.Separator -> VIEW_TYPE_SEPARATOR
            is TimelineItem.DayReporting -> VIEW_TYPE_DAY_REPORTING
            else -> throw IllegalArgumentException("Unknown view type: ${data[position]}")
        }
    }

    /**
     * Builds fieldName to value for every definition that has a fieldName and a non-empty value in
     * the custom field with the same fieldNumber; the first matching field wins and definitions
     * without a name or value are dropped. Example: definitions named A for field 1 and B for
     * field 2, with field 1 set to X and field 2 empty, give only A to X.
     */
    protected fun generateCustomFields(
        customFieldDefinitions: List<CustomFieldDefinition>,
        customFields: Collection<CustomField>,
    ): MutableMap<String, String> = customFieldDefinitions
        .mapNotNull { customFieldDefinition ->
            customFieldDefinition
                .fieldName
                ?.let { fieldName ->
                    customFields.firstOrNull {
                        it.fieldNumber == customFieldDefinition.fieldNumber
                    }
                        ?.value
                        ?.takeIf { it.isNotEmpty() }
                        ?.let { value ->
                            fieldName to value
                        }
                }
        }
        .toMap()
        .toMutableMap()

    protected fun generateInfoViewModel(
        recordingValidationResult: RecordingValidationResult,
        backgroundColor: Int,
        timelineStyle: TimelineBorderStyle,
        dependsOnRecord: Boolean,
        addWorkingTimeAllowed: Boolean?,
    ): TimelineItem {
        // The add button appears only for a missing entry on a working day and only when
        // addWorkingTimeAllowed is true; null counts as not allowed.
        val showAddWorkingTimeButton = recordingValidationResult.messageCodeEnum == MessageCode.MISSING_ENTRY_ON_WORKING_DAY && addWorkingTimeAllowed == true
        // Validations tied to a record get the DEFAULT size, standalone ones EXPANDED. The date
        // has to be an ISO local date, otherwise LocalDate.parse throws.
        return TimelineItem.Info.RecordingValidationResult(
            title = recordingValidationResult.message,
            timelineCellSizeStyle = if (dependsOnRecord) TimelineCellSizeStyle.DEFAULT else TimelineCellSizeStyle.EXPANDED,
            timelineStyle = timelineStyle,
            backgroundColor = backgroundColor,
            infoIcon = R.drawable.ic_warning_outlined_24dp,
            infoIconColor = context.getColor(recordingValidationResult.severity.severityColorResId),
            actionIcon = if (showAddWorkingTimeButton) R.drawable.ic_add_24dp else null,
            actionIconColor = context.getColor(R.color.timr_main_action),
            dependsOnRecord = dependsOnRecord,
            localDateTime = LocalDate.parse(recordingValidationResult.date).atStartOfDay(),
            recordingValidationResult = recordingValidationResult,
        )
    }

    /**
     * Rows for one working time day, in fixed order: all validation rows, then at most one holiday
     * row, then one row per working time request. Standalone validations are rendered expanded
     * with no timeline line on the surface color.
     */
    protected fun generateValidationsHolidaysWorkingTimeRequest(
        workingTimeTimelineDay: WorkingTimeTimelineDay,
        addWorkingTimeAllowed: Boolean,
    ): List<TimelineItem> =
        workingTimeTimelineDay.recordingValidationResults
            .map { recordingValidationResult ->
                generateInfoViewModel(
                    recordingValidationResult = recordingValidationResult,
                    backgroundColor = context.resolveColor(R.attr.colorSurface),
                    timelineStyle = TimelineBorderStyle.None,
                    dependsOnRecord = false,
                    addWorkingTimeAllowed = addWorkingTimeAllowed,
                )
            } +
                workingTimeTimelineDay
                    .holiday
                    ?.let { holiday ->
                        listOf(
                            TimelineItem.Info.NoAction(
                                title = holiday.description,
                                timelineCellSizeStyle = TimelineCellSizeStyle.EXPANDED,
                                timelineStyle = TimelineBorderStyle.None,
                                backgroundColor = context.resolveColor(R.attr.colorSurface),
                                infoIcon = R.drawable.ic_baseline_calendar_month_24,
                                infoIconColor = context.getColor(
                                    R.color.default_color_secondary_text,
                                ),
                                dependsOnRecord = false,
                                localDateTime = LocalDate.parse(holiday.date).atStartOfDay(),
                            ),
                        )
                    }
                    .orEmpty() +
                workingTimeTimelineDay
                    .workingTimeRequests
                    .map { workingTimeRequest ->
                        TimelineItem.WorkingTimeRequest(workingTimeRequest)
                    }

    /**
     * View type ids; they only need to be distinct from each other.
     */
    companion object {
        protected const val VIEW_TYPE_DAY_REPORTING = 1004
        protected const val VIEW_TYPE_TIME_ENTRY = 1001
        protected const val VIEW_TYPE_SEPARATOR = 1002
        protected const val VIEW_TYPE_INFO = 1003
        protected const val VIEW_TYPE_WORKING_TIME_REQUEST = 1005
        protected const val VIEW_TYPE_LOAD_MORE = 1006
    }
}
