/*
 * Custom field shown as a labelled checkbox, whose value is stored as the text "true" or "false".
 */
package com.fenverex.timr.ui.customfields;

import android.content.Context;
import android.view.LayoutInflater;

import com.fenverex.timr.data.model.CustomFieldDefinition;
import com.fenverex.timr.databinding.CustomfieldCheckboxBinding;

public class CustomFieldCheckboxView extends CustomFieldBaseView {
    private CustomfieldCheckboxBinding binding;

    public CustomFieldCheckboxView(Context context, int fieldNumber, String value, CustomFieldDefinition customFieldDefinition) {
        super(context, fieldNumber, value, customFieldDefinition);
    }

    @Override
    public String getViewText() {
        if (binding.checkbox.isChecked()) {
            return "true";
        } else {
            return "false";
        }
    }

    @Override
    protected void initializeLayout(String value) {
        // The layout is inflated and attached to this view here, because the super constructor
        // calls this method before the binding field could be set anywhere else.
        binding = CustomfieldCheckboxBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.customfieldName.setText(customFieldDefinition.getFieldName());
        // The box is checked only for the exact text "true". A null value, "TRUE", "1" or any
        // other text leaves it unchecked.
        binding.checkbox.setChecked((value != null && value.equals("true")));
    }
}
