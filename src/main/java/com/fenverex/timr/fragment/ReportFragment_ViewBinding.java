/*
 * Binds ReportFragment's views. Each required view is looked up by id, cast into the fragment's
 * fields, and given a debouncing click listener that forwards to the fragment's handler. The
 * clickable views are also kept in this object's own fields, so unbind can still detach their
 * listeners after the fragment's fields are nulled. The constructor expects the inflated layout as
 * source, and findRequiredView throws if an id is missing.
 */
package com.fenverex.timr.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenverex.timr.R;

public class ReportFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, where it also serves as the guard against unbinding twice.
   */
  private ReportFragment target;

  private View errorMessageLayoutView;

  private View workingTimeView;

  private View projectTimeView;

  private View driveLogView;

  private View payrollPreviewView;

  @UiThread
  public ReportFragment_ViewBinding(final ReportFragment target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message if the view is missing or has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.error_message_layout, "field 'noNetworkAvailableLayout' and method 'onNoNetworkAvailableLayoutClick'");
    target.noNetworkAvailableLayout = Utils.castView(view, R.id.error_message_layout, "field 'noNetworkAvailableLayout'", LinearLayout.class);
    errorMessageLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoNetworkAvailableLayoutClick();
      }
    });
    // The container has no click handler, so it gets a combined lookup-and-cast and no listener.
    target.payrollPreviewContainer = Utils.findRequiredViewAsType(source, R.id.payroll_preview_container, "field 'payrollPreviewContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.working_time, "field 'workingTimeReportButton' and method 'onClick'");
    target.workingTimeReportButton = Utils.castView(view, R.id.working_time, "field 'workingTimeReportButton'", TextView.class);
    workingTimeView = view;
    // The clicked view is passed on, so the fragment's single onClick can tell the three report
    // buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.workingTimeDivider = Utils.findRequiredView(source, R.id.working_time_divider, "field 'workingTimeDivider'");
    view = Utils.findRequiredView(source, R.id.project_time, "field 'projectTimeReportButton' and method 'onClick'");
    target.projectTimeReportButton = Utils.castView(view, R.id.project_time, "field 'projectTimeReportButton'", TextView.class);
    projectTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.projectTimeDivider = Utils.findRequiredView(source, R.id.project_time_divider, "field 'projectTimeDivider'");
    view = Utils.findRequiredView(source, R.id.drive_log, "field 'driveLogReportButton' and method 'onClick'");
    target.driveLogReportButton = Utils.castView(view, R.id.drive_log, "field 'driveLogReportButton'", TextView.class);
    driveLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.driveLogDivider = Utils.findRequiredView(source, R.id.drive_log_divider, "field 'driveLogDivider'");
    // payroll_preview is bound only to a method. The fragment has no field for it, so this object
    // holds the only reference.
    view = Utils.findRequiredView(source, R.id.payroll_preview, "method 'onPayrollPreviewClicked'");
    payrollPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayrollPreviewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is kept because this.target is nulled before the fragment's fields are cleared.
    ReportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noNetworkAvailableLayout = null;
    target.payrollPreviewContainer = null;
    target.workingTimeReportButton = null;
    target.workingTimeDivider = null;
    target.projectTimeReportButton = null;
    target.projectTimeDivider = null;
    target.driveLogReportButton = null;
    target.driveLogDivider = null;

    // Each listener is removed and then the reference dropped, so the views no longer call back
    // into the fragment.
    errorMessageLayoutView.setOnClickListener(null);
    errorMessageLayoutView = null;
    workingTimeView.setOnClickListener(null);
    workingTimeView = null;
    projectTimeView.setOnClickListener(null);
    projectTimeView = null;
    driveLogView.setOnClickListener(null);
    driveLogView = null;
    payrollPreviewView.setOnClickListener(null);
    payrollPreviewView = null;
  }
}
