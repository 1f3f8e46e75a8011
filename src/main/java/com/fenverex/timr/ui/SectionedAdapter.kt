/*
 * Flattens a list of sections into one RecyclerView list of entries (an optional header view, gaps
 * between sections, section headers and items) and maps each entry to a view type. Subclasses
 * create and bind the item and section-header holders. This class keeps the flat list in items:
 * setSections rebuilds it and setHeaderView edits index 0. While binding, each item is styled as
 * part of a card, with its top, bottom, both or neither rounded depending on whether its
 * neighbours are items, so the consecutive items of one section read as a single card.
 */
package com.fenverex.timr.ui

import android.graphics.Outline
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenverex.timr.R
import com.fenverex.timr.databinding.ItemSectionedAdapterGapBinding

/**
 * The two Class objects let onBindViewHolder tell item holders from section-header holders at
 * runtime, because the generic type parameters are erased.
 */
@Suppress("NotifyDataSetChanged")
abstract class SectionedAdapter<TItem, TItemViewHolder : RecyclerView.ViewHolder, TSectionHeader, TSectionHeaderViewHolder : RecyclerView.ViewHolder>(
   private val itemViewHolderClass: Class<TItemViewHolder>,
   private val sectionViewHolderClass: Class<TSectionHeaderViewHolder>
) :
   RecyclerView.Adapter<RecyclerView.ViewHolder>() {

   /**
    * Entries of the flat list. Header and SectionGap carry no data, while SectionHeader and Item
    * wrap the caller's values.
    */
   private sealed class ListItem {
      data object Header : ListItem()
      data object SectionGap : ListItem()
      data class SectionHeader<T>(val value: T) : ListItem()
      data class Item<T>(val value: T) : ListItem()
   }

   /**
    * Flat list behind every adapter position. Index 0 holds Header only while a header view is
    * set.
    */
   private val items = mutableListOf<ListItem>()
   private var headerView: View? = null

   companion object {
      /**
       * Outline for the first item of a multi-item section. On API 32 and below a custom rect
       * rounds only the top corners; on newer releases the background drawable supplies the
       * outline. The lazy value is created once and shared by all adapters.
       */
      private val topCornersProvider: ViewOutlineProvider by lazy {
         if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            object : ViewOutlineProvider() {
               override fun getOutline(view: View, outline: Outline) {
                  // Bottom corners of the card might already be rounded,
                  // we have to extend outside of the screen, otherwise the bottom corners will be rounded as well
                  val radius = view.resources.getDimension(R.dimen.cardRadius)
                  // With radius 16 and a view 100 px tall, the rect spans 0 to 116, so the lower
                  // arcs fall below the view and only the top corners show rounded.
                  outline.setRoundRect(
                     0,
                     0,
                     view.width,
                     view.height + radius.toInt(),
                     radius
                  )
               }
            }
         } else {
            ViewOutlineProvider.BACKGROUND
         }
      }

      private val bottomCornersProvider: ViewOutlineProvider by lazy {
         if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            // Top corners of the card might already be rounded,
            // we have to extend outside of the screen upwards, otherwise the top corners will be rounded as well
            object : ViewOutlineProvider() {
               override fun getOutline(view: View, outline: Outline) {
                  val radius = view.resources.getDimension(R.dimen.cardRadius)
                  // With radius 16 the rect starts at -16, which pushes the upper arcs above the
                  // view so only the bottom corners show rounded.
                  outline.setRoundRect(
                     0,
                     -radius.toInt(),
                     view.width,
                     view.height,
                     radius
                  )
               }
            }
         } else {
            ViewOutlineProvider.BACKGROUND
         }
      }
   }

   /**
    * One group passed to setSections. A null header means no SectionHeader entry is emitted for
    * it.
    */
   data class Section<TItem, TSectionHeader>(val header: TSectionHeader?, val items: List<TItem>)

   /**
    * Keeps the Header entry at index 0 in step with view, using the smallest notify call. It
    * removes the entry when the view becomes null, inserts it when a view is first set, and marks
    * it changed when one view replaces another. Null followed by null changes nothing.
    */
   fun setHeaderView(view: View?) {
      this.headerView = view

      if (items.firstOrNull() is ListItem.Header && view == null) {
         items.removeAt(0)
         notifyItemRemoved(0)
      } else if (items.firstOrNull() !is ListItem.Header && view != null) {
         items.add(0, ListItem.Header)
         notifyItemInserted(0)
      } else if (items.firstOrNull() is ListItem.Header && view != null) {
         // Replace the header entry so the header view gets rebound
         items.removeAt(0)
         items.add(0, ListItem.Header)
         notifyItemChanged(0)
      }
   }

   /**
    * Rebuilds the flat list from scratch. A Header entry is added only if setHeaderView was given
    * a view before this call.
    */
   fun setSections(sections: List<Section<TItem, TSectionHeader>>) {
      items.clear()
      // Example with a header view set and sections A (header a, 2 items), B (no header, 0 items)
      // and C (header c, 1 item): the list becomes Header, SectionHeader a, Item, Item,
      // SectionGap, SectionHeader c, Item. B contributes nothing.
      items.addAll(sequence {
         if (headerView != null) {
            yield(ListItem.Header)
         }

         sections.forEachIndexed { index, section ->
            // Do not add section header and section gap if section doesn't contain any items
            if (section.items.isNotEmpty()) {
               if (index > 0) {
                  yield(ListItem.SectionGap)
               }
               section.header?.let {
                  yield(ListItem.SectionHeader(it))
               }
            }
            yieldAll(section.items.map { ListItem.Item(it) })
         }
      })

      // The whole list can change shape, so a full refresh is issued instead of per-range
      // notifications.
      notifyDataSetChanged()
   }

   override fun getItemCount(): Int {
      return items.size
   }

   /**
    * The numbers 0 to 3 here must match the cases in onCreateViewHolder.
    */
   override fun getItemViewType(position: Int): Int {
      return when (items[position]) {
         is ListItem.Header -> 0
         is ListItem.SectionHeader<*> -> 1
         is ListItem.SectionGap -> 2
         is ListItem.Item<*> -> 3
         else -> {
            throw IllegalStateException("Unknown item type for position=${position}, item=${items[position]}")
         }
      }
   }

   /**
    * Returns the flat adapter position, which counts the header, gaps and section headers, of the
    * first item matching predicate, or -1 when none matches.
    */
   fun getPositionOfItem(predicate: (TItem) -> Boolean): Int {
      for ((index, item) in items.withIndex()) {
         if (item is ListItem.Item<*> && predicate(item.value as TItem)) {
            return index
         }
      }

      return -1
   }

   override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      when (holder) {
         is HeaderViewHolder -> {
            // Header spans the full width and wraps its content height
            holder.itemView.layoutParams =
               ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
         }
         else -> {
            // Dispatches on the holder's runtime class through the Class objects passed to the
            // constructor.
            if (sectionViewHolderClass.isInstance(holder)) {
               val item = items[position] as ListItem.SectionHeader<TSectionHeader>
               bindSectionHeader(holder as TSectionHeaderViewHolder, item.value, position)
            } else if (holder is SectionGapViewHolder) {
               // Nothing to bind here
            } else if (itemViewHolderClass.isInstance(holder)) {
               val item = items[position] as ListItem.Item<TItem>
               bindItem(holder as TItemViewHolder, item.value, position)
               // Styling
               val isFirstItemOfSection = position == 0 || items.getOrNull(position - 1) !is ListItem.Item<*>
               val isLastItemOfSection = position == itemCount - 1 || items.getOrNull(position + 1) !is ListItem.Item<*>
               // A lone item gets fully rounded corners, first and last items get rounded tops or
               // bottoms, and middle items get square corners and no outline provider.
               val (drawableId, outlineProvider) = if (isFirstItemOfSection && isLastItemOfSection) {
                  R.drawable.background_recycler_view_top_bottom to ViewOutlineProvider.BACKGROUND
               } else if (isFirstItemOfSection) {
                  R.drawable.background_recycler_view_top to topCornersProvider
               } else if (isLastItemOfSection) {
                  R.drawable.background_recycler_view_bottom to bottomCornersProvider
               } else {
                  R.drawable.background_recycler_view_middle to null
               }
               val view = holder.itemView
               // Background, outline and elevation are reset on every bind because holders are
               // recycled across positions that play different roles.
               view.background = ContextCompat.getDrawable(view.context, drawableId)
               holder.itemView.outlineProvider = outlineProvider
               holder.itemView.clipToOutline = true
               view.elevation = view.resources.getDimension(R.dimen.cardElevation)
            }
         }
      }
   }

   /**
    * Header holders wrap the single view from setHeaderView, so a header view must be set whenever
    * a Header entry exists.
    */
   override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      return when (viewType) {
         // Header
         0 -> HeaderViewHolder(headerView!!)
         // SectionHeader
         1 -> createSectionHeaderViewHolder(parent)
         // SectionGap
         2 -> SectionGapViewHolder(
            ItemSectionedAdapterGapBinding.inflate(
               LayoutInflater.from(parent.context),
               parent,
               false
            )
         )
         // Item
         3 -> createItemViewHolder(parent)
         else -> {
            throw IllegalStateException("Unknown viewType=$viewType")
         }
      }
   }

   /**
    * Hooks for subclasses. The position passed to the bind methods is the flat adapter position,
    * not the index within the section.
    */
   protected abstract fun createItemViewHolder(parent: ViewGroup): TItemViewHolder
   protected abstract fun createSectionHeaderViewHolder(parent: ViewGroup): TSectionHeaderViewHolder
   protected abstract fun bindItem(holder: TItemViewHolder, item: TItem, position: Int)
   protected abstract fun bindSectionHeader(viewHolder: TSectionHeaderViewHolder, value: TSectionHeader, position: Int)

   /**
    * Holds no data; its appearance comes entirely from the inflated layout.
    */
   private class SectionGapViewHolder(binding: ItemSectionedAdapterGapBinding) : RecyclerView.ViewHolder(binding.root)
   private class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
