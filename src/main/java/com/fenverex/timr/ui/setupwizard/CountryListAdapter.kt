/*
 * Lists country pairs as rows showing the second value as the name, with a check image on the row
 * whose first value equals the selected key. Tapping a row stores that row's key in the adapter
 * and rebinds every row, so only one row at a time shows the image. The chosen key stays readable
 * from outside through selectedItemKey.
 */
package com.fenverex.timr.ui.setupwizard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenverex.androidx.kotterknife.bindViewHolderView
import com.fenverex.timr.R

class CountryListAdapter(
    private val countryPairs: List<Pair<String, String>>,
    selectedItemKey: String?
) : RecyclerView.Adapter<CountryListAdapter.CountryViewHolder>() {

    /**
     * Changes only through a row click; while null, no row shows the check image.
     */
    var selectedItemKey: String? = selectedItemKey
        private set

    init {
        setHasStableIds(true)
    }

    override fun getItemCount() = countryPairs.size

    /**
     * The id comes from the hash of key and name joined, so it stays tied to the pair rather than
     * the position, which setHasStableIds(true) needs.
     */
    override fun getItemId(position: Int): Long {
        return (countryPairs[position].first + countryPairs[position].second).hashCode()
            .toLong()
    }

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        val countryData = countryPairs[position]
        // The click lambda stores the tapped key and rebinds all rows, so the old row hides its
        // image and the new one shows it.
        holder.bind(countryData, selectedItemKey) { key: String ->
            selectedItemKey = key
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder {
        return CountryViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.list_item_country,
                parent,
                false
            )
        )
    }

    class CountryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val container: View by bindViewHolderView(R.id.container)
        private val countryName: TextView by bindViewHolderView(R.id.country_name)
        private val imageSelected: ImageView by bindViewHolderView(R.id.image_selected)

        fun bind(
            countryPair: Pair<String, String>,
            selectedKey: String?,
            itemClickListener: (String) -> Unit
        ) {
            with(countryPair) {
                countryName.text = second

                // A null selectedKey matches no row, because first is a non-null String.
                imageSelected.visibility = if (selectedKey == first) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                // The listener is replaced on every bind, so a recycled view reports the key of
                // the pair it now shows.
                container.setOnClickListener {
                    itemClickListener(first)
                }
            }
        }
    }
}
