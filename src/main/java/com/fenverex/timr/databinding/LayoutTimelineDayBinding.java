/*
 * Binds the layout_timeline_day view tree to typed fields: a vertical guideline, an add icon,
 * date, label and time texts for working and project time, and two Material text views for break
 * time. inflate builds the tree and passes its root to bind. bind looks up the nine ids in a fixed
 * order and either builds an instance through the private constructor or throws a
 * NullPointerException naming the first missing id. The root must be a ConstraintLayout, and every
 * field is final and set once.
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
 * Has no public constructor; every instance comes from bind, so each of the nine public fields and
 * the root is non-null.
 */
public final class LayoutTimelineDayBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Guideline, which the library treats as a position reference rather than a
     * drawn view; other views in the layout can be constrained to it.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineCenterVertical;
    @NonNull
    public final android.widget.ImageView imageViewAddWorkingTime;
    /**
     * Typed as a Material MaterialTextView rather than a plain TextView, so its Material-specific
     * methods can be called without a cast; the same holds for the working-time break view below.
     */
    @NonNull
    public final com.google.android.material.textview.MaterialTextView textViewBreakTimeProjectTime;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView textViewBreakTimeWorkingTime;
    @NonNull
    public final android.widget.TextView textViewDate;
    @NonNull
    public final android.widget.TextView textViewLabelProjectTime;
    @NonNull
    public final android.widget.TextView textViewLabelWorkingTime;
    @NonNull
    public final android.widget.TextView textViewProjectTime;
    @NonNull
    public final android.widget.TextView textViewWorkingTime;

    private LayoutTimelineDayBinding(@NonNull ConstraintLayout rootView,
            @NonNull androidx.constraintlayout.widget.Guideline guidelineCenterVertical,
            @NonNull android.widget.ImageView imageViewAddWorkingTime,
            @NonNull com.google.android.material.textview.MaterialTextView textViewBreakTimeProjectTime,
            @NonNull com.google.android.material.textview.MaterialTextView textViewBreakTimeWorkingTime,
            @NonNull android.widget.TextView textViewDate,
            @NonNull android.widget.TextView textViewLabelProjectTime,
            @NonNull android.widget.TextView textViewLabelWorkingTime,
            @NonNull android.widget.TextView textViewProjectTime,
            @NonNull android.widget.TextView textViewWorkingTime) {
        this.rootView = rootView;
        this.guidelineCenterVertical = guidelineCenterVertical;
        this.imageViewAddWorkingTime = imageViewAddWorkingTime;
        this.textViewBreakTimeProjectTime = textViewBreakTimeProjectTime;
        this.textViewBreakTimeWorkingTime = textViewBreakTimeWorkingTime;
        this.textViewDate = textViewDate;
        this.textViewLabelProjectTime = textViewLabelProjectTime;
        this.textViewLabelWorkingTime = textViewLabelWorkingTime;
        this.textViewProjectTime = textViewProjectTime;
        this.textViewWorkingTime = textViewWorkingTime;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With attachToParent true, parent must be non-null because addView is called on it; with
     * false, the caller must attach getRoot itself.
     */
    @NonNull
    public static LayoutTimelineDayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False here keeps the inflater's return value the new root instead of the parent, which
        // is what bind needs; a given parent still supplies layout params.
        View root = inflater.inflate(R.layout.layout_timeline_day, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTimelineDayBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required child view that is missing.
        int id;
        // Every lookup writes id before searching, so the break leaves id set to the view that was
        // not found. With image_view_add_working_time and text_view_date both missing, the message
        // names image_view_add_working_time because it is checked earlier.
        missingId: {
            id = R.id.guideline_center_vertical;
            // ViewBindings.findChildViewById searches the root's descendants, not the root itself,
            // and returns null on no match. A view of another class under this id throws
            // ClassCastException at this assignment instead of breaking out.
            androidx.constraintlayout.widget.Guideline guidelineCenterVertical = ViewBindings.findChildViewById(rootView, id);
            if (guidelineCenterVertical == null) {
                break missingId;
            }

            id = R.id.image_view_add_working_time;
            android.widget.ImageView imageViewAddWorkingTime = ViewBindings.findChildViewById(rootView, id);
            if (imageViewAddWorkingTime == null) {
                break missingId;
            }

            id = R.id.text_view_break_time_project_time;
            com.google.android.material.textview.MaterialTextView textViewBreakTimeProjectTime = ViewBindings.findChildViewById(rootView, id);
            if (textViewBreakTimeProjectTime == null) {
                break missingId;
            }

            id = R.id.text_view_break_time_working_time;
            com.google.android.material.textview.MaterialTextView textViewBreakTimeWorkingTime = ViewBindings.findChildViewById(rootView, id);
            if (textViewBreakTimeWorkingTime == null) {
                break missingId;
            }

            id = R.id.text_view_date;
            android.widget.TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
            if (textViewDate == null) {
                break missingId;
            }

            id = R.id.text_view_label_project_time;
            android.widget.TextView textViewLabelProjectTime = ViewBindings.findChildViewById(rootView, id);
            if (textViewLabelProjectTime == null) {
                break missingId;
            }

            id = R.id.text_view_label_working_time;
            android.widget.TextView textViewLabelWorkingTime = ViewBindings.findChildViewById(rootView, id);
            if (textViewLabelWorkingTime == null) {
                break missingId;
            }

            id = R.id.text_view_project_time;
            android.widget.TextView textViewProjectTime = ViewBindings.findChildViewById(rootView, id);
            if (textViewProjectTime == null) {
                break missingId;
            }

            id = R.id.text_view_working_time;
            android.widget.TextView textViewWorkingTime = ViewBindings.findChildViewById(rootView, id);
            if (textViewWorkingTime == null) {
                break missingId;
            }

            // Reached only once all nine views were found; a root that is not a ConstraintLayout
            // fails at this cast.
            return new LayoutTimelineDayBinding((ConstraintLayout) rootView, guidelineCenterVertical,
                    imageViewAddWorkingTime, textViewBreakTimeProjectTime, textViewBreakTimeWorkingTime,
                    textViewDate, textViewLabelProjectTime, textViewLabelWorkingTime,
                    textViewProjectTime, textViewWorkingTime);
        }
        // getResourceName yields the full package:type/entry name for the message and throws
        // Resources.NotFoundException if the id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means no binding with null fields is ever returned to a caller.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
