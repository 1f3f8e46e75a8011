/*
 * Binds the business spinner of the drive log report form on top of the base report bindings and
 * clears it again on unbind; unbinding twice throws IllegalStateException.
 */
package com.fenverex.timr.reports;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Spinner;

import butterknife.internal.Utils;

import com.fenverex.timr.R;

public class DriveLogReportFragment_ViewBinding extends ReportFragment_ViewBinding {
    private DriveLogReportFragment target;

    @UiThread
    public DriveLogReportFragment_ViewBinding(DriveLogReportFragment target, View source) {
        super(target, source);

        this.target = target;

        // The lookup is required and fails if the spinner id is absent or the view is not a
        // Spinner.
        target.spinnerBusiness = Utils.findRequiredViewAsType(source, R.id.spinner_business, "field 'spinnerBusiness'", Spinner.class);
    }

    @Override
    public void unbind() {
        DriveLogReportFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.spinnerBusiness = null;

        super.unbind();
    }
}
