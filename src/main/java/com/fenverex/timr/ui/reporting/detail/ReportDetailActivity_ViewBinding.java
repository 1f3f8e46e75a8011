package com.fenverex.timr.ui.reporting.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenverex.timr.R;

/**
 * Fills the six text views shared by every report-detail layout and clears them on unbind.
 * Subclass bindings call this constructor first and call unbind() last.
 */
public class ReportDetailActivity_ViewBinding implements Unbinder {
  /**
   * Uses the raw type because the binding never reads the record type parameter.
   */
  private ReportDetailActivity target;

  public ReportDetailActivity_ViewBinding(ReportDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view is not a TextView.
    target.user = Utils.findRequiredViewAsType(source, R.id.user, "field 'user'", TextView.class);
    target.start = Utils.findRequiredViewAsType(source, R.id.start, "field 'start'", TextView.class);
    target.end = Utils.findRequiredViewAsType(source, R.id.end, "field 'end'", TextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
    target.recordingStatus = Utils.findRequiredViewAsType(source, R.id.recording_status, "field 'recordingStatus'", TextView.class);
    target.changed = Utils.findRequiredViewAsType(source, R.id.changed, "field 'changed'", TextView.class);
  }

  @Override
  public void unbind() {
    ReportDetailActivity target = this.target;
    // Only one unbind() is allowed; the null target marks this binding as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user = null;
    target.start = null;
    target.end = null;
    target.duration = null;
    target.recordingStatus = null;
    target.changed = null;
  }
}
