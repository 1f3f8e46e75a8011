/*
 * A text field that shows fixed text before and after what the user types, by drawing that text as
 * its left and right compound drawables instead of as editable content. setCompoundDrawableText
 * builds both drawables. Each one uses the field's paint, text size and drawable state, so it
 * should be called once the text size is final.
 */
package com.fenverex.timr.ui.signup.alternative

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import com.google.android.material.textfield.TextInputEditText
import com.fenverex.timr.R

class PrefixedEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.editTextStyle
) : TextInputEditText(context, attrs, defStyle) {

    /**
     * One colour list serves both prefix and postfix and is resolved for the view's state at draw
     * time; it starts as the field's own text colours.
     */
    private var prefixTextColor: ColorStateList

    fun setCompoundDrawableText(prefix: String, postfix: String) {
        setCompoundDrawables(TextDrawable(prefix), null, TextDrawable(postfix), null)
    }

    fun setPrefixTextColor(color: Int) {
        prefixTextColor = ColorStateList.valueOf(color)
    }

    fun setPrefixTextColor(color: ColorStateList) {
        prefixTextColor = color
    }

    init {
        prefixTextColor = textColors
    }

    private inner class TextDrawable(text: String) : Drawable() {

        private var mText = ""

        override fun draw(canvas: Canvas) {
            paint.color = prefixTextColor.getColorForState(drawableState, 0)
            val y = (
                (canvas.clipBounds.top + getLineBounds(0, null))
                    .toFloat()
                )
            canvas.drawText(mText, 0f, y, paint)
        }

        override fun setAlpha(alpha: Int) {

        }

        override fun setColorFilter(cf: ColorFilter?) {

        }

        @Suppress("deprecation")
        override fun getOpacity(): Int {
            return PixelFormat.TRANSLUCENT
        }

        init {
            mText = text
            // The width is the measured text plus 2 pixels and the height is the field's text
            // size; these bounds give the label its space in the compound-drawable slot.
            setBounds(
                0,
                0,
                (
                    paint.measureText(mText).toInt() + 2
                    ),
                textSize.toInt()
            )
        }
    }
}
