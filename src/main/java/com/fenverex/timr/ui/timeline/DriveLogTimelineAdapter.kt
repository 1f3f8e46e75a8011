/*
 * Turns a list of drive log timeline days into one flat list of typed rows for a RecyclerView,
 * then binds each row to its view holder. `setItems` is the entry point: it builds a statistics
 * card with totals for every day, then goes through the days newest first, adding a day header, an
 * optional holiday row and that day's items in reverse order, with separators between days. A
 * recorded drive log becomes an end time/mileage row, a card and a start time/mileage row. A
 * mileage gap becomes a tappable add action, and overlaps become disabled notices.
 * `getItemViewType`, `onCreateViewHolder` and `onBindViewHolder` must agree on the five view-type
 * constants, and every other row falls through to the base adapter. Taps reach the caller only
 * through the two click callbacks given to the constructor.
 */
package com.fenverex.timr.ui.timeline

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.data.PieEntry
import com.fenverex.timr.R
import com.fenverex.timr.api.model.DriveLog
import com.fenverex.timr.data.model.CustomField
import com.fenverex.timr.data.model.DriveLogCustomFieldDefinition
import com.fenverex.timr.databinding.LayoutTimelineActionBinding
import com.fenverex.timr.databinding.LayoutTimelineDayDriveLogBinding
import com.fenverex.timr.databinding.LayoutTimelineDriveLogItemBinding
import com.fenverex.timr.databinding.LayoutTimelineDriveLogStatisticsBinding
import com.fenverex.timr.databinding.LayoutTimelineDriveLogTimeEntryBinding
import com.fenverex.timr.extensions.resolveColor
import com.fenverex.timr.extensions.toCalendarStartOfDay
import com.fenverex.timr.service.timeline.DriveLogTimelineDay
import com.fenverex.timr.service.timeline.DriveLogTimelineItem
import com.fenverex.timr.util.ChartHelper
import com.fenverex.timr.util.ColorHelper
import com.fenverex.timr.util.TimeHelper
import java.time.Duration
import java.time.LocalDate
import java.time.ZonedDateTime

/**
 * Turns a `when` used as a statement into an expression, so the compiler demands every branch.
 */
private val <T> T.exhaustive: T
    get() = this

/**
 * Adapter for the drive log timeline. Callers fill it with `setItems`, and it keeps the resulting
 * rows in the base adapter's `data` list, which the overridden lookups index by position.
 */
class DriveLogTimelineAdapter(
    colorHelper: ColorHelper,
    context: Context,
    private val addDriveLogClickListener: (start: ZonedDateTime, end: ZonedDateTime, startMileage: Long, endMileage: Long) -> Unit,
    private val driveLogClickListener: (driveLog: DriveLog) -> Unit,
    private val driveLogCustomFieldDefinitions: List<DriveLogCustomFieldDefinition>,
    private val chartHelper: ChartHelper,
) :
    TimelineAdapter(
        null,
        null,
        null,
        colorHelper,
        context,
    ) {

    /**
     * Row models for this adapter. The nested class reuses the name `TimelineItem`, so inside this
     * adapter the plain name means the nested class, and the base adapter's rows must be written
     * as `TimelineAdapter.TimelineItem`.
     */
    sealed class TimelineItem : TimelineAdapter.TimelineItem() {

        /**
         * Header row for one day. `date` is already formatted for display, and `duration` and
         * `distance` come from that day's statistics.
         */
        data class DriveLogDay(
            val date: String,
            val duration: Duration,
            val distance: Long,
        ) : TimelineItem()

        /**
         * Card for one recorded drive log. Every colour is resolved before binding, so the view
         * holder only applies values. `start`/`end` and `route` are filled in exclusive pairs by
         * `generateDriveLogTimelineItems`, and the holder hides whichever one is null.
         */
        data class DriveLogItem(
            val backgroundColor: Int,
            val timelineStyle: TimelineBorderStyle,
            val driveLogBackgroundColor: Int,
            val title: String,
            val titleTextColor: Int,
            val start: String?,
            val startTextColor: Int,
            val end: String?,
            val endTextColor: Int,
            val route: String?,
            val routeTextColor: Int,
            val duration: Duration,
            val durationTextColor: Int,
            val distance: Long,
            val distanceTextColor: Int,
            val purpose: String?,
            val purposeTextColor: Int,
            val runningIcon: Int?,
            val customFields: Map<String, String>,
            val customFieldsTextColor: Int,
            val driveLog: com.fenverex.timr.api.model.DriveLog,
        ) : TimelineItem()

        /**
         * Small row that shows a clock time and an odometer reading above or below a drive log
         * card. `cornerStyle` rounds the top or bottom of a day's block.
         */
        data class DriveLogTimeEntry(
            val backgroundColor: Int,
            val time: String,
            val mileage: Long?,
            val timeTextColor: Int,
            val mileageTextColor: Int,
            val cornerStyle: CornerStyle,
        ) : TimelineItem()

        /**
         * Action rows specific to drive logs. Implementing this interface is enough for
         * `getItemViewType` to send all three kinds to `DriveLogTimelineActionViewHolder`, because
         * it checks the interface and not each class.
         */
        sealed interface DriveLogTimelineAction : Action {
            val cornerStyle: CornerStyle

            /**
             * Gap between two mileage readings. It carries both times and both mileages so that a
             * tap can pass them unchanged to `addDriveLogClickListener`.
             */
            data class DriveLogMileageGap(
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
                val end: ZonedDateTime,
                override val cornerStyle: CornerStyle,
                val startMileage: Long,
                val endMileage: Long,
            ) : TimelineItem(), DriveLogTimelineAction

            /**
             * Notice that two drive logs claim overlapping mileage. The generator builds it with
             * no icon and with `actionEnabled = false`.
             */
            data class DriveLogMileageOverlap(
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
                override val cornerStyle: CornerStyle,
            ) : TimelineItem(), DriveLogTimelineAction

            /**
             * Notice that two drive logs overlap in time. Like the mileage overlap, it is built
             * disabled.
             */
            data class DriveLogTimeOverlap(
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
                override val cornerStyle: CornerStyle,
            ) : TimelineItem(), DriveLogTimelineAction
        }

        /**
         * Totals for every day shown. The view holder turns them into percentages and a two-slice
         * pie chart.
         */
        data class DriveLogStatistics(
            val distance: Long,
            val distanceBusiness: Long,
            val distancePrivate: Long,
            val backgroundColor: Int,
        ) : TimelineItem()
    }

    /**
     * Wraps a mileage gap in a one-element list, so the caller can flatten it together with the
     * multi-row drive log output. The tap is enabled only when `addDriveLogAllowed` is true.
     */
    private fun generateDriveLogMileageGapTimelineItem(
        gapTimelineItem: DriveLogTimelineItem.DriveLogMileageGapTimelineItem,
        addDriveLogAllowed: Boolean,
        cornerStyle: CornerStyle,
    ) = buildList {
        // The title shows the gap size as endMileage minus startMileage. For example, 12000 to
        // 12045 puts 45 into the string.
        add(
            TimelineItem.DriveLogTimelineAction.DriveLogMileageGap(
                title = context.getString(
                    R.string.reports_timeline_drive_log_gap,
                    gapTimelineItem.endMileage - gapTimelineItem.startMileage,
                ),
                backgroundColor = context.resolveColor(com.fenverex.timr.R.attr.colorSurface),
                timelineCellSizeStyle = TimelineCellSizeStyle.EXPANDED,
                actionIcon = R.drawable.ic_add_24dp,
                actionIconColor = context.getColor(R.color.timr_main_action),
                actionBackgroundColor = context.getColor(R.color.timeline_action_gap_background),
                timelineStyle = TimelineBorderStyle.None,
                actionBorderStyle = TimelineBorderStyle.None,
                actionEnabled = addDriveLogAllowed,
                start = gapTimelineItem.start,
                end = gapTimelineItem.end,
                cornerStyle = cornerStyle,
                startMileage = gapTimelineItem.startMileage,
                endMileage = gapTimelineItem.endMileage,
            ),
        )
    }

    /**
     * Builds the mileage overlap notice. Its title uses the same endMileage minus startMileage
     * difference as the gap.
     */
    private fun generateDriveLogMileageOverlapItem(
        overlapItem: DriveLogTimelineItem.DriveLogMileageOverlapTimelineItem,
        cornerStyle: CornerStyle,
    ) = TimelineItem.DriveLogTimelineAction.DriveLogMileageOverlap(
        title = context.getString(
            R.string.reports_timeline_drive_log_distance_overlap,
            overlapItem.endMileage - overlapItem.startMileage,
        ),
        backgroundColor = context.resolveColor(com.fenverex.timr.R.attr.colorSurface),
        timelineCellSizeStyle = TimelineCellSizeStyle.EXPANDED,
        actionIcon = null,
        actionIconColor = null,
        actionBackgroundColor = context.getColor(R.color.timeline_action_gap_background),
        timelineStyle = TimelineBorderStyle.None,
        actionBorderStyle = TimelineBorderStyle.None,
        actionEnabled = false,
        start = overlapItem.start,
        end = overlapItem.end,
        cornerStyle = cornerStyle,
    )

    /**
     * Builds the time overlap notice. Its title shows the overlapping duration formatted by
     * `TimeHelper.formatDuration`.
     */
    private fun generateDriveLogTimeOverlapItem(
        overlapItem: DriveLogTimelineItem.DriveLogTimeOverlapTimelineItem,
        cornerStyle: CornerStyle,
    ) = TimelineItem.DriveLogTimelineAction.DriveLogTimeOverlap(
        title = context.getString(
            R.string.reports_timeline_drive_log_time_overlap,
            TimeHelper.formatDuration(overlapItem.duration),
        ),
        backgroundColor = context.resolveColor(com.fenverex.timr.R.attr.colorSurface),
        timelineCellSizeStyle = TimelineCellSizeStyle.EXPANDED,
        actionIcon = null,
        actionIconColor = null,
        actionBackgroundColor = context.getColor(R.color.timeline_action_gap_background),
        timelineStyle = TimelineBorderStyle.None,
        actionBorderStyle = TimelineBorderStyle.None,
        actionEnabled = false,
        start = overlapItem.start,
        end = overlapItem.end,
        cornerStyle = cornerStyle,
    )

    /**
     * Expands one remote drive log into the rows that appear top to bottom: an optional end
     * time/mileage row, the card, then the start time/mileage row. The later moment sits on top,
     * which matches the newest-first order built by `generateTimelineDayItems`.
     */
    private fun generateDriveLogTimelineItems(
        timelineItem: DriveLogTimelineItem.RecordedDriveLogTimelineItem.RemoteDriveLogTimelineItem,
        addEndTimeEntry: Boolean,
        isFirstItem: Boolean,
        isLastItem: Boolean,
    ) = buildList {
        // Formatted end time. It is used only by the optional top row.
        val timeString = TimeHelper.formatTimeString(timelineItem.end)
        val backgroundColor = context.resolveColor(com.fenverex.timr.R.attr.colorSurface)
        val timeEntryColor = context.resolveColor(android.R.attr.textColorPrimary)
        // The border colour and the card tint both depend only on the drive log's business flag,
        // so business and private trips look different.
        val borderColor = colorHelper.getColorForBusinessFlag(timelineItem.driveLog.business)
        val businessBackgroundColor =
            colorHelper.getBackgroundColorForBusinessFlag(timelineItem.driveLog.business)
        val title = timelineItem.driveLog.car.name
        val start = timelineItem.driveLog.startVenue
        val end = timelineItem.driveLog.endVenue
        // Either a free-text route or a pair of start/end place strings is shown, never both. The
        // route is used only when both venues are null.
        val route: String?
        val startString: String?
        val endString: String?
        if (start == null && end == null) {
            // A blank route becomes null, so the holder hides the route label instead of showing
            // an empty value.
            route = timelineItem.driveLog.route?.takeIf { it.isNotBlank() }
            startString = null
            endString = null
        } else {
            // A venue shows as "name, city", or just "name" when city is null. A missing venue or
            // a null name shows the unselected-place string, so once one venue is set, both start
            // and end rows stay visible.
            startString = if (start?.name != null) {
                if (start.city == null) {
                    start.name
                } else {
                    start.name + ", " + start.city
                }
            } else {
                context.getString(R.string.reports_timeline_drive_log_unselected_place)
            }
            endString = if (end?.name != null) {
                if (end.city == null) {
                    end.name
                } else {
                    end.name + ", " + end.city
                }
            } else {
                context.getString(R.string.reports_timeline_drive_log_unselected_place)
            }
            route = null
        }
        val duration = timelineItem.duration
        // A missing distance is shown as 0.
        val distance = timelineItem.distance ?: 0L
        val purpose = timelineItem.driveLog.purpose
        // Custom field values are wrapped in `CustomField` with a null third argument so the base
        // adapter's `generateCustomFields` can pair them with `driveLogCustomFieldDefinitions`
        // into a label/value map.
        val customFields = timelineItem.driveLog.customFields.map {
            CustomField(it.fieldNumber, it.value, null)
        }
        val customFieldsMap = generateCustomFields(driveLogCustomFieldDefinitions, customFields)
        // Only the outer rows of the day's block get rounded corners: the top row when this log is
        // first in the day, and the bottom row when it is last.
        val startCornerStyle = if (isFirstItem) CornerStyle.TOP else CornerStyle.NONE
        val endCornerStyle = if (isLastItem) CornerStyle.BOTTOM else CornerStyle.NONE
        // When the top row is left out, the card follows directly after the previous log's start
        // row, which already shows the same time and mileage.
        if (addEndTimeEntry) {
            add(
                TimelineItem.DriveLogTimeEntry(
                    backgroundColor = backgroundColor,
                    time = timeString,
                    mileage = timelineItem.driveLog.endMileage,
                    timeTextColor = timeEntryColor,
                    mileageTextColor = timeEntryColor,
                    cornerStyle = startCornerStyle,
                ),
            )
        }
        add(
            TimelineItem.DriveLogItem(
                backgroundColor = backgroundColor,
                timelineStyle = TimelineBorderStyle.Visible(borderColor),
                driveLogBackgroundColor = businessBackgroundColor,
                title = title,
                titleTextColor = timeEntryColor,
                start = startString,
                startTextColor = timeEntryColor,
                end = endString,
                endTextColor = timeEntryColor,
                route = route,
                routeTextColor = timeEntryColor,
                duration = duration,
                durationTextColor = timeEntryColor,
                distance = distance,
                distanceTextColor = timeEntryColor,
                purpose = purpose,
                purposeTextColor = timeEntryColor,
                runningIcon = null,
                customFields = customFieldsMap,
                customFieldsTextColor = timeEntryColor,
                driveLog = timelineItem.driveLog,
            ),
        )
        // The start row always closes the log's block, and the next older log compares against its
        // time and mileage.
        add(
            TimelineItem.DriveLogTimeEntry(
                backgroundColor = backgroundColor,
                time = TimeHelper.formatTimeString(timelineItem.start),
                mileage = timelineItem.driveLog.startMileage,
                timeTextColor = timeEntryColor,
                mileageTextColor = timeEntryColor,
                cornerStyle = endCornerStyle,
            ),
        )
    }

    /**
     * Builds the rows for one day: an optional holiday notice, then one or more rows for each
     * timeline item. The output depends only on the arguments, which matters because
     * `generateTimelineDaySectionItems` calls this again for the same day and expects the same
     * rows.
     */
    private fun generateTimelineDayItems(
        driveLogTimelineDay: DriveLogTimelineDay,
        addDriveLogAllowed: Boolean,
    ): List<TimelineAdapter.TimelineItem> {
        return buildList<TimelineAdapter.TimelineItem> {
            // The holiday row comes before any drive log rows and is built from the holiday's ISO
            // date at start of day. A day with only a holiday still produces a row, so it still
            // gets a day header.
            driveLogTimelineDay.holiday?.let {
                this.add(
                    TimelineAdapter.TimelineItem.Info.NoAction(
                        title = it.description,
                        timelineCellSizeStyle = TimelineAdapter.TimelineCellSizeStyle.EXPANDED,
                        timelineStyle = TimelineAdapter.TimelineBorderStyle.None,
                        backgroundColor = context.resolveColor(com.fenverex.timr.R.attr.colorSurface),
                        infoIcon = null,
                        infoIconColor = null,
                        actionIcon = R.drawable.ic_baseline_calendar_month_24,
                        actionIconColor = context.getColor(R.color.default_color_secondary_text),
                        dependsOnRecord = false,
                        localDateTime = LocalDate.parse(it.date).atStartOfDay(),
                    ),
                )
            }
            // The items are reversed so that the newest entry comes first, and the index therefore
            // counts from the top of the day.
            val itemsWithIndex = driveLogTimelineDay.items.reversed().withIndex()
            // These hold the start time and start mileage of the last remote drive log placed
            // above. Only remote logs update them, so a gap or overlap row in between does not
            // reset the comparison.
            var previousItemStartTime: ZonedDateTime? = null
            var previousItemStartMileage: Long? = null
            addAll(
                itemsWithIndex.map {
                    val index = it.index
                    // With a single item, index 0 is also the last index and TOP wins, because the
                    // first branch matches first. Drive logs compute their own first/last flags
                    // below, because they span several rows.
                    val cornerStyle =
                        when {
                            index == 0 -> CornerStyle.TOP
                            index == driveLogTimelineDay.items.lastIndex -> CornerStyle.BOTTOM
                            else -> CornerStyle.NONE
                        }

                    // Each branch returns a list so the results can be flattened. Local and
                    // running drive logs return an empty list and take no space in this timeline.
                    when (val timelineItem = it.value) {
                        is DriveLogTimelineItem.DriveLogMileageGapTimelineItem -> generateDriveLogMileageGapTimelineItem(
                            gapTimelineItem = timelineItem,
                            addDriveLogAllowed = addDriveLogAllowed,
                            cornerStyle = cornerStyle
                        )

                        is DriveLogTimelineItem.RecordedDriveLogTimelineItem.LocalDriveLogTimelineItem -> listOf()
                        is DriveLogTimelineItem.RecordedDriveLogTimelineItem.RemoteDriveLogTimelineItem -> {
                            // The end entry is left out when it equals the start entry of the drive log shown above
                            val addEndTimeStamp =
                                previousItemStartTime != timelineItem.end || previousItemStartMileage != timelineItem.driveLog.endMileage
                            // These use the same index as `cornerStyle`, so a drive log gets
                            // rounded corners only when it is the first or last item of the day.
                            val isFirstItem = index == 0
                            val isLastItem = index == driveLogTimelineDay.items.lastIndex
                            val builtTimelineItems = generateDriveLogTimelineItems(
                                timelineItem = timelineItem,
                                addEndTimeEntry = addEndTimeStamp,
                                isFirstItem = isFirstItem,
                                isLastItem = isLastItem,
                            )
                            // This is recorded after the rows are built, so the next, older log
                            // compares its end against this log's start. For example, if this log
                            // starts at 08:00 at 15230 km and the next one ends at 08:00 at 15230
                            // km, the next one skips its top row.
                            previousItemStartTime = timelineItem.start
                            previousItemStartMileage = timelineItem.driveLog.startMileage
                            builtTimelineItems
                        }

                        is DriveLogTimelineItem.RunningDriveLogTimelineItem -> listOf()
                        is DriveLogTimelineItem.DriveLogMileageOverlapTimelineItem -> {
                            listOf(
                                generateDriveLogMileageOverlapItem(
                                    overlapItem = timelineItem,
                                    cornerStyle = cornerStyle,
                                ),
                            )
                        }

                        is DriveLogTimelineItem.DriveLogTimeOverlapTimelineItem -> {
                            listOf(
                                generateDriveLogTimeOverlapItem(
                                    overlapItem = timelineItem,
                                    cornerStyle = cornerStyle,
                                ),
                            )
                        }
                    }
                }
                    .flatten(),
            )
        }
    }

    /**
     * Builds the whole list: the statistics card, a separator, then each day newest first with its
     * header and rows. Days that produce no rows are left out completely, including their header.
     */
    private fun generateTimelineDaySectionItems(
        driveLogTimelineDays: List<DriveLogTimelineDay>,
        addDriveLogAllowed: Boolean,
    ) = buildList {
        // Totals are summed over every day passed in, including days that end up with no visible
        // rows.
        val allDistances =
            driveLogTimelineDays.sumOf { it.statistics.driveLogDistances }
        val businessDistances =
            driveLogTimelineDays.sumOf { it.statistics.businessDriveLogDistances }
        val privateDistances =
            driveLogTimelineDays.sumOf { it.statistics.notBusinessDriveLogDistances }

        add(
            TimelineItem.DriveLogStatistics(
                distance = allDistances,
                distanceBusiness = businessDistances,
                distancePrivate = privateDistances,
                backgroundColor = context.resolveColor(com.fenverex.timr.R.attr.colorSurface),
            ),
        )
        // A separator always follows the statistics card, even when no day has rows.
        add(TimelineAdapter.TimelineItem.Separator)
        // String comparison on `date` decides the order, so the newest day comes first only while
        // the dates sort lexically in calendar order.
        val itemsWithIndex = driveLogTimelineDays.sortedByDescending { it.date }.withIndex()
        // `lastOrNull` scans the list from the end and returns the highest index of a day that
        // produces rows, or -1 when none do. For example, if days 0 and 1 have rows and day 2 has
        // none, the result is 1, so only day 0 gets a trailing separator.
        val lastIndexWithRows = itemsWithIndex.lastOrNull {
            generateTimelineDayItems(it.value, addDriveLogAllowed).isNotEmpty()
        }?.index ?: -1
        addAll(
            itemsWithIndex.map {
                val value = it.value
                // The day's rows are built here only to count them. The count decides whether the
                // header and rows are added at all.
                val numberOfEntries =
                    generateTimelineDayItems(value, addDriveLogAllowed).size
                mutableListOf<TimelineAdapter.TimelineItem>().apply {
                    if (numberOfEntries > 0) {
                        add(
                            TimelineItem.DriveLogDay(
                                TimeHelper.formatDateString(value.date.toCalendarStartOfDay, context),
                                duration = value.statistics.driveLogDurations,
                                distance = value.statistics.driveLogDistances,
                            ),
                        )
                        addAll(generateTimelineDayItems(value, addDriveLogAllowed))
                        // No separator is added after the last day that yields rows.
                        if (it.index < lastIndexWithRows) {
                            add(TimelineAdapter.TimelineItem.Separator)
                        }
                    }
                }
            }.flatten(),
        )
    }

    /**
     * Our own rows are matched by type and get the adapter's private view-type constants. The
     * check on `DriveLogTimelineAction` covers all three action classes. Anything else, including
     * base-adapter rows such as holiday info and separators, keeps the base adapter's view type.
     */
    @Suppress("MagicNumber")
    override fun getItemViewType(position: Int): Int {
        val timelineItem = data[position]
        if (timelineItem is TimelineItem.DriveLogDay) {
            return TIMELINE_ITEM_TYPE_DRIVE_LOG_DAY
        } else if (timelineItem is TimelineItem.DriveLogTimeEntry) {
            return TIMELINE_ITEM_TYPE_DRIVE_LOG_TIME_ENTRY
        } else if (timelineItem is TimelineItem.DriveLogItem) {
            return TIMELINE_ITEM_TYPE_DRIVE_LOG_ITEM
        } else if (timelineItem is TimelineItem.DriveLogStatistics) {
            return TIMELINE_ITEM_TYPE_DRIVE_LOG_STATISTICS
        } else if (timelineItem is TimelineItem.DriveLogTimelineAction) {
            return TIMELINE_ITEM_TYPE_DRIVE_LOG_ACTION
        }
        return super.getItemViewType(position)
    }

    @Suppress("CyclomaticComplexMethod")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatch goes by holder class. Each cast relies on `getItemViewType` and
        // `onCreateViewHolder` having paired this position's row with a matching holder, and a
        // mismatch would throw a ClassCastException.
        when (holder) {
            is TimeEntryViewHolder -> holder.bind(
                data[position] as TimelineAdapter.TimelineItem.TimeEntry,
                driveLogClickListener = driveLogClickListener,
            )

            is DriveLogTimeEntryViewHolder -> holder.bind(data[position] as TimelineItem.DriveLogTimeEntry)
            is DriveLogItemViewHolder -> holder.bind(data[position] as TimelineItem.DriveLogItem)
            is DriveLogStatisticsViewHolder -> holder.bind(
                item = data[position] as TimelineItem.DriveLogStatistics,
                chartHelper = chartHelper,
            )

            is DriveLogTimelineActionViewHolder -> holder.bind(data[position] as TimelineItem.DriveLogTimelineAction)
            is DriveLogDayVieHolder -> holder.bind(data[position] as TimelineItem.DriveLogDay)
            else -> super.onBindViewHolder(holder, position)
        }
    }

    @Suppress("MagicNumber")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each of our view types inflates its own binding with attachToRoot set to false, because
        // RecyclerView attaches the row itself. Only the card and action holders receive click
        // callbacks.
        return when (viewType) {
            TIMELINE_ITEM_TYPE_DRIVE_LOG_TIME_ENTRY -> DriveLogTimeEntryViewHolder(
                LayoutTimelineDriveLogTimeEntryBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                ),
            )

            TIMELINE_ITEM_TYPE_DRIVE_LOG_ITEM -> DriveLogItemViewHolder(
                LayoutTimelineDriveLogItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                ),
                driveLogClickListener,
            )

            TIMELINE_ITEM_TYPE_DRIVE_LOG_STATISTICS -> DriveLogStatisticsViewHolder(
                LayoutTimelineDriveLogStatisticsBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                ),
            )

            TIMELINE_ITEM_TYPE_DRIVE_LOG_ACTION -> DriveLogTimelineActionViewHolder(
                binding = LayoutTimelineActionBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                ),
                addDriveLogListener = addDriveLogClickListener,
            )

            TIMELINE_ITEM_TYPE_DRIVE_LOG_DAY -> DriveLogDayVieHolder(
                LayoutTimelineDayDriveLogBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                ),
            )

            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * Replaces every row at once from the given days. `addDriveLogAllowed` decides whether mileage
     * gap actions can be tapped.
     */
    fun setItems(
        items: List<DriveLogTimelineDay>,
        addDriveLogAllowed: Boolean,
    ) {
        data = generateTimelineDaySectionItems(items, addDriveLogAllowed)
        // The whole list is swapped, so every visible row is rebound. No per-item change is
        // computed.
        notifyDataSetChanged()
    }

    /**
     * Binds a drive log card and forwards taps on the whole row to `driveLogClickListener` with
     * the underlying `DriveLog`.
     */
    class DriveLogItemViewHolder(
        private val binding: LayoutTimelineDriveLogItemBinding,
        private val driveLogClickListener: (DriveLog) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        @Suppress("LongMethod", "CyclomaticComplexMethod")
        fun bind(item: TimelineItem.DriveLogItem) {
            binding.apply {
                textViewTitle.text = item.title
                textViewTitle.setTextColor(item.titleTextColor)
                textViewDuration.text = TimeHelper.formatDuration(item.duration)
                textViewDuration.setTextColor(item.durationTextColor)
                textViewDistance.text = item.distance.toString()
                textViewDistance.setTextColor(item.distanceTextColor)
                root.setBackgroundColor(item.backgroundColor)
                contentView.backgroundTintList = ColorStateList.valueOf(item.driveLogBackgroundColor)
                // Holders are recycled, so every optional view is either filled and shown or set
                // to GONE on each bind. Leaving out an else branch would let a previous row's text
                // show through.
                if (item.customFields.isNotEmpty()) {
                    textViewCustomFields.visibility = View.VISIBLE
                    textViewCustomFields.text = item.customFields.formatted
                    textViewCustomFields.setTextColor(item.customFieldsTextColor)
                } else {
                    textViewCustomFields.visibility = View.GONE
                }
                if (item.purpose.isNullOrEmpty()) {
                    textViewDescription.visibility = View.GONE
                } else {
                    textViewDescription.visibility = View.VISIBLE
                    textViewDescription.text = item.purpose
                    textViewDescription.setTextColor(item.purposeTextColor)
                }
                // Each label and its value are shown or hidden together. A null `start`, `end` or
                // `route` removes both views.
                if (item.start != null) {
                    textViewStartLabel.visibility = View.VISIBLE
                    textViewStart.visibility = View.VISIBLE
                    textViewStart.setTextColor(item.startTextColor)
                    textViewStartLabel.setTextColor(item.startTextColor)
                    textViewStart.text = item.start
                } else {
                    textViewStartLabel.visibility = View.GONE
                    textViewStart.visibility = View.GONE
                }
                if (item.end != null) {
                    textViewEndLabel.visibility = View.VISIBLE
                    textViewEnd.visibility = View.VISIBLE
                    textViewEnd.setTextColor(item.endTextColor)
                    textViewEndLabel.setTextColor(item.endTextColor)
                    textViewEnd.text = item.end
                } else {
                    textViewEndLabel.visibility = View.GONE
                    textViewEnd.visibility = View.GONE
                }
                if (item.route != null) {
                    textViewRouteLabel.visibility = View.VISIBLE
                    textViewRoute.visibility = View.VISIBLE
                    textViewRoute.setTextColor(item.routeTextColor)
                    textViewRouteLabel.setTextColor(item.routeTextColor)
                    textViewRoute.text = item.route
                } else {
                    textViewRouteLabel.visibility = View.GONE
                    textViewRoute.visibility = View.GONE
                }
                // The timeline line is hidden for `None` and coloured from the style for
                // `Visible`. `exhaustive` makes the compiler require a branch for each style.
                when (item.timelineStyle) {
                    is TimelineBorderStyle.None -> lineView.visibility = View.GONE
                    is TimelineBorderStyle.Visible -> {
                        lineView.visibility = View.VISIBLE
                        lineView.setBackgroundColor(item.timelineStyle.color)
                    }
                }.exhaustive
                // The listener is replaced on every bind, so a recycled holder always reports its
                // current drive log.
                root.setOnClickListener {
                    driveLogClickListener(item.driveLog)
                }
                // The rounded-corner drawable is set as the card background on every bind.
                contentView.background =
                    AppCompatResources.getDrawable(this.root.context, R.drawable.bg_rounded_corner)
            }
        }
    }

    /**
     * Shows the business/private split as percentages, distances and a pie chart centred on the
     * total distance.
     */
    class DriveLogStatisticsViewHolder(
        private val binding: LayoutTimelineDriveLogStatisticsBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: TimelineItem.DriveLogStatistics, chartHelper: ChartHelper) {
            binding.apply {
                root.backgroundTintList = ColorStateList.valueOf(item.backgroundColor)

                // Truncates toward zero. For example, 150 business out of 400 total gives 37.5,
                // which becomes 37, and private then shows 100 − 37 = 63. With a total of 0 the
                // division gives NaN, which `toInt` turns into 0.
                val businessPercentage: Int =
                    (item.distanceBusiness.toDouble() / item.distance * ABSOLUTE_100_PERCENT).toInt()
                businessPercent.text = itemView.context.getString(
                    R.string.reports_timeline_drive_log_statistic_percent_business,
                    businessPercentage,
                )
                // The private percentage is derived from the business one, so the two always add
                // up to 100.
                privatePercent.text = itemView.context.getString(
                    R.string.reports_timeline_drive_log_statistic_percent_private,
                    100 - businessPercentage,
                )
                businessDistance.text = itemView.context.getString(
                    R.string.reports_timeline_drive_log_statistic_distance,
                    item.distanceBusiness,
                )
                privateDistance.text = itemView.context.getString(
                    R.string.reports_timeline_drive_log_statistic_distance,
                    item.distancePrivate,
                )
                // The centre text shows the raw total. The two pie entries are business first,
                // then private, and `ChartHelper.initReportingChart` receives them in that order.
                chart.apply {
                    centerText = item.distance.toString()
                    setCenterTextSize(TIMELINE_DRIVE_LOG_STATISTICS_TEXT_SIZE)
                    chartHelper.initReportingChart(
                        this,
                        listOf(
                            PieEntry(item.distanceBusiness.toFloat()),
                            PieEntry(item.distancePrivate.toFloat()),
                        ),
                    )
                }
            }
        }
    }

    /**
     * Binds one time/mileage row. The background tint and the corner style both use the row's
     * background colour.
     */
    class DriveLogTimeEntryViewHolder(
        private val binding: LayoutTimelineDriveLogTimeEntryBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            item: TimelineItem.DriveLogTimeEntry,
        ) {
            binding.textViewDate.text = item.time
            binding.textViewDate.setTextColor(item.timeTextColor)
            binding.textViewMileage.text = item.mileage.toString()
            binding.textViewMileage.setTextColor(item.mileageTextColor)
            binding.root.backgroundTintList = ColorStateList.valueOf(item.backgroundColor)
            // The corner style is applied on every bind, because a recycled holder may have been a
            // rounded first or last row before.
            binding.root.setCornerStyle(item.cornerStyle, item.backgroundColor)
        }
    }

    /**
     * Binds all three drive log action kinds through the shared `ActionViewHolder` layout, and
     * adds tap handling for mileage gaps.
     */
    class DriveLogTimelineActionViewHolder(
        binding: LayoutTimelineActionBinding,
        private val addDriveLogListener: (ZonedDateTime, ZonedDateTime, Long, Long) -> Unit,
    ) : ActionViewHolder<TimelineItem.DriveLogTimelineAction>(binding) {

        @Suppress("CyclomaticComplexMethod")
        override fun bind(item: TimelineItem.DriveLogTimelineAction) {
            // The base holder binds the shared action fields before the tap behaviour and corners
            // are set here.
            super.bind(item)
            // Only a mileage gap can be enabled by the generators, and a tap on it passes its
            // start/end times and mileages to `addDriveLogListener`. The overlap branches are
            // empty because the generators always build overlaps disabled.
            if (item.actionEnabled) {
                binding.root.setOnClickListener { view: View? ->
                    @Suppress("CheckExhaustiveWhen")
                    when (item) {
                        is TimelineItem.DriveLogTimelineAction.DriveLogMileageGap -> addDriveLogListener(
                            item.start,
                            item.end,
                            item.startMileage,
                            item.endMileage,
                        )

                        is TimelineItem.DriveLogTimelineAction.DriveLogMileageOverlap -> {}

                        is TimelineItem.DriveLogTimelineAction.DriveLogTimeOverlap -> {}
                    }.exhaustive
                }
            } else {
                // Disabled actions are marked as not clickable.
                binding.root.isClickable = false
            }
            // The corners are rounded with the row's own background colour, as in the time entry
            // rows.
            binding.root.setCornerStyle(item.cornerStyle, item.backgroundColor)
        }
    }

    /**
     * Binds a day header. The date text is already formatted, and only the duration needs
     * formatting here.
     */
    class DriveLogDayVieHolder(
        private val binding: LayoutTimelineDayDriveLogBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: TimelineItem.DriveLogDay) {
            binding.apply {
                textViewDate.text = item.date
                textViewDuration.text = TimeHelper.formatDuration(item.duration)
                textViewDistance.text = item.distance.toString()
            }
        }
    }

    companion object {

        /**
         * Text size for the pie chart's centre label, passed to `setCenterTextSize`.
         */
        private const val TIMELINE_DRIVE_LOG_STATISTICS_TEXT_SIZE = 14f
        /**
         * Private view types for this adapter's rows. They must differ from each other and from
         * every type the base adapter returns, or rows would be routed to the wrong holder.
         */
        private const val TIMELINE_ITEM_TYPE_DRIVE_LOG_DAY = 5005
        private const val TIMELINE_ITEM_TYPE_DRIVE_LOG_ITEM = 5002
        private const val TIMELINE_ITEM_TYPE_DRIVE_LOG_TIME_ENTRY = 5001
        private const val ABSOLUTE_100_PERCENT = 100
        private const val TIMELINE_ITEM_TYPE_DRIVE_LOG_STATISTICS = 5003
        private const val TIMELINE_ITEM_TYPE_DRIVE_LOG_ACTION = 5004
    }
}
