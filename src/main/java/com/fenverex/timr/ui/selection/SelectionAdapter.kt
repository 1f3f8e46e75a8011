/*
 * Renders selection rows and optional section headers for SectionedAdapter, turning each Item into
 * a name plus a checkmark shown only when selected. The adapter holds no selection state. Each
 * ItemViewHolder receives both callbacks at creation. On every bind, it routes a tap to
 * allItemSelected for the AllItem row or to itemSelected for any SingleItem. Section headers carry
 * a String title that is hidden when null.
 */
package com.fenverex.timr.ui.selection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenverex.timr.databinding.ItemSelectionSectionHeaderBinding
import com.fenverex.timr.databinding.ListItemSelectionBinding
import com.fenverex.timr.ui.SectionedAdapter

/**
 * allItemSelected may be null, in which case tapping the AllItem row does nothing.
 */
class SelectionAdapter(
    private val allItemSelected: (() -> Unit)?,
    private val itemSelected: (SelectionAdapter.Item.SingleItem) -> Unit
) : SectionedAdapter<SelectionAdapter.Item, SelectionAdapter.ItemViewHolder, String, SelectionAdapter.SectionHeaderViewHolder>(
    itemViewHolderClass = ItemViewHolder::class.java,
    sectionViewHolderClass = SectionHeaderViewHolder::class.java
) {

    /**
     * Sealed, so the when in ItemViewHolder.bind covers every case. SingleItem has integer-keyed
     * and string-keyed variants, and AllItem is the one row with no key.
     */
    sealed class Item {
        abstract val displayName: String
        abstract val selected: Boolean

        sealed class SingleItem(
            override val displayName: String,
            override val selected: Boolean
        ) : Item() {

            data class SingleItemInt(
                val key: Int,
                override val displayName: String,
                override val selected: Boolean
            ) : SingleItem(
                displayName = displayName,
                selected = selected
            )

            data class SingleItemString(
                val key: String,
                override val displayName: String,
                override val selected: Boolean
            ) : SingleItem(
                displayName = displayName,
                selected = selected
            )
        }

        data class AllItem(
            override val displayName: String,
            override val selected: Boolean
        ) : Item()
    }

    class ItemViewHolder(
        private val binding: ListItemSelectionBinding,
        private val allItemSelected: (() -> Unit)?,
        private val itemSelected: (Item.SingleItem) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Item) {
            binding.apply {
                textViewName.text = item.displayName
                imageViewCheckmark.visibility = if (item.selected) View.VISIBLE else View.GONE
                when (item) {
                    is Item.AllItem -> {
                        // Listeners are replaced on each bind because holders are recycled;
                        // without this, a reused row would still report the item it showed before.
                        root.setOnClickListener {
                            allItemSelected?.invoke()
                        }
                    }
                    is Item.SingleItem -> {
                        root.setOnClickListener {
                            itemSelected(item)
                        }
                    }
                }
            }

        }
    }

    class SectionHeaderViewHolder(private val binding: ItemSelectionSectionHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * A null title hides the text view instead of leaving an empty line.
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


    override fun bindItem(holder: ItemViewHolder, item: Item, position: Int) {
        holder.bind(item)
    }

    override fun bindSectionHeader(
        viewHolder: SectionHeaderViewHolder,
        value: String,
        position: Int
    ) {
        viewHolder.bind(value)
    }

    /**
     * Inflated with attachToRoot false because RecyclerView attaches the row itself; every holder
     * shares the adapter's two callbacks.
     */
    override fun createItemViewHolder(parent: ViewGroup): ItemViewHolder {
        return ItemViewHolder(
            binding = ListItemSelectionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            allItemSelected = allItemSelected,
            itemSelected = itemSelected
        )
    }

    override fun createSectionHeaderViewHolder(parent: ViewGroup): SectionHeaderViewHolder {
        return SectionHeaderViewHolder(
            binding = ItemSelectionSectionHeaderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}
