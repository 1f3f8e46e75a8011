/*
 * Binds the two text views of the item_absence_working_time row layout into one immutable holder.
 * inflate creates the row and hands its root to bind, which looks up both children and throws with
 * the missing resource's name if either one is absent.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenverex.timr.R;

public final class ItemAbsenceWorkingTimeBinding {
  private final RelativeLayout rootView;

  public final TextView textPrimary;

  public final TextView textSecondary;

  private ItemAbsenceWorkingTimeBinding(RelativeLayout rootView,
      TextView textPrimary, TextView textSecondary) {
    this.rootView = rootView;
    this.textPrimary = textPrimary;
    this.textSecondary = textSecondary;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument overload exists here, so callers always supply the parent; it must be
   * non-null when attachToParent is true, because addView is called on it.
   */
  public static ItemAbsenceWorkingTimeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_absence_working_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemAbsenceWorkingTimeBinding bind(View rootView) {
    int id;
    // text_primary is looked up first, so it is the id reported when both children are missing.
    missingId: {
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

      return new ItemAbsenceWorkingTimeBinding((RelativeLayout) rootView, textPrimary,
          textSecondary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
