/*
 * Common base for the single-value custom field widgets, each tied to one CustomFieldDefinition
 * and field number. Subclasses build their UI in initializeLayout and report their current text
 * through getViewText.
 */
package com.fenverex.timr.ui.customfields;

import android.content.Context;
import android.widget.LinearLayout;

import com.fenverex.timr.data.model.CustomFieldDefinition;

/**
 * Base class for custom fields
 */
public abstract class CustomFieldBaseView extends LinearLayout {
    CustomFieldDefinition customFieldDefinition;
    int fieldNumber;

    public CustomFieldBaseView(Context context, int fieldNumber, String value, CustomFieldDefinition customFieldDefinition) {
        super(context);
        this.fieldNumber = fieldNumber;
        this.customFieldDefinition = customFieldDefinition;
        // initializeLayout runs inside the super constructor, before any subclass constructor body
        // and field initializers. A subclass field with an initializer would therefore overwrite
        // what initializeLayout assigned.
        initializeLayout(value);
    }

    abstract void initializeLayout(String value);

    public int getFieldNumber() {
        return fieldNumber;
    }

    public abstract String getViewText();

    public String getValue() {
        return getViewText();
    }

    /**
     * Validity is judged by the definition against the raw view text, not against the normalised
     * getValue result.
     */
    public boolean isValid() {
        return customFieldDefinition.isValid(getViewText());
    }
}
