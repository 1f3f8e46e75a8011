/*
 * Binds a fixed list of note strings to rows of list_item_recent_notes and reports the text of a
 * tapped row through the callback given to the constructor. The adapter hands that callback to
 * each ViewHolder it creates. bind then sets both the text and a click listener on the row's
 * TextView, so the callback receives the exact string shown.
 */
package com.fenverex.timr.ui.recentnotes

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenverex.timr.R

class RecentNotesAdapter(
    private val recentNotes: List<String>,
    private val recentNotesSelected: (String) -> Unit) :
    RecyclerView.Adapter<RecentNotesAdapter.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(recentNotes[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.list_item_recent_notes, parent, false),
            recentNotesSelected
        )
    }

    override fun getItemCount(): Int {
        return recentNotes.size
    }

    class ViewHolder(
        itemView: View,
        private val recentNotesSelected: (String) -> Unit)
        : RecyclerView.ViewHolder(itemView) {
        /**
         * This runs again each time a holder is reused. Replacing the listener on every call keeps
         * a click tied to the note now shown, not to one bound earlier.
         */
        fun bind(recentNote:String) {
            itemView.findViewById<TextView>(R.id.textView).apply {
                text = recentNote
                setOnClickListener {
                    recentNotesSelected(recentNote)
                }
            }
        }
    }
}
