/*
 * Adds the end date button on top of the basic recording views, storing it on the fragment and
 * clearing it in unbind before the parent clears the rest.
 */
package com.fenverex.timr.fragment;

import android.view.View;

import butterknife.internal.Utils;

import com.fenverex.timr.R;
import com.fenverex.timr.ui.TimrDateTimeButton;

public class RecordingRunningAddBaseFragment_ViewBinding extends RecordingFragment_ViewBinding {
  private RecordingRunningAddBaseFragment target;

  public RecordingRunningAddBaseFragment_ViewBinding(RecordingRunningAddBaseFragment target,
      View source) {
    super(target, source);

    // Kept apart from the parent's own target, so each level checks its own state in unbind.
    this.target = target;

    target.endDate = Utils.findRequiredViewAsType(source, R.id.button_container_end_date, "field 'endDate'", TimrDateTimeButton.class);
  }

  @Override
  public void unbind() {
    RecordingRunningAddBaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.endDate = null;

    super.unbind();
  }
}
