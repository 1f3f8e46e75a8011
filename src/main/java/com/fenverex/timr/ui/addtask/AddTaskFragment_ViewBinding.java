/*
 * Attaches AddTaskFragment's handlers to three views without storing those views in the fragment:
 * clicks on the error-message layout, clicks on the add-task button, and item selection and touch
 * on the parent-task spinner. Each view is kept here so that unbind can detach its listeners.
 * unbind checks and clears the target first, and throws if it was already cleared.
 */
package com.fenverex.timr.ui.addtask;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenverex.timr.R;

public final class AddTaskFragment_ViewBinding implements Unbinder {
  private AddTaskFragment target;

  private View view7f0a0196;

  private View view7f0a008d;

  private View view7f0a0349;

  /**
   * The touch listener handles raw touch events without calling performClick, which is the lint
   * warning this suppresses.
   */
  @SuppressLint("ClickableViewAccessibility")
  public AddTaskFragment_ViewBinding(final AddTaskFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.error_message_layout, "method 'onErrorMessageLayoutClick'");
    view7f0a0196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onErrorMessageLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_add_task, "method 'onClick'");
    view7f0a008d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.spinner_parent_task, "method 'onItemSelected' and method 'onTouch'");
    view7f0a0349 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemSelected(p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // Returning true from the fragment consumes the touch, so the spinner does not handle it
        // itself.
        return target.onTouch(p1);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0a0196.setOnClickListener(null);
    view7f0a0196 = null;
    view7f0a008d.setOnClickListener(null);
    view7f0a008d = null;
    ((AdapterView<?>) view7f0a0349).setOnItemSelectedListener(null);
    view7f0a0349.setOnTouchListener(null);
    view7f0a0349 = null;
  }
}
