/*
 * Adapter that shows a fixed list of InfoViewPagerItem entries in a RecyclerView, one inflated
 * item_infoviewpager view per entry. Each holder shows the entry's text and, when the entry has a
 * URL, a button that opens DocumentationActivity on that URL.
 */
package com.fenverex.timr.ui.viewelements

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fenverex.timr.R
import com.fenverex.timr.activity.DocumentationActivity

class HorizontalInfoViewPagerAdapter(
    private val mContext: Context,
    private val mListData: List<InfoViewPagerItem>
) : RecyclerView.Adapter<HorizontalInfoViewPagerAdapter.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(mListData[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflated against the parent so it gets matching layout params, but not attached; the
        // RecyclerView attaches it itself.
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_infoviewpager, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mListData.size
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val textView: TextView = view.findViewById(R.id.info_text)
        private val btn: Button = view.findViewById(R.id.link_btn)

        fun bind(item: InfoViewPagerItem) {
            textView.text = item.text
            // A null URL hides the button with GONE, so it takes no space in the item.
            if (item.url == null) {
                btn.visibility = View.GONE
            } else {
                btn.visibility = View.VISIBLE
            }
            // Set again on every bind, replacing the listener left from the item this recycled
            // holder showed before, so a click uses the current item's URL.
            btn.setOnClickListener {
                val intent = Intent(itemView.context, DocumentationActivity::class.java)
                intent.putExtra(DocumentationActivity.ARTICLE_URL, item.url)
                itemView.context.startActivity(intent)
            }
        }
    }
}
