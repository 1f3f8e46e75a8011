/*
 * Adds ProjectTimeReportFragment's own bindings on top of ReportFragment_ViewBinding: the billable
 * spinner field and a touch listener on the items spinner. unbind releases them before delegating
 * to the base.
 */
package com.fenverex.timr.reports;

import android.annotation.SuppressLint;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;

import butterknife.internal.Utils;

import com.fenverex.timr.R;

public class ProjectTimeReportFragment_ViewBinding extends ReportFragment_ViewBinding {
  private ProjectTimeReportFragment target;

  private View spinnerItemsView;

  @UiThread
  @SuppressLint("ClickableViewAccessibility")
  public ProjectTimeReportFragment_ViewBinding(final ProjectTimeReportFragment target, View source) {
    super(target, source);

    this.target = target;

    target.spinnerBillable = Utils.findRequiredViewAsType(source, R.id.spinner_billable, "field 'spinnerBillable'", Spinner.class);
    View view = Utils.findRequiredView(source, R.id.spinner_items, "method 'onTouch'");
    spinnerItemsView = view;
    // Every touch on the items spinner goes to the fragment's onTouch with only the MotionEvent,
    // and its return value decides whether the event is consumed.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p1);
      }
    });
  }

  @Override
  public void unbind() {
    ProjectTimeReportFragment target = this.target;
    // target is cleared before the fields are nulled, so a second unbind reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinnerBillable = null;

    spinnerItemsView.setOnTouchListener(null);
    spinnerItemsView = null;

    // The base unbind runs last and releases the shared fields and the time-span listener.
    super.unbind();
  }
}
