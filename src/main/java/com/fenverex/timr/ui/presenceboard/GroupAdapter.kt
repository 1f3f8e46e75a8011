/*
 * Lists groups in a RecyclerView using one of two row styles, chosen at construction: a selection
 * row with a subgroup arrow, or a search row with a breadcrumb path. setData replaces the whole
 * list and redraws it. onCreateViewHolder picks the holder type from isGroupSearch, and
 * onBindViewHolder passes the group at each position to that holder's bind. Taps are handed back
 * to the caller through the constructor callbacks.
 */
package com.fenverex.timr.ui.presenceboard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenverex.timr.data.model.Group
import com.fenverex.timr.databinding.ItemGroupSearchBinding
import com.fenverex.timr.databinding.ItemGroupSelectionBinding
import com.fenverex.timr.extensions.path

class GroupAdapter(
    private val onSubGroupsArrowClicked: ((Group) -> Unit)?,
    private val onGroupClicked: (Group) -> Unit,
    private var isGroupSearch: Boolean
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val itemList = mutableListOf<Group>()

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is GroupViewHolder -> holder.bind(itemList[position])
            is GroupSearchViewHolder -> holder.bind(itemList[position])
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // viewType is ignored here, so every row in one adapter uses the same layout.
        if (!isGroupSearch) {
            val binding =
                ItemGroupSelectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return GroupViewHolder(binding, onSubGroupsArrowClicked, onGroupClicked)
        } else {
            val binding =
                ItemGroupSearchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return GroupSearchViewHolder(binding, onGroupClicked)
        }
    }

    /**
     * A null list leaves the adapter empty. The elements are copied into itemList, so later
     * changes to the caller's list only appear after setData is called again.
     */
    fun setData(groups: List<Group>?) {
        itemList.clear()
        groups?.let { itemList.addAll(it) }
        notifyDataSetChanged()
    }

    class GroupViewHolder(
        private val binding: ItemGroupSelectionBinding,
        private val onSubGroupsArrowClicked: ((Group) -> Unit)?,
        private val onGroupClicked: (Group) -> Unit
    ) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(group: Group) {
            binding.textName.text = group.name

            // A null childGroups counts as having no subgroups. If onSubGroupsArrowClicked is
            // null, tapping the arrow does nothing.
            if (group.childGroups?.isNotEmpty() == true) {
                binding.imageSubgroupsArrow.visibility = View.VISIBLE
                binding.imageSubgroupsArrow.setOnClickListener {
                    onSubGroupsArrowClicked?.invoke(group)
                }
            } else {
                binding.imageSubgroupsArrow.visibility = View.GONE
            }

            binding.textName.setOnClickListener {
                onGroupClicked(group)
            }
        }
    }

    class GroupSearchViewHolder(
        private val binding: ItemGroupSearchBinding,
        private val onGroupClicked: (Group) -> Unit
    ) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(group: Group) {
            binding.organizationName.text = group.name

            binding.textBreadcrumbs.text = group.path
            // Setting VISIBLE in the else branch matters because a recycled holder may still be
            // GONE from an earlier group with an empty path.
            if (binding.textBreadcrumbs.text.isEmpty()) {
                binding.textBreadcrumbs.visibility = View.GONE
            } else {
                binding.textBreadcrumbs.visibility = View.VISIBLE
            }

            binding.root.setOnClickListener {
                onGroupClicked(group)
            }
        }
    }
}
