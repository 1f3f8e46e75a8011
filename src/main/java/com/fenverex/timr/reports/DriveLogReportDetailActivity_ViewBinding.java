/*
 * Looks up the drive log detail screen's text views and assigns them to the activity's
 * package-private fields, and clears them again on unbind. The parent binding runs first on
 * construction and last on unbind, so the shared fields are bound before these and released after
 * them.
 */
package com.fenverex.timr.reports;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenverex.timr.R;

public class DriveLogReportDetailActivity_ViewBinding extends ReportDetailActivity_ViewBinding {
    private DriveLogReportDetailActivity target;

    @UiThread
    public DriveLogReportDetailActivity_ViewBinding(DriveLogReportDetailActivity target) {
        // With no source view given, the activity window's decor view is searched, which holds the
        // whole content hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DriveLogReportDetailActivity_ViewBinding(DriveLogReportDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        // Every lookup is required: Butter Knife's Utils fails with the quoted field description
        // if the id is missing or the view is not a TextView.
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
        // A second unbind on the same binding throws, because the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.business = null;
        target.route = null;
        target.purpose = null;
        target.visited = null;
        target.distance = null;
        target.startMileage = null;
        target.endMileage = null;
        target.car = null;

        super.unbind();
    }
}
