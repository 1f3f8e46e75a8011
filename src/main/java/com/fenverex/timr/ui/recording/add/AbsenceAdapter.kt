/*
 * Shows a mixed list of absence entries in a RecyclerView, holding three record kinds in one list.
 * getItemViewType maps each record's runtime type to a code, onCreateViewHolder inflates the
 * layout for that code, and onBindViewHolder casts the record back to the type its holder expects,
 * so these three must stay in step. Every row shows the working time type name and a formatted
 * date range and opens a detail screen on tap, passing "dashboard" as the source. Rows are only
 * ever replaced wholesale through setRecords.
 */
package com.fenverex.timr.ui.recording.add

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenverex.timr.databinding.ItemAbsenceWorkingTimeBinding
import com.fenverex.timr.databinding.ItemAbsenceWorkingTimeDateSpanBinding
import com.fenverex.timr.databinding.ItemAbsenceWorkingTimeRequestBinding
import com.fenverex.timr.extensions.endLocalDate
import com.fenverex.timr.extensions.startLocalDate
import com.fenverex.timr.extensions.view.setRequestStatus
import com.fenverex.timr.ui.recording.workingtimedatespan.WorkingTimeDateSpanDetailActivity
import com.fenverex.timr.ui.recording.workingtimerequest.WorkingTimeRequestDetailActivity
import com.fenverex.timr.ui.reporting.detail.WorkingTimeReportDetailActivity
import com.fenverex.timr.util.TimeHelper

/**
 * The lint suppression covers setRecords, which redraws the whole list because it computes no
 * per-item changes.
 */
@SuppressLint("NotifyDataSetChanged")
class AbsenceAdapter() :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Adapter-owned copy: setRecords clears and refills it, so later changes to the caller's list
     * do not reach the adapter.
     */
    private val records = arrayListOf<WorkingTimeRecordInterface>()

    override fun getItemCount(): Int = records.size

    /**
     * The codes 1, 2 and 3 are shared only with onCreateViewHolder; any other implementation of
     * WorkingTimeRecordInterface throws instead of falling back. For example, a
     * WorkingTimeRequestItem yields 1 and so gets a WorkingTimeRequestItemViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val wtri = records[position]
        return when {
            wtri is WorkingTimeItem -> 2
            wtri is WorkingTimeRequestItem -> 1
            wtri is WorkingTimeDateSpanItem -> 3
            else -> throw RuntimeException("No matching view type for " + records[position])
        }
    }

    /**
     * Dispatches on the holder's class rather than the view type; each cast holds because the
     * holder was created from the view type of the record at this position. A holder of any other
     * class is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is WorkingTimeItemViewHolder) {
            holder.bind(records[position] as WorkingTimeItem)
        } else if (holder is WorkingTimeRequestItemViewHolder) {
            holder.bind(records[position] as WorkingTimeRequestItem)
        } else if (holder is WorkingTimeDateSpanItemViewHolder) {
            holder.bind(records[position] as WorkingTimeDateSpanItem)
        }
    }

    /**
     * Rows are inflated with attachToParent false because the RecyclerView attaches each row
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> WorkingTimeRequestItemViewHolder(
                ItemAbsenceWorkingTimeRequestBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            2 -> WorkingTimeItemViewHolder(
                ItemAbsenceWorkingTimeBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            3 -> WorkingTimeDateSpanItemViewHolder(
                ItemAbsenceWorkingTimeDateSpanBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            else -> throw RuntimeException("No matching type for $viewType")
        }
    }

    /**
     * Replaces all rows, and an empty list clears the adapter. notifyDataSetChanged must follow
     * the refill, or the list keeps showing stale rows and counts.
     */
    fun setRecords(records: List<WorkingTimeRecordInterface>) {
        this.records.clear()
        this.records.addAll(records)
        notifyDataSetChanged()
    }

    companion object

    class WorkingTimeItemViewHolder(private val binding: ItemAbsenceWorkingTimeBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private val context = itemView.context

        fun bind(workingTimeItem: WorkingTimeItem) {
            // The listener is set again on every bind so that a recycled holder opens the record
            // it now shows, not the one it showed before.
            itemView.setOnClickListener {
                context.startActivity(
                    WorkingTimeReportDetailActivity.getIntent(
                        context,
                        workingTimeItem.workingTime,
                        "dashboard"
                    )
                )
            }
            binding.textPrimary.setText(workingTimeItem.workingTime.workingTimeType.name)
            // The range comes from the item's own startDate and endDate, not from fields of
            // workingTime.
            binding.textSecondary.setText(
                TimeHelper.formatLocalDateRange(
                    context,
                    workingTimeItem.startDate,
                    workingTimeItem.endDate
                )
            )
        }
    }

    class WorkingTimeRequestItemViewHolder(private val binding: ItemAbsenceWorkingTimeRequestBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private val context = itemView.context

        fun bind(record: WorkingTimeRequestItem) {
            itemView.setOnClickListener {
                context.startActivity(
                    WorkingTimeRequestDetailActivity.getIntent(
                        context, record.workingTimeRequest,
                        "dashboard"
                    )
                )
            }
            binding.textPrimary.setText(record.workingTimeRequest.workingTimeType.name)
            // Unlike the other holders, the range is read from the request itself through the
            // startLocalDate and endLocalDate extensions.
            binding.textSecondary.setText(
                TimeHelper.formatLocalDateRange(
                    context,
                    record.workingTimeRequest.startLocalDate,
                    record.workingTimeRequest.endLocalDate
                )
            )
            binding.requestStatusChip.setRequestStatus(record.workingTimeRequest)
        }
    }

    class WorkingTimeDateSpanItemViewHolder(private val binding: ItemAbsenceWorkingTimeDateSpanBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private val context = itemView.context

        fun bind(workingTimeDateSpanItem: WorkingTimeDateSpanItem) {
            itemView.setOnClickListener {
                context.startActivity(
                    WorkingTimeDateSpanDetailActivity.getIntent(
                        context,
                        workingTimeDateSpanItem.workingTimeDateSpan,
                        "dashboard"
                    )
                )
            }
            binding.textPrimary.setText(workingTimeDateSpanItem.workingTimeDateSpan.workingTimeType.name)
            binding.textSecondary.setText(
                TimeHelper.formatLocalDateRange(
                    context,
                    workingTimeDateSpanItem.startDate,
                    workingTimeDateSpanItem.endDate
                )
            )
            val duration = workingTimeDateSpanItem.workingTimeDateSpan.duration
            // Visibility is set in both branches so a recycled row never keeps a previous record's
            // duration. A null duration hides the field; otherwise it is formatted in days as a
            // Float.
            if (duration != null) {
                binding.textDuration.visibility = VISIBLE
                binding.textDuration.text =
                    TimeHelper.formatDurationInDays(context, duration.toFloat())
            } else {
                binding.textDuration.visibility = GONE
            }
        }
    }
}
