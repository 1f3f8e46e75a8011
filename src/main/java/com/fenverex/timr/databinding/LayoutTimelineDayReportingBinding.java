/*
 * Binds the layout_timeline_day_reporting view tree, a ConstraintLayout root with a break-time,
 * date and duration text, to typed fields. inflate creates the tree and passes its root to bind,
 * which checks the three ids in order and either builds the binding or throws with the name of the
 * first missing id.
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
 * Instances come only from bind, so the three public fields and the root are never null.
 */
public final class LayoutTimelineDayReportingBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared as a Material MaterialTextView, so its Material-specific methods are reachable
     * without a cast; a plain TextView under this id fails the assignment with ClassCastException.
     */
    @NonNull
    public final com.google.android.material.textview.MaterialTextView textViewBreakTime;
    @NonNull
    public final android.widget.TextView textViewDate;
    @NonNull
    public final android.widget.TextView textViewDuration;

    private LayoutTimelineDayReportingBinding(@NonNull ConstraintLayout rootView,
            @NonNull com.google.android.material.textview.MaterialTextView textViewBreakTime,
            @NonNull android.widget.TextView textViewDate,
            @NonNull android.widget.TextView textViewDuration) {
        this.rootView = rootView;
        this.textViewBreakTime = textViewBreakTime;
        this.textViewDate = textViewDate;
        this.textViewDuration = textViewDuration;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTimelineDayReportingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the new root; attachToParent true then requires a
        // non-null parent for addView.
        View root = inflater.inflate(R.layout.layout_timeline_day_reporting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTimelineDayReportingBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required child view that is missing.
        int id;
        // With the break-time view present but the date view absent, the second lookup breaks out
        // and the message names text_view_date, because id was set just before that lookup.
        missingId: {
            id = R.id.text_view_break_time;
            com.google.android.material.textview.MaterialTextView textViewBreakTime = ViewBindings.findChildViewById(rootView, id);
            if (textViewBreakTime == null) {
                break missingId;
            }

            id = R.id.text_view_date;
            android.widget.TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
            if (textViewDate == null) {
                break missingId;
            }

            id = R.id.text_view_duration;
            android.widget.TextView textViewDuration = ViewBindings.findChildViewById(rootView, id);
            if (textViewDuration == null) {
                break missingId;
            }

            return new LayoutTimelineDayReportingBinding((ConstraintLayout) rootView, textViewBreakTime,
                    textViewDate, textViewDuration);
        }
        // Resolves the id to its resource name for the message; an id with no name makes
        // getResourceName throw Resources.NotFoundException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
