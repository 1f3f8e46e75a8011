/*
 * Looks up the project time detail screen's text views and assigns them to the activity's
 * package-private fields, and clears them on unbind. The parent binding runs first on construction
 * and last on unbind; unbinding twice throws IllegalStateException.
 */
package com.fenverex.timr.reports;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenverex.timr.R;

public class ProjectTimeReportDetailActivity_ViewBinding extends ReportDetailActivity_ViewBinding {
    private ProjectTimeReportDetailActivity target;

    @UiThread
    public ProjectTimeReportDetailActivity_ViewBinding(ProjectTimeReportDetailActivity target) {
        // With no source view given, the activity window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProjectTimeReportDetailActivity_ViewBinding(ProjectTimeReportDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        // Every lookup is required and fails with the quoted field description if the id is
        // missing or the view is not a TextView.
        target.billable = Utils.findRequiredViewAsType(source, R.id.billable, "field 'billable'", TextView.class);
        target.pause = Utils.findRequiredViewAsType(source, R.id.pause, "field 'pause'", TextView.class);
        target.notes = Utils.findRequiredViewAsType(source, R.id.notes, "field 'notes'", TextView.class);
        target.breadcrumbs = Utils.findRequiredViewAsType(source, R.id.breadcrumbs, "field 'breadcrumbs'", TextView.class);
        target.task = Utils.findRequiredViewAsType(source, R.id.task, "field 'task'", TextView.class);
    }

    @Override
    public void unbind() {
        ProjectTimeReportDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.billable = null;
        target.pause = null;
        target.notes = null;
        target.breadcrumbs = null;
        target.task = null;

        super.unbind();
    }
}
