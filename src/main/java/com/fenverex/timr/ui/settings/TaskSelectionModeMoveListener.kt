/*
 * Drives drag-to-reorder for the task selection list through ItemTouchHelper. Drags are vertical
 * only, and swiping is off. Each move step is forwarded to the adapter's onRowMoved, and the
 * dragged row is highlighted from drag start until clearView.
 */
package com.fenverex.timr.ui.settings

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class TaskSelectionModeMoveListener(private val adapter: TaskSelectionModeRecyclerViewAdapter) : ItemTouchHelper.Callback() {

    /**
     * Long-press dragging is off, so drags start only through an explicit startDrag call, which
     * the reorder icon triggers via OnStartDragListener.
     */
    override fun isLongPressDragEnabled(): Boolean = false

    override fun isItemViewSwipeEnabled(): Boolean = false

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        if (viewHolder is TaskSelectionModeRecyclerViewAdapter.ItemViewHolder) {
            viewHolder.setBackgroundDragging(false)
        }
    }

    /**
     * Highlights the row only when a drag starts; clearView removes it after the drop or cancel.
     */
    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        if (viewHolder is TaskSelectionModeRecyclerViewAdapter.ItemViewHolder && actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            viewHolder.setBackgroundDragging(true)
        }
    }

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // Swipe flags are 0, so onSwiped is never reached.
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
        return makeMovementFlags(dragFlags, 0)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Returning true tells ItemTouchHelper the move was applied, so it keeps reporting later
        // steps from the new position.
        adapter.onRowMoved(viewHolder.adapterPosition, target.adapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
}
