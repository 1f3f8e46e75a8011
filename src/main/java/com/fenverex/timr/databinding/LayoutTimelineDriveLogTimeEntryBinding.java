/*
 * Wraps a small drive-log time-entry row holding a line view, a date text and a mileage text.
 * inflate() creates the row from its layout, optionally adds it to a parent, and then calls
 * bind(). bind() requires all three children, checked in the order line, date, mileage, and throws
 * a NullPointerException naming the first missing id.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenverex.timr.R;

public final class LayoutTimelineDriveLogTimeEntryBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View lineView;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewMileage;

  private LayoutTimelineDriveLogTimeEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull View lineView, @NonNull TextView textViewDate, @NonNull TextView textViewMileage) {
    this.rootView = rootView;
    this.lineView = lineView;
    this.textViewDate = textViewDate;
    this.textViewMileage = textViewMileage;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTimelineDriveLogTimeEntryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below separates inflation from attachment; with
    // attachToParent true, a null parent causes a NullPointerException.
    View root = inflater.inflate(R.layout.layout_timeline_drive_log_time_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTimelineDriveLogTimeEntryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The line view is kept as a plain View, so it needs no cast; the two text lookups that
      // follow do cast and throw if the type differs.
      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.text_view_date;
      TextView textViewDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.text_view_mileage;
      TextView textViewMileage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewMileage == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the root must be a ConstraintLayout for the
      // cast.
      return new LayoutTimelineDriveLogTimeEntryBinding((ConstraintLayout) rootView, lineView,
          textViewDate, textViewMileage);
    }
    // The label block ends here only on a break, so id names the missing view and getResourceName
    // gives its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
