/*
 * Binds AddTaskFragment's form views and forwards their events to it. The constructor looks up
 * each required view in the inflated layout, assigns the fragment's fields, and attaches listeners
 * that call onItemSelected, onTouch, onErrorMessageLayoutClick and onClick. unbind undoes this
 * once: it nulls the fragment's fields, removes every listener, and throws if it is called again.
 */
package com.fenverex.timr.fragment;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenverex.timr.R;

public class AddTaskFragment_ViewBinding implements Unbinder {

  private AddTaskFragment target;

  @SuppressLint("ClickableViewAccessibility")
  public AddTaskFragment_ViewBinding(AddTaskFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error raised when the view is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.spinner_parent_task, "field 'spinnerParentTask', method 'onItemSelected'"
      + ", and method 'onTouch'");
    target.spinnerParentTask = ((Spinner) Utils.castView(view, R.id.spinner_parent_task, "field 'spinnerParentTask'", Spinner.class));
    this.spinnerParentTaskView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position is passed on; the fragment reads the item back from the spinner
        // itself.
        target.onItemSelected(p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    // The fragment's return value is passed through, so its true consumes the touch before the
    // spinner handles it.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p1);
      }
    });
    target.editTextName = ((EditText) Utils.findRequiredViewAsType(source, R.id.edit_text_name, "field 'editTextName'", EditText.class));
    target.editTextDescription = ((EditText) Utils.findRequiredViewAsType(source, R.id.edit_text_description, "field 'editTextDescription'", EditText.class));
    target.checkBoxBillable = ((CheckBox) Utils.findRequiredViewAsType(source, R.id.checkbox_billable, "field 'checkBoxBillable'", CheckBox.class));
    target.errorMessage = ((TextView) Utils.findRequiredViewAsType(source, R.id.error_message, "field 'errorMessage'", TextView.class));
    view = Utils.findRequiredView(source, R.id.error_message_layout, "field 'errorMessageLayout' and method 'onErrorMessageLayoutClick'");
    target.errorMessageLayout = ((LinearLayout) Utils.castView(view, R.id.error_message_layout, "field 'errorMessageLayout'", LinearLayout.class));
    this.errorMessageLayoutView = view;
    // Debouncing listeners ignore a click that follows the previous one too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onErrorMessageLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_add_task, "method 'onClick'");
    this.buttonAddTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    AddTaskFragment target = this.target;
    // A second call throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinnerParentTask = null;
    target.editTextName = null;
    target.editTextDescription = null;
    target.checkBoxBillable = null;
    target.errorMessage = null;
    target.errorMessageLayout = null;

    ((AdapterView<?>) this.spinnerParentTaskView).setOnItemSelectedListener(null);
    this.spinnerParentTaskView.setOnTouchListener(null);
    this.spinnerParentTaskView = null;
    this.errorMessageLayoutView.setOnClickListener(null);
    this.errorMessageLayoutView = null;
    this.buttonAddTaskView.setOnClickListener(null);
    this.buttonAddTaskView = null;
  }

  /**
   * Kept only so unbind can detach the listeners set in the constructor.
   */
  private View spinnerParentTaskView;

  private View errorMessageLayoutView;

  private View buttonAddTaskView;
}
