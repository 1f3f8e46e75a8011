package com.fenverex.timr.ui.settings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.fenverex.timr.R
import com.fenverex.timr.databinding.LayoutPreferenceBinding

/**
 * Base settings row that inflates the shared layout and reads the title and summary attributes.
 * Subclasses own the root click handling.
 */
abstract class PreferenceView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    /**
     * Assigned in the init block, which runs before subclass init blocks, so subclasses can use it
     * there.
     */
    protected lateinit var binding: LayoutPreferenceBinding

    /**
     * The current state of the precondition. If the precondition is not satisfied the PreferenceView
     * gets tinted. If no precondition is set, a value of true can be used.
     *
     * If a precondition is set and the user has to be notified use the
     * [setErrorClickListener] function to open a dialog or menu for the user.
     */
    abstract var preconditionSatisfied: Boolean

    init {
        initializeLayout(attrs)
    }

    private fun initializeLayout(attrs: AttributeSet) {
        // A missing title or summary attribute gives null and leaves that text empty.
        binding = LayoutPreferenceBinding.inflate(LayoutInflater.from(context), this, true)
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.PreferenceView,
            0, 0
        )
        binding.titleText.text = typedArray.getString(R.styleable.PreferenceView_title)
        binding.summaryText.text = typedArray.getString(R.styleable.PreferenceView_summary)
        // The TypedArray must not be read after this call.
        typedArray.recycle()
    }

    /**
     * Only the error layer gets this listener. Subclasses set the root click separately.
     */
    fun setErrorClickListener(clickListener: () -> Unit) {
        binding.errorLayer.setOnClickListener {
            clickListener()
        }
    }

    fun setInfoText(text: String?) {
        binding.infoText.text = text
    }

    /**
     * The info group shows only while the row is disabled, to tell the user why.
     */
    fun setPreferenceEnabled(value: Boolean) {
        binding.root.isEnabled = value
        binding.infoGroup.visibility = if (value) View.GONE else View.VISIBLE
    }

    fun setSummary(summary: String) {
        binding.summaryText.text = summary
    }
}
