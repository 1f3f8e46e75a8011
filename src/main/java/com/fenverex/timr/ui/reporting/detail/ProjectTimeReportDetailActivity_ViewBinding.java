/*
 * Extends the shared report-detail binding with the project-time views: billable, pause, notes,
 * breadcrumbs and task. Shared fields are bound by the superclass before these. On unbind, these
 * five are cleared before the superclass clears its own.
 */
package com.fenverex.timr.ui.reporting.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenverex.timr.R;

public class ProjectTimeReportDetailActivity_ViewBinding extends ReportDetailActivity_ViewBinding {
  private ProjectTimeReportDetailActivity target;

  public ProjectTimeReportDetailActivity_ViewBinding(ProjectTimeReportDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.billable = Utils.findRequiredViewAsType(source, R.id.billable, "field 'billable'", TextView.class);
    // The pause and notes ids are also bound by the working-time binding, so both detail layouts
    // must define them.
    target.pause = Utils.findRequiredViewAsType(source, R.id.pause, "field 'pause'", TextView.class);
    target.notes = Utils.findRequiredViewAsType(source, R.id.notes, "field 'notes'", TextView.class);
    target.breadcrumbs = Utils.findRequiredViewAsType(source, R.id.breadcrumbs, "field 'breadcrumbs'", TextView.class);
    target.task = Utils.findRequiredViewAsType(source, R.id.task, "field 'task'", TextView.class);
  }

  @Override
  public void unbind() {
    ProjectTimeReportDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.billable = null;
    target.pause = null;
    target.notes = null;
    target.breadcrumbs = null;
    target.task = null;

    // Clears the shared fields and the superclass's own target reference; the check above has
    // already rejected a repeated call.
    super.unbind();
  }
}
