/*
 * Holds the timeline time-entry layout's line view and date text, found once by bind and then
 * exposed as final fields next to the ConstraintLayout root. inflate creates the layout detached,
 * optionally adds it to parent, then calls bind, which throws when either child is absent.
 */
package com.fenverex.timr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.fenverex.timr.R;

public final class LayoutTimelineTimeEntryBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View lineView;

  @NonNull
  public final TextView textViewDate;

  private LayoutTimelineTimeEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull View lineView, @NonNull TextView textViewDate) {
    this.rootView = rootView;
    this.lineView = lineView;
    this.textViewDate = textViewDate;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTimelineTimeEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_timeline_time_entry, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTimelineTimeEntryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // line_view is checked before text_view_date, so when both are absent the message names
    // line_view; id always holds the id of the failed lookup after a break.
    missingId: {
      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.text_view_date;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout for this cast to succeed, otherwise
      // ClassCastException is thrown after both children were found.
      return new LayoutTimelineTimeEntryBinding((ConstraintLayout) rootView, lineView, textViewDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
