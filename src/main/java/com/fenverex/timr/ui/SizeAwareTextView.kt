/*
 * A text view that reports its current text size to an optional listener after each draw.
 */
package com.fenverex.timr.ui

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class SizeAwareTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
   private var onTextSizeChangedListener: OnTextSizeChangedListener? = null

   interface OnTextSizeChangedListener {
      fun onTextSizeChanged(view: SizeAwareTextView, textSize: Float)
   }

   fun setOnTextSizeChangedListener(onTextSizeChangedListener: OnTextSizeChangedListener?) {
      this.onTextSizeChangedListener = onTextSizeChangedListener
   }

   override fun onDraw(canvas: Canvas) {
      super.onDraw(canvas)

      // Runs on every draw, not only when the size changes, so the listener can receive the same
      // value many times.
      onTextSizeChangedListener?.onTextSizeChanged(this, textSize)
   }
}
