package com.fenverex.timr.ui.customfields

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenverex.timr.R
import com.fenverex.timr.api.model.CustomField
import com.fenverex.timr.data.model.CustomFieldDefinition
import com.fenverex.timr.data.model.CustomFieldsForRecordType
import com.fenverex.timr.databinding.ListItemCustomfieldBinding

/**
 * Adapter to display custom fields and their values in a recycler view
 * @param customFieldDefinitions List with definitions of all custom fields
 * @param customFields List with values of all custom fields
 *
 * Note that customFieldDefinitions and customFields can have different sizes. The latter may only contain
 * fields that the user actually set. The RecyclerView will have as many rows as customFieldDefinitions has entries.
 */
class CustomFieldsAdapter(
    private val customFieldDefinitions: List<CustomFieldDefinition>,
    private val customFields: List<CustomField>
) : RecyclerView.Adapter<CustomFieldsAdapter.ViewHolder>() {
    /**
     * Rows follow the definitions, so a field the user never set still gets a row.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val fieldDefinition = customFieldDefinitions[position]
        // Values are matched by fieldNumber, not position; null if unset, first match if
        // duplicated.
        val field = customFields.firstOrNull { customField ->
            customField.fieldNumber == fieldDefinition.fieldNumber
        }
        holder.bind(fieldDefinition, field)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ListItemCustomfieldBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return customFieldDefinitions.size
    }

    class ViewHolder(
        private val binding: ListItemCustomfieldBinding
    ): RecyclerView.ViewHolder(binding.root) {
        fun bind(customFieldDefinition: CustomFieldDefinition, customField: CustomField?) {
            binding.textLabel.text = customFieldDefinition.fieldName
            val fieldValue = customField?.value
            binding.textValue.text = when {
                // "-" marks a field with no stored value.
                fieldValue == null -> "-"
                // Checkbox values are strings; only exactly "true" reads as yes, anything else as
                // no.
                customFieldDefinition.fieldType == CustomFieldsForRecordType.CHECKBOX -> itemView.context.getString(
                    if (fieldValue == "true") R.string.yes else R.string.no
                )
                else -> fieldValue
            }
            // having an empty textLabel is not so nice. If we don't provide a value for the custom field, the textLabel
            // must become 0 dp wide. Then the textValue will take all the horizontal space provided.
            val lp = binding.textLabel.layoutParams
            // Rows are recycled, so the width must be reset to WRAP_CONTENT on every bind or a
            // collapsed label carries over.
            lp.width = if (fieldValue == null) 0 else ViewGroup.LayoutParams.WRAP_CONTENT
            binding.textLabel.layoutParams = lp
        }
    }
}
