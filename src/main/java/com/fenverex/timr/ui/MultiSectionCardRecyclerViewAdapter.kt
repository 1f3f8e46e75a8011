/*
 * Wraps another adapter and interleaves an optional header view at position 0 and a title row
 * before each non-empty section, so positions here differ from the wrapped adapter's. setSections
 * turns section sizes into the positions of the title rows, getItemViewType uses them to tell rows
 * apart, and getPositionInAdapter subtracts them again when binding wrapped items. Each wrapped
 * item gets a card background chosen by whether a title row or the list end is next to it. The
 * sizes given to setSections have to match the wrapped adapter's items in order for the mapping to
 * stay correct.
 */
package com.fenverex.timr.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenverex.timr.R
import com.fenverex.timr.databinding.ItemMultiSectionRecyclerViewHeaderBinding

/**
 * A RecyclerView Adapter which decorates its items as cards, with header items to separate the individual sections.
 */
class MultiSectionCardRecyclerViewAdapter<VH : RecyclerView.ViewHolder>(
  private val adapter: RecyclerView.Adapter<VH>,
  private var unusedTaskCount: Long? = null,
  private val allSeenListener: View.OnClickListener? = null
) :
  RecyclerView.Adapter<VH>() {

  /**
   * Keys are absolute positions of section title rows in this adapter, kept in insertion order.
   */
  private val headerIndicesAndTitles: LinkedHashMap<Int, SectionHeaderAndSize> = LinkedHashMap()
  private var headerView: View? = null

  data class SectionHeaderAndSize(val title: String, val size: Int, val newlyAssignedTaskSection: Boolean = false)

  override fun getItemCount(): Int {
    /**
     * With a header view, 5 wrapped items and 2 sections this gives 5 + 2 + 1 = 8 rows.
     */
    return adapter.itemCount + headerIndicesAndTitles.size + (if (headerView == null) 0 else 1)
  }

  override fun getItemViewType(position: Int): Int {

    return when {
      headerView != null && position == 0 -> ITEM_TYPE_HEADER
      headerIndicesAndTitles.containsKey(position) -> ITEM_TYPE_SECTION
      else -> ITEM_TYPE_ITEM
    }
  }

  override fun onBindViewHolder(holder: VH, position: Int) {

    when (holder) {
      is HeaderViewHolder -> {
        holder.itemView.layoutParams = ViewGroup.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT
        )
      }
      is SectionHeaderViewHolder -> {
        // A missing entry falls back to an empty title with size 0, which hides the buttons.
        holder.bind(headerIndicesAndTitles[position] ?: SectionHeaderAndSize("", 0), unusedTaskCount, allSeenListener)
      }
      else -> {
        // As we can't tell the underlying data set which item to bind, we have to map it ourselves.
        adapter.onBindViewHolder(holder, getPositionInAdapter(position))

        val style = when {

          // A title row directly above and a title row or the list end directly below means the
          // section holds a single item, drawn rounded on both ends.
          headerIndicesAndTitles.containsKey(position - 1) // with an active header and a next header, we can do a single item
            && (headerIndicesAndTitles.containsKey(position + 1) || position == itemCount - 1) ->
            R.drawable.background_recycler_view_top_bottom

          // Without sections, the first item after the optional header view fails this test and
          // falls to the top style; with sections, the title row check above decides instead.
          !headerIndicesAndTitles.containsKey(position - 1) // no header at -1: a middle part, or the bottom one if a header or the end follows
            && (headerIndicesAndTitles.isNotEmpty() || if (headerView == null) position != 0 else position != 1)
          -> if (!headerIndicesAndTitles.containsKey(position + 1) && position != itemCount - 1) R.drawable.background_recycler_view_middle
          else R.drawable.background_recycler_view_bottom

          else -> R.drawable.background_recycler_view_top
        }

        with(holder.itemView) {
          background = ContextCompat.getDrawable(context, style)
          elevation = resources.getDimension(R.dimen.cardElevation)
        }
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
    val viewHolder: RecyclerView.ViewHolder = when (viewType) {
      // Reached only while headerView is set, since getItemViewType reports this type only then.
      ITEM_TYPE_HEADER -> HeaderViewHolder(headerView!!)
      ITEM_TYPE_SECTION -> {
        val binding = ItemMultiSectionRecyclerViewHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        SectionHeaderViewHolder(binding)
      }
      else -> adapter.onCreateViewHolder(parent, viewType)
    }

    // The unchecked cast is unchecked at runtime because of erasure, so the header holders pass as
    // VH.
    @Suppress("UNCHECKED_CAST")
    return viewHolder as VH
  }

  fun setHeaderView(view: View) {
    headerView = view
    notifyDataSetChanged()
  }

  fun setSections(
    headers: List<SectionHeaderAndSize>,
    isBlockingSetActive: Boolean? = null,
    unusedTaskCount: Long? = null
  ) {
    this.unusedTaskCount = unusedTaskCount

    headerIndicesAndTitles.clear()

    // With a header view and sizes 2, 0, 3, the title rows land at 1 and 4; the empty section gets
    // no row, and the items take 2, 3 and 5 to 7.
    var nextIndex = if (headerView == null) 0 else 1
    for (section in headers) {
      if (section.size > 0) {
        headerIndicesAndTitles[nextIndex] = section
        nextIndex += section.size + 1
      }
    }

    notifyDataSetChanged()
  }

  private fun getPositionInAdapter(position: Int): Int {
    // Position 5 with a header view and title rows at 1 and 4 gives 1 + 2 = 3 rows to skip, so the
    // wrapped index is 2.
    val headerPositionIndex = (if (headerView == null) 0 else 1) + headerIndicesAndTitles.keys.filter { it < position }.size
    return position - headerPositionIndex
  }

  class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view)

  class SectionHeaderViewHolder(private val binding: ItemMultiSectionRecyclerViewHeaderBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
      sectionHeaderAndSize: SectionHeaderAndSize,
      unusedTaskCount: Long?,
      listener: View.OnClickListener?
    ) {
      with(binding) {
        titleText.text = sectionHeaderAndSize.title

        // handle visibility flags
        if (!sectionHeaderAndSize.newlyAssignedTaskSection || unusedTaskCount == null || unusedTaskCount <= 0) {
          buttonAllSeen.visibility = View.INVISIBLE
          newTaskCount.visibility = View.INVISIBLE
          return
        }

        buttonAllSeen.visibility = View.VISIBLE
        newTaskCount.visibility = View.VISIBLE
        newTaskCount.text = unusedTaskCount.toString()
        buttonAllSeen.setOnClickListener(listener)
      }
    }
  }

  companion object {

    private const val ITEM_TYPE_HEADER = 0
    private const val ITEM_TYPE_SECTION = 1
    /**
     * All wrapped items report this type, so the wrapped adapter's onCreateViewHolder always
     * receives 2, whatever view types it defines itself.
     */
    private const val ITEM_TYPE_ITEM = 2
  }
}
