/*
 * Finds the three pie charts in a given root view and assigns them to a
 * ProjectTimeStatisticsView's fields, then sets those fields back to null on unbind.
 */
package com.fenverex.timr.ui.reporting.stats;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.fenverex.timr.R;

public final class ProjectTimeStatisticsView_ViewBinding implements Unbinder {
  private ProjectTimeStatisticsView target;

  public ProjectTimeStatisticsView_ViewBinding(ProjectTimeStatisticsView target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from the layout or
    // the view is not a PieChart.
    target.chartToday = Utils.findRequiredViewAsType(source, R.id.chartToday, "field 'chartToday'", PieChart.class);
    target.chartWeek = Utils.findRequiredViewAsType(source, R.id.chartWeek, "field 'chartWeek'", PieChart.class);
    target.chartMonth = Utils.findRequiredViewAsType(source, R.id.chartMonth, "field 'chartMonth'", PieChart.class);
  }

  @Override
  public void unbind() {
    ProjectTimeStatisticsView target = this.target;
    // After the first unbind the target is null, so each binding instance can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chartToday = null;
    target.chartWeek = null;
    target.chartMonth = null;
  }
}
