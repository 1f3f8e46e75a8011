/*
 * Wraps the project-time statistics block: a pie chart, value and label texts with indicator views
 * for billable and non-billable time, and a constraint Group. inflate() builds the
 * LinearLayout-rooted tree, optionally attaches it, and hands it to bind(). bind() resolves eight
 * children in order and fails on the first one that is missing. The Group lets callers switch
 * several header views together through one reference.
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
import androidx.constraintlayout.widget.Group;

import com.github.mikephil.charting.charts.PieChart;
import com.fenverex.timr.R;

public final class LayoutTimelineProjectTimeStatisticsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View billableImageview;

  @NonNull
  public final TextView billableLabel;

  @NonNull
  public final TextView billableValue;

  @NonNull
  public final PieChart chart;

  /**
   * A ConstraintLayout Group; it is looked up and required like any other child, so the layout
   * must declare it under groupExtendedHeader.
   */
  @NonNull
  public final Group groupExtendedHeader;

  @NonNull
  public final View notBillableImageview;

  @NonNull
  public final TextView notBillableLabel;

  @NonNull
  public final TextView notBillableValue;

  private LayoutTimelineProjectTimeStatisticsBinding(@NonNull LinearLayout rootView,
      @NonNull View billableImageview, @NonNull TextView billableLabel,
      @NonNull TextView billableValue, @NonNull PieChart chart,
      @NonNull Group groupExtendedHeader, @NonNull View notBillableImageview,
      @NonNull TextView notBillableLabel, @NonNull TextView notBillableValue) {
    this.rootView = rootView;
    this.billableImageview = billableImageview;
    this.billableLabel = billableLabel;
    this.billableValue = billableValue;
    this.chart = chart;
    this.groupExtendedHeader = groupExtendedHeader;
    this.notBillableImageview = notBillableImageview;
    this.notBillableLabel = notBillableLabel;
    this.notBillableValue = notBillableValue;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTimelineProjectTimeStatisticsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent but not attached; attachToParent true requires a non-null parent
    // for the addView call.
    View root = inflater.inflate(R.layout.layout_timeline_project_time_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTimelineProjectTimeStatisticsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The two indicator views are plain View and need no cast; the text, chart and group lookups
      // cast and throw ClassCastException on a type mismatch.
      id = R.id.billable_imageview;
      View billableImageview = ViewBindings.findChildViewById(rootView, id);
      if (billableImageview == null) {
        break missingId;
      }

      id = R.id.billable_label;
      TextView billableLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (billableLabel == null) {
        break missingId;
      }

      id = R.id.billable_value;
      TextView billableValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (billableValue == null) {
        break missingId;
      }

      id = R.id.chart;
      PieChart chart = (PieChart) ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      // This id is written in camel case, unlike the others, and bind() uses it exactly as
      // R.id.groupExtendedHeader.
      id = R.id.groupExtendedHeader;
      Group groupExtendedHeader = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupExtendedHeader == null) {
        break missingId;
      }

      id = R.id.not_billable_imageview;
      View notBillableImageview = ViewBindings.findChildViewById(rootView, id);
      if (notBillableImageview == null) {
        break missingId;
      }

      id = R.id.not_billable_label;
      TextView notBillableLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notBillableLabel == null) {
        break missingId;
      }

      id = R.id.not_billable_value;
      TextView notBillableValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notBillableValue == null) {
        break missingId;
      }

      // Every one of the eight lookups must have succeeded to reach this point; the root cast
      // requires a LinearLayout.
      return new LayoutTimelineProjectTimeStatisticsBinding((LinearLayout) rootView,
          billableImageview, billableLabel, billableValue, chart, groupExtendedHeader,
          notBillableImageview, notBillableLabel, notBillableValue);
    }
    // Only the first missing id in lookup order is named; for example, with chart and
    // not_billable_value both absent, the message names chart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
