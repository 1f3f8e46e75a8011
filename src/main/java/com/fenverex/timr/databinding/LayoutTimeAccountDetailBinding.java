/*
 * Holds typed references to the views of the layout_time_account_detail layout: a ConstraintLayout
 * root with twenty required descendants, among them period labels and texts, an info row, an error
 * chip, a barrier and a group. inflate builds the view tree from the layout resource and hands its
 * root to bind. bind looks up each child by id in a fixed order. It either passes all of them to
 * the private constructor or throws with the resource name of the first id it could not find.
 * Every field is final and set once, so each instance refers to the one view tree it was bound to.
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
 * Has no public constructor, so the only way to get an instance is through inflate or bind, which
 * guarantees every public field is non-null.
 */
public final class LayoutTimeAccountDetailBinding {
    /**
     * The root view that bind received, stored as a ConstraintLayout; bind's cast fails with
     * ClassCastException before this is ever set if the root is another type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout helper, not a drawn widget: the library places a Barrier at the outer
     * edge of the views it references, so views constrained to it move when those views change
     * size.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Barrier barrierPeriodLayouts;
    /**
     * Typed as a Material Chip rather than a plain TextView, so chip-specific methods are
     * available on this reference without a cast.
     */
    @NonNull
    public final com.google.android.material.chip.Chip errorCountText;
    @NonNull
    public final android.widget.ImageView flexTimeIndicator;
    @NonNull
    public final android.widget.ImageView infoIcon;
    @NonNull
    public final android.widget.TextView infoText;
    @NonNull
    public final android.widget.LinearLayout infoTextLayout;
    @NonNull
    public final android.widget.TextView labelCurrentPeriod;
    @NonNull
    public final android.widget.TextView labelLastPeriod;
    @NonNull
    public final android.widget.TextView labelTotal;
    @NonNull
    public final android.widget.LinearLayout layoutCurrentPeriod;
    @NonNull
    public final android.widget.LinearLayout layoutLastPeriod;
    /**
     * A nested ConstraintLayout inside the root; the lookups in bind search the whole subtree, so
     * views placed inside it are found by the same calls as direct children.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutTotal;
    /**
     * A ConstraintLayout Group: the library applies visibility set on it to every view it
     * references, so setting one of those views directly can be overridden on the next layout
     * pass.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group possibleErrorsGroup;
    @NonNull
    public final android.widget.TextView possibleErrorsLabel;
    @NonNull
    public final android.widget.TextView textCurrentPeriod;
    @NonNull
    public final android.widget.TextView textCurrentPeriodStart;
    @NonNull
    public final android.widget.TextView textLastPeriod;
    @NonNull
    public final android.widget.TextView textLastPeriodEnd;
    @NonNull
    public final android.widget.TextView textTotal;
    @NonNull
    public final android.widget.TextView timeAccountLabel;

    /**
     * Only stores references and performs no lookups; bind has already checked every argument for
     * null before calling it.
     */
    private LayoutTimeAccountDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull androidx.constraintlayout.widget.Barrier barrierPeriodLayouts,
            @NonNull com.google.android.material.chip.Chip errorCountText,
            @NonNull android.widget.ImageView flexTimeIndicator,
            @NonNull android.widget.ImageView infoIcon,
            @NonNull android.widget.TextView infoText,
            @NonNull android.widget.LinearLayout infoTextLayout,
            @NonNull android.widget.TextView labelCurrentPeriod,
            @NonNull android.widget.TextView labelLastPeriod,
            @NonNull android.widget.TextView labelTotal,
            @NonNull android.widget.LinearLayout layoutCurrentPeriod,
            @NonNull android.widget.LinearLayout layoutLastPeriod,
            @NonNull androidx.constraintlayout.widget.ConstraintLayout layoutTotal,
            @NonNull androidx.constraintlayout.widget.Group possibleErrorsGroup,
            @NonNull android.widget.TextView possibleErrorsLabel,
            @NonNull android.widget.TextView textCurrentPeriod,
            @NonNull android.widget.TextView textCurrentPeriodStart,
            @NonNull android.widget.TextView textLastPeriod,
            @NonNull android.widget.TextView textLastPeriodEnd,
            @NonNull android.widget.TextView textTotal,
            @NonNull android.widget.TextView timeAccountLabel) {
        this.rootView = rootView;
        this.barrierPeriodLayouts = barrierPeriodLayouts;
        this.errorCountText = errorCountText;
        this.flexTimeIndicator = flexTimeIndicator;
        this.infoIcon = infoIcon;
        this.infoText = infoText;
        this.infoTextLayout = infoTextLayout;
        this.labelCurrentPeriod = labelCurrentPeriod;
        this.labelLastPeriod = labelLastPeriod;
        this.labelTotal = labelTotal;
        this.layoutCurrentPeriod = layoutCurrentPeriod;
        this.layoutLastPeriod = layoutLastPeriod;
        this.layoutTotal = layoutTotal;
        this.possibleErrorsGroup = possibleErrorsGroup;
        this.possibleErrorsLabel = possibleErrorsLabel;
        this.textCurrentPeriod = textCurrentPeriod;
        this.textCurrentPeriodStart = textCurrentPeriodStart;
        this.textLastPeriod = textLastPeriod;
        this.textLastPeriodEnd = textLastPeriodEnd;
        this.textTotal = textTotal;
        this.timeAccountLabel = timeAccountLabel;
    }

    /**
     * Precondition: when attachToParent is true, parent must be non-null, since addView is then
     * called on it; with a null parent and false, the tree is inflated detached and its root gets
     * no layout params from a parent.
     */
    @NonNull
    public static LayoutTimeAccountDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the inflater returns the new root rather than the parent; a non-null
        // parent still supplies the root's layout params, and attaching is done separately below.
        View root = inflater.inflate(R.layout.layout_time_account_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If a child is missing, bind throws here, after the root may already have been added to
        // parent.
        return bind(root);
    }

    /**
     * Accepts a root inflated elsewhere as well as one from inflate; the root must be a
     * ConstraintLayout and must contain all twenty ids below, or this throws.
     */
    @NonNull
    public static LayoutTimeAccountDetailBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required child view that is missing.
        int id;
        // The labeled block acts as a forward jump. Because each lookup assigns id first, a break
        // leaves id holding the id that was not found, and only a full pass reaches the return
        // inside the block. When several ids are missing, the earliest in this order is reported:
        // with info_icon and text_total both absent, the message names info_icon.
        missingId: {
            id = R.id.barrier_period_layouts;
            // ViewBindings.findChildViewById searches the root's children and their subtrees but
            // not the root itself, and returns null when nothing matches. Its generic result is
            // assigned to the declared type, so a view of another class under this id throws
            // ClassCastException instead of breaking out.
            androidx.constraintlayout.widget.Barrier barrierPeriodLayouts = ViewBindings.findChildViewById(rootView, id);
            if (barrierPeriodLayouts == null) {
                break missingId;
            }

            id = R.id.error_count_text;
            com.google.android.material.chip.Chip errorCountText = ViewBindings.findChildViewById(rootView, id);
            if (errorCountText == null) {
                break missingId;
            }

            id = R.id.flex_time_indicator;
            android.widget.ImageView flexTimeIndicator = ViewBindings.findChildViewById(rootView, id);
            if (flexTimeIndicator == null) {
                break missingId;
            }

            id = R.id.info_icon;
            android.widget.ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
            if (infoIcon == null) {
                break missingId;
            }

            id = R.id.info_text;
            android.widget.TextView infoText = ViewBindings.findChildViewById(rootView, id);
            if (infoText == null) {
                break missingId;
            }

            id = R.id.info_text_layout;
            android.widget.LinearLayout infoTextLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoTextLayout == null) {
                break missingId;
            }

            id = R.id.label_current_period;
            android.widget.TextView labelCurrentPeriod = ViewBindings.findChildViewById(rootView, id);
            if (labelCurrentPeriod == null) {
                break missingId;
            }

            id = R.id.label_last_period;
            android.widget.TextView labelLastPeriod = ViewBindings.findChildViewById(rootView, id);
            if (labelLastPeriod == null) {
                break missingId;
            }

            id = R.id.label_total;
            android.widget.TextView labelTotal = ViewBindings.findChildViewById(rootView, id);
            if (labelTotal == null) {
                break missingId;
            }

            id = R.id.layout_current_period;
            android.widget.LinearLayout layoutCurrentPeriod = ViewBindings.findChildViewById(rootView, id);
            if (layoutCurrentPeriod == null) {
                break missingId;
            }

            id = R.id.layout_last_period;
            android.widget.LinearLayout layoutLastPeriod = ViewBindings.findChildViewById(rootView, id);
            if (layoutLastPeriod == null) {
                break missingId;
            }

            id = R.id.layout_total;
            androidx.constraintlayout.widget.ConstraintLayout layoutTotal = ViewBindings.findChildViewById(rootView, id);
            if (layoutTotal == null) {
                break missingId;
            }

            id = R.id.possible_errors_group;
            androidx.constraintlayout.widget.Group possibleErrorsGroup = ViewBindings.findChildViewById(rootView, id);
            if (possibleErrorsGroup == null) {
                break missingId;
            }

            id = R.id.possible_errors_label;
            android.widget.TextView possibleErrorsLabel = ViewBindings.findChildViewById(rootView, id);
            if (possibleErrorsLabel == null) {
                break missingId;
            }

            id = R.id.text_current_period;
            android.widget.TextView textCurrentPeriod = ViewBindings.findChildViewById(rootView, id);
            if (textCurrentPeriod == null) {
                break missingId;
            }

            id = R.id.text_current_period_start;
            android.widget.TextView textCurrentPeriodStart = ViewBindings.findChildViewById(rootView, id);
            if (textCurrentPeriodStart == null) {
                break missingId;
            }

            id = R.id.text_last_period;
            android.widget.TextView textLastPeriod = ViewBindings.findChildViewById(rootView, id);
            if (textLastPeriod == null) {
                break missingId;
            }

            id = R.id.text_last_period_end;
            android.widget.TextView textLastPeriodEnd = ViewBindings.findChildViewById(rootView, id);
            if (textLastPeriodEnd == null) {
                break missingId;
            }

            id = R.id.text_total;
            android.widget.TextView textTotal = ViewBindings.findChildViewById(rootView, id);
            if (textTotal == null) {
                break missingId;
            }

            id = R.id.time_account_label;
            android.widget.TextView timeAccountLabel = ViewBindings.findChildViewById(rootView, id);
            if (timeAccountLabel == null) {
                break missingId;
            }

            // Reached only after all twenty lookups succeed; the cast is the point where a
            // non-ConstraintLayout root fails.
            return new LayoutTimeAccountDetailBinding((ConstraintLayout) rootView, barrierPeriodLayouts,
                    errorCountText, flexTimeIndicator, infoIcon, infoText, infoTextLayout,
                    labelCurrentPeriod, labelLastPeriod, labelTotal, layoutCurrentPeriod,
                    layoutLastPeriod, layoutTotal, possibleErrorsGroup, possibleErrorsLabel,
                    textCurrentPeriod, textCurrentPeriodStart, textLastPeriod, textLastPeriodEnd,
                    textTotal, timeAccountLabel);
        }
        // Turns the numeric id into its full resource name (package:type/entry) so the message
        // identifies the view. getResourceName throws Resources.NotFoundException if the id has no
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never hold a binding whose fields are
        // null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
