/*
 * Displays a list of active users, each row holding up to three recording sections: working time,
 * project time and drive log. A section is hidden when its record is null. `setActiveUsers`
 * replaces the backing list and redraws every row, and `onBindViewHolder` passes each user to
 * `ViewHolder.bind`. `bind` fills each section, then calls `setUpDurations` for the status icon,
 * elapsed duration and start label. Row taps go to the optional callback, which may be null, in
 * which case taps do nothing.
 */
package com.fenverex.timr.ui.reporting.dashboard.nowactive

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenverex.timr.R
import com.fenverex.timr.api.model.NowActiveUser
import com.fenverex.timr.api.model.Record
import com.fenverex.timr.api.model.WorkingTimeTypeCategory
import com.fenverex.timr.databinding.LayoutNowActiveRecordingBinding
import com.fenverex.timr.databinding.ListItemNowActiveUserBinding
import com.fenverex.timr.extensions.path
import com.fenverex.timr.extensions.startTime
import com.fenverex.timr.util.ColorHelper
import com.fenverex.timr.util.TimeHelper
import java.util.Calendar

class NowActiveUserAdapter(
    private val colorHelper: ColorHelper,
    private val onNowActiveUserClicked: ((nowActiveUser: NowActiveUser) -> Unit)?
) : RecyclerView.Adapter<NowActiveUserAdapter.ViewHolder>() {

    /**
     * The adapter owns this list. It changes only through `setActiveUsers`, and positions index
     * into it directly.
     */
    private val activeUsers: MutableList<NowActiveUser> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ListItemNowActiveUserBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).let {
            // Every holder receives the same colour helper and click callback from the adapter.
            ViewHolder(it, colorHelper, onNowActiveUserClicked)
        }
    }

    class ViewHolder(
        private val binding: ListItemNowActiveUserBinding,
        private val colorHelper: ColorHelper,
        private val onNowActiveUserClicked: ((nowActiveUser: NowActiveUser) -> Unit)?
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Sets the status icon from `pausedAt`, with paused showing the pause icon. The duration
         * runs from `startTime` to the current minute, minus the break time computed from the
         * running total and any current pause. The start label shows only the time when the start
         * is on today's date, otherwise the date and time.
         */
        private fun LayoutNowActiveRecordingBinding.setUpDurations(record: Record) {
            if(record.pausedAt != null) {
                imageRecordingStatus.setImageResource(R.drawable.ic_pause_24)
            } else {
                imageRecordingStatus.setImageResource(R.drawable.ic_recording_circle_24)
            }

            // Durations are calculated up to the current full minute
            val currentTime = Calendar.getInstance()
            // For example, 10:07:45.300 becomes 10:07:00.000.
            currentTime.set(Calendar.SECOND, 0)
            currentTime.set(Calendar.MILLISECOND, 0)

            val breakTimeTotal = record.breakTimeTotal

            val breakTime = TimeHelper.calculateBreakTime(
                breakTimeTotal,
                record.pausedAt?.let { date -> Calendar.getInstance().also{ it.time = date } },
                currentTime
            )
            val duration = TimeHelper.calculateDuration(
                record.startTime.timeInMillis,
                currentTime.timeInMillis,
                breakTime
            )

            recordDuration.text =
                TimeHelper.formatDuration(duration)

            // A result of 0 means the start is on the current day. This compares against an
            // untruncated "now", not `currentTime`.
            val isSameDay = TimeHelper.getDayDifference(record.startTime, Calendar.getInstance())

            val startTimeString = if(isSameDay == 0L) {
                TimeHelper.formatTimeString(record.startTime, root.context)
            } else {
                TimeHelper.formatDateTime(record.startTime, root.context)
            }
            textViewStartTime.text = root.context.getString(R.string.now_active_start_time, startTimeString)
        }

        fun bind(nowActiveUser: NowActiveUser) {
            binding.textViewName.text = nowActiveUser.user.fullname

            // The listener is reassigned on every bind, so a recycled row reports the user it
            // currently shows.
            binding.root.setOnClickListener {
                onNowActiveUserClicked?.invoke(nowActiveUser)
            }

            nowActiveUser.workingTime?.let { workingTime ->
                binding.layoutWorkingTime.imageRecordingType.setImageResource(R.drawable.ic_workingtime_solid)
                binding.layoutWorkingTime.imageRecordingType.setColorFilter(
                    colorHelper.getColorForWorkingTimeType(workingTime.workingTimeType),
                    PorterDuff.Mode.SRC_IN
                )
                binding.layoutWorkingTime.textViewMain.text = workingTime.workingTimeType.name
                // Working time has no detail line. Visibility is set explicitly because views are
                // reused between rows.
                binding.layoutWorkingTime.textViewDetail.visibility = View.GONE

                binding.layoutWorkingTime.setUpDurations(workingTime)

                binding.layoutWorkingTime.root.visibility = View.VISIBLE

                // A break-type working time always shows the pause icon tinted red, which
                // overrides the icon `setUpDurations` just set.
                if(workingTime.workingTimeType.category == WorkingTimeTypeCategory.BREAK_TIME) {
                    binding.layoutWorkingTime.imageRecordingStatus.setImageResource(R.drawable.ic_pause_24)
                    binding.layoutWorkingTime.imageRecordingStatus.imageTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(binding.root.context, R.color.recording_red)
                    )
                } else {
                    if(workingTime.pausedAt == null) {
                        binding.layoutWorkingTime.imageRecordingStatus.setImageResource(R.drawable.ic_recording_circle_24)
                    }
                    // The tint is cleared so a recycled row does not keep the red tint from a
                    // break-time user.
                    binding.layoutWorkingTime.imageRecordingStatus.imageTintList = null
                }
            } ?: run {
                // Every branch sets visibility, so a recycled row never shows a section left over
                // from a previous user.
                binding.layoutWorkingTime.root.visibility = View.GONE
            }
            nowActiveUser.projectTime?.let { projectTime ->
                binding.layoutProjectTime.imageRecordingType.setImageResource(R.drawable.ic_projecttime_solid)
                binding.layoutProjectTime.imageRecordingType.setColorFilter(
                    colorHelper.getColorForBillable(projectTime.billable),
                    PorterDuff.Mode.SRC_IN
                )
                binding.layoutProjectTime.textViewMain.text = projectTime.task.name
                // An empty task path hides the detail line. A non-empty path shows it with the
                // text, so both states are reset on reuse.
                if(projectTime.task.path.isEmpty()) {
                    binding.layoutProjectTime.textViewDetail.visibility = View.GONE
                } else {
                    binding.layoutProjectTime.textViewDetail.visibility = View.VISIBLE
                    binding.layoutProjectTime.textViewDetail.text = projectTime.task.path
                }

                binding.layoutProjectTime.setUpDurations(projectTime)

                binding.layoutProjectTime.root.visibility = View.VISIBLE
            } ?: run {
                binding.layoutProjectTime.root.visibility = View.GONE
            }

            nowActiveUser.driveLog?.let { driveLog ->
                binding.layoutDriveLog.imageRecordingType.setImageResource(R.drawable.ic_car_solid)
                // The category colour is parsed from its hex string, and `Color.parseColor` throws
                // `IllegalArgumentException` on a malformed value. Without a category, the filter
                // is cleared so a reused row loses its old colour.
                driveLog.category?.let { category ->
                    binding.layoutDriveLog.imageRecordingType.setColorFilter(
                        Color.parseColor(category.hexColor),
                        PorterDuff.Mode.SRC_IN
                    )
                } ?: binding.layoutDriveLog.imageRecordingType.clearColorFilter()
                binding.layoutDriveLog.textViewMain.text = driveLog.car.name
                // Drive logs have no detail line.
                binding.layoutDriveLog.textViewDetail.visibility = View.GONE

                binding.layoutDriveLog.setUpDurations(driveLog)

                binding.layoutDriveLog.root.visibility = View.VISIBLE
            } ?: run {
                binding.layoutDriveLog.root.visibility = View.GONE
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val nowActiveUser = activeUsers[position]

        holder.bind(nowActiveUser)
    }

    override fun getItemCount(): Int {
        return activeUsers.size
    }

    /**
     * The caller's list is copied instead of kept. `notifyDataSetChanged` rebinds all rows, which
     * also recomputes every displayed duration against the current minute.
     */
    fun setActiveUsers(activeUsers: List<NowActiveUser>) {
        this.activeUsers.clear()
        this.activeUsers.addAll(activeUsers)

        notifyDataSetChanged()
    }
}
