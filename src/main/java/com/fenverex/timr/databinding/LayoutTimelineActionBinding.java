/*
 * Binds the layout_timeline_action view tree to typed fields: an action icon, a nested action
 * layout, a line view and a title. inflate creates the tree from the layout resource and passes
 * its root to bind. bind resolves the four ids in order and either constructs the binding or
 * throws with the name of the first missing one.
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
 * Instances come only from bind, which runs after inflate or on a root built elsewhere, so all
 * four public fields and the root are non-null.
 */
public final class LayoutTimelineActionBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final android.widget.ImageView imageViewActionIcon;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutAction;
    /**
     * Declared as a plain View, so only generic View methods are available here without a cast;
     * any view class with this id satisfies the lookup.
     */
    @NonNull
    public final android.view.View lineView;
    @NonNull
    public final android.widget.TextView textViewTitle;

    private LayoutTimelineActionBinding(@NonNull ConstraintLayout rootView,
            @NonNull android.widget.ImageView imageViewActionIcon,
            @NonNull androidx.constraintlayout.widget.ConstraintLayout layoutAction,
            @NonNull android.view.View lineView, @NonNull android.widget.TextView textViewTitle) {
        this.rootView = rootView;
        this.imageViewActionIcon = imageViewActionIcon;
        this.layoutAction = layoutAction;
        this.lineView = lineView;
        this.textViewTitle = textViewTitle;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTimelineActionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag makes inflate return the new root rather than the parent; attaching, if
        // requested, happens separately and needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_timeline_action, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTimelineActionBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required child view that is missing.
        int id;
        // Each step assigns id before searching, so on a break id names the view that is absent;
        // with both line_view and text_view_title missing, line_view is reported because it is
        // checked first.
        missingId: {
            id = R.id.image_view_action_icon;
            android.widget.ImageView imageViewActionIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageViewActionIcon == null) {
                break missingId;
            }

            id = R.id.layout_action;
            androidx.constraintlayout.widget.ConstraintLayout layoutAction = ViewBindings.findChildViewById(rootView, id);
            if (layoutAction == null) {
                break missingId;
            }

            id = R.id.line_view;
            android.view.View lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            id = R.id.text_view_title;
            android.widget.TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewTitle == null) {
                break missingId;
            }

            // Runs only after every lookup succeeded; a root that is not a ConstraintLayout fails
            // here with ClassCastException.
            return new LayoutTimelineActionBinding((ConstraintLayout) rootView, imageViewActionIcon,
                    layoutAction, lineView, textViewTitle);
        }
        // Resolves the id to its resource name for the message; an id with no name makes
        // getResourceName throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
