package com.fenverex.timr.ui

import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

/**
 * Opens the links of the text like LinkMovementMethod. A tap beside the links is passed on as a
 * click to the parent view, so a clickable container around the text still reacts to it.
 */
class LinkMovementMethodClickableParent : LinkMovementMethod() {

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val action = event.action
        val layout = widget.layout
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) && layout != null) {
            val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
            val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
            val line = layout.getLineForVertical(y)
            val offset = layout.getOffsetForHorizontal(line, x.toFloat())
            val links = buffer.getSpans(offset, offset, ClickableSpan::class.java)
            if (links.isEmpty()) {
                Selection.removeSelection(buffer)
                if (action == MotionEvent.ACTION_UP) {
                    (widget.parent as? View)?.performClick()
                }
                return false
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }
}
