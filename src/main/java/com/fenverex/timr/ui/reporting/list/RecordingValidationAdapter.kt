/*
 * Shows recording validation results in a RecyclerView, using one of two row layouts that the
 * constructor's mode fixes for the whole adapter. setData copies the results into the adapter's
 * own list and redraws everything. onCreateViewHolder picks the holder class from the mode, and
 * onBindViewHolder dispatches on that class to its bind method. Both holders forward row clicks to
 * the optional listener and color the warning icon by status and severity. They show an action
 * icon only for missing-entry validations when editing working times is allowed.
 */
package com.fenverex.timr.ui.reporting.list

import android.annotation.SuppressLint
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fenverex.timr.api.model.RecordingValidationResult
import com.fenverex.timr.api.model.RecordingValidationStatus
import com.fenverex.timr.databinding.ItemWorkingTimeValidationBinding
import com.fenverex.timr.databinding.LayoutReportRecordingValidationBinding
import com.fenverex.timr.extensions.MessageCode
import com.fenverex.timr.extensions.messageCodeEnum
import com.fenverex.timr.extensions.severityColorResId
import com.fenverex.timr.extensions.toCalendarStartOfDay
import com.fenverex.timr.extensions.resolveColor
import com.fenverex.timr.extensions.tint
import com.fenverex.timr.util.TimeHelper

import java.time.LocalDate

/**
 * mode decides the layout of every row. When onClickListener is null, rows still take clicks but
 * nothing happens. editWorkingTimeAllowed is handed to each bind call.
 */
class RecordingValidationAdapter(
    private val mode: RecordingValidationsAdapterMode,
    private val onClickListener: ((RecordingValidationResult) -> Unit)? = null,
    private val editWorkingTimeAllowed: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter's own copy of the data, so later changes to the list passed to setData do not
     * change the rows.
     */
    private val validations = mutableListOf<RecordingValidationResult>()

    @SuppressLint("NotifyDataSetChanged")
    fun setData(recordingValidations: List<RecordingValidationResult>) {
        // Clearing before adding means the list holds exactly the new results; an empty input
        // leaves no rows.
        validations.clear()
        validations.addAll(recordingValidations)
        // Redraws every row, because no item-level difference is computed.
        notifyDataSetChanged()
    }

    private class RecordingValidationWithDateViewHolder(
        private val binding: ItemWorkingTimeValidationBinding,
        private val onClickListener: ((RecordingValidationResult) -> Unit)?

    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Every view property touched here is set in both branches, because a recycled holder
         * still carries the state of the row it showed before.
         */
        fun bind(recordingValidationResult: RecordingValidationResult, editWorkingTimeAllowed: Boolean) {

            // The listener is set again on each bind, so a recycled row reports the result it
            // shows now, not an earlier one.
            binding.root.setOnClickListener {
                onClickListener?.invoke(recordingValidationResult)
            }

            // The date string is parsed as an ISO yyyy-MM-dd date; any other format throws
            // DateTimeParseException and the bind fails.
            val localDate = LocalDate.parse(recordingValidationResult.date)
            val calendar = localDate.toCalendarStartOfDay
            binding.validationDateText.text = TimeHelper.formatDateString(calendar, itemView.context)
            binding.validationMessageText.text = recordingValidationResult.message

            // A missing status counts as OPEN. Open results get their severity color; any other
            // status gets the theme's secondary text color.
            if (recordingValidationResult.status == null || recordingValidationResult.status == RecordingValidationStatus.OPEN) {
                binding.icWarning.tint(recordingValidationResult.severity.severityColorResId)
            } else {
                binding.icWarning.setColorFilter(
                    itemView.context.resolveColor(
                        android.R.attr.textColorSecondary
                    ), PorterDuff.Mode.SRC_IN
                )
            }

            // Example: a MISSING_ENTRY_ON_WORKING_DAY result shows the action icon only when
            // editWorkingTimeAllowed is true; every other message code hides it.
            if (recordingValidationResult.messageCodeEnum == MessageCode.MISSING_ENTRY_ON_WORKING_DAY
                && editWorkingTimeAllowed
            ) {
                binding.imageViewAction.visibility = View.VISIBLE
            } else {
                binding.imageViewAction.visibility = View.GONE
            }
        }
    }

    private class RecordingValidationSimpleViewHolder(
        private val binding: LayoutReportRecordingValidationBinding,
        private val onClickListener: ((RecordingValidationResult) -> Unit)?
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Works like the dated holder but has no date field, and it also recolors the message
         * text.
         */
        fun bind(recordingValidationResult: RecordingValidationResult, editWorkingTimeAllowed: Boolean) {

            binding.root.setOnClickListener {
                onClickListener?.invoke(recordingValidationResult)
            }

            binding.messageTextview.text = recordingValidationResult.message

            // Open or status-less results use the primary text color and the severity tint. Other
            // results turn both icon and text to the secondary color, so a recycled row never
            // keeps the muted look.
            if (recordingValidationResult.status == null || recordingValidationResult.status == RecordingValidationStatus.OPEN) {
                binding.icWarning.tint(recordingValidationResult.severity.severityColorResId)
                binding.messageTextview.setTextColor(
                    itemView.context.resolveColor(
                        android.R.attr.textColorPrimary
                    )
                )
            } else {
                binding.icWarning.setColorFilter(
                    itemView.context.resolveColor(
                        android.R.attr.textColorSecondary
                    ), PorterDuff.Mode.SRC_IN
                )
                binding.messageTextview.setTextColor(
                    itemView.context.resolveColor(
                        android.R.attr.textColorSecondary
                    )
                )
            }

            // Same rule as in the dated holder: the action icon is shown only for a missing entry
            // on a working day when editing is allowed.
            if (recordingValidationResult.messageCodeEnum == MessageCode.MISSING_ENTRY_ON_WORKING_DAY
                && editWorkingTimeAllowed
            ) {
                binding.icAction.visibility = View.VISIBLE
            } else {
                binding.icAction.visibility = View.GONE
            }
        }
    }

    override fun getItemCount() = validations.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatches on the holder's class, which onCreateViewHolder fixed from mode. Both
        // branches bind the item at position with the same edit flag.
        when (holder) {
            is RecordingValidationWithDateViewHolder -> {
                holder.bind(validations[position], editWorkingTimeAllowed)
            }

            is RecordingValidationSimpleViewHolder -> {
                holder.bind(validations[position], editWorkingTimeAllowed)
            }
        }
    }

    /**
     * viewType is ignored: mode alone picks the layout, so all rows of one adapter share a holder
     * class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (mode) {
        RecordingValidationsAdapterMode.SIMPLE -> {
            // Inflated with attachToRoot false, because RecyclerView attaches row views itself.
            val binding = LayoutReportRecordingValidationBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            RecordingValidationSimpleViewHolder(binding, onClickListener)
        }

        RecordingValidationsAdapterMode.WITH_DATE -> {
            val binding = ItemWorkingTimeValidationBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            RecordingValidationWithDateViewHolder(binding, onClickListener)
        }
    }
}
