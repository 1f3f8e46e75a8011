/*
 * Connects three views of an AddTaskFragment's layout to its handlers. The constructor looks up
 * each required view and attaches click, item-selection and touch listeners that forward to the
 * fragment. It keeps the views so that unbind can later detach every listener. unbind works once
 * per binding, and a second call throws.
 */
package com.fenverex.timr.ui.taskselection;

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

  private View view7f090175;

  private View view7f09007f;

  private View view7f0902d9;

  @SuppressLint("ClickableViewAccessibility")
  public AddTaskFragment_ViewBinding(final AddTaskFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, so the layout must contain all
    // three views.
    view = Utils.findRequiredView(source, R.id.error_message_layout, "method 'onErrorMessageLayoutClick'");
    view7f090175 = view;
    // The debouncing listener ignores a click that arrives before it re-enables, so a quick double
    // tap reaches the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onErrorMessageLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_add_task, "method 'onClick'");
    view7f09007f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.spinner_parent_task, "method 'onItemSelected' and method 'onTouch'");
    view7f0902d9 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
        target.onItemSelected(position);
      }

      // When the selection is cleared, nothing is forwarded, so the fragment only receives real
      // positions.
      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View touchedView, MotionEvent event) {
        // The fragment's return value decides whether the touch is consumed; returning true keeps
        // the spinner's own touch handling from running.
        return target.onTouch(event);
      }
    });
  }

  @Override
  public void unbind() {
    // target is also the bound flag, so a repeated unbind fails here before it touches the
    // already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f090175.setOnClickListener(null);
    view7f090175 = null;
    view7f09007f.setOnClickListener(null);
    view7f09007f = null;
    ((AdapterView<?>) view7f0902d9).setOnItemSelectedListener(null);
    view7f0902d9.setOnTouchListener(null);
    view7f0902d9 = null;
  }
}
