/*
 * Lists working time types grouped by category in a RecyclerView, marks the selected one and
 * reports taps through the workingTimeTypeSelected callback. setWorkingTimeTypes sorts and groups
 * the input into sections for SectionedAdapter, which calls back into the create and bind
 * overrides for item and header views. The selection lives in the adapter and is compared by
 * workingTimeTypeId each time a row is bound. setSelectedWorkingTimeType rebinds every row so the
 * mark moves.
 */
package com.fenverex.timr.ui.workingtimetypeselection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fenverex.timr.data.model.WorkingTimeType
import com.fenverex.timr.databinding.ItemWorkingTimeTypeSectionHeaderBinding
import com.fenverex.timr.databinding.ListItemWorkingtimetypeBinding
import com.fenverex.timr.extensions.view.bind
import com.fenverex.timr.ui.SectionedAdapter
import com.fenverex.timr.util.ColorHelper

class WorkingTimeTypeAdapter(
    private val colorHelper: ColorHelper,
    private val workingTimeTypeSelected: (WorkingTimeType) -> Unit,
    private val alwaysShowTypeIndicator: Boolean
) : SectionedAdapter<WorkingTimeType, WorkingTimeTypeAdapter.WorkingTimeTypeViewHolder, String, WorkingTimeTypeAdapter.SectionHeaderViewHolder>(
    WorkingTimeTypeViewHolder::class.java,
    SectionHeaderViewHolder::class.java
) {

    /**
     * Null until setSelectedWorkingTimeType is called; while null, bindItem passes a null id to
     * every row.
     */
    private var selection: WorkingTimeType? = null

    class WorkingTimeTypeViewHolder(
        private val binding: ListItemWorkingtimetypeBinding,
        private val workingTimeTypeSelected: (WorkingTimeType) -> Unit,
        private val colorHelper: ColorHelper
    ) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            workingTimeType: WorkingTimeType,
            selectedWorkingTimeTypeId: String?,
            alwaysShowViewTypeIndicator: Boolean
        ) {
            // The listener is set again on every bind because holders are recycled, so a tap
            // always reports the item currently shown in this row.
            binding.root.setOnClickListener {
                workingTimeTypeSelected(workingTimeType)
            }

            // The selected flag is true only when this row's id equals the selected id.
            binding.bind(
                workingTimeType,
                colorHelper,
                workingTimeType.workingTimeTypeId == selectedWorkingTimeTypeId,
                alwaysShowViewTypeIndicator
            )
        }
    }

    class SectionHeaderViewHolder(private val binding: ItemWorkingTimeTypeSectionHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * A null title hides the header text with GONE, so the header takes no space instead of
         * showing an empty label.
         */
        fun bind(item: String?) {
            if (item != null) {
                binding.titleText.visibility = View.VISIBLE
                binding.titleText.text = item
            } else {
                binding.titleText.visibility = View.GONE
            }
        }
    }

    override fun bindItem(holder: WorkingTimeTypeViewHolder, item: WorkingTimeType, position: Int) {
        holder.bind(item, selection?.workingTimeTypeId, alwaysShowTypeIndicator)
    }

    override fun bindSectionHeader(
        viewHolder: SectionHeaderViewHolder,
        value: String,
        position: Int
    ) {
        viewHolder.bind(value)
    }

    override fun createItemViewHolder(parent: ViewGroup): WorkingTimeTypeViewHolder {
        val binding = ListItemWorkingtimetypeBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return WorkingTimeTypeViewHolder(
            binding,
            workingTimeTypeSelected,
            colorHelper
        )
    }

    override fun createSectionHeaderViewHolder(parent: ViewGroup): SectionHeaderViewHolder {
        val binding = ItemWorkingTimeTypeSectionHeaderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SectionHeaderViewHolder(binding)
    }

    fun setSelectedWorkingTimeType(workingTimeType: WorkingTimeType) {
        this.selection = workingTimeType
        // Rebinds all rows because both the previously selected row and the new one must redraw,
        // and their positions are not tracked.
        notifyDataSetChanged()
    }

    fun setWorkingTimeTypes(workingTimeTypes: List<WorkingTimeType>) {
        val groupedWorkingTimeTypes =
            workingTimeTypes.sortedBy { it.category }.groupBy { it.category }
        // Each section gets null as its header value, so no category name is handed over as a
        // title.
        val sections = groupedWorkingTimeTypes.map { SectionedAdapter.Section<WorkingTimeType, String>(null, it.value) }
        setSections(sections)
    }
}
