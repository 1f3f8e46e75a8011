/*
 * Custom field for numeric input that shows numbers in the device locale but reports them in a
 * fixed form. initializeLayout parses the stored value and formats it for display, and a text
 * watcher flags any non-empty text that TimrUtils.parseDouble cannot read. getValue parses the
 * current text again and formats it with Locale.ROOT, so callers receive locale-independent text.
 */
package com.fenverex.timr.ui.customfields;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;

import com.fenverex.timr.R;
import com.fenverex.timr.data.model.CustomFieldDefinition;
import com.fenverex.timr.databinding.CustomfieldNumberBinding;
import com.fenverex.timr.util.TimrUtils;

import java.text.NumberFormat;
import java.util.Locale;

public class CustomFieldNumberView extends CustomFieldBaseView {
    private CustomfieldNumberBinding binding;

    public CustomFieldNumberView(Context context, int fieldNumber, String value, CustomFieldDefinition customFieldDefinition) {
        super(context, fieldNumber, value, customFieldDefinition);
    }

    /**
     * Grouping is turned off so 1234.5 prints as "1234.5" and not "1,234.5", which keeps the
     * output free of separators that would break re-parsing.
     */
    private NumberFormat getNumberFormatter(Locale locale) {
        NumberFormat format = NumberFormat.getInstance(locale);
        format.setGroupingUsed(false);
        return format;
    }

    /**
     * An empty or unparseable entry yields "". Otherwise the parsed number is formatted with
     * Locale.ROOT, for example 1234.5 becomes "1234.5". NumberFormat's default fraction limit of
     * three digits rounds 2.34567 to "2.346".
     */
    @Override
    public String getValue() {
        Double value = TimrUtils.parseDouble(getViewText());
        if (value == null) {
            return "";
        }
        NumberFormat numberFormat = getNumberFormatter(Locale.ROOT);
        return numberFormat.format(value);
    }

    @Override
    public String getViewText() {
        return binding.customfield.getText().toString();
    }


    @Override
    protected void initializeLayout(String value) {
        binding = CustomfieldNumberBinding.inflate(LayoutInflater.from(getContext()), this, true);

        binding.customfieldName.setText(customFieldDefinition.getFieldName());
        // A parseable stored value is reformatted for the current locale. Unparseable text,
        // including null, is shown unchanged, so the user can see and correct it.
        Double doubleValue = TimrUtils.parseDouble(value);
        if (doubleValue != null) {
            NumberFormat numberFormat = getNumberFormatter(Locale.getDefault());
            binding.customfield.setText(numberFormat.format(doubleValue));
        } else {
            binding.customfield.setText(value);
        }
        // Only afterTextChanged does any work; the other two callbacks are empty because
        // TextWatcher requires them.
        binding.customfield.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text counts as acceptable and clears the error, so only non-empty text
                // that fails to parse is marked invalid.
                if (editable.length() > 0 && TimrUtils.parseDouble(editable.toString()) == null) {
                    binding.customfield.setError(getContext().getString(R.string.invalid_input));
                } else {
                    binding.customfield.setError(null);
                }
            }
        });
    }
}
