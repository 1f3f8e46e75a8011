/*
 * Connects a TimeAccountView to its layout: three pie charts, three text views and two containers
 * are looked up and stored in the view's fields. The three charts and two buttons also get click
 * listeners that call report, preview or documentation methods on the target. The clickable views
 * are also kept here so that unbind can detach their listeners. Unbind then nulls the target's
 * fields and may be called only once.
 */
package com.fenverex.timr.ui.reporting.timeaccount;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.fenverex.timr.R;

public final class TimeAccountView_ViewBinding implements Unbinder {
  private TimeAccountView target;

  /**
   * This field and the next four are the only way unbind can reach the clicked views, since the
   * buttons have no field on the target.
   */
  private View chartDayView;

  private View chartWeekView;

  private View chartMonthView;

  private View previewButtonView;

  private View notInitializedButtonView;

  public TimeAccountView_ViewBinding(TimeAccountView target, View source) {
    this.target = target;

    View view;
    // The view is fetched untyped first so that the same reference can be cast into the chart
    // field and also receive the listener below.
    view = Utils.findRequiredView(source, R.id.chart_day, "field 'chartToday' and method 'displayDayReport'");
    target.chartToday = Utils.castView(view, R.id.chart_day, "field 'chartToday'", PieChart.class);
    chartDayView = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier click is
    // still pending, so a quick double tap opens the day report once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.displayDayReport();
      }
    });
    view = Utils.findRequiredView(source, R.id.chart_week, "field 'chartWeek' and method 'displayWeekReport'");
    target.chartWeek = Utils.castView(view, R.id.chart_week, "field 'chartWeek'", PieChart.class);
    chartWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.displayWeekReport();
      }
    });
    view = Utils.findRequiredView(source, R.id.chart_month, "field 'chartMonth' and method 'displayMonthReport'");
    target.chartMonth = Utils.castView(view, R.id.chart_month, "field 'chartMonth'", PieChart.class);
    chartMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.displayMonthReport();
      }
    });
    target.textLastPeriod = Utils.findRequiredViewAsType(source, R.id.text_last_period, "field 'textLastPeriod'", TextView.class);
    target.textCurrentPeriod = Utils.findRequiredViewAsType(source, R.id.text_current_period, "field 'textCurrentPeriod'", TextView.class);
    target.textTotal = Utils.findRequiredViewAsType(source, R.id.text_total, "field 'textTotal'", TextView.class);
    target.timeAccountContainer = Utils.findRequiredViewAsType(source, R.id.time_account_container, "field 'timeAccountContainer'", ConstraintLayout.class);
    target.notInitializedContainer = Utils.findRequiredViewAsType(source, R.id.not_initialized_container, "field 'notInitializedContainer'", ConstraintLayout.class);
    // The preview button is only wired to a method and never stored on the target, so a later
    // layout change cannot break a field assignment here.
    view = Utils.findRequiredView(source, R.id.button_preview, "method 'onPayrollPreviewClicked'");
    previewButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayrollPreviewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.not_initialized_button, "method 'openDocumentation'");
    notInitializedButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDocumentation();
      }
    });
  }

  @Override
  public void unbind() {
    TimeAccountView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before anything else, so a second unbind fails at the check
    // above instead of repeating the cleanup.
    this.target = null;

    target.chartToday = null;
    target.chartWeek = null;
    target.chartMonth = null;
    target.textLastPeriod = null;
    target.textCurrentPeriod = null;
    target.textTotal = null;
    target.timeAccountContainer = null;
    target.notInitializedContainer = null;

    // Each anonymous listener holds the target, so removing it stops the views from keeping the
    // TimeAccountView reachable after unbinding.
    chartDayView.setOnClickListener(null);
    chartDayView = null;
    chartWeekView.setOnClickListener(null);
    chartWeekView = null;
    chartMonthView.setOnClickListener(null);
    chartMonthView = null;
    previewButtonView.setOnClickListener(null);
    previewButtonView = null;
    notInitializedButtonView.setOnClickListener(null);
    notInitializedButtonView = null;
  }
}
