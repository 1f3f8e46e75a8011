/*
 * Binds the item_general_report_day layout: a ConstraintLayout root holding a LinearLayout and two
 * text views for date and duration. inflate creates the views and passes the root to bind. bind
 * resolves the three children or throws, naming the first one that is absent.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenverex.timr.R;

public final class ItemGeneralReportDayBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The binding only holds this LinearLayout and adds nothing to it, so any views it contains
   * beyond the layout's own come from the caller.
   */
  @NonNull
  public final LinearLayout containerChildItems;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textDuration;

  private ItemGeneralReportDayBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout containerChildItems, @NonNull TextView textDate,
      @NonNull TextView textDuration) {
    this.rootView = rootView;
    this.containerChildItems = containerChildItems;
    this.textDate = textDate;
    this.textDuration = textDuration;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGeneralReportDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.item_general_report_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGeneralReportDayBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order containerChildItems, textDate, textDuration. id is overwritten
    // before each one, so after a break it names exactly the child that was not found.
    missingId: {
      id = R.id.containerChildItems;
      LinearLayout containerChildItems = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerChildItems == null) {
        break missingId;
      }

      id = R.id.textDate;
      TextView textDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.textDuration;
      TextView textDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textDuration == null) {
        break missingId;
      }

      // The root cast is checked only here, so a root that is not a ConstraintLayout fails with
      // ClassCastException after all three children were found.
      return new ItemGeneralReportDayBinding((ConstraintLayout) rootView, containerChildItems,
          textDate, textDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
