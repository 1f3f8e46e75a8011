/*
 * Backs a reorderable list of task selection modes. Each row has a selection checkbox, and only
 * the ALL row has an extra checkbox for opening task search automatically. Checkbox changes go
 * through OnCheckChangedListener, which can veto them. Reorder drags start from the row icon via
 * OnStartDragListener, and TaskSelectionModeMoveListener feeds each move back into onRowMoved,
 * which reorders the list in place. When editingEnabled is false, rows hide the reorder icon and
 * disable their checkboxes.
 */
package com.fenverex.timr.ui.settings

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.ContextCompat.getColor
import androidx.recyclerview.widget.RecyclerView
import com.fenverex.timr.R
import com.fenverex.timr.databinding.ItemTaskSelectionModeBinding
import java.util.ArrayList
import java.util.Collections

class TaskSelectionModeRecyclerViewAdapter(
    private val startDragListener: OnStartDragListener,
    private val checkChangedListener: OnCheckChangedListener,
    private val checkChangedListenerOpenSearchAuto: CompoundButton.OnCheckedChangeListener,
    private var openTaskSearchAutomatically: Boolean,
    private val editingEnabled: Boolean
) : RecyclerView.Adapter<TaskSelectionModeRecyclerViewAdapter.ItemViewHolder>() {

    /**
     * The modes getter returns this list itself, so swaps done through modes reorder it directly.
     */
    private val mMethods = ArrayList<TaskSelectionModeModel>()

    /**
     * Keeps openTaskSearchAutomatically at the user's last choice, so a rebind shows that choice.
     */
    private val openSearchAutoListener = CompoundButton.OnCheckedChangeListener { button, isChecked ->
        openTaskSearchAutomatically = isChecked
        // The outer listener is still notified after the local copy is updated.
        checkChangedListenerOpenSearchAuto.onCheckedChanged(button, isChecked)
    }

    var modes: List<TaskSelectionModeModel>
        get() = mMethods
        set(value) {
            // The caller's list is copied, not kept, but the model objects are shared, so checkbox
            // changes to selected reach the caller's models.
            mMethods.clear()
            mMethods.addAll(value)
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding =
            ItemTaskSelectionModeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // The wrapping openSearchAutoListener is passed instead of the raw listener, so user
        // toggles update the flag used by later binds.
        holder.bind(modes[position], checkChangedListener, startDragListener, openSearchAutoListener, openTaskSearchAutomatically, editingEnabled)
    }

    override fun getItemCount(): Int = modes.size


    /**
     * Moves one item by successive adjacent swaps. For example, from 1 to 3 it swaps (1,2) then
     * (2,3), so item 1 lands at 3 and items 2 and 3 shift up. From 3 to 1 it swaps (3,2) then
     * (2,1). A single notifyItemMoved then animates the move.
     */
    fun onRowMoved(fromPosition: Int, toPosition: Int) {
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(modes, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(modes, i, i - 1)
            }
        }
        notifyItemMoved(fromPosition, toPosition)
    }

    class ItemViewHolder(private val binding: ItemTaskSelectionModeBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Holders are recycled, so each branch below sets every view property it touches, to clear
         * state left by an earlier row.
         */
        @SuppressLint("ClickableViewAccessibility")
        fun bind(
            taskSelectionMode: TaskSelectionModeModel,
            checkChangedListener: OnCheckChangedListener,
            startDragListener: OnStartDragListener,
            checkChangedListenerOpenSearchAuto: CompoundButton.OnCheckedChangeListener,
            openTaskSearchAutomatically: Boolean,
            editingEnabled: Boolean
        ) {
            binding.selectionMethodTitle.text = taskSelectionMode.getDisplayText(itemView.context)

            binding.selectionMethodDescription.text = when (taskSelectionMode.type) {
                TaskSelectionMode.ALL -> {
                    itemView.resources.getString(R.string.task_selection_type_all_description)
                }
                TaskSelectionMode.RECOMMENDED_AND_RECENT -> {
                    itemView.resources.getString(R.string.task_selection_type_recommended_and_recent_description)
                }
                TaskSelectionMode.BARCODE -> {
                    itemView.resources.getString(R.string.task_selection_type_barcode_description)
                }
                TaskSelectionMode.LOCATION -> {
                    itemView.resources.getString(R.string.task_selection_type_location_description)
                }
                TaskSelectionMode.FAVORITE -> {
                    itemView.resources.getString(R.string.task_selection_type_favorite_description)
                }
            }

            if (taskSelectionMode.type == TaskSelectionMode.ALL) {
                // The ALL row's selection checkbox is always disabled, whatever editingEnabled is.
                binding.methodSelectedCheckbox.isEnabled = false
                binding.titleOpenSearchAutomatically.visibility = View.VISIBLE
                binding.checkboxOpenSearchAutomatically.visibility = View.VISIBLE
                // The listener is detached before setting isChecked, so a rebind does not fire a
                // listener as if the user had toggled the box.
                binding.checkboxOpenSearchAutomatically.setOnCheckedChangeListener(null)
                binding.checkboxOpenSearchAutomatically.isChecked = openTaskSearchAutomatically
                binding.checkboxOpenSearchAutomatically.setOnCheckedChangeListener(
                    checkChangedListenerOpenSearchAuto
                )
                binding.checkboxOpenSearchAutomatically.isEnabled = editingEnabled
            } else {
                binding.methodSelectedCheckbox.isEnabled = editingEnabled
                binding.titleOpenSearchAutomatically.visibility = View.GONE
                binding.checkboxOpenSearchAutomatically.visibility = View.GONE
            }

            if (editingEnabled) {
                binding.reorderIcon.visibility = View.VISIBLE
                // ACTION_DOWN starts the drag at once, and returning true consumes every touch on
                // the icon.
                binding.reorderIcon.setOnTouchListener { _, motionEvent ->
                    if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                        startDragListener.onStartDrag(this)
                    }
                    true
                }
            } else {
                binding.reorderIcon.visibility = View.GONE
            }

            // Removing the old listener stops a recycled holder from reporting this programmatic
            // change against its previous model.
            binding.methodSelectedCheckbox.setOnCheckedChangeListener(null)
            binding.methodSelectedCheckbox.isChecked = taskSelectionMode.selected

            binding.methodSelectedCheckbox.setOnCheckedChangeListener { methodSelectedCheckbox, checked ->
                if (checkChangedListener.checkChanged(taskSelectionMode, checked)) {
                    taskSelectionMode.selected = checked
                } else {
                    // When a check is vetoed, unchecking fires this listener again with false.
                    // That calls checkChanged once more and, if allowed, stores false in the
                    // model.
                    methodSelectedCheckbox.isChecked = false
                }
            }
        }

        /**
         * ItemTouchHelper marks drag start and end through TaskSelectionModeMoveListener; the row
         * is grey while dragged and white otherwise.
         */
        fun setBackgroundDragging(dragging: Boolean) {
            if (dragging) {
                itemView.setBackgroundColor(getColor(itemView.context, R.color.grey_300))
            } else {
                itemView.setBackgroundColor(getColor(itemView.context, R.color.white))
            }
        }
    }
}
