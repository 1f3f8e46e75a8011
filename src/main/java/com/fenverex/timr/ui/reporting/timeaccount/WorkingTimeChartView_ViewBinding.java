/*
 * Binds a WorkingTimeChartView's three pie charts and its layout container to views found under
 * the source view. Taps on each chart, and on the text view that matches it, go to the day, week
 * or month report method. The constructor finds each view, casts it and stores it on the target,
 * and keeps its own reference to every view that gets a listener. unbind uses those references to
 * remove the listeners and nulls the target's view fields; it may run only once, and a second call
 * throws IllegalStateException.
 */
package com.fenverex.timr.ui.reporting.timeaccount;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.fenverex.timr.R;

public final class WorkingTimeChartView_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so a null value here marks the binding as already
   * released.
   */
  private WorkingTimeChartView target;

  /**
   * This field and the five below keep the views that got a click listener so unbind can clear
   * them; in order they are the day, week and month charts, then the day, week and month text
   * views.
   */
  private View view2131362269;

  private View view2131362270;

  private View view2131362268;

  private View view2131362779;

  private View view2131362780;

  private View view2131362781;

  public WorkingTimeChartView_ViewBinding(final WorkingTimeChartView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source, with the description string in
    // the message, so a layout without this chart fails at bind time rather than later with a null
    // field.
    view = Utils.findRequiredView(source, R.id.chart_day, "field 'chartToday' and method 'displayDayReport'");
    // castView checks that the found view really is a PieChart before it is stored on the target.
    target.chartToday = Utils.castView(view, R.id.chart_day, "field 'chartToday'", PieChart.class);
    view2131362269 = view;
    // The listener calls the final constructor parameter, not this.target, which is why target is
    // declared final. The debouncing base class drops a click that arrives before clicks are
    // enabled again after the previous one, so a quick double tap runs the report once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.displayDayReport();
      }
    });
    view = Utils.findRequiredView(source, R.id.chart_week, "field 'chartWeek' and method 'displayWeekReport'");
    target.chartWeek = Utils.castView(view, R.id.chart_week, "field 'chartWeek'", PieChart.class);
    view2131362270 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.displayWeekReport();
      }
    });
    view = Utils.findRequiredView(source, R.id.chart_month, "field 'chartMonth' and method 'displayMonthReport'");
    target.chartMonth = Utils.castView(view, R.id.chart_month, "field 'chartMonth'", PieChart.class);
    view2131362268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.displayMonthReport();
      }
    });
    // The container gets no listener, so it has no matching view field and unbind only nulls the
    // target's field.
    target.timeAccountContainer = Utils.findRequiredViewAsType(source, R.id.time_account_container, "field 'timeAccountContainer'", ConstraintLayout.class);
    // The three text views are not stored on the target; they only act as extra tap targets for
    // the same report methods as the charts.
    view = Utils.findRequiredView(source, R.id.text_view_day, "method 'displayDayReport'");
    view2131362779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.displayDayReport();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_view_week, "method 'displayWeekReport'");
    view2131362780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.displayWeekReport();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_view_month, "method 'displayMonthReport'");
    view2131362781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.displayMonthReport();
      }
    });
  }

  @Override
  public void unbind() {
    WorkingTimeChartView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chartToday = null;
    target.chartWeek = null;
    target.chartMonth = null;
    target.timeAccountContainer = null;

    // Every view field was set in the constructor, so none is null on the first unbind; the guard
    // above stops a second pass from reaching these calls.
    view2131362269.setOnClickListener(null);
    view2131362269 = null;
    view2131362270.setOnClickListener(null);
    view2131362270 = null;
    view2131362268.setOnClickListener(null);
    view2131362268 = null;
    view2131362779.setOnClickListener(null);
    view2131362779 = null;
    view2131362780.setOnClickListener(null);
    view2131362780 = null;
    view2131362781.setOnClickListener(null);
    view2131362781 = null;
  }
}
