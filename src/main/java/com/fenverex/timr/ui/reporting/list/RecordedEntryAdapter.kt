/*
 * Shows reporting results as a RecyclerView list: a summary header at position 0, then one row per
 * day listing that day's entries. setObjects stores the day groups behind an empty header pair so
 * that list index and adapter position match. onBindViewHolder then passes every entry of all days
 * to the header and one day pair to each item row. The header picks its content from the type of
 * the first entry — a work time total, billable versus non-billable project time, or business
 * versus non-business distance — and feeds the two subsums to a pie chart. Day rows inflate one
 * child view per entry and look up user and task through DatabaseManager.
 */
package com.fenverex.timr.ui.reporting.list

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieEntry
import com.fenverex.timr.R
import com.fenverex.timr.extensions.dateAtNoon
import com.fenverex.timr.extensions.tint
import com.fenverex.timr.json.model.DurationUnit
import com.fenverex.timr.legacy.model.DriveLog
import com.fenverex.timr.legacy.model.ProjectTime
import com.fenverex.timr.legacy.model.RecordedEntry
import com.fenverex.timr.legacy.model.WorkTime
import com.fenverex.timr.sql.DatabaseManager
import com.fenverex.timr.util.ChartHelper
import com.fenverex.timr.util.ColorHelper
import com.fenverex.timr.util.TimeHelper

import java.util.Calendar

import org.threeten.bp.LocalDate

/**
 * Adds up the distance of DriveLog entries whose business flag matches an included kind, while
 * other entry types add zero. With a 10 business log and a 5 non-business log, (true, false) gives
 * 10, (false, true) gives 5 and (true, true) gives 15.
 */
private fun sumUpDistances(
    recordedEntries: List<RecordedEntry>,
    includeBusiness: Boolean,
    includeNonBusiness: Boolean
): Long {
    var sum = 0L
    for (it in recordedEntries) {
        sum += if (it is DriveLog &&
                ((it.isBusiness && includeBusiness) || (!it.isBusiness && includeNonBusiness))) {
            it.distance
        } else {
            0L
        }
    }
    return sum
}

/**
 * Sums the net duration of every entry whatever its subtype, so mixed lists all count.
 */
private fun sumUpTimes(recordedEntries: List<RecordedEntry>): Long {
    var sum = 0L
    for (it in recordedEntries) {
        sum += it.getDurationNet()
    }
    return sum
}

/**
 * Sums the net duration of only those ProjectTime entries whose billable flag equals isBillable;
 * all others add zero.
 */
private fun sumUpProjectTimes(
    recordedEntries: List<RecordedEntry>,
    isBillable: Boolean
): Long {
    var sum = 0L
    for (it in recordedEntries) {
        sum += if (it is ProjectTime && it.isBillable == isBillable) {
            it.getDurationNet()
        } else {
            0L
        }
    }
    return sum
}

// break time is stored in minutes, duration in milliseconds
private fun RecordedEntry.getDurationNet(): Long =
        (duration - (breakTime * 60000))

/**
 * Called with the entry whose row was tapped.
 */
typealias OnEntryClickListener = (recordedEntry: RecordedEntry) -> Unit

class RecordedEntryAdapter(
    private val databaseManager: DatabaseManager,
    private val colorHelper: ColorHelper,
    private val chartHelper: ChartHelper
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * After setObjects, index 0 holds the empty header pair and indices from 1 hold day groups, so
     * adapter positions map straight to indices.
     */
    private val objects = mutableListOf<Pair<LocalDate, List<RecordedEntry>>>()
    var onEntryClickListener: OnEntryClickListener? = null
    /**
     * When true, per-entry user names are hidden in day rows.
     */
    var singleUserMode = true

    companion object {
        private const val TYPE_HEADER = 0
        /**
         * Header is 0 and item is 1; getItemViewType returns only these two, and any other value
         * makes onCreateViewHolder throw.
         */
        private const val TYPE_ITEM = TYPE_HEADER + 1
    }

    /**
     * Holds the summary header views; ButterKnife binds them in init, so every lateinit view field
     * is set once construction finishes.
     */
    class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        @BindView(R.id.text_total)
        lateinit var textTotal: TextView

        @BindView(R.id.text_subsum_1_label)
        lateinit var textSubsum1Label: TextView

        @BindView(R.id.text_subsum_2_label)
        lateinit var textSubsum2Label: TextView

        @BindView(R.id.text_subsum_1_value)
        lateinit var textSubsum1Value: TextView

        @BindView(R.id.text_subsum_2_value)
        lateinit var textSubsum2Value: TextView

        @BindView(R.id.image_subsum_1)
        lateinit var imageSubsum1: ImageView

        @BindView(R.id.image_subsum_2)
        lateinit var imageSubsum2: ImageView

        @BindView(R.id.chart)
        lateinit var chart: PieChart

        @BindView(R.id.groupExtendedHeader)
        lateinit var groupExtendedHeader: Group

        init {
            ButterKnife.bind(this, view)
        }

        /**
         * The first entry's type alone chooses the branch. An empty list returns early, and a
         * first entry of any other subtype matches no branch; in both cases the views keep
         * whatever they showed before.
         */
        fun bind(results: List<RecordedEntry>, chartHelper: ChartHelper) {
            if (results.isEmpty()) {
                return
            }

            val result = results.first()

            when (result) {
                is WorkTime -> {
                    // The total counts all results through sumUpTimes, not only WorkTime entries.
                    textTotal.text =
                        itemView.context.getString(
                            R.string.total_s,
                            TimeHelper.formatDuration(sumUpTimes(results))
                        )
                    textTotal.visibility = View.VISIBLE

                    groupExtendedHeader.visibility = View.GONE
                }
                is ProjectTime -> {
                    groupExtendedHeader.visibility = View.VISIBLE
                    textTotal.visibility = View.GONE

                    textSubsum1Label.text = itemView.context.getString(R.string.billable)
                    textSubsum2Label.text = itemView.context.getText(R.string.non_billable)
                    textSubsum1Value.text =
                        TimeHelper.formatDuration(sumUpProjectTimes(results, isBillable = true))
                    textSubsum2Value.text =
                        TimeHelper.formatDuration(sumUpProjectTimes(results, isBillable = false))
                    // The center shows the net time of all results, which equals the two subsums
                    // added together when every result is a ProjectTime.
                    chart.centerText = TimeHelper.formatDuration(sumUpTimes(results))
                    chart.setCenterTextSize(14f)

                    imageSubsum1.tint(R.color.color_billable)
                    imageSubsum2.tint(R.color.color_non_billable)

                    // Slice values use ProjectTime's own durationNet rather than the
                    // getDurationNet helper used for the texts above. The billable slice comes
                    // first and the non-billable slice second, matching the tints set on the two
                    // images.
                    val values = listOf(
                        results.sumOf { if (it is ProjectTime && it.isBillable) it.durationNet else 0L },
                        results.sumOf { if (it is ProjectTime && !it.isBillable) it.durationNet else 0L }
                    ).map { PieEntry(it.toFloat()) }

                    chartHelper.initReportingChart(
                        chart,
                        values
                    )
                }
                is DriveLog -> {
                    groupExtendedHeader.visibility = View.VISIBLE
                    textTotal.visibility = View.GONE

                    textSubsum1Label.text = itemView.context.getString(R.string.business)
                    textSubsum2Label.text =
                        itemView.context.getString(R.string.non_business)
                    // Each subsum includes just one business kind, while the chart center below
                    // includes both; for example, subsums of 10 and 5 give a center of 15.
                    textSubsum1Value.text =
                        TimeHelper.formatLong(sumUpDistances(results, includeBusiness = true, includeNonBusiness = false))
                    textSubsum2Value.text =
                        TimeHelper.formatLong(sumUpDistances(results, includeBusiness = false, includeNonBusiness = true))

                    chart.centerText =
                        TimeHelper.formatLong(
                            sumUpDistances(
                                results,
                                includeBusiness = true,
                                includeNonBusiness = true
                            )
                        )
                    chart.setCenterTextSize(14f)

                    imageSubsum1.tint(
                        R.color.color_business
                    )
                    imageSubsum2.tint(
                        R.color.color_non_business
                    )

                    // Distances are cut to Int before summing and then turned to Float for
                    // PieEntry. The business slice comes first and the non-business slice second,
                    // matching the image tints.
                    val values = listOf(
                        results.sumOf { if (it is DriveLog && it.isBusiness) it.distance.toInt() else 0 },
                        results.sumOf { if (it is DriveLog && !it.isBusiness) it.distance.toInt() else 0 }
                    )
                        .map { PieEntry(it.toFloat()) }

                    chartHelper.initReportingChart(
                        chart,
                        values
                    )
                }
            }
        }


    }

    /**
     * The click listener is captured when the holder is created, so a listener set on the adapter
     * later reaches only holders created after that.
     */
    class ItemViewHolder(
        view: View,
        private val onEntryClickListener: OnEntryClickListener?
    ) :
        RecyclerView.ViewHolder(view) {

        @BindView(R.id.text_date)
        lateinit var textDate: TextView

        @BindView(R.id.textDuration)
        lateinit var textDuration: TextView

        @BindView(R.id.container_child_items)
        lateinit var containerChildItems: LinearLayout


        init {
            ButterKnife.bind(this, view)
        }

        /**
         * Draws one day: a date, a day total, and one child row plus separator per entry, all
         * rebuilt from scratch on every bind.
         */
        fun bind(
            entryPair: Pair<LocalDate, List<RecordedEntry>>,
            databaseManager: DatabaseManager,
            colorHelper: ColorHelper,
            singleUserMode: Boolean,
        ) {
            val dateTime = entryPair.first
            val results = entryPair.second
            val date = Calendar.getInstance().also { it.time = dateTime.dateAtNoon }
            textDate.text = TimeHelper.formatDateString(date, itemView.context)

            // first() throws on an empty list, so each day pair must hold at least one entry, as
            // groupedByDay pairs always do.
            val firstEntry = results.first()
            // The day total follows the first entry's type: net time for work and project entries,
            // total distance for drive logs, and an empty string otherwise.
            val textDurationText = when (firstEntry) {
                is WorkTime, is ProjectTime -> TimeHelper.formatDuration(sumUpTimes(results))
                is DriveLog -> TimeHelper.formatLong(
                    sumUpDistances(results, includeBusiness = true, includeNonBusiness = true)
                )
                else -> ""
            }
            textDuration.text = textDurationText

            // Holders are recycled, so child rows from the previously bound day must be removed
            // before this day's are added, or they would pile up.
            containerChildItems.removeAllViews()

            for (entry in results) {
                // The user is looked up for each entry even when singleUserMode hides the name.
                val user = databaseManager.getUserById(entry.user.id)
                val childItem = LayoutInflater.from(itemView.context).inflate(
                    R.layout.li_sub_list_item_timer,
                    containerChildItems,
                    false
                )

                val textName = childItem.findViewById<TextView>(R.id.text_name)
                if (singleUserMode) {
                    textName.visibility = View.GONE
                } else {
                    textName.text = user.fullname
                    textName.visibility = View.VISIBLE
                }

                val textId = childItem.findViewById<TextView>(R.id.textItemName)
                textId.text = entry.getRecordedEntryText()

                val imageIndicator = childItem.findViewById<ImageView>(R.id.image_indicator)
                imageIndicator.setColorFilter(
                    colorHelper.getColorForRecordedEntry(entry),
                    PorterDuff.Mode.SRC_IN
                )

                val textProject = childItem.findViewById<TextView>(R.id.text_project)
                // The project path comes from the task found by numeric id; the line is hidden
                // when no task is found or its path is null or blank.
                if (entry is ProjectTime) {
                    val task = databaseManager.getTaskByNumericalId(entry.task.id)
                    val path = task?.path
                    if (path.isNullOrBlank()) {
                        textProject.visibility = View.GONE
                    } else {
                        textProject.visibility = View.VISIBLE
                        textProject.text = path
                    }
                } else {
                    textProject.visibility = View.GONE
                }

                val textTime = childItem.findViewById<TextView>(R.id.text_time)
                // Work times not edited in minutes hide the start-end range, and all other entries
                // show it. Each end is formatted in its own time zone through start and end.
                if (entry is WorkTime && DurationUnit.MINUTES != entry.editUnit) {
                    textTime.visibility = View.GONE
                } else {
                    textTime.visibility = View.VISIBLE
                    textTime.text = String.format(
                        "%s - %s",
                        TimeHelper.formatTimeString(entry.start, itemView.context),
                        TimeHelper.formatTimeString(entry.end, itemView.context)
                    )
                }

                val containerEntry = childItem.findViewById<ViewGroup>(R.id.container_entry)
                containerEntry.setOnClickListener {
                    onEntryClickListener?.invoke(entry)
                }

                val textDuration = childItem.findViewById<TextView>(R.id.textDuration)
                // Uses the same WorkTime check as the time range: non-minute work time shows days,
                // drive logs show distance, and everything else shows the rounded net duration.
                textDuration.text = if (entry is WorkTime && DurationUnit.MINUTES != entry.editUnit) {
                    TimeHelper.formatDurationInDays(itemView.context, entry.durationDays)
                } else if (entry is DriveLog) {
                    TimeHelper.formatLong(entry.distance)
                } else {
                    TimeHelper.formatDuration(entry.durationNetRounded)
                }

                // A separator is added before each child row, so the first row also gets one above
                // it.
                val separator = LayoutInflater.from(itemView.context).inflate(
                    R.layout.item_period,
                    containerChildItems,
                    false
                )

                containerChildItems.addView(separator)
                containerChildItems.addView(childItem)
            }
        }

        /**
         * Gives a row label per subtype: the work time type name, task name or car name; other
         * subtypes get an empty label.
         */
        private fun RecordedEntry.getRecordedEntryText(): String {
            return when (this) {
                is WorkTime -> this.workTimeType.name
                is ProjectTime -> this.task.name
                is DriveLog -> this.car.name
                else -> ""
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_HEADER -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.li_reporting_chart_header, parent, false)
                HeaderViewHolder(view)
            }
            TYPE_ITEM -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.li_reporting_day_item, parent, false)
                ItemViewHolder(view, onEntryClickListener)
            }
            else -> throw RuntimeException("No matching type for $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderViewHolder) {
            // The header sums every entry of all days; the header pair's empty list adds nothing.
            holder.bind(objects.flatMap { it.second }, chartHelper)
        } else if (holder is ItemViewHolder) {
            // objects[position] is always a real day because index 0 is taken by the header pair
            // and position 0 always gets the header holder.
            holder.bind(
                objects[position],
                databaseManager,
                colorHelper,
                singleUserMode
            )
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            // Position 0 is always the header, matching the pair that setObjects puts first.
            0 -> TYPE_HEADER
            else -> TYPE_ITEM
        }
    }

    override fun getItemCount(): Int {
        // Includes the header pair, so n days give n + 1 rows, and the count is 0 if setObjects
        // was never called.
        return objects.size
    }

    fun setObjects(objects: List<Pair<LocalDate, List<RecordedEntry>>>) {
        this.objects.clear()
        //Add dummy object for header view
        this.objects.add(Pair(LocalDate.now(), listOf()))
        this.objects.addAll(objects)
        // Rebinds every row, including the header, since its sums depend on all days.
        notifyDataSetChanged()
    }
}
