/*
 * Holds typed references to the views of the working-time edit layout and fills them in one pass.
 * A caller either inflates the layout through inflate, which hands the new root to bind, or passes
 * an already inflated root straight to bind. bind looks up each required child by id and wraps the
 * two included sub-layouts in their own binding objects. It calls the private constructor only
 * after that, so a returned instance has every field non-null. If any lookup fails, no instance is
 * produced and a NullPointerException names the first missing id.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.fenverex.timr.R;
import com.fenverex.timr.ui.TimrDateTimeButton;
import com.fenverex.timr.ui.customfields.CustomFieldContainer;

public final class ActivityWorkingTimeEditBinding {
    /**
     * Root of the inflated layout, returned by getRoot; bind casts the view it receives to
     * LinearLayout, so a root of any other type fails with ClassCastException even when every
     * child was found.
     */
    private final LinearLayout rootView;

    public final TimrDateTimeButton buttonEndDate;

    public final TimrDateTimeButton buttonStartDate;

    public final RelativeLayout containerBreakTime;

    public final MaterialCardView containerDuration;

    public final LinearLayout containerEndDate;

    public final LinearLayout containerWorkingTimeTypes;

    public final CustomFieldContainer customFieldContainer;

    /**
     * Not a view but the binding of a sub-layout, made by
     * LayoutDateTimeChangeableWarningBinding.bind on the view found under
     * date_time_changeable_warning; that layout's own children are reached through this object.
     */
    public final LayoutDateTimeChangeableWarningBinding dateTimeChangeableWarning;

    public final View dividerAboveWarning;

    public final View dividerEndDate;

    public final EditText editTextBreakTime;

    /**
     * Also a nested binding, wrapping the view found under layout_notes rather than holding it
     * directly.
     */
    public final LayoutNotesTextInputBinding layoutNotes;

    public final ProgressBar progressIndicator;

    public final TextView textBreakTimeMinuteText;

    public final TextView textDuration;

    /**
     * Declared and cast as a MaterialButton, so code using it must treat it as a button despite
     * the text prefix in its name.
     */
    public final MaterialButton textSelectWorkingTimeType;

    public final MaterialToolbar toolbar;

    /**
     * Only bind calls this, once every lookup has succeeded, so no argument is null when reached
     * that way; it just stores the references.
     */
    private ActivityWorkingTimeEditBinding(LinearLayout rootView, TimrDateTimeButton buttonEndDate,
            TimrDateTimeButton buttonStartDate, RelativeLayout containerBreakTime,
            MaterialCardView containerDuration, LinearLayout containerEndDate,
            LinearLayout containerWorkingTimeTypes, CustomFieldContainer customFieldContainer,
            LayoutDateTimeChangeableWarningBinding dateTimeChangeableWarning,
            View dividerAboveWarning, View dividerEndDate, EditText editTextBreakTime,
            LayoutNotesTextInputBinding layoutNotes, ProgressBar progressIndicator,
            TextView textBreakTimeMinuteText, TextView textDuration,
            MaterialButton textSelectWorkingTimeType, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.buttonEndDate = buttonEndDate;
        this.buttonStartDate = buttonStartDate;
        this.containerBreakTime = containerBreakTime;
        this.containerDuration = containerDuration;
        this.containerEndDate = containerEndDate;
        this.containerWorkingTimeTypes = containerWorkingTimeTypes;
        this.customFieldContainer = customFieldContainer;
        this.dateTimeChangeableWarning = dateTimeChangeableWarning;
        this.dividerAboveWarning = dividerAboveWarning;
        this.dividerEndDate = dividerEndDate;
        this.editTextBreakTime = editTextBreakTime;
        this.layoutNotes = layoutNotes;
        this.progressIndicator = progressIndicator;
        this.textBreakTimeMinuteText = textBreakTimeMinuteText;
        this.textDuration = textDuration;
        this.textSelectWorkingTimeType = textSelectWorkingTimeType;
        this.toolbar = toolbar;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWorkingTimeEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attaches nowhere, so the root gets no LayoutParams from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWorkingTimeEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here: with true the inflater would return the parent
        // instead of the new root, and bind would then search and cast the parent. The parent is
        // passed only so matching LayoutParams are built for the root.
        View root = inflater.inflate(R.layout.activity_working_time_edit, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWorkingTimeEditBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception
        int id;
        // Each step sets id before its lookup, so a break out of this block leaves id on the view
        // that was not found. Lookups run in field order and stop at the first miss. For example,
        // with buttonEndDate found but buttonStartDate absent, the block exits with id equal to
        // R.id.buttonStartDate, and no later view is checked.
        missingId: {
            id = R.id.buttonEndDate;
            // A view of another class under this id makes the cast throw ClassCastException, which
            // propagates uncaught instead of reaching the exception at the end.
            TimrDateTimeButton buttonEndDate = (TimrDateTimeButton) ViewBindings.findChildViewById(rootView, id);
            if (buttonEndDate == null) {
                break missingId;
            }

            id = R.id.buttonStartDate;
            TimrDateTimeButton buttonStartDate = (TimrDateTimeButton) ViewBindings.findChildViewById(rootView, id);
            if (buttonStartDate == null) {
                break missingId;
            }

            id = R.id.containerBreakTime;
            RelativeLayout containerBreakTime = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (containerBreakTime == null) {
                break missingId;
            }

            id = R.id.containerDuration;
            MaterialCardView containerDuration = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (containerDuration == null) {
                break missingId;
            }

            id = R.id.containerEndDate;
            LinearLayout containerEndDate = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (containerEndDate == null) {
                break missingId;
            }

            id = R.id.containerWorkingTimeTypes;
            LinearLayout containerWorkingTimeTypes = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (containerWorkingTimeTypes == null) {
                break missingId;
            }

            id = R.id.customFieldContainer;
            CustomFieldContainer customFieldContainer = (CustomFieldContainer) ViewBindings.findChildViewById(rootView, id);
            if (customFieldContainer == null) {
                break missingId;
            }

            id = R.id.date_time_changeable_warning;
            View dateTimeChangeableWarning = ViewBindings.findChildViewById(rootView, id);
            if (dateTimeChangeableWarning == null) {
                break missingId;
            }
            // The nested bind runs right after the null check, so checks inside the included
            // layout happen before any later id here is looked up; an exception from inside that
            // bind leaves this method directly.
            LayoutDateTimeChangeableWarningBinding binding_dateTimeChangeableWarning = LayoutDateTimeChangeableWarningBinding.bind(dateTimeChangeableWarning);

            id = R.id.divider_above_warning;
            View dividerAboveWarning = ViewBindings.findChildViewById(rootView, id);
            if (dividerAboveWarning == null) {
                break missingId;
            }

            id = R.id.dividerEndDate;
            View dividerEndDate = ViewBindings.findChildViewById(rootView, id);
            if (dividerEndDate == null) {
                break missingId;
            }

            id = R.id.editTextBreakTime;
            EditText editTextBreakTime = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (editTextBreakTime == null) {
                break missingId;
            }

            id = R.id.layout_notes;
            View layoutNotes = ViewBindings.findChildViewById(rootView, id);
            if (layoutNotes == null) {
                break missingId;
            }
            // Same pattern as the warning sub-layout: the raw view is kept only long enough to
            // wrap it.
            LayoutNotesTextInputBinding binding_layoutNotes = LayoutNotesTextInputBinding.bind(layoutNotes);

            id = R.id.progressIndicator;
            ProgressBar progressIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressIndicator == null) {
                break missingId;
            }

            id = R.id.textBreakTimeMinuteText;
            TextView textBreakTimeMinuteText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textBreakTimeMinuteText == null) {
                break missingId;
            }

            id = R.id.textDuration;
            TextView textDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textDuration == null) {
                break missingId;
            }

            id = R.id.textSelectWorkingTimeType;
            MaterialButton textSelectWorkingTimeType = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (textSelectWorkingTimeType == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when no break fired; the root is cast to LinearLayout here, after all
            // children have been found.
            return new ActivityWorkingTimeEditBinding((LinearLayout) rootView, buttonEndDate,
                    buttonStartDate, containerBreakTime, containerDuration, containerEndDate,
                    containerWorkingTimeTypes, customFieldContainer, binding_dateTimeChangeableWarning,
                    dividerAboveWarning, dividerEndDate, editTextBreakTime, binding_layoutNotes,
                    progressIndicator, textBreakTimeMinuteText, textDuration,
                    textSelectWorkingTimeType, toolbar);
        }
        // getResourceName turns the int id into a full name of the form package:type/entry, so the
        // message is readable. In the example above it would end in id/buttonStartDate.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
