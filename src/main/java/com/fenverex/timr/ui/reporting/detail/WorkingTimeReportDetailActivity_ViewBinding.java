/*
 * Adds the working-time type, pause and notes views to the shared report-detail binding, after the
 * shared fields are bound. Unbinding clears these three fields and then delegates to the
 * superclass.
 */
package com.fenverex.timr.ui.reporting.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenverex.timr.R;

public class WorkingTimeReportDetailActivity_ViewBinding extends ReportDetailActivity_ViewBinding {
  private WorkingTimeReportDetailActivity target;

  public WorkingTimeReportDetailActivity_ViewBinding(WorkingTimeReportDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.workingTimeType = Utils.findRequiredViewAsType(source, R.id.working_time_type, "field 'workingTimeType'", TextView.class);
    // These ids match the project-time binding, so both detail layouts must use the same view ids
    // for pause and notes.
    target.pause = Utils.findRequiredViewAsType(source, R.id.pause, "field 'pause'", TextView.class);
    target.notes = Utils.findRequiredViewAsType(source, R.id.notes, "field 'notes'", TextView.class);
  }

  @Override
  public void unbind() {
    WorkingTimeReportDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.workingTimeType = null;
    target.pause = null;
    target.notes = null;

    // Runs after this class clears its own target, so the superclass still holds a non-null target
    // of its own and clears the shared fields.
    super.unbind();
  }
}
