/*
 * Custom field for free text, labelled by a hint, that shows a QR scanner icon only while it has
 * focus. The container uses appendText and the click listener hook to add scanned text to a chosen
 * field.
 */
package com.fenverex.timr.ui.customfields;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.fenverex.timr.data.model.CustomFieldDefinition;
import com.fenverex.timr.databinding.CustomfieldStringBinding;

public class CustomFieldStringView extends CustomFieldBaseView {
    private CustomfieldStringBinding binding;

    public CustomFieldStringView(Context context, int fieldNumber, String value, CustomFieldDefinition customFieldDefinition) {
        super(context, fieldNumber, value, customFieldDefinition);
    }

    /**
     * A newline is added before the new text only when the field already holds text. Example: "A"
     * then "B" gives "A\nB", while an empty field with "B" gives "B".
     */
    public void appendText(String value) {
        String currentText = binding.customfield.getText().toString();
        if (!currentText.isEmpty()) {
            value = "\n" + value;
        }
        binding.customfield.append(value);
    }

    public String getFieldName() {
        return customFieldDefinition.getFieldName();
    }

    @Override
    public String getViewText() {
        return binding.customfield.getText().toString();
    }

    @Override
    protected void initializeLayout(String value) {
        CustomfieldStringBinding customfieldStringBinding = CustomfieldStringBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding = customfieldStringBinding;

        binding.textInputLayout.setHint(customFieldDefinition.getFieldName());
        binding.customfield.setText(value);

        // Losing focus hides the scanner icon again, so it can only be tapped while this field is
        // being edited.
        binding.customfield.setOnFocusChangeListener((view, focused) -> binding.imageViewQrScanner.setVisibility(focused ? View.VISIBLE : View.GONE));
    }

    /**
     * Replaces any earlier listener on the scanner icon; there is only one listener per field.
     */
    public void setQrCodeScannerClickListener(View.OnClickListener listener) {
        binding.imageViewQrScanner.setOnClickListener(listener);
    }
}
