/*
 * Shows a custom field of list type as a label and a spinner. The spinner's first entry is a "---"
 * placeholder, followed by the field's comma-separated options. initializeLayout builds the
 * spinner and preselects the stored value, and getViewText reads the choice back, turning the
 * placeholder into an empty string.
 */
package com.fenverex.timr.ui.customfields

import android.content.Context
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import com.fenverex.timr.R
import com.fenverex.timr.data.model.CustomFieldDefinition

/**
 * Custom field of type "List". A spinner lets the user pick one of the field's options
 */
class CustomFieldListView(
    context: Context,
    fieldNumber: Int,
    fieldValue: String?,
    customFieldDefinition: CustomFieldDefinition
) : CustomFieldBaseView(context, fieldNumber, fieldValue, customFieldDefinition) {
    private lateinit var spinner: Spinner

    override fun getViewText(): String? {
        // Position 0 is the "---" entry added in initializeLayout. Because spinner is lateinit,
        // this must not run before initializeLayout.
        return if (spinner.selectedItemPosition == 0) "" else spinner.selectedItem.toString()
    }

    override fun initializeLayout(value: String?) {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        layoutInflater.inflate(R.layout.customfield_list, this, true)
        val nameView = findViewById<TextView>(R.id.customfieldName)
        spinner = findViewById(R.id.customfield_spinner)
        nameView.text = customFieldDefinition.fieldName
        // For example, options "Red, Blue" become ["---", "Red", "Blue"] once split and trimmed,
        // with the placeholder at index 0.
        val spinnerItems = (listOf("---") + customFieldDefinition. fieldOptions.split(",")).map { item -> item.trim() }
        spinner.adapter = ArrayAdapter(context, R.layout.item_spinner, spinnerItems)
        for (itemNr in spinnerItems.indices) {
            // If the value is null or matches nothing, the spinner stays on "---". If an option
            // appears twice, the later index wins, because each match overrides the previous one.
            if (spinnerItems[itemNr] == value?.trim()) spinner.setSelection(itemNr)
        }
    }
}
