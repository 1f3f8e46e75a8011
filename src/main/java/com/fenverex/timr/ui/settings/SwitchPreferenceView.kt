/*
 * A toggle preference row whose switch, summary text and error tint follow both the checked state
 * and an outside precondition. Clicks go through setOnPreferenceChangeListener, which flips the
 * switch with setSwitchChecked and then reports the new state. If the precondition fails while the
 * switch is off, it reports an error request instead. summaryOn and summaryOff are read once from
 * the layout attributes during construction.
 */
package com.fenverex.timr.ui.settings

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import com.fenverex.timr.R

class SwitchPreferenceView(context: Context, attrs: AttributeSet) : PreferenceView(context, attrs) {

    override var preconditionSatisfied: Boolean = true
        public set(value) {
            field = value
            // An unsatisfied precondition shows the red tint and error layer only while the switch
            // is checked; an unchecked switch keeps the theme colours.
            if (!value && binding.preferenceSwitch.isChecked) {
                binding.preferenceSwitch.thumbTintList = ColorStateList.valueOf(context.getColor(R.color.error_red_switch_thumb))
                binding.preferenceSwitch.trackTintList = ColorStateList.valueOf(context.getColor(R.color.error_red_switch_track))
                binding.errorLayer.visibility = View.VISIBLE
            } else {
                binding.preferenceSwitch.setUseMaterialThemeColors(true)
                binding.errorLayer.visibility = View.GONE
            }
        }


    /**
     * These are optional summaries for each switch state; null leaves the current summary text
     * unchanged when the state changes.
     */
    private var summaryOn: String? = null
    private var summaryOff: String? = null

    init {
        binding.preferenceSwitch.visibility = View.VISIBLE
        // This runs after PreferenceView's init, so binding already exists; the summaries are
        // stored but not applied until setSwitchChecked is called.
        getAttributes(attrs)
    }

    private fun getAttributes(attrs: AttributeSet) {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.PreferenceView,
            0, 0
        )
        summaryOn = typedArray.getString(R.styleable.PreferenceView_summaryOn)
        summaryOff = typedArray.getString(R.styleable.PreferenceView_summaryOff)
        typedArray.recycle()
    }

    fun setOnPreferenceChangeListener(onPreferenceClick: (checked: Boolean, showErrorDialog: Boolean) -> Unit) {
        binding.root.setOnClickListener {
            // Turning the switch on is blocked while the precondition fails, and the callback gets
            // the unchanged false state with showErrorDialog true. A checked switch always falls
            // to the else branch, so it can still be turned off.
            if (!preconditionSatisfied && !binding.preferenceSwitch.isChecked) {
                onPreferenceClick(binding.preferenceSwitch.isChecked, true)
            } else {
                // The switch is toggled first so that the callback reads the new checked state.
                setSwitchChecked(!binding.preferenceSwitch.isChecked)
                onPreferenceClick(binding.preferenceSwitch.isChecked, false)
            }
        }
    }

    fun setSwitchChecked(value: Boolean) {
        binding.preferenceSwitch.isChecked = value
        if (value && summaryOn != null) {
            binding.summaryText.text = summaryOn
        } else if (!value && summaryOff != null) {
            binding.summaryText.text = summaryOff
        }
        // This repeats the setter's tint rule, because checking the switch can expose a
        // precondition that was already unsatisfied.
        if (value && !preconditionSatisfied) {
            binding.preferenceSwitch.thumbTintList = ColorStateList.valueOf(context.getColor(R.color.error_red_switch_thumb))
            binding.preferenceSwitch.trackTintList = ColorStateList.valueOf(context.getColor(R.color.error_red_switch_track))
            binding.errorLayer.visibility = View.VISIBLE
        } else {
            binding.preferenceSwitch.setUseMaterialThemeColors(true)
            binding.errorLayer.visibility = View.GONE
        }
    }
}
