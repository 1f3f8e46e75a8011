/*
 * Draws today's time totals as one or two charts inside a ConstraintLayout that inflates its own
 * layout. setTodayData always fills the working-time chart from the worked and target
 * milliseconds. For Combined status it also shows the project-time chart and fills it with
 * billable and non-billable milliseconds. For WorkingTimeOnly it sets that chart to GONE, so it
 * takes no space.
 */
package com.fenverex.timr.ui.combinedrecording.recording

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenverex.timr.databinding.LayoutCombinedRecordingTodayChartBinding
import com.fenverex.timr.extensions.setProjectTimeData
import com.fenverex.timr.extensions.setWorkingTimeData
import com.fenverex.timr.ui.combinedrecording.CombinedRecordingTodayState

class CombinedRecordingTodayChartView : ConstraintLayout {
    /**
     * Set in the constructor, so it is ready before any setTodayData call.
     */
    private lateinit var binding: LayoutCombinedRecordingTodayChartBinding

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initializeLayout()
    }

    private fun initializeLayout() {
        binding =
            LayoutCombinedRecordingTodayChartBinding.inflate(
                LayoutInflater.from(
                    context,
                ),
                this,
                true,
            )
    }

    fun setTodayData(todayState: CombinedRecordingTodayState.Status) {
        when (todayState) {
            is CombinedRecordingTodayState.Status.Combined -> {
                binding.chartWorkingTime.setWorkingTimeData(
                    todayState.workingTimesDurationInMilliseconds,
                    todayState.workingTimeDurationTargetInMilliseconds,
                    false,
                )
                // The view is made visible again here because an earlier WorkingTimeOnly call may
                // have left it GONE.
                binding.chartProjectTime.visibility = View.VISIBLE
                binding.chartProjectTime.setProjectTimeData(
                    todayState.projectTimesBillableDurationInMilliseconds,
                    todayState.projectTimesNotBillableDurationInMilliseconds,
                    false,
                )
            }

            is CombinedRecordingTodayState.Status.WorkingTimeOnly -> {
                binding.chartWorkingTime.setWorkingTimeData(
                    todayState.workingTimesDurationInMilliseconds,
                    todayState.workingTimeDurationTargetInMilliseconds,
                    false,
                )
                binding.chartProjectTime.visibility = View.GONE
            }
        }
    }
}
