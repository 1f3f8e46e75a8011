/*
 * Binds the working-time chart layout: three PieChart views for day, week and month, three
 * matching TextViews, and a ConstraintLayout time-account container, all under a LinearLayout
 * root. inflate builds the layout detached, attaches it on request and calls bind. bind resolves
 * the seven children in a fixed order and fails fast on the first absent one. The holder's fields
 * never change, so later reads always reach the views found at bind time.
 */
package com.fenverex.timr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;
import com.fenverex.timr.R;

public final class LayoutWorkingTimeChartBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The charts use the charting library's PieChart type; a view with this id of another class
   * makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final PieChart chartDay;

  @NonNull
  public final PieChart chartMonth;

  @NonNull
  public final PieChart chartWeek;

  @NonNull
  public final TextView textViewDay;

  @NonNull
  public final TextView textViewMonth;

  @NonNull
  public final TextView textViewWeek;

  @NonNull
  public final ConstraintLayout timeAccountContainer;

  /**
   * Parameter order mirrors bind's lookup order: the charts for day, month and week, then the
   * texts for day, month and week, then the container.
   */
  private LayoutWorkingTimeChartBinding(@NonNull LinearLayout rootView,
      @NonNull PieChart chartDay, @NonNull PieChart chartMonth, @NonNull PieChart chartWeek,
      @NonNull TextView textViewDay, @NonNull TextView textViewMonth,
      @NonNull TextView textViewWeek, @NonNull ConstraintLayout timeAccountContainer) {
    this.rootView = rootView;
    this.chartDay = chartDay;
    this.chartMonth = chartMonth;
    this.chartWeek = chartWeek;
    this.textViewDay = textViewDay;
    this.textViewMonth = textViewMonth;
    this.textViewWeek = textViewWeek;
    this.timeAccountContainer = timeAccountContainer;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWorkingTimeChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only to derive layout params; the explicit addView below does
    // the attaching.
    View root = inflater.inflate(R.layout.layout_working_time_chart, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWorkingTimeChartBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id holds the id of the lookup in progress, so after a break it names the missing view.
    missingId: {
      // Charts are checked before texts; if chart_week and text_view_day are both absent, only
      // chart_week is reported.
      id = R.id.chart_day;
      PieChart chartDay = ViewBindings.findChildViewById(rootView, id);
      if (chartDay == null) {
        break missingId;
      }

      id = R.id.chart_month;
      PieChart chartMonth = ViewBindings.findChildViewById(rootView, id);
      if (chartMonth == null) {
        break missingId;
      }

      id = R.id.chart_week;
      PieChart chartWeek = ViewBindings.findChildViewById(rootView, id);
      if (chartWeek == null) {
        break missingId;
      }

      id = R.id.text_view_day;
      TextView textViewDay = ViewBindings.findChildViewById(rootView, id);
      if (textViewDay == null) {
        break missingId;
      }

      id = R.id.text_view_month;
      TextView textViewMonth = ViewBindings.findChildViewById(rootView, id);
      if (textViewMonth == null) {
        break missingId;
      }

      id = R.id.text_view_week;
      TextView textViewWeek = ViewBindings.findChildViewById(rootView, id);
      if (textViewWeek == null) {
        break missingId;
      }

      id = R.id.time_account_container;
      ConstraintLayout timeAccountContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeAccountContainer == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, and getRoot returns it with that type.
      return new LayoutWorkingTimeChartBinding((LinearLayout) rootView, chartDay, chartMonth,
          chartWeek, textViewDay, textViewMonth, textViewWeek, timeAccountContainer);
    }
    // The raw id is turned into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
