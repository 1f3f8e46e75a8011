/*
 * Binds the three text views of the item_absence_working_time_date_span row layout, one more than
 * the plain absence row, into an immutable holder. inflate creates the row with attachToRoot
 * false, optionally adds it to the parent, then calls bind, which finds every child or throws
 * naming the first missing one.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenverex.timr.R;

public final class ItemAbsenceWorkingTimeDateSpanBinding {
  private final RelativeLayout rootView;

  public final TextView textDuration;

  public final TextView textPrimary;

  public final TextView textSecondary;

  private ItemAbsenceWorkingTimeDateSpanBinding(RelativeLayout rootView,
      TextView textDuration, TextView textPrimary,
      TextView textSecondary) {
    this.rootView = rootView;
    this.textDuration = textDuration;
    this.textPrimary = textPrimary;
    this.textSecondary = textSecondary;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The parent supplies layout parameters during inflation even when attachToParent is false; it
   * must be non-null when attachToParent is true.
   */
  public static ItemAbsenceWorkingTimeDateSpanBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_absence_working_time_date_span, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The final cast requires rootView to be a RelativeLayout; any other root type throws
   * ClassCastException after all three lookups succeed.
   */
  public static ItemAbsenceWorkingTimeDateSpanBinding bind(View rootView) {
    int id;
    // Order decides which id is reported: text_duration is checked before text_primary and
    // text_secondary, so if only text_secondary is missing, id still holds text_secondary when the
    // block breaks.
    missingId: {
      id = R.id.text_duration;
      TextView textDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textDuration == null) {
        break missingId;
      }

      id = R.id.text_primary;
      TextView textPrimary = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textPrimary == null) {
        break missingId;
      }

      id = R.id.text_secondary;
      TextView textSecondary = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSecondary == null) {
        break missingId;
      }

      return new ItemAbsenceWorkingTimeDateSpanBinding((RelativeLayout) rootView, textDuration,
          textPrimary, textSecondary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
