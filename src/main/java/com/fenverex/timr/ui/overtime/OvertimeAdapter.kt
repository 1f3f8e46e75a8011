/*
 * Shows a list of overtime records as expandable rows. Each row shows the rule's short and full
 * name, the total, and paired overtime and allowance durations for the last period, the current
 * period, corrections and the account. setItems wraps each record in an item that carries a
 * three-state expanded flag. Tapping a row flips that flag and calls back into the adapter, which
 * rebinds the row so that bind animates the arrow and shows or hides the detail group.
 */
package com.fenverex.timr.ui.overtime

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenverex.timr.api.model.Overtime
import com.fenverex.timr.databinding.ItemOvertimeDetailBinding
import com.fenverex.timr.util.TimeHelper

class OvertimeAdapter : RecyclerView.Adapter<OvertimeAdapter.ViewHolder>() {

    companion object

    /**
     * The wrapped items are kept here, so the expanded state survives rebinding and view
     * recycling.
     */
    private val items = ArrayList<OvertimeItem>()

    override fun getItemCount(): Int {
        return items.size
    }

    fun setItems(overtimes: List<Overtime>) {
        items.clear()
        items.addAll(overtimes.map { OvertimeItem(it) })
        // Replacing the list puts every row back into the collapsed state, with no animation.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, i: Int) {
        viewHolder.bind(items[i], i)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        val binding = ItemOvertimeDetailBinding.inflate(
            LayoutInflater.from(viewGroup.context),
            viewGroup,
            false
        )
        // The callback rebinds the tapped row and asks the parent to lay out again, so the new
        // height of the expanding or collapsing detail group is measured.
        return ViewHolder(binding) { position ->
            notifyItemChanged(position)
            viewGroup.requestLayout()
        }
    }

    /**
     * expanded starts as null, meaning the row has not been bound yet. The first bind sets it to
     * false without animating, and later binds animate from the true or false value.
     */
    data class OvertimeItem(val overtime: Overtime, var expanded: Boolean? = null)

    class ViewHolder(
        private val binding: ItemOvertimeDetailBinding,
        private val notifyItemChangedCallback: (Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(overtimeItem: OvertimeItem, i: Int) {
            val overtime = overtimeItem.overtime
            binding.mainLabel.text = overtime.overtimeRule?.shortName
            binding.detailLabel.text = overtime.overtimeRule?.name
            binding.totalSumLabel.text = TimeHelper.formatDuration(overtime.totalDuration ?: 0)
            binding.lastPeriodOvertimeDurationLabel.text = TimeHelper.formatDuration(
                overtime.lastOvertimeDurationTotal ?: 0
            )
            binding.lastPeriodAllowanceDurationLabel.text = TimeHelper.formatDuration(
                overtime.lastAllowanceDurationTotal ?: 0
            )
            binding.currentPeriodOvertimeDurationLabel.text = TimeHelper.formatDuration(
                overtime.overtimeDuration ?: 0
            )
            binding.currentPeriodAllowanceDurationLabel.text = TimeHelper.formatDuration(
                overtime.allowanceDuration ?: 0
            )
            binding.correctionsOvertimeDurationLabel.text = TimeHelper.formatDuration(
                overtime.overtimeCorrections ?: 0
            )
            binding.correctionsAllowanceDurationLabel.text = TimeHelper.formatDuration(
                overtime.allowanceCorrections ?: 0
            )
            binding.accountOvertimeDurationLabel.text = TimeHelper.formatDuration(
                overtime.overtimeDurationTotal ?: 0
            )
            binding.accountAllowanceDurationLabel.text = TimeHelper.formatDuration(
                overtime.allowanceDurationTotal ?: 0
            )

            if (overtimeItem.expanded == true) {
                ObjectAnimator.ofFloat(binding.arrow, "rotation", 0f, 90f).apply {
                    duration = 250
                }.start()
                binding.detailViewGroup.visibility = View.VISIBLE
            } else if (overtimeItem.expanded == false) {
                ObjectAnimator.ofFloat(binding.arrow, "rotation", 90f, 0f).apply {
                    duration = 250
                }.start()
                binding.detailViewGroup.visibility = View.GONE
            } else {
                overtimeItem.expanded = false
                binding.arrow.rotation = 0f
                binding.detailViewGroup.visibility = View.GONE
            }

            binding.root.setOnClickListener {
                // Negating keeps null as null, but bind has already replaced null with false, so
                // the first tap gives true. The position i is the one captured when the row was
                // bound.
                overtimeItem.expanded = overtimeItem.expanded?.not()
                notifyItemChangedCallback(i)
            }
        }
    }
}
