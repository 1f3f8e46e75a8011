/*
 * Binds the row layout item_absence_working_time_request, which pairs two text views with a
 * Material Chip, into an immutable holder. Callers obtain it from inflate, which creates the row
 * and passes its root to bind, or from bind on an existing row. bind checks the chip first and
 * throws with the resource name of the first child it cannot find.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.chip.Chip;
import com.fenverex.timr.R;

public final class ItemAbsenceWorkingTimeRequestBinding {
  private final RelativeLayout rootView;

  /**
   * A Material Chip from the Material components library, so callers can set its text and styling
   * through the Chip API rather than a plain TextView.
   */
  public final Chip requestStatusChip;

  public final TextView textPrimary;

  public final TextView textSecondary;

  private ItemAbsenceWorkingTimeRequestBinding(RelativeLayout rootView,
      Chip requestStatusChip, TextView textPrimary,
      TextView textSecondary) {
    this.rootView = rootView;
    this.requestStatusChip = requestStatusChip;
    this.textPrimary = textPrimary;
    this.textSecondary = textSecondary;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent false the row is returned unattached, which suits callers that add it to
   * the parent themselves; with true, parent must be non-null.
   */
  public static ItemAbsenceWorkingTimeRequestBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_absence_working_time_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemAbsenceWorkingTimeRequestBinding bind(View rootView) {
    int id;
    missingId: {
      // The chip is looked up before the text views, so a row lacking both the chip and
      // text_primary reports request_status_chip.
      id = R.id.request_status_chip;
      Chip requestStatusChip = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (requestStatusChip == null) {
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

      return new ItemAbsenceWorkingTimeRequestBinding((RelativeLayout) rootView, requestStatusChip,
          textPrimary, textSecondary);
    }
    // Only reachable by a break out of the block above; the resource name of the last assigned id
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
