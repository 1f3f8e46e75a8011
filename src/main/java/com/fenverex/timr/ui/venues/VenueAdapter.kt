/*
 * Shows venues in a RecyclerView, each row with its name and address, and reports taps through the
 * callbacks given to the adapter. The adapter passes its callbacks and edit flag to every
 * ViewHolder it creates. setVenues replaces the whole list and redraws every row. A row gets an
 * edit icon and a long-press menu only when editing is on and the item is a LocalVenueViewModel.
 */
package com.fenverex.timr.ui.venues

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.fenverex.timr.R
import com.fenverex.timr.data.model.Venue
import com.fenverex.timr.databinding.ListItemVenueBinding
import com.fenverex.timr.ui.venues.list.LocalVenueViewModel
import com.fenverex.timr.ui.venues.list.VenueViewModel

class VenueAdapter(
        private val venueSelected: (venue: VenueViewModel) -> Unit,
        private val isEditEnabled: Boolean = false,
        private val onEditVenue: ((Venue) -> Unit)? = null,
        private val onDeleteVenue: ((Venue) -> Unit)? = null) : RecyclerView.Adapter<VenueAdapter.ViewHolder>() {

    /**
     * Owned by the adapter and changed only through setVenues, so getItemCount and
     * onBindViewHolder always read the same list.
     */
    private val items = mutableListOf<VenueViewModel>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ListItemVenueBinding.inflate(inflater, parent, false)

        return ViewHolder(binding, venueSelected, isEditEnabled, onEditVenue, onDeleteVenue)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]

        holder.bind(item)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setVenues(venues: List<VenueViewModel>) {
        items.clear()
        items.addAll(venues)

        // The whole list is swapped at once, so every row is rebound and no per-item change events
        // are sent.
        notifyDataSetChanged()
    }

    class ViewHolder(
            private val binding: ListItemVenueBinding,
            private val venueSelected: (venue: VenueViewModel) -> Unit,
            private val isEditEnabled: Boolean,
            private val onEditVenue: ((Venue) -> Unit)?,
            private val onDeleteVenue: ((Venue) -> Unit)?
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(venue: VenueViewModel) {
            binding.textName.text = venue.name
            binding.textAddress.text = venue.address

            // Set on every bind because a recycled view still holds the listener from the row it
            // showed before.
            itemView.setOnClickListener { venueSelected(venue) }

            // Both branches set the icon visibility and the long-click listener, so a recycled row
            // never keeps the edit controls of a local venue it showed earlier.
            if (isEditEnabled && venue is LocalVenueViewModel) {
                binding.imageEdit.visibility = View.VISIBLE
                binding.imageEdit.setOnClickListener {
                    onEditVenue?.invoke(venue.venue)
                }

                itemView.setOnLongClickListener {
                    val popupMenu = PopupMenu(itemView.context, itemView)
                    popupMenu.menuInflater.inflate(R.menu.menu_edit_venue, popupMenu.menu)

                    popupMenu.setOnMenuItemClickListener {
                        when(it.itemId) {
                            R.id.action_edit -> onEditVenue?.invoke(venue.venue)
                            R.id.action_delete -> onDeleteVenue?.invoke(venue.venue)
                        }
                        true
                    }

                    popupMenu.show()

                    // Returning true consumes the long press, so the normal click does not also
                    // fire.
                    true
                }
            } else {
                binding.imageEdit.visibility = View.GONE
                itemView.setOnLongClickListener(null)
            }
        }
    }
}
