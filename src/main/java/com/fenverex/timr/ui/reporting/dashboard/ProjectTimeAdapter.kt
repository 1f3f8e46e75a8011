/*
 * Shows one list row per task with its name, its path when that is not empty, its formatted total
 * time and a bar split into billable, non-billable and empty segments. setProjectTimes replaces
 * all rows and records the largest total, and every bound row divides by that value so bars in
 * different rows share one scale. The two colours and the click callback pass from the adapter
 * into each ViewHolder when it is created, and tapping a row hands that row's Task back through
 * the callback.
 */
package com.fenverex.timr.ui.reporting.dashboard

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.fenverex.timr.R
import com.fenverex.timr.api.model.Task
import com.fenverex.timr.databinding.ListItemProjectTimeBinding
import com.fenverex.timr.extensions.path
import com.fenverex.timr.util.TimeHelper
import org.slf4j.LoggerFactory

private val logger = LoggerFactory.getLogger(ProjectTimeAdapter::class.java)

class ProjectTimeAdapter(
    private val projectTimeSelected: (Task) -> Unit,
    private val billableColor: Int,
    private val nonBillableColor: Int
) : RecyclerView.Adapter<ProjectTimeAdapter.ViewHolder>() {

    // The adapter's own list: setProjectTimes clears and refills it, so later changes to the
    // caller's list do not reach the adapter.
    private val projectTimeDurations: MutableList<TaskDuration> = mutableListOf()
    // Largest totalDuration among the rows, or null before any rows are set and after an empty
    // list is set.
    private var maximumDuration: Long? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ListItemProjectTimeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding, projectTimeSelected, billableColor, nonBillableColor)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val taskDuration = projectTimeDurations[position]
        // The fallback of 1 only applies while maximumDuration is null, and that only happens when
        // there are no rows, so no row is bound with it.
        holder.bind(taskDuration, maximumDuration ?: 1)
    }

    override fun getItemCount() = projectTimeDurations.size

    fun setProjectTimes(tasks: List<TaskDuration>) {
        logger.debug("setProjectTimes called with ${tasks.size} task entries")

        projectTimeDurations.clear()
        projectTimeDurations.addAll(tasks)

        // For totals of 40, 90 and 15 this yields 90, so the 90 row fills the whole bar and the
        // others fill 40/90 and 15/90 of it.
        maximumDuration = tasks.maxByOrNull { taskDuration -> taskDuration.totalDuration }?.totalDuration
        // A new maximum can change the scale of every row, so the whole list is redrawn rather
        // than only the changed items.
        notifyDataSetChanged()
    }

    class ViewHolder(
        private val binding: ListItemProjectTimeBinding,
        private val taskSelected: (Task) -> Unit,
        private val billableColor: Int,
        private val nonBillableColor: Int
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * maximumDuration must be the largest total in the list, so that the three bar weights set
         * below add up to 1 for every row.
         */
        fun bind(taskDuration: TaskDuration, maximumDuration: Long) {
            binding.projectTimeTaskHeadline.text = taskDuration.task.name

            if (taskDuration.task.path.isEmpty()) {
                binding.projectTimeTaskSubheadline.visibility = View.GONE
            } else {
                binding.projectTimeTaskSubheadline.visibility = View.VISIBLE
                binding.projectTimeTaskSubheadline.text = taskDuration.task.path
            }

            binding.projectTimeTaskDuration.text = TimeHelper.formatDuration(taskDuration.totalDuration)

            // Drawables are chosen by which segments have time, then tinted with the colours given
            // to the adapter.
            when {
                // With only one coloured segment, that segment uses the full-corners drawable; the
                // other segment gets weight 0 below.
                taskDuration.nonBillableDuration == 0L -> {
                    binding.backgroundBillable.background = itemView.context.getDrawable(R.drawable.bg_project_time_bar_billable_full_corners)
                    binding.backgroundBillable.backgroundTintList = ColorStateList.valueOf(billableColor)
                }
                taskDuration.billableDuration == 0L -> {
                    binding.backgroundNonBillable.background = itemView.context.getDrawable(R.drawable.bg_project_time_bar_nonbillable_full_corners)
                    binding.backgroundNonBillable.backgroundTintList = ColorStateList.valueOf(nonBillableColor)
                }
                // With both segments present, each uses its non-full-corners drawable.
                taskDuration.billableDuration != 0L && taskDuration.nonBillableDuration != 0L -> {
                    binding.backgroundBillable.background = itemView.context.getDrawable(R.drawable.bg_project_time_bar_billable)
                    binding.backgroundNonBillable.background = itemView.context.getDrawable(R.drawable.bg_project_time_bar_nonbillable)
                    binding.backgroundBillable.backgroundTintList = ColorStateList.valueOf(billableColor)
                    binding.backgroundNonBillable.backgroundTintList = ColorStateList.valueOf(nonBillableColor)
                }
            }

            // Weights are fractions of the largest total: billable 30 and non-billable 10, with a
            // maximum of 80, give 0.375 and 0.125.
            binding.backgroundBillable.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT,
                taskDuration.billableDuration.toFloat() / maximumDuration
            )
            binding.backgroundNonBillable.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT,
                taskDuration.nonBillableDuration.toFloat() / maximumDuration
            )
            // The remainder fills the rest of the bar: 1 - 0.375 - 0.125 = 0.5 in that example,
            // and 0 for the row with the largest total.
            binding.backgroundNoTime.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT,
                1f - taskDuration.billableDuration.toFloat() / maximumDuration - taskDuration.nonBillableDuration.toFloat() / maximumDuration
            )

            // The listener is set again on every bind because a recycled view must report the task
            // it shows now, not one from an earlier position.
            itemView.setOnClickListener {
                taskSelected(taskDuration.task)
            }
        }

    }

}
