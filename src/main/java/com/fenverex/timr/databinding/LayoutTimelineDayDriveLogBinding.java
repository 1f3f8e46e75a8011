/*
 * Binds the layout_timeline_day_drive_log view tree to typed fields: a barrier, a layout holding
 * the distance and duration labels, and date, distance and duration texts with their labels.
 * inflate creates the tree from the layout resource and passes its root to bind. bind resolves the
 * seven ids in order and constructs the binding, or throws with the resource name of the first
 * missing id. The root must be a ConstraintLayout.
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
 * Created only by bind, which checks each child before calling the private constructor, so every
 * public field of an instance is non-null.
 */
public final class LayoutTimelineDayDriveLogBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Barrier: the library positions it at the outer edge of the views it
     * references, so views constrained to it shift as those views grow or shrink.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Barrier barrierDistanceDuration;
    /**
     * A LinearLayout inside the root; the lookups in bind search the whole subtree, so views
     * nested in it are found the same way as direct children.
     */
    @NonNull
    public final android.widget.LinearLayout linearLayoutDistanceDurationLabels;
    @NonNull
    public final android.widget.TextView textViewDate;
    @NonNull
    public final android.widget.TextView textViewDistance;
    @NonNull
    public final android.widget.TextView textViewDistanceLabel;
    @NonNull
    public final android.widget.TextView textViewDuration;
    @NonNull
    public final android.widget.TextView textViewDurationLabel;

    private LayoutTimelineDayDriveLogBinding(@NonNull ConstraintLayout rootView,
            @NonNull androidx.constraintlayout.widget.Barrier barrierDistanceDuration,
            @NonNull android.widget.LinearLayout linearLayoutDistanceDurationLabels,
            @NonNull android.widget.TextView textViewDate,
            @NonNull android.widget.TextView textViewDistance,
            @NonNull android.widget.TextView textViewDistanceLabel,
            @NonNull android.widget.TextView textViewDuration,
            @NonNull android.widget.TextView textViewDurationLabel) {
        this.rootView = rootView;
        this.barrierDistanceDuration = barrierDistanceDuration;
        this.linearLayoutDistanceDurationLabels = linearLayoutDistanceDurationLabels;
        this.textViewDate = textViewDate;
        this.textViewDistance = textViewDistance;
        this.textViewDistanceLabel = textViewDistanceLabel;
        this.textViewDuration = textViewDuration;
        this.textViewDurationLabel = textViewDurationLabel;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTimelineDayDriveLogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with false so the new root, not the parent, is returned; if attachToParent is
        // true, the subsequent addView needs a non-null parent, and a failing bind then leaves the
        // root already attached.
        View root = inflater.inflate(R.layout.layout_timeline_day_drive_log, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTimelineDayDriveLogBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required child view that is missing.
        int id;
        // Each step sets id before its lookup, so a break leaves id holding the missing view's id.
        // For a tree that lacks only text_view_duration_label, six lookups succeed and the seventh
        // breaks with that id.
        missingId: {
            id = R.id.barrier_distance_duration;
            androidx.constraintlayout.widget.Barrier barrierDistanceDuration = ViewBindings.findChildViewById(rootView, id);
            if (barrierDistanceDuration == null) {
                break missingId;
            }

            id = R.id.linear_layout_distance_duration_labels;
            android.widget.LinearLayout linearLayoutDistanceDurationLabels = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutDistanceDurationLabels == null) {
                break missingId;
            }

            // The same id name also appears in other layouts, but the search covers only this
            // root's subtree, so it finds this layout's date view.
            id = R.id.text_view_date;
            android.widget.TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
            if (textViewDate == null) {
                break missingId;
            }

            id = R.id.text_view_distance;
            android.widget.TextView textViewDistance = ViewBindings.findChildViewById(rootView, id);
            if (textViewDistance == null) {
                break missingId;
            }

            id = R.id.text_view_distance_label;
            android.widget.TextView textViewDistanceLabel = ViewBindings.findChildViewById(rootView, id);
            if (textViewDistanceLabel == null) {
                break missingId;
            }

            id = R.id.text_view_duration;
            android.widget.TextView textViewDuration = ViewBindings.findChildViewById(rootView, id);
            if (textViewDuration == null) {
                break missingId;
            }

            id = R.id.text_view_duration_label;
            android.widget.TextView textViewDurationLabel = ViewBindings.findChildViewById(rootView, id);
            if (textViewDurationLabel == null) {
                break missingId;
            }

            // Only a pass with all seven views found gets here; the cast throws ClassCastException
            // if the root is not a ConstraintLayout.
            return new LayoutTimelineDayDriveLogBinding((ConstraintLayout) rootView, barrierDistanceDuration,
                    linearLayoutDistanceDurationLabels, textViewDate, textViewDistance,
                    textViewDistanceLabel, textViewDuration, textViewDurationLabel);
        }
        // Converts the numeric id to its package:type/entry name so the thrown message identifies
        // the view; an id with no name makes this throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
