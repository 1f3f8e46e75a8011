/*
 * Shows working time validation results in a RecyclerView, one row per result with its date and
 * message. setData replaces the whole backing list and rebinds every row. onCreateViewHolder
 * inflates the row layout, and onBindViewHolder passes the result at that position to the private
 * view holder, which parses and formats the date and sets the message text.
 */
package com.fenverex.timr.ui.reporting.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.fenverex.androidx.kotterknife.bindViewHolderView
import com.fenverex.timr.R
import com.fenverex.timr.api.model.WorkingTimeValidationResult
import com.fenverex.timr.extensions.toCalendarStartOfDay
import com.fenverex.timr.util.TimeHelper

import java.time.LocalDate

class WorkingTimeValidationAdapter : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
    private val validations = mutableListOf<WorkingTimeValidationResult>()

    override fun getItemCount(): Int {
        return validations.size
    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        // Only holders of the private holder class get bound; any other holder is left untouched.
        if (holder is WorkingTimeValidationViewHolder) {
            holder.bind(validations[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        val itemView = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.working_time_validation_layout, parent, false)

        return WorkingTimeValidationViewHolder(itemView)
    }

    fun setData(workingTimeValidations: List<WorkingTimeValidationResult>) {
        // The entries are copied into the adapter's own list, so later changes to the caller's
        // list do not show until setData is called again.
        validations.clear()
        validations.addAll(workingTimeValidations)
        notifyDataSetChanged()
    }

    private class WorkingTimeValidationViewHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
        private val dateText by bindViewHolderView<TextView>(R.id.validation_date_text)
        private val messageText by bindViewHolderView<TextView>(R.id.validation_message_text)

        fun bind(workingTimeValidationResult: WorkingTimeValidationResult) {
            // LocalDate.parse expects ISO yyyy-MM-dd text and throws on anything else, which fails
            // the bind.
            val localDate = LocalDate.parse(workingTimeValidationResult.date)
            val calendarDate = localDate.toCalendarStartOfDay
            // When the conversion yields null the date view keeps its old text, which on a
            // recycled row may be a previous item's date.
            if (calendarDate != null) {
                dateText.text = TimeHelper.formatDateString(calendarDate, itemView.context)
            }

            messageText.text = workingTimeValidationResult.message
        }
    }
}
