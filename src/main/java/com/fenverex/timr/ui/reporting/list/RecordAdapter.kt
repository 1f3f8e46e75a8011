/*
 * Renders a reporting list in a RecyclerView, with position 0 as a summary header and every later
 * position as one day's card. setObjects clears the backing list, puts a placeholder pair at index
 * 0 and appends the caller's day pairs, so list index and adapter position line up. The header
 * ignores its own pair and gathers records from all pairs, then shows either a plain total or two
 * subsums with a pie chart, chosen by the type of the first record. Each day card lists validation
 * messages, then working time requests, then records. The top-level sum functions supply every
 * number shown.
 */
package com.fenverex.timr.ui.reporting.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenverex.timr.R
import com.fenverex.timr.api.model.DriveLog
import com.fenverex.timr.api.model.ProjectTime
import com.fenverex.timr.api.model.Record
import com.fenverex.timr.api.model.RecordingValidationResult
import com.fenverex.timr.api.model.WorkingTime
import com.fenverex.timr.api.model.WorkingTimeRequest
import com.fenverex.timr.data.model.DateTimeChangeable
import com.fenverex.timr.databinding.ItemGeneralReportAbsenceRequestBinding
import com.fenverex.timr.databinding.ItemGeneralReportChildBinding
import com.fenverex.timr.databinding.ItemGeneralReportDayBinding
import com.fenverex.timr.databinding.ItemGeneralReportHeaderBinding
import com.fenverex.timr.databinding.LayoutReportRecordingValidationBinding
import com.fenverex.timr.extensions.MessageCode
import com.fenverex.timr.extensions.backgroundTint
import com.fenverex.timr.extensions.messageCodeEnum
import com.fenverex.timr.extensions.severityColorResId
import com.fenverex.timr.extensions.toCalendarStartOfDay
import com.fenverex.timr.extensions.tint
import com.fenverex.timr.extensions.view.bindDriveLog
import com.fenverex.timr.extensions.view.bindProjectTime
import com.fenverex.timr.extensions.view.bindWorkingTime
import com.fenverex.timr.extensions.view.setRequestStatus
import com.fenverex.timr.service.PermissionService
import com.fenverex.timr.util.ChartHelper
import com.fenverex.timr.util.ColorHelper
import com.fenverex.timr.util.TimeHelper
import java.time.LocalDate
import com.github.mikephil.charting.data.PieEntry
import org.slf4j.Logger
import org.slf4j.LoggerFactory

private val logger: Logger = LoggerFactory.getLogger(RecordAdapter::class.java)

/**
 * Adds up distances of DriveLog entries only; the two flags pick which category the sum includes.
 * For logs of business 10, private 5 and null category 7, (true, false) gives 10, (false, true)
 * gives 5 and (true, true) gives 15.
 */
private fun sumUpDistances(
    recordedEntries: List<Record>,
    countBusiness: Boolean,
    countPrivate: Boolean
): Long {
    var sum = 0L
    recordedEntries.forEach {
        if (it is DriveLog) {
            // A drive log with a null category is left out of every sum. A counted log with a null
            // distance counts as zero.
            if (it.category?.business == true && countBusiness) {
                sum += it.distance ?: 0
            } else if (it.category?.business == false && countPrivate) {
                sum += it.distance ?: 0
            }
        }
    }
    return sum
}

/**
 * The safe cast turns any other record type into null, whose billable never equals a Boolean, so
 * only project times with a matching non-null billable flag count. For billable 60 and
 * non-billable 30, true gives 60 and false gives 30.
 */
private fun sumUpProjectTimes(recordedEntries: List<Record>, isBillable: Boolean): Long {
    var sum = 0L
    recordedEntries.forEach {
        val projectTime = it as? ProjectTime

        if (projectTime?.billable == isBillable) {
            sum += projectTime.durationNetRounded ?: 0
        }
    }
    return sum
}

/**
 * Sums durationNetRounded over every record regardless of type, with null treated as zero; callers
 * reach it only when the first record is a WorkingTime or ProjectTime.
 */
private fun sumUpTimes(recordedEntries: List<Record>): Long {
    var sum = 0L
    recordedEntries.forEach {
        sum += it.durationNetRounded ?: 0
    }
    return sum
}

class RecordAdapter(
    private val colorHelper: ColorHelper,
    private val chartHelper: ChartHelper,
    private val permissionService: PermissionService
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * After setObjects, index 0 holds the header placeholder and each later index holds one day;
     * before the first setObjects call the list is empty and nothing is shown.
     */
    private var objects: MutableList<Pair<LocalDate, RecordsAndValidations>> = mutableListOf()
    private var onEntryClickListener: ((record: Record) -> Unit)? = null
    private var onRequestClickListener: ((workingTimeRequest: WorkingTimeRequest) -> Unit)? = null
    private var onValidationClickListener: ((result: RecordingValidationResult) -> Unit)? = null
    private var singleUserMode = true

    /**
     * Position 0 is taken to be the header; this holds because setObjects always inserts the
     * placeholder first.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            0
        } else {
            1
        }
    }

    override fun getItemCount(): Int = objects.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The header gathers records from every pair, the placeholder's empty list included, so
        // its sums cover all days in the list.
        if (holder is HeaderViewHolder) {
            val allRecords = mutableListOf<Record>()
            objects.forEach { allRecords.addAll(it.second.records) }
            holder.bind(allRecords, chartHelper)
        } else if (holder is ItemViewHolder) {
            // Day positions index objects directly, since the placeholder already shifts the days
            // by one.
            val entries = objects[position]
            // Editing counts as allowed for any DateTimeChangeable value other than NOT_ALLOWED;
            // the flag only controls the action icon on missing-entry validations.
            holder.bind(
                entries,
                colorHelper,
                singleUserMode,
                permissionService.workingTimeDateTimeChangeable != DateTimeChangeable.NOT_ALLOWED
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            0 -> {
                val binding = ItemGeneralReportHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return HeaderViewHolder(binding)
            }
            1 -> {
                val binding = ItemGeneralReportDayBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                // The listeners are captured when the holder is created, so a listener set later
                // reaches only holders created after that.
                return ItemViewHolder(
                    binding,
                    onEntryClickListener,
                    onValidationClickListener,
                    onRequestClickListener
                )
            }
            else -> throw RuntimeException("No matching type for $viewType")
        }
    }

    /**
     * Replaces all content and rebinds every row. Passing three days gives an item count of four:
     * the placeholder dated today, with empty records and null validations and requests, followed
     * by the three days.
     */
    fun setObjects(objects: List<Pair<LocalDate, RecordsAndValidations>>) {
        this.objects.clear()
        this.objects.add(Pair(LocalDate.now(), RecordsAndValidations(listOf(), null, null)))
        this.objects.addAll(objects)
        notifyDataSetChanged()
    }

    fun setOnEntryClickListener(listener: ((entry: Record) -> Unit)?) {
        this.onEntryClickListener = listener
    }

    fun setOnRequestClickListener(listener: ((entry: WorkingTimeRequest) -> Unit)?) {
        this.onRequestClickListener = listener
    }

    fun setOnValidationClickListener(listener: ((entry: RecordingValidationResult) -> Unit)?) {
        this.onValidationClickListener = listener
    }

    /**
     * Read on each day bind, so the change shows only once rows are bound again; this method does
     * not request a rebind.
     */
    fun setSingleUserMode(singleUserMode: Boolean) {
        this.singleUserMode = singleUserMode
    }

    companion object

    /**
     * Holds one day card; bind rebuilds all of the card's child rows on every call.
     */
    class ItemViewHolder(
        private val binding: ItemGeneralReportDayBinding,
        private val onEntryClickListener: ((entry: Record) -> Unit)?,
        private val onValidationClickListener: ((result: RecordingValidationResult) -> Unit)?,
        private val onRequestClickListener: ((request: WorkingTimeRequest) -> Unit)?
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            entries: Pair<LocalDate, RecordsAndValidations>,
            colorHelper: ColorHelper,
            singleUserMode: Boolean,
            editWorkingTimeAllowed: Boolean
        ) {
            val date = entries.first
            val validationResult = entries.second

            binding.textDate.text = TimeHelper.formatDateString(date.toCalendarStartOfDay, itemView.context)
            // The first record's type decides how the whole day is summed: WorkingTime or
            // ProjectTime sums durations of all records, DriveLog sums all categorized distances,
            // and any other type shows an empty string. An empty day shows a zero duration.
            binding.textDuration.text = if (validationResult.records.isNotEmpty()) {
                val firstRecord = validationResult.records.first()
                if (firstRecord is WorkingTime || firstRecord is ProjectTime) {
                    TimeHelper.formatDuration(sumUpTimes(validationResult.records))
                } else if (firstRecord is DriveLog) {
                    TimeHelper.formatLong(sumUpDistances(validationResult.records, true, true))
                } else {
                    ""
                }
            } else {
                TimeHelper.formatDuration(0)
            }

            // Holders are recycled, so child rows left from the previously bound day must be
            // removed before new ones are added.
            binding.containerChildItems.removeAllViews()

            val layoutInflater = LayoutInflater.from(itemView.context)

            validationResult.validations?.forEachIndexed { index, result ->
                val itemBinding = LayoutReportRecordingValidationBinding.inflate(layoutInflater)
                itemBinding.messageTextview.text = result.message
                itemBinding.icWarning.tint(result.severity.severityColorResId)
                itemBinding.root.setOnClickListener {
                    onValidationClickListener?.invoke(result)
                }

                // The action icon is only ever made visible here; each validation row is newly
                // inflated, so rows start with the layout's default visibility.
                if (result.messageCodeEnum == MessageCode.MISSING_ENTRY_ON_WORKING_DAY
                    && editWorkingTimeAllowed) {
                    itemBinding.icAction.visibility = View.VISIBLE
                }

                // The last validation row hides its divider only when no request or record row
                // follows it; every earlier validation row keeps its divider.
                if (index == validationResult.validations.size - 1) {
                    // last entry
                    if (validationResult.workingTimeRequests.isNullOrEmpty() && validationResult.records.isEmpty()) {
                        itemBinding.divider.visibility = View.GONE
                    } else {
                        itemBinding.divider.visibility = View.VISIBLE
                    }
                } else {
                    itemBinding.divider.visibility = View.VISIBLE
                }

                // A missing-entry validation is not added to the card when the day has working
                // time requests; other validations are always added.
                if (validationResult.workingTimeRequests.isNullOrEmpty()
                    || result.messageCodeEnum != MessageCode.MISSING_ENTRY_ON_WORKING_DAY) {
                    binding.containerChildItems.addView(itemBinding.root)
                }
            }

            validationResult.workingTimeRequests?.forEachIndexed { index, workingTimeRequest ->
                val workingTimeType = workingTimeRequest.workingTimeType
                val itemBinding = ItemGeneralReportAbsenceRequestBinding.inflate(layoutInflater)
                itemBinding.workingTimeType.text = workingTimeType.name
                itemBinding.requestStatusChip.setRequestStatus(workingTimeRequest)
                itemBinding.root.setOnClickListener {
                    onRequestClickListener?.invoke(workingTimeRequest)
                }

                // The last request row drops its divider only when no record rows follow it.
                if (index == validationResult.workingTimeRequests.size - 1 && validationResult.records.isEmpty()) {
                    itemBinding.divider.visibility = View.GONE
                }

                binding.containerChildItems.addView(itemBinding.root)
            }

            validationResult.records.forEachIndexed { index, record ->
                val userName = if (!singleUserMode) {
                    record.user?.fullname
                } else {
                    null
                }

                // The value from colorHelper for this record is passed into whichever bind
                // extension runs below.
                val view = colorHelper.getColorForRecordedEntry(record)
                val isLastEntry = index == validationResult.records.size - 1

                when(record) {
                    is WorkingTime -> {
                        val itemBindingChild = ItemGeneralReportChildBinding.inflate(
                                layoutInflater,
                                binding.containerChildItems,
                                false
                        )
                        itemBindingChild.bindWorkingTime(record, userName, view, onEntryClickListener, isLastEntry)
                        binding.containerChildItems.addView(itemBindingChild.root)
                    }
                    is ProjectTime -> {
                        val itemBindingChild = ItemGeneralReportChildBinding.inflate(
                                layoutInflater,
                                binding.containerChildItems,
                                false
                        )
                        itemBindingChild.bindProjectTime(record, userName, view, onEntryClickListener, isLastEntry)
                        binding.containerChildItems.addView(itemBindingChild.root)
                    }
                    is DriveLog -> {
                        val itemBindingChild = ItemGeneralReportChildBinding.inflate(
                                layoutInflater,
                                binding.containerChildItems,
                                false
                        )
                        itemBindingChild.bindDriveLog(record, userName, view, onEntryClickListener, isLastEntry)
                        binding.containerChildItems.addView(itemBindingChild.root)
                    }
                    else -> {
                        // A record of any other type still gets an unbound child row, so it keeps
                        // its place in the card, and a warning with its class is logged.
                        val itemBindingChild = ItemGeneralReportChildBinding.inflate(
                                layoutInflater,
                                binding.containerChildItems,
                                false
                        )
                        logger.warn("Could not bind record of type ${record::class.java}")
                        binding.containerChildItems.addView(itemBindingChild.root)
                    }
                }
            }
        }
    }

    /**
     * Fills the summary header in one of three modes: a plain total for no records or working
     * times, or two subsums with a pie chart for project times or drive logs.
     */
    class HeaderViewHolder(private val binding: ItemGeneralReportHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            results: List<Record>,
            chartHelper: ChartHelper
        ) {
            // With no records at all the header shows a zero total and hides the extended section.
            if (results.isEmpty()) {
                binding.totalText.text = TimeHelper.formatDuration(0)
                binding.totalText.visibility = View.VISIBLE
                binding.totalLabel.visibility = View.VISIBLE
                binding.groupExtendedHeader.visibility = View.GONE
            } else {
                // The first record's type decides the mode for the whole list; if it is none of
                // the three types, no branch runs and the views keep whatever state they already
                // had.
                when (results.first()) {
                    is WorkingTime -> {
                        // Only show total
                        binding.totalText.text = TimeHelper.formatDuration(sumUpTimes(results))
                        binding.totalText.visibility = View.VISIBLE
                        binding.totalLabel.visibility = View.VISIBLE
                        binding.groupExtendedHeader.visibility = View.GONE
                    }
                    is ProjectTime -> {
                        // Project time mode: subsum 1 is billable, subsum 2 is not billable, and
                        // the chart center shows the total of all durations. With billable 60 and
                        // non-billable 30, the rows show 60 and 30 and the center shows 90.
                        binding.groupExtendedHeader.visibility = View.VISIBLE
                        binding.totalText.visibility = View.GONE
                        binding.totalLabel.visibility = View.GONE
                        binding.textviewSubsum1Label.text =
                                itemView.context.getString(R.string.sum_only_billable)
                        binding.textviewSubsum2Label.text =
                                itemView.context.getText(R.string.sum_only_not_billable)

                        binding.textviewSubsum1Value.text =
                                TimeHelper.formatDuration(sumUpProjectTimes(results, true))
                        binding.textviewSubsum2Value.text =
                                TimeHelper.formatDuration(sumUpProjectTimes(results, false))
                        // Set the sum of all project times in the middle of the pie chart
                        binding.chart.centerText = TimeHelper.formatDuration(sumUpTimes(results))
                        // The center text size is set each time the chart is filled in.
                        binding.chart.setCenterTextSize(14f)
                        binding.imageviewSubsum1.backgroundTint(R.color.projecttime_billable)
                        binding.imageviewSubsum2.backgroundTint(R.color.projecttime_notbill)

                        // The slices are in the same order as the subsums, billable first, to
                        // match the tint colors on the two indicators.
                        chartHelper.initReportingChart(
                                binding.chart,
                                listOf(
                                        PieEntry(sumUpProjectTimes(results, true).toFloat()),
                                        PieEntry(sumUpProjectTimes(results, false).toFloat())
                                )
                        )
                    }
                    is DriveLog -> {
                        binding.groupExtendedHeader.visibility = View.VISIBLE
                        binding.totalText.visibility = View.GONE
                        binding.totalLabel.visibility = View.GONE
                        binding.textviewSubsum1Label.text =
                                itemView.context.getString(R.string.sum_only_business)
                        binding.textviewSubsum2Label.text =
                                itemView.context.getString(R.string.sum_only_private)

                        // Drive log mode: subsum 1 is business and subsum 2 is private. With
                        // business 10, private 5 and a null-category log of 7, the rows show 10
                        // and 5 and the center shows 15, because logs with no category are left
                        // out of every sum.
                        val businessDistance = sumUpDistances(results, true, false)
                        binding.textviewSubsum1Value.text =
                                TimeHelper.formatLong(businessDistance)
                        binding.textviewSubsum2Value.text =
                                TimeHelper.formatLong(sumUpDistances(results, false, true))
                        // Set the sum of all drivelogs in the middle of the pie chart
                        binding.chart.centerText = TimeHelper.formatLong(sumUpDistances(results, true, true))
                        binding.chart.setCenterTextSize(14f)
                        binding.imageviewSubsum1.backgroundTint(R.color.drivelog_business)
                        binding.imageviewSubsum2.backgroundTint(R.color.drivelog_private)

                        // The slices are business then private, matching the subsum order and the
                        // indicator tints set above.
                        chartHelper.initReportingChart(
                                binding.chart,
                                listOf(
                                        PieEntry(sumUpDistances(results, true, false).toFloat()),
                                        PieEntry(sumUpDistances(results, false, true).toFloat())
                                )
                        )
                    }
                }
            }
        }
    }
}
