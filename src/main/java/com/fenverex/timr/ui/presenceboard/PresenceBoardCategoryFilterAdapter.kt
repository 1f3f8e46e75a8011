/*
 * Feeds a spinner with every PresenceBoardCategoryFilter entry, in enum order. Each entry is shown
 * as the localized string from its stringResId rather than ArrayAdapter's default toString text.
 * getView renders the closed spinner and getDropDownView renders the open list rows. Both reuse
 * convertView when given and otherwise inflate the platform layout.
 */
package com.fenverex.timr.ui.presenceboard

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.fenverex.timr.util.Preferences

class PresenceBoardCategoryFilterAdapter(
    context: Context,
) : ArrayAdapter<Preferences.PresenceBoardCategoryFilter>(
    context,
    android.R.layout.simple_spinner_item,
    Preferences.PresenceBoardCategoryFilter.entries.toTypedArray(),
) {
    override fun getDropDownView(
        position: Int,
        convertView: View?,
        parent: ViewGroup,
    ): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(android.R.layout.simple_spinner_dropdown_item, parent, false)
        // A null item leaves the row text null instead of throwing.
        view.findViewById<TextView>(android.R.id.text1).text = getItem(position)?.let { context.getString(it.stringResId()) }
        return view
    }

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup,
    ): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(android.R.layout.simple_spinner_item, parent, false)
        // The text is set on every call because a reused convertView still holds the previous
        // entry's label.
        view.findViewById<TextView>(android.R.id.text1).text = getItem(position)?.let { context.getString(it.stringResId()) }
        return view
    }
}
