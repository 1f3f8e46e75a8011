package com.fenverex.timr.ui.settings

import androidx.recyclerview.widget.RecyclerView

/**
 * Lets the adapter start a drag from its reorder handle, since long-press dragging is off.
 */
interface OnStartDragListener {

    /**
     * Gets called when the [androidx.recyclerview.widget.ItemTouchHelper.startDrag] method
     * should be executed on the given [RecyclerView.ViewHolder]
     */
    fun onStartDrag(viewHolder: RecyclerView.ViewHolder)
}
