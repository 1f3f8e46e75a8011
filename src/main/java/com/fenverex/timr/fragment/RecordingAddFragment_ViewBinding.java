/*
 * Adds a delete button to the shared running/add binding. The constructor stores the button on the
 * fragment and sends its debounced clicks to deleteButtonClicked. unbind, allowed once, removes
 * that listener and then delegates to the parent.
 */
package com.fenverex.timr.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenverex.timr.R;

public class RecordingAddFragment_ViewBinding extends RecordingRunningAddBaseFragment_ViewBinding {
  private RecordingAddFragment target;

  private View buttonDeleteView;

  public RecordingAddFragment_ViewBinding(final RecordingAddFragment target, View source) {
    // The parent constructor binds the end date and base views before the delete button is looked
    // up.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.button_delete, "field 'buttonDelete' and method 'deleteButtonClicked'");
    target.buttonDelete = Utils.castView(view, R.id.button_delete, "field 'buttonDelete'", Button.class);
    buttonDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RecordingAddFragment target = this.target;
    // Each binding level keeps its own target, so this check rejects a second unbind before the
    // parent is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonDelete = null;

    buttonDeleteView.setOnClickListener(null);
    buttonDeleteView = null;

    // The parent unbind runs last, so the delete button is cleared before the shared views.
    super.unbind();
  }
}
