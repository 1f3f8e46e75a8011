/*
 * Paints the theme's listDivider drawable between neighbouring RecyclerView children. It draws on
 * top of the items in onDrawOver, just below each visible child except the last. Each divider
 * spans the list's width minus its horizontal padding.
 */
package com.fenverex.timr.ui.viewelements

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable

import androidx.recyclerview.widget.RecyclerView

class DividerItemDecorationBetween(context: Context) : RecyclerView.ItemDecoration() {
    /**
     * Resolved once in init and reused for every divider; only its bounds change from child to
     * child.
     */
    private val divider: Drawable

    init {
        val attributes =
            context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider))
        divider = attributes.getDrawable(0)
            ?: throw IllegalStateException("@android:attr/listDivider was not set in the theme used for this DividerItemDecoration. Please set that attribute.")
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight

        val childCount = parent.childCount

        // Do not draw divider after the last item
        for (i in 0..childCount - 2) {
            // With 3 children the range is 0..1, so dividers appear under children 0 and 1; with 0
            // or 1 children the range is empty and nothing is drawn.
            val child = parent.getChildAt(i)

            val params = child.layoutParams as RecyclerView.LayoutParams

            val top: Int = child.bottom + params.bottomMargin
            val bottom: Int = top + divider.intrinsicHeight
            divider.setBounds(left, top, right, bottom)
            divider.draw(canvas)
        }
    }
}
