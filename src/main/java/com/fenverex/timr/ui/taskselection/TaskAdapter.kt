/*
 * Shows tasks in a sectioned RecyclerView list, where sections can have titled headers that count
 * unused tasks. Callers either pass a flat list to setItems, which wraps it in one section with a
 * null header, or pass prepared sections to the two-argument setSections. Both calls store the
 * subtask-arrow flag, and the base class's bind calls then pass that flag to each ItemViewHolder.
 * Row holders receive the constructor's callbacks and fixed flags when they are created. The arrow
 * flag and the not-bookable selection flag are adapter state, read at every bind. Tapping a
 * selectable row reports the task and its bound position, and the info icon opens a popup whose
 * actions go to the TaskPopupMenuListener.
 */
package com.fenverex.timr.ui.taskselection

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.annotation.MenuRes
import androidx.core.content.ContextCompat
import androidx.core.view.forEach
import androidx.recyclerview.widget.RecyclerView
import com.fenverex.timr.R
import com.fenverex.timr.data.model.Task
import com.fenverex.timr.databinding.ItemTaskSectionHeaderBinding
import com.fenverex.timr.databinding.ListItemTaskBinding
import com.fenverex.timr.extensions.getDrawableForLocation
import com.fenverex.timr.extensions.location
import com.fenverex.timr.extensions.resolveColor
import com.fenverex.timr.service.LocationDistance
import com.fenverex.timr.service.TaskModel
import com.fenverex.timr.ui.SectionedAdapter

/**
 * A null taskHasSubtasks turns the subtask arrow off by default. allowSelectionOfNotBookableTask
 * can be changed later through setItems. taskAdapterMode only affects the row's location drawable.
 * A null taskPopupMenuListener hides the info icon on every row.
 */
class TaskAdapter(
    private val taskSelected: (task: Task, position: Int) -> Unit,
    private val taskHasSubtasks: ((task: Task) -> Boolean)?,
    private val addTaskAllowed: Boolean,
    private var allowSelectionOfNotBookableTask: Boolean = false,
    private val showDistance: Boolean = false,
    val taskAdapterMode: TaskAdapterMode? = null,
    private val taskPopupMenuListener: TaskPopupMenuListener? = null,
) : SectionedAdapter<TaskModel, TaskAdapter.ItemViewHolder, TaskAdapter.SectionHeader, TaskAdapter.SectionHeaderViewHolder>(
    TaskAdapter.ItemViewHolder::class.java,
    TaskAdapter.SectionHeaderViewHolder::class.java
) {
    /**
     * True when no subtask callback was given. Every setItems call and every two-argument
     * setSections call replaces it, and each later item bind reads it.
     */
    private var hideSubtasksArrow = taskHasSubtasks == null

    /**
     * Passes the adapter's current arrow and selection flags to the holder, so rows bound after a
     * setItems call reflect the change.
     */
    override fun bindItem(holder: ItemViewHolder, item: TaskModel, position: Int) {
        holder.bind(item, position, hideSubtasksArrow, allowSelectionOfNotBookableTask)
    }

    override fun bindSectionHeader(
        viewHolder: SectionHeaderViewHolder,
        value: SectionHeader,
        position: Int,
    ) {
        viewHolder.bind(value)
    }

    /**
     * Each holder keeps its own references to the constructor's callbacks and fixed flags; only
     * the two mutable flags travel through bind.
     */
    override fun createItemViewHolder(parent: ViewGroup): ItemViewHolder {
        return ItemViewHolder(
            ListItemTaskBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            taskSelected,
            taskHasSubtasks,
            addTaskAllowed,
            showDistance,
            taskAdapterMode,
            taskPopupMenuListener
        )
    }

    override fun createSectionHeaderViewHolder(parent: ViewGroup): SectionHeaderViewHolder {
        return SectionHeaderViewHolder(
            ItemTaskSectionHeaderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * A null allowSelectionOfNotBookable keeps the current setting, but the arrow flag is always
     * reset, to its constructor-based default when omitted. The list becomes one section with a
     * null header and goes to the base class's one-argument setSections, not the overload below.
     */
    fun setItems(
        taskModels: List<TaskModel>,
        alwaysHideSubtasksArrow: Boolean = taskHasSubtasks == null,
        allowSelectionOfNotBookable: Boolean? = null,
    ) {
        if (allowSelectionOfNotBookable != null) {
            allowSelectionOfNotBookableTask = allowSelectionOfNotBookable
        }
        hideSubtasksArrow = alwaysHideSubtasksArrow
        setSections(listOf(SectionedAdapter.Section(null, taskModels)))
    }

    /**
     * The arrow flag has no default here. It is stored before the base class receives the
     * sections, so rows bound from them read the new value.
     */
    fun setSections(
        sections: List<SectionedAdapter.Section<TaskModel, SectionHeader>>,
        alwaysHideSubtasksArrow: Boolean,
    ) {
        hideSubtasksArrow = alwaysHideSubtasksArrow
        super.setSections(sections)
    }

    class ItemViewHolder(
        private val binding: ListItemTaskBinding,
        private val taskSelected: (task: Task, position: Int) -> Unit,
        private val taskHasSubtasks: ((task: Task) -> Boolean)?,
        private val addTaskAllowed: Boolean,
        private val showDistance: Boolean,
        private val taskAdapterMode: TaskAdapterMode?,
        private val taskPopupMenuListener: TaskPopupMenuListener?,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            taskDistanceModel: TaskModel,
            position: Int,
            alwaysHideSubtasksArrow: Boolean,
            allowSelectionOfNotBookable: Boolean,
        ) {
            // When the flag is set, the callback is not consulted. A missing callback and one
            // returning false both give false.
            val hasSubtasks = if (alwaysHideSubtasksArrow) {
                false
            } else {
                taskHasSubtasks?.invoke(taskDistanceModel.task) == true
            }
            // GONE removes the arrow's space when distances are shown or arrows are disabled,
            // while INVISIBLE keeps that space on rows without subtasks. Example: showDistance
            // false, flag false, callback false gives INVISIBLE.
            binding.imageSubtasksArrow.visibility =
                if (showDistance || alwaysHideSubtasksArrow) {
                    View.GONE
                } else if (hasSubtasks) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
            binding.textName.text = taskDistanceModel.task.name
            // The end-side drawable is chosen from the task's location, the row's distance and the
            // adapter mode.
            binding.textName.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                taskDistanceModel.task.getDrawableForLocation(
                    itemView.context,
                    taskDistanceModel.distance,
                    taskAdapterMode
                ),
                null
            )

            // A null or empty path hides the breadcrumb line rather than leaving a blank one.
            if (taskDistanceModel.task.path.isNullOrEmpty()) {
                binding.textBreadcrumbs.visibility = View.GONE
            } else {
                binding.textBreadcrumbs.text = taskDistanceModel.task.path
                binding.textBreadcrumbs.visibility = View.VISIBLE
            }

            // A row is inert only when all three conditions hold: the task is not bookable, it has
            // no subtasks to open, and selecting not-bookable tasks is disallowed.
            if (!taskDistanceModel.task.isBookable && !hasSubtasks && !allowSelectionOfNotBookable) {
                binding.textName.setTextColor(
                    itemView.context.resolveColor(android.R.attr.textColorSecondary)
                )
                // Clearing clickable stops touch taps from reaching a listener that a recycled
                // view may still hold.
                itemView.isClickable = false
            } else {
                // Rows that are selectable but not bookable, such as parents with subtasks, keep
                // the secondary colour.
                if (taskDistanceModel.task.isBookable) {
                    binding.textName.setTextColor(
                        itemView.context.resolveColor(R.attr.colorOnSurface)
                    )
                } else {
                    binding.textName.setTextColor(
                        itemView.context.resolveColor(android.R.attr.textColorSecondary)
                    )
                }
                // setOnClickListener also makes the view clickable again, undoing a false left by
                // an earlier bind. The position passed on is the one captured at this bind.
                itemView.setOnClickListener {
                    taskSelected(taskDistanceModel.task, position)
                }
            }
            // The text is set even while hidden; a null distance gives the empty string resource.
            binding.textDistance.visibility = if (showDistance) View.VISIBLE else View.GONE
            binding.textDistance.text =
                getLocationDistanceDisplayText(
                    taskDistanceModel.locationDistance,
                    itemView.context
                )

            binding.taskInfoIcon.setOnClickListener { view ->
                showMenu(view, R.menu.popup_menu_task, taskDistanceModel.task)
            }
            // The info icon appears only when a popup listener exists, because every menu action
            // is sent to that listener.
            binding.taskInfoIcon.visibility =
                taskPopupMenuListener?.let { View.VISIBLE } ?: View.GONE
            // The marker shows only for tasks whose isUsed is false.
            binding.imageCircleNewlyAssigned.visibility =
                if (taskDistanceModel.task.isUsed) View.INVISIBLE else View.VISIBLE
        }

        /**
         * A new PopupMenu is built on every tap, so item visibility and the favorite label are
         * recomputed each time.
         */
        private fun showMenu(v: View, @MenuRes menuRes: Int, task: Task) {
            val context = v.context
            val popup = PopupMenu(context, v)

            popup.menuInflater.inflate(menuRes, popup.menu)
            // Each known item returns true to consume the click even when the listener is null;
            // unknown ids return false.
            popup.setOnMenuItemClickListener { item: MenuItem ->
                when (item.itemId) {
                    R.id.menu_new_subtask -> {
                        taskPopupMenuListener?.menuNewSubtaskClicked(task)
                        true
                    }

                    R.id.menu_route_to -> {
                        taskPopupMenuListener?.menuRouteToClicked(task)
                        true
                    }

                    R.id.menu_favorite -> {
                        taskPopupMenuListener?.menuFavoriteClicked(task)
                        true
                    }

                    R.id.menu_share -> {
                        taskPopupMenuListener?.menuShareClicked(task)
                        true
                    }

                    R.id.menu_detail -> {
                        taskPopupMenuListener?.menuDetailClicked(task)
                        true
                    }

                    else -> {
                        false
                    }
                }
            }

            // Uses the given drawable or else the item's own icon, and does nothing if neither
            // exists. Four spaces are prepended and the ImageSpan covers index 1 to 2, so "Share"
            // becomes four spaces plus "Share" with the icon drawn over the second space. The icon
            // is then cleared, so a second call needs an explicit drawable.
            fun insertMenuItemIcon(menuItem: MenuItem, context: Context, drawable: Drawable? = null) {
                (drawable ?: menuItem.icon)?.let {
                    it.setTint(Color.BLACK)
                    val iconSize = context.resources.getDimensionPixelSize(R.dimen.popupmenu_icon_size)
                    it.setBounds(0, 0, iconSize, iconSize)

                    val imageSpan = ImageSpan (it)
                    val spannableStringBuilder = SpannableStringBuilder("    ${menuItem.title}")
                    spannableStringBuilder.setSpan(imageSpan, 1, 2, 0)
                    menuItem.title = spannableStringBuilder
                    menuItem.icon = null
                }
            }

            val menu = popup.menu
            // Every item first gets its inline icon. The favorite item is then retitled, which
            // drops that prefix, and given the filled or outline star according to isFavoriteTask.
            menu.forEach {
                insertMenuItemIcon(it, context)
                when (it.itemId) {
                    R.id.menu_new_subtask -> {
                        it.isVisible = addTaskAllowed
                    }
                    R.id.menu_route_to -> {
                        // Routing is offered only for tasks that have a location.
                        it.isVisible = task.location != null
                    }
                    R.id.menu_favorite -> {
                        // Without a listener, the favorite item keeps its inflated title and
                        // inline icon.
                        if (taskPopupMenuListener != null) {
                            if (taskPopupMenuListener.isFavoriteTask(task)) {
                                it.title = context.getString(R.string.popup_menu_task_unfavorite)
                                insertMenuItemIcon(it, context, ContextCompat.getDrawable(context, R.drawable.ic_star_filled_24))
                            } else {
                                it.title = context.getString(R.string.popup_menu_task_favorite)
                                insertMenuItemIcon(it, context, ContextCompat.getDrawable(context, R.drawable.ic_star_outline_24))
                            }
                        }
                    }
                }
            }
            popup.show()
        }

        /**
         * Maps each distance bucket to its label; null and any other value fall through to the
         * empty string resource.
         */
        private fun getLocationDistanceDisplayText(
            locationDistance: LocationDistance?,
            context: Context,
        ): String {
            return context.getString(
                when (locationDistance) {
                    LocationDistance.DISTANCE_50M -> R.string.location_distance_50m
                    LocationDistance.DISTANCE_500M -> R.string.location_distance_500m
                    LocationDistance.DISTANCE_5K -> R.string.location_distance_5km
                    LocationDistance.DISTANCE_50K -> R.string.location_distance_50km
                    LocationDistance.DISTANCE_FAR -> R.string.location_distance_far
                    else -> R.string.empty
                }
            )
        }
    }

    /**
     * A null unusedTaskCount counts as zero, which hides the counter and the all-seen button.
     */
    data class SectionHeader(
        val title: String,
        val unusedTaskCount: Long? = null,
        val allNewTasksSeenListener: (() -> Unit)? = null,
    )

    class SectionHeaderViewHolder(
        private val binding: ItemTaskSectionHeaderBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: SectionHeader) {
            binding.titleText.text = item.title
            // Both branches set visibility because header holders are reused for other sections.
            if ((item.unusedTaskCount ?: 0L) > 0L) {
                binding.newTaskCount.visibility = View.VISIBLE
                binding.newTaskCount.text = item.unusedTaskCount.toString()
                binding.buttonAllSeen.visibility = View.VISIBLE
                // The click hides the counter and button at once, before the optional listener
                // runs. Rebinding the same item with a positive count shows them again.
                binding.buttonAllSeen.setOnClickListener {
                    binding.newTaskCount.visibility = View.GONE
                    binding.buttonAllSeen.visibility = View.GONE
                    item.allNewTasksSeenListener?.invoke()
                }
            } else {
                binding.buttonAllSeen.visibility = View.GONE
                binding.newTaskCount.visibility = View.GONE
            }
        }
    }
}
