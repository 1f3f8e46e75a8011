package com.fenverex.timr.ui

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenverex.timr.R

/**
 * RecyclerView adapter which takes care of setting itemViews to be shown as card without having to apply styling in the
 * respective ViewHolders.
 */
abstract class CardRecyclerViewAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
  /**
   * Subclasses overriding this must call super to keep the card styling.
   */
  override fun onBindViewHolder(holder: VH, position: Int) {

    val style = when {

      // Checked first so a single item gets the top-and-bottom background rather than only the top
      // one.
      itemCount == 1 -> R.drawable.background_recycler_view_top_bottom
      position == 0 -> R.drawable.background_recycler_view_top
      position == itemCount - 1 -> R.drawable.background_recycler_view_bottom
      else -> R.drawable.background_recycler_view_middle
    }

    with(holder.itemView) {
      background = ContextCompat.getDrawable(context, style)
      elevation = resources.getDimension(R.dimen.cardElevation)
    }
  }
}
