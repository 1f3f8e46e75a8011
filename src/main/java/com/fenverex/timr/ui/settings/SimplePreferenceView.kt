/*
 * A preference row that has no toggle. It hides the inherited switch, shows the error layer while
 * its precondition fails, and tells its click handler whether an error dialog is wanted.
 */
package com.fenverex.timr.ui.settings

import android.content.Context
import android.util.AttributeSet
import android.view.View

class SimplePreferenceView(context: Context, attrs: AttributeSet) : PreferenceView(context, attrs) {

    override var preconditionSatisfied: Boolean = true
        public set(value) {
            field = value
            if (!value) {
                binding.errorLayer.visibility = View.VISIBLE
            } else {
                binding.errorLayer.visibility = View.GONE
            }
        }

    init {
        // INVISIBLE, unlike GONE, still reserves the switch's space in the shared preference
        // layout.
        binding.preferenceSwitch.visibility = View.INVISIBLE
    }

    /**
     * The callback gets true exactly when the precondition fails, read at click time rather than
     * when the listener is set.
     */
    fun setOnPreferenceClickListener(onPreferenceClick: (showErrorDialog: Boolean) -> Unit) {
        binding.root.setOnClickListener {
            if (!preconditionSatisfied) {
                onPreferenceClick(true)
            } else {
                onPreferenceClick(false)
            }
        }
    }
}
