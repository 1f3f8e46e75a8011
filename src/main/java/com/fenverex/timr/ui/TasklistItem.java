/*
 * A deprecated task-list row that inflates tasklist_item_layout into itself and exposes setters
 * for its parts. The row shows either a primary and secondary line or one single line, and
 * setSingleView switches between them through visibility. setLocked recolours all three text
 * views, and setParent shows or hides the parent symbol. Text can be set in either mode and
 * appears once that mode is shown.
 */
package com.fenverex.timr.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenverex.timr.R;

@Deprecated
public class TasklistItem extends RelativeLayout {

    private TextView textPrimary;
    private TextView textSecondary;
    private TextView textSingle;
    private ImageView parentSymbol;

    public TasklistItem(Context context, AttributeSet attrs) {
        // Used for XML inflation; it delegates with a default style attribute of 0.
        this(context, attrs, 0);
    }

    public TasklistItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // With attachToRoot true, the layout's views become children of this RelativeLayout, so
        // the findViewById calls below find them on this view.
        inflater.inflate(R.layout.tasklist_item_layout, this, true);
        textPrimary = findViewById(R.id.text_primary);
        textSecondary = findViewById(R.id.text_secondary);
        textSingle = findViewById(R.id.text_single);
        parentSymbol = findViewById(R.id.parent_symbol);
    }

    /**
     * Locked rows use the secondary text colour. All three views are recoloured whichever mode is
     * visible, so switching modes keeps the colour.
     */
    public void setLocked(boolean locked) {
        if (locked) {
            textPrimary.setTextColor(ContextCompat.getColor(getContext(), R.color.secondary_text_default_material_light));
            textSecondary.setTextColor(ContextCompat.getColor(getContext(), R.color.secondary_text_default_material_light));
            textSingle.setTextColor(ContextCompat.getColor(getContext(), R.color.secondary_text_default_material_light));
        } else {
            textPrimary.setTextColor(ContextCompat.getColor(getContext(), R.color.primary_text_default_material_light));
            textSecondary.setTextColor(ContextCompat.getColor(getContext(), R.color.primary_text_default_material_light));
            textSingle.setTextColor(ContextCompat.getColor(getContext(), R.color.primary_text_default_material_light));
        }
    }

    public void setParent(boolean parent) {
        if (parent) {
            parentSymbol.setVisibility(VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so a row without children reserves no space for the
            // symbol.
            parentSymbol.setVisibility(GONE);
        }
    }

    public void setPrimaryText(String text) {
        textPrimary.setText(text);
    }

    public void setSecondaryText(String text) {
        textSecondary.setText(text);
    }

    public void setSingleText(String text) {
        textSingle.setText(text);
    }

    /**
     * Exactly one mode is visible at a time: true shows only textSingle, and false shows the
     * two-line pair.
     */
    public void setSingleView(boolean single) {
        if (single) {
            textPrimary.setVisibility(GONE);
            textSecondary.setVisibility(GONE);
            textSingle.setVisibility(VISIBLE);
        } else {
            textPrimary.setVisibility(VISIBLE);
            textSecondary.setVisibility(VISIBLE);
            textSingle.setVisibility(GONE);
        }
    }
}
