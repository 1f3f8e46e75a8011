/*
 * Shows a short text for a multi-select list of user names. Partial selections are listed by name;
 * when everything is selected, the default text is used. When nothing is selected, the entry
 * matching the current user's full name is selected again.
 */
package com.fenverex.timr.ui.viewelements;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import com.fenverex.timr.R;

import java.util.List;

public class UserSelectSpinner extends MultiSpinner {
    private String userFullName;

    public UserSelectSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The name is stored after setItems has already called updateSpinnerText. That first pass
     * therefore sees the earlier name, which is null on the first call.
     */
    public void setUsers(List<String> itemstmp, String allText, boolean[] selectedtmp, String userFullName) {
        super.setItems(itemstmp, allText, selectedtmp);
        this.userFullName = userFullName;
    }

    @Override
    protected void updateSpinnerText() {
        StringBuilder buffer = new StringBuilder();
        boolean someUnselected = false;
        boolean noneSelected = true;

        // Builds a list of the selected names, each followed by ", ", and notes whether at least
        // one entry is unselected.
        for (int i = 0; i < items.size(); i++) {
            if (selected[i]) {
                buffer.append(items.get(i));
                buffer.append(", ");

                noneSelected = false;
            } else if (!someUnselected) {
                someUnselected = true;
            }
        }

        String spinnerText;

        // A single item is shown by its own name, selected or not, unless no item is selected at
        // all.
        if (items.size() == 1) {
            spinnerText = items.get(0);
        } else {
            spinnerText = defaultText;
        }

        // Only a partial selection shows names. Example: A, B, C with flags true, false, true
        // gives "A, C". All selected keeps the default text.
        if (someUnselected && !noneSelected) {
            spinnerText = buffer.toString();

            if (spinnerText.length() > 2) {
                spinnerText = spinnerText.substring(0, spinnerText.length() - 2);
            }
        }

        // if none is selected, default to the current user
        if (noneSelected) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).equals(userFullName)) {
                    selected[i] = true;
                    break;
                }
            }
            spinnerText = userFullName;
        }

        // A one-element adapter lets the closed spinner display the computed text as its only row.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),
                R.layout.item_spinner, new String[]{spinnerText});
        setAdapter(adapter);
    }
}
