/*
 * Shows a list of (key, display name) pairs as rows, with a checkmark on the row whose key equals
 * selectedItemKey. Clicking a row writes its key into selectedItemKey and rebinds every row, so
 * the checkmark moves to the clicked row. Rows keyed "separator" cannot be clicked.
 */
package com.fenverex.timr.ui.countryselection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenverex.timr.databinding.ListItemCountryBinding

class CountryListAdapter(
    private val countryPairs: List<Pair<String, String>>,
    var selectedItemKey: String?
) : RecyclerView.Adapter<CountryListAdapter.CountryViewHolder>() {

    init {
        setHasStableIds(true)
    }

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        holder.bind(countryPairs[position], selectedItemKey) { countryKey ->
            selectedItemKey = countryKey
            // A full refresh is used because two rows must redraw: the row that had the checkmark
            // and the row that was clicked.
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder {
        val view =
            ListItemCountryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CountryViewHolder(view)
    }

    override fun getItemCount(): Int {
        return countryPairs.size
    }

    override fun getItemId(position: Int): Long {
        // The stable id is the hash of key plus name. For example, ("AT", "Austria") hashes
        // "ATAustria", so a row keeps the same id across rebinds.
        return ("" + countryPairs[position].first + countryPairs[position].second).hashCode().toLong()
    }

    class CountryViewHolder(private val binding: ListItemCountryBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            countryPair: Pair<String, String>,
            selectedItemKey: String?,
            itemClickListener: (String) -> Unit
        ) {
            binding.countryName.text = countryPair.second
            binding.imageSelected.visibility = if (selectedItemKey == countryPair.first) View.VISIBLE else View.GONE

            // Separator rows are set to non-clickable explicitly because a recycled holder may
            // still carry the listener from an earlier country row.
            if (countryPair.first != "separator") {
                binding.container.isClickable = true
                binding.container.setOnClickListener {
                    itemClickListener(countryPair.first)
                }
            } else {
                binding.container.isClickable = false
            }

        }

    }
}
