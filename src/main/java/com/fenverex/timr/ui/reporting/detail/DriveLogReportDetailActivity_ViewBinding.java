/*
 * Adds the drive-log detail views to the shared report-detail binding. The superclass constructor
 * runs first and binds the common fields (user, start, end and the others). This class then binds
 * the eight drive-log text views. Unbinding goes the other way: it clears its own fields and then
 * delegates.
 */
package com.fenverex.timr.ui.reporting.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenverex.timr.R;

public class DriveLogReportDetailActivity_ViewBinding extends ReportDetailActivity_ViewBinding {
  /**
   * Typed as the subclass so its specific fields can be assigned; it shadows the superclass's
   * private target and is cleared on its own.
   */
  private DriveLogReportDetailActivity target;

  public DriveLogReportDetailActivity_ViewBinding(DriveLogReportDetailActivity target,
      View source) {
    // This must come first: the superclass resolves the shared views, and it throws if any of them
    // is absent from this layout.
    super(target, source);

    this.target = target;

    target.business = Utils.findRequiredViewAsType(source, R.id.business, "field 'business'", TextView.class);
    target.route = Utils.findRequiredViewAsType(source, R.id.route, "field 'route'", TextView.class);
    target.purpose = Utils.findRequiredViewAsType(source, R.id.purpose, "field 'purpose'", TextView.class);
    target.visited = Utils.findRequiredViewAsType(source, R.id.visited, "field 'visited'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.startMileage = Utils.findRequiredViewAsType(source, R.id.start_mileage, "field 'startMileage'", TextView.class);
    target.endMileage = Utils.findRequiredViewAsType(source, R.id.end_mileage, "field 'endMileage'", TextView.class);
    target.car = Utils.findRequiredViewAsType(source, R.id.car, "field 'car'", TextView.class);
  }

  @Override
  public void unbind() {
    DriveLogReportDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.business = null;
    target.route = null;
    target.purpose = null;
    target.visited = null;
    target.distance = null;
    target.startMileage = null;
    target.endMileage = null;
    target.car = null;

    // Called last, so a repeated unbind() throws from the check above before any superclass state
    // is touched.
    super.unbind();
  }
}
