/*
 * Binds ReportFragment's six view fields from the inflated layout and forwards time-span
 * selections to onTimeSpanSelected. unbind nulls those fields and removes the listener. Each
 * lookup is required, so a layout that lacks one of these ids fails when the binding is
 * constructed.
 */
package com.fenverex.timr.reports;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenverex.timr.R;
import com.fenverex.timr.ui.TimrDateTimeButton;

public class ReportFragment_ViewBinding implements Unbinder {
  private ReportFragment target;

  private View spinnerTimeSpanView;



  @UiThread
  public ReportFragment_ViewBinding(final ReportFragment target, View source) {
    this.target = target;

    target.spinnerSelectUsers = Utils.findRequiredViewAsType(source, R.id.spinner_select_users, "field 'spinnerSelectUsers'", UserSelectSpinner.class);
    target.spinnerItems = Utils.findRequiredViewAsType(source, R.id.spinner_items, "field 'spinnerItems'", Spinner.class);
    // The time-span spinner is both a field and an event source, so it is looked up once, cast for
    // the field and kept for unbind.
    View view = Utils.findRequiredView(source, R.id.spinner_time_span, "field 'spinnerTimeSpan' and method 'onTimeSpanSelected'");
    target.spinnerTimeSpan = Utils.castView(view, R.id.spinner_time_span, "field 'spinnerTimeSpan'", Spinner.class);
    spinnerTimeSpanView = view;
    ((AdapterView<?>) view ).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the selected position is passed on, and it indexes R.array.report_time_span as set
        // up in initViews.
        target.onTimeSpanSelected(p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    target.buttonDateFrom = Utils.findRequiredViewAsType(source, R.id.button_date_from, "field 'buttonDateFrom'", TimrDateTimeButton.class);
    target.buttonDateTo = Utils.findRequiredViewAsType(source, R.id.button_date_to, "field 'buttonDateTo'", TimrDateTimeButton.class);
    target.spinnerStatuses = Utils.findRequiredViewAsType(source, R.id.spinner_statuses, "field 'spinnerStatuses'", MultiSpinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportFragment target = this.target;
    // Guards against a second unbind, since target is nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinnerSelectUsers = null;
    target.spinnerItems = null;
    target.spinnerTimeSpan = null;
    target.buttonDateFrom = null;
    target.buttonDateTo = null;
    target.spinnerStatuses = null;

    ((AdapterView<?>) spinnerTimeSpanView).setOnItemSelectedListener(null);
    spinnerTimeSpanView = null;
  }
}
