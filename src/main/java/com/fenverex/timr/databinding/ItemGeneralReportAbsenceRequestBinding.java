/*
 * Holds typed references to the views of the item_general_report_absence_request layout: a
 * RelativeLayout root with a divider, a Chip and a TextView. Either inflate overload ends in bind,
 * or callers pass an already inflated root to bind directly. bind looks up each child once, and
 * the returned object only hands out those references.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.chip.Chip;
import com.fenverex.timr.R;

public final class ItemGeneralReportAbsenceRequestBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final Chip requestStatusChip;

  @NonNull
  public final TextView workingTimeType;

  private ItemGeneralReportAbsenceRequestBinding(@NonNull RelativeLayout rootView,
      @NonNull View divider, @NonNull Chip requestStatusChip,
      @NonNull TextView workingTimeType) {
    this.rootView = rootView;
    this.divider = divider;
    this.requestStatusChip = requestStatusChip;
    this.workingTimeType = workingTimeType;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGeneralReportAbsenceRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGeneralReportAbsenceRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters for it. Attaching is left to
    // the explicit addView below, so the view is added once when attachToParent is true.
    View root = inflater.inflate(R.layout.item_general_report_absence_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGeneralReportAbsenceRequestBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to one error path. id always holds the last id
    // tried, which is the one that was missing.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.request_status_chip;
      Chip requestStatusChip = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (requestStatusChip == null) {
        break missingId;
      }

      id = R.id.working_time_type;
      TextView workingTimeType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (workingTimeType == null) {
        break missingId;
      }

      // The root cast is checked only here, so a root that is not a RelativeLayout fails with
      // ClassCastException rather than the missing-view error.
      return new ItemGeneralReportAbsenceRequestBinding((RelativeLayout) rootView, divider,
          requestStatusChip, workingTimeType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
