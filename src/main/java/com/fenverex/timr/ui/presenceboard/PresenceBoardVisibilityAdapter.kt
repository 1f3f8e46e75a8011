/*
 * Supplies a spinner with two fixed presence board visibility choices, ALL at position 0 and GROUP
 * at position 1, shown by their localized labels. Both the closed view and the drop-down rows
 * reuse a passed-in view or inflate a platform spinner layout, then fill its text1 from the item's
 * string resource.
 */
package com.fenverex.timr.ui.presenceboard

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.fenverex.timr.data.model.PresenceBoardVisibility

class PresenceBoardVisibilityAdapter(
  context: Context
) : ArrayAdapter<PresenceBoardVisibility>(
  context,
  android.R.layout.simple_spinner_item,
  listOf(PresenceBoardVisibility.ALL, PresenceBoardVisibility.GROUP)
) {

  override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
    var view = convertView
    if (view == null) {
      view = LayoutInflater.from(context).inflate(
        android.R.layout.simple_spinner_dropdown_item, parent, false
      )
    }

    val text1 = view!!.findViewById<TextView>(android.R.id.text1)
    // When getItem or stringResId yields null, the text is set to null and the row appears blank.
    text1.text = getItem(position)?.stringResId()?.let { context.getString(it) }

    return view
  }

  override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
    var view = convertView
    if (view == null) {
      view = LayoutInflater.from(context).inflate(
        android.R.layout.simple_spinner_item, parent, false
      )
    }

    val text1 = view!!.findViewById<TextView>(android.R.id.text1)
    text1.text = getItem(position)?.stringResId()?.let { context.getString(it) }

    return view
  }
}
