/*
 * Wraps the today chart layout, which holds two pie charts, one for working time and one for
 * project time. inflate builds the layout from layout_combined_recording_today_chart, optionally
 * adds it to a parent, and hands the root to bind, which finds both charts by ID or throws a
 * NullPointerException naming the first one absent.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.mikephil.charting.charts.PieChart;
import com.fenverex.timr.R;

public final class LayoutCombinedRecordingTodayChartBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PieChart chartProjectTime;

  @NonNull
  public final PieChart chartWorkingTime;

  private LayoutCombinedRecordingTodayChartBinding(@NonNull ConstraintLayout rootView,
      @NonNull PieChart chartProjectTime, @NonNull PieChart chartWorkingTime) {
    this.rootView = rootView;
    this.chartProjectTime = chartProjectTime;
    this.chartWorkingTime = chartWorkingTime;
  }

  @NonNull
  public static LayoutCombinedRecordingTodayChartBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // The project-time chart is checked first, so when both charts are missing the message names
      // chart_projectTime.
      id = R.id.chart_projectTime;
      PieChart chartProjectTime = (PieChart) ViewBindings.findChildViewById(rootView, id);
      if (chartProjectTime == null) {
        break missingId;
      }

      id = R.id.chart_workingTime;
      PieChart chartWorkingTime = (PieChart) ViewBindings.findChildViewById(rootView, id);
      if (chartWorkingTime == null) {
        break missingId;
      }

      return new LayoutCombinedRecordingTodayChartBinding((ConstraintLayout) rootView,
          chartProjectTime, chartWorkingTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutCombinedRecordingTodayChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the parent supply layout parameters for the root,
    // while attachToParent alone decides whether it is added.
    View root = inflater.inflate(R.layout.layout_combined_recording_today_chart, parent, false);
    if (attachToParent) {
      // parent must be non-null on this branch; the root is added before bind runs, so it stays
      // attached even if bind then throws.
      parent.addView(root);
    }
    return bind(root);
  }
}
