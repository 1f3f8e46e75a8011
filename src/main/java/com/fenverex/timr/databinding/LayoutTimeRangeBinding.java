/*
 * Binds the layout_time_range view tree, whose root must be a ConstraintLayout, to typed fields.
 * inflate builds the tree, and bind checks its children by id in the order buttonNext,
 * buttonPrevious, textDateRange, throwing with the resource name of the first one missing.
 */
package com.fenverex.timr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.fenverex.timr.R;

/**
 * Binding for layout_time_range: two image buttons and one text view, all required. The
 * private rootView is returned by getRoot.
 */
public final class LayoutTimeRangeBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final android.widget.ImageButton buttonNext;
    @NonNull
    public final android.widget.ImageButton buttonPrevious;
    @NonNull
    public final android.widget.TextView textDateRange;

    private LayoutTimeRangeBinding(@NonNull ConstraintLayout rootView,
            @NonNull android.widget.ImageButton buttonNext,
            @NonNull android.widget.ImageButton buttonPrevious,
            @NonNull android.widget.TextView textDateRange) {
        this.rootView = rootView;
        this.buttonNext = buttonNext;
        this.buttonPrevious = buttonPrevious;
        this.textDateRange = textDateRange;
    }

    /**
     * Returns the same root that bind received; when inflate ran with attachToParent false, this
     * is the view the caller still has to attach.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTimeRangeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the inflater returns the new root rather than the parent;
        // attachToParent true then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.layout_time_range, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTimeRangeBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required child view that is missing.
        int id;
        // Lookups run in a fixed sequence and each one sets id first. If only textDateRange is
        // absent, both buttons are found, the third lookup breaks out, and the message names
        // textDateRange.
        missingId: {
            id = R.id.buttonNext;
            android.widget.ImageButton buttonNext = ViewBindings.findChildViewById(rootView, id);
            if (buttonNext == null) {
                break missingId;
            }

            id = R.id.buttonPrevious;
            android.widget.ImageButton buttonPrevious = ViewBindings.findChildViewById(rootView, id);
            if (buttonPrevious == null) {
                break missingId;
            }

            id = R.id.textDateRange;
            android.widget.TextView textDateRange = ViewBindings.findChildViewById(rootView, id);
            if (textDateRange == null) {
                break missingId;
            }

            // Reached only when all three views were found, so the private constructor always gets
            // non-null buttons and text.
            return new LayoutTimeRangeBinding((ConstraintLayout) rootView, buttonNext, buttonPrevious,
                    textDateRange);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
