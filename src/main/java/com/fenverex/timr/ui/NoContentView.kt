/*
 * Shows an empty-state panel with an icon, a description and an optional action button. These are
 * filled from NoContentView XML attributes at construction and can be changed later through the
 * setters. The binding is assigned during init, so every setter can rely on it being initialized.
 */
package com.fenverex.timr.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.fenverex.timr.R
import com.fenverex.timr.databinding.LayoutNoContentBinding

class NoContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs) {

    private lateinit var binding: LayoutNoContentBinding

    init {
        initializeLayout(context, attrs)
    }

    private fun initializeLayout(context: Context, attrs: AttributeSet) {
        binding = LayoutNoContentBinding.inflate(LayoutInflater.from(context), this, true)

        // The try/finally recycles the TypedArray even if reading an attribute throws.
        context.theme.obtainStyledAttributes(attrs, R.styleable.NoContentView, 0, 0).apply {
            try {
                binding.iconView.setImageDrawable(getDrawable(R.styleable.NoContentView_nc_icon))
                binding.textDescription.text = getString(R.styleable.NoContentView_nc_description)
                binding.buttonAction.text = getString(R.styleable.NoContentView_nc_button_text)
                // The button stays GONE unless nc_button_visible is explicitly true, so leaving
                // the attribute out hides it.
                binding.buttonAction.visibility =
                    if (getBoolean(R.styleable.NoContentView_nc_button_visible, false)) VISIBLE else GONE
            } finally {
                recycle()
            }
        }
    }

    /**
     * The flag is inverted: hideButton(true) sets GONE and hideButton(false) makes the button
     * VISIBLE again.
     */
    fun hideButton(hide: Boolean) {
        binding.buttonAction.visibility = if (hide) GONE else VISIBLE
    }

    fun setButtonClickListener(onClickListener: View.OnClickListener) {
        binding.buttonAction.setOnClickListener(onClickListener)
    }

    fun setButtonText(text: String) {
        binding.buttonAction.text = text
    }

    fun setDescriptionText(text: String) {
        binding.textDescription.text = text
    }

    fun setIconViewImageResource(resource: Int) {
        binding.iconView.setImageResource(resource)
    }
}
