/*
 * Binds drive log categories to cards and tracks the selection by category id only.
 * updateCategories replaces the whole list and then sets the id, and the id's setter redraws every
 * row. selectedCategory and selectedItemPosition search the list again on each read.
 */
package com.fenverex.timr.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenverex.timr.data.model.DriveLogCategory
import com.fenverex.timr.databinding.ItemCategoryBinding

/**
 * Horizontal list of drive log categories. A click is passed to onCategoryClicked; the owner
 * decides whether it selects the category (setSelectedCategoryId), and the selected card is
 * highlighted in the category's colour.
 */
class DriveLogCategoryAdapter(
    private val onCategoryClicked: (DriveLogCategory) -> Unit
) : RecyclerView.Adapter<DriveLogCategoryAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemCategoryBinding) : RecyclerView.ViewHolder(binding.root)

    private val categories = mutableListOf<DriveLogCategory>()

    /**
     * Any assignment, even of the same id, rebinds all rows. An id that matches no category leaves
     * every card unselected.
     */
    var selectedCategoryId: String? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    val selectedCategory: DriveLogCategory?
        get() = categories.firstOrNull { it.categoryId == selectedCategoryId }

    /**
     * Gives -1 when nothing is selected or the id is not in the list.
     */
    val selectedItemPosition: Int
        get() = categories.indexOfFirst { it.categoryId == selectedCategoryId }

    fun updateCategories(categories: List<DriveLogCategory>, selectedCategoryId: String?) {
        // The items are copied into this adapter's own list, so later changes to the caller's list
        // object don't reach it. The id is set last so that its refresh also shows the new items.
        this.categories.clear()
        this.categories.addAll(categories)
        this.selectedCategoryId = selectedCategoryId
    }

    override fun getItemCount(): Int = categories.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val category = categories[position]
        val selected = category.categoryId == selectedCategoryId
        holder.binding.textCategoryTitle.text = category.name
        holder.binding.imageviewTag.setColorFilter(category.hexColor)
        // Unselected cards get a transparent background set explicitly, because recycled rows
        // could still carry an earlier card's colour.
        holder.binding.cardView.setCardBackgroundColor(if (selected) category.hexColor else android.graphics.Color.TRANSPARENT)
        holder.binding.root.isSelected = selected
        holder.binding.root.setOnClickListener { onCategoryClicked(category) }
    }
}
