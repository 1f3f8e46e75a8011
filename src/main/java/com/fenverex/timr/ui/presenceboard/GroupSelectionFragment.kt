/*
 * Lets the user walk a group hierarchy, filling a list with the child groups of one parent and
 * drawing a breadcrumb trail from the root down to that parent. Choosing a row's group as a parent
 * drills into its children, while clicking a group hands it to the parent fragment manager as a
 * "group_selected" result. Hierarchy data and the current selection come from a view model scoped
 * to the host activity. The search menu item only posts an "openSearch" result and leaves the
 * response to whoever listens for it.
 */
package com.fenverex.timr.ui.presenceboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenverex.timr.R
import com.fenverex.timr.data.model.Group
import com.fenverex.timr.databinding.FragmentGroupSelectionBinding
import com.fenverex.timr.extensions.resolveColor
import com.fenverex.timr.fragment.DaggerTimrBaseFragment
import com.fenverex.timr.ui.viewelements.DividerItemDecorationBetween
import javax.inject.Inject

class GroupSelectionFragment : DaggerTimrBaseFragment() {
    private lateinit var binding: FragmentGroupSelectionBinding

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to the activity, so this fragment and any sibling fragment share one instance,
     * including its selectedGroup.
     */
    private val viewModel: GroupSelectionViewModel by activityViewModels { viewModelFactory }

    private val groupAdapter: GroupAdapter = GroupAdapter(::onGroupSelected, ::onGroupClicked, isGroupSearch = false)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentGroupSelectionBinding.inflate(inflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.inflateMenu(R.menu.menu_group_selection)
        binding.toolbar.title = getString(R.string.presence_board_organisation_filter)
        binding.toolbar.setNavigationIcon(R.drawable.ic_close_black_24dp)
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().finish()
        }
        binding.toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.menu_group_search -> {
                    // The bundle is empty; the result only signals that search was requested.
                    parentFragmentManager.setFragmentResult("openSearch", bundleOf())
                    true
                }
                else -> false
            }
        }

        with(binding.groupRecyclerView) {
            layoutManager = LinearLayoutManager(context)
            adapter = groupAdapter
            addItemDecoration(DividerItemDecorationBetween(context))
        }

        // Opening at the selected group's parent shows that group among its siblings; with no
        // selection or a top-level group, the root groups are shown.
        val selectedGroup = viewModel.selectedGroup
        onGroupSelected(selectedGroup?.parentGroup)

        // onGroupSelected(null) does not touch the breadcrumb container, so the trail is cleared
        // here.
        binding.rootGroup.setOnClickListener {
            onGroupSelected(null)
            binding.parentGroupContainer.removeAllViews()
        }
    }

    private fun onGroupClicked(group: Group) {
        // The Group object itself is stored under "selectedGroupId", not its id string.
        parentFragmentManager.setFragmentResult(
            "group_selected",
            bundleOf("selectedGroupId" to group)
        )
    }

    /**
     * A null parent means the root level; otherwise the parent is refreshed, its children are
     * listed and the breadcrumb is rebuilt ending at it.
     */
    private fun onGroupSelected(parentGroup: Group?) {
        if (parentGroup == null) {
            groupAdapter.setData(viewModel.getRootGroups())
        } else {
            viewModel.refreshGroup(parentGroup)
            groupAdapter.setData(parentGroup.childGroups.toMutableList())
            updateParentGroupList(parentGroup)
        }
    }

    private fun updateParentGroupList(childGroup: Group) {
        binding.parentGroupContainer.removeAllViews()
        // root group first, the given group last
        val parentGroupList = viewModel.calculateParentGroupList(childGroup).reversed()
        for ((index, group) in parentGroupList.withIndex()) {
            val view = layoutInflater.inflate(R.layout.layout_task_path, null)
            view.findViewById<TextView>(R.id.task_name).text = group.name
            // The last crumb is the current group, so it has no chevron, a muted colour, no
            // background and no click handler.
            if (index == parentGroupList.lastIndex) {
                view.findViewById<View>(R.id.task_chevron).visibility = View.GONE
                view.findViewById<TextView>(R.id.task_name).setTextColor(requireContext().resolveColor(android.R.attr.textColorSecondary))
                view.findViewById<TextView>(R.id.task_name).setBackgroundResource(android.R.color.transparent)
            } else {
                // Tapping an earlier crumb lists that group's children and rebuilds the trail
                // ending at it, dropping the crumbs after it.
                view.setOnClickListener {
                    groupAdapter.setData(group.childGroups.toMutableList())
                    updateParentGroupList(group)
                }
            }

            binding.parentGroupContainer.addView(view, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT))
        }
        // Posted so the scroll runs after the new crumbs are laid out, keeping the current group
        // visible at the end.
        binding.parentGroupsScrollview.post {
            binding.parentGroupsScrollview.scrollTo(binding.parentGroupsScrollview.right, 0)
        }
    }

    companion object
}
