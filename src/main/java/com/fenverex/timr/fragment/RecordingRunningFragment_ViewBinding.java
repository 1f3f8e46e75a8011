/*
 * Connects the delete button of a RecordingRunningFragment to its delete confirmation dialog, on
 * top of the bindings the parent binding class already sets up. unbind takes that wiring down
 * again.
 */
package com.fenverex.timr.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenverex.timr.R;

public class RecordingRunningFragment_ViewBinding extends RecordingRunningAddBaseFragment_ViewBinding {
  private RecordingRunningFragment target;

  private View buttonDeleteView;

  @UiThread
  public RecordingRunningFragment_ViewBinding(RecordingRunningFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.button_delete, "method 'showDeleteConfirmationDialog'");
    buttonDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDeleteConfirmationDialog();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The delete listener is removed before super.unbind() runs, so this class's wiring is undone
    // before the parent's. A second unbind throws because target is already null.
    buttonDeleteView.setOnClickListener(null);
    buttonDeleteView = null;

    super.unbind();
  }
}
