/*
 * Shows a task's time budget as a two-segment horizontal bar, a remaining-time text and a
 * percentage label. A caller passes a TaskBudgetStatus to updateValues, which picks a loading,
 * loaded, error or hidden presentation by toggling the visibility of views in the inflated
 * binding. For a loaded budget, updateData derives spent and remaining time, sets the two bars'
 * layout weights to their shares and tints the second bar as background or overflow. It can then
 * animate both bars growing one after the other. The background tint comes from a styled XML
 * attribute read once at construction.
 */
package com.fenverex.timr.ui.taskbudget

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.view.animation.ScaleAnimation
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat.getColor

import com.fenverex.timr.R
import com.fenverex.timr.api.model.TaskBudget
import com.fenverex.timr.databinding.LayoutTaskBudgetBinding
import com.fenverex.timr.util.TimeHelper

import kotlin.math.abs

class TaskBudgetView
/**
 * Only the two-argument constructor exists, so attrs is always non-null here, and init sets up
 * binding before any update method can use it.
 */
constructor(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    private lateinit var binding: LayoutTaskBudgetBinding
    // Tint for the unfilled second bar, read from the budgetBarBackgroundColor attribute, or
    // task_budget_chart_background when that attribute is absent.
    private var budgetBarBackgroundColor = 0

    init {
        initializeLayout(context, attrs)
    }

    private fun initializeLayout(context: Context, attrs: AttributeSet) {
        // Inflates with this view as parent and attaches the result, so the layout's views become
        // children of this ConstraintLayout.
        binding = LayoutTaskBudgetBinding.inflate(LayoutInflater.from(context), this, true)

        // Makes the container clip its children to its outline shape, so the bars cannot draw
        // outside it.
        binding.chartBudgetContainer.clipToOutline = true

        val array =
            context.obtainStyledAttributes(attrs, R.styleable.TaskBudgetView)
        budgetBarBackgroundColor = array.getColor(
            R.styleable.TaskBudgetView_budgetBarBackgroundColor,
            getColor(context, R.color.task_budget_chart_background)
        )
        // Returns the TypedArray for reuse; it must not be read after this call.
        array.recycle()
    }

    // Grows a view horizontally from zero to full width with its height unchanged, pivoting on its
    // left edge. The start offset delays the run, which updateData uses to play the two bars in
    // sequence.
    private fun scaleView(v: View, duration: Long, startOffset: Long, interpolator: Interpolator) {
        val anim: Animation =
            ScaleAnimation(
                0f, 1f,  // Start and end values for the X axis scaling
                1f, 1f,  // Start and end values for the Y axis scaling
                Animation.RELATIVE_TO_SELF, 0f,  // Pivot point of X scaling
                Animation.RELATIVE_TO_SELF, 1f
            ) // Pivot point of Y scaling
        anim.duration = duration
        anim.interpolator = interpolator
        anim.startOffset = startOffset
        v.startAnimation(anim)
    }

    // Hides both bars and both labels and shows the message. The budget text uses INVISIBLE, so it
    // keeps its space while the others collapse. The visibility of budgetContainer is not changed
    // here.
    private fun setErrorText(errorMessage: String) {
        binding.budgetBar1.visibility = GONE
        binding.budgetBar2.visibility = GONE
        binding.progressBar.visibility = GONE
        binding.textBudget.visibility = INVISIBLE
        binding.errorMessage.visibility = VISIBLE
        binding.errorMessage.text = errorMessage
        binding.labelRemaining.visibility = GONE
        binding.labelPlanned.visibility = GONE
    }

    // Used by both the loading and loaded paths. It re-shows budgetContainer, which NotSpecified
    // hides, and removes any error message.
    private fun setLoading(isLoading: Boolean) {
        binding.budgetContainer.visibility = VISIBLE

        binding.budgetBar1.visibility = if (isLoading) INVISIBLE else VISIBLE
        binding.budgetBar2.visibility = if (isLoading) INVISIBLE else VISIBLE
        binding.progressBar.visibility = if (isLoading) VISIBLE else GONE
        binding.textBudget.visibility = if (isLoading) INVISIBLE else VISIBLE
        binding.errorMessage.visibility = GONE

        binding.labelRemaining.visibility = VISIBLE
        binding.labelPlanned.visibility = VISIBLE
        // Only the loading label is set here; when loading ends, updateData writes its own
        // labelPlanned text.
        if (isLoading) {
            binding.labelPlanned.text = context.getString(R.string.budget_title_loading)
        }
    }

    private fun updateData(taskBudget: TaskBudget, showAnimation: Boolean) {
        setLoading(false)

        // break time is given in minutes
        val spent = taskBudget.durationConsumed - taskBudget.breakTime * 60000
        // Durations are in milliseconds, hence the 60000 factor on break minutes. Example: planned
        // 3600000 (60 min), consumed 2400000 and a 10 minute break give spent 1800000 and
        // remaining 1800000.
        val remaining = taskBudget.durationPlanned - spent
        // Over budget, remaining is negative, so the text shows zero instead of a negative
        // duration.
        binding.textBudget.text = TimeHelper.formatDuration(Math.max(0, remaining))

        // A zero plan gets its own label, which also keeps the percentage below from dividing by
        // zero.
        if (taskBudget.durationPlanned == 0L) {
            binding.labelPlanned.text = context.getString(R.string.budget_title_nothing)
        } else {
            // Integer percentage of the plan already used: 50 in the example above. Over budget it
            // goes past 100, for example 150 for 90 of 60 minutes.
            binding.labelPlanned.text = context.getString(
                R.string.budget_title,
                100 * spent / taskBudget.durationPlanned
            )
        }

        // Multiply mode blends the color with the drawable's own pixels. Bar 1 always gets the
        // main color; the tint of bar 2 depends on the branch below.
        val colorFillMain = PorterDuff.Mode.MULTIPLY
        (binding.budgetBar1.background).setColorFilter(
            PorterDuffColorFilter(
                getColor(context, R.color.task_budget_chart_main),
                colorFillMain
            )
        )

        // negative remaining -> we're done
        if (remaining >= 0L && taskBudget.durationPlanned == 0L) {
            (binding.budgetBar1.layoutParams as LinearLayout.LayoutParams).weight = 0f;
            // Zero plan with no positive spent time: bar 1 gets no width and bar 2 takes all of
            // it. Assigning the params back makes the view request a layout, so the changed weight
            // takes effect.
            binding.budgetBar1.layoutParams = binding.budgetBar1.layoutParams
            (binding.budgetBar2.layoutParams as LinearLayout.LayoutParams).weight = 1f;
            binding.budgetBar2.layoutParams = binding.budgetBar2.layoutParams
            (binding.budgetBar2.background).setColorFilter(
                PorterDuffColorFilter(
                    budgetBarBackgroundColor,
                    colorFillMain
                )
            )
        } else if (remaining >= 0) {
            (binding.budgetBar1.layoutParams as LinearLayout.LayoutParams).weight = (
                spent / taskBudget.durationPlanned.toFloat()
            );
            // Reached only with a nonzero plan, because a zero plan with remaining of zero or more
            // is handled above. The weights are the spent and remaining fractions, summing to 1,
            // for example 0.5 and 0.5.
            binding.budgetBar1.layoutParams = binding.budgetBar1.layoutParams
            (binding.budgetBar2.layoutParams as LinearLayout.LayoutParams).weight = (
                remaining / taskBudget.durationPlanned.toFloat()
            );
            binding.budgetBar2.layoutParams = binding.budgetBar2.layoutParams
            (binding.budgetBar2.background).setColorFilter(
                PorterDuffColorFilter(
                    budgetBarBackgroundColor,
                    colorFillMain
                )
            )
        } else {
            (binding.budgetBar1.layoutParams as LinearLayout.LayoutParams).weight = (
                taskBudget.durationPlanned / spent.toFloat()
            );
            // Over budget, spent exceeds the plan, so the weights become fractions of spent: bar 1
            // marks the plan and bar 2 the overrun. Example: planned 60 and spent 90 minutes give
            // about 0.667 and 0.333.
            binding.budgetBar1.layoutParams = binding.budgetBar1.layoutParams
            (binding.budgetBar2.layoutParams as LinearLayout.LayoutParams).weight = (
                abs(remaining) / spent.toFloat()
            );
            // In this branch bar 2 takes the overflow tint instead of the background color.
            binding.budgetBar2.layoutParams = binding.budgetBar2.layoutParams
            (binding.budgetBar2.background).setColorFilter(
                PorterDuffColorFilter(
                    getColor(context, R.color.task_budget_chart_overflow),
                    colorFillMain
                )
            )
        }

        // Runs on every Loaded update that sets the flag. Bar 2 starts after bar 1's 500 ms run
        // ends, so the bars grow in turn.
        if (showAnimation) {
            scaleView(binding.budgetBar1, 500L, 0L, AccelerateInterpolator())
            scaleView(binding.budgetBar2, 500L, 500L, DecelerateInterpolator())
        }
    }

    fun updateValues(status: TaskBudgetStatus?) {
        // Each state sets only the visibilities it needs, and a null status leaves the view
        // unchanged.
        when (status) {
            is TaskBudgetStatus.Loading -> setLoading(true)
            is TaskBudgetStatus.Loaded -> updateData(status.budget, status.showAnimation)
            is TaskBudgetStatus.Error.Error -> setErrorText(status.error)
            is TaskBudgetStatus.Error.NetworkError -> setErrorText(this.context.getString(R.string.error_missing_network_general))
            is TaskBudgetStatus.Error.GeneralError -> setErrorText(this.context.getString(R.string.budget_general_error))
            is TaskBudgetStatus.NotSpecified -> binding.budgetContainer.visibility = GONE
            null -> Unit
        }
    }
}
