/*
 * Binds the views of a WorkingAndProjectTimeAddFragment layout to its fields and routes their
 * events to its methods, on top of the bindings set up by RecordingAddFragment_ViewBinding. The
 * constructor looks up each view in source, fails if a required view is absent or has the wrong
 * type, stores it on the target and attaches listeners. The four views that get listeners are also
 * kept in this class's fields so unbind can detach them. unbind may run only once: it clears the
 * target's fields, removes the listeners and then lets the superclass release its own bindings.
 */
package com.fenverex.timr.fragment;

import android.annotation.SuppressLint;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.fenverex.timr.R;
import com.fenverex.timr.ui.customfields.CustomFieldContainer;

public class WorkingAndProjectTimeAddFragment_ViewBinding extends RecordingAddFragment_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings have already been
   * cleared.
   */
  private WorkingAndProjectTimeAddFragment target;

  /**
   * The working time types spinner, kept so unbind can remove its selection listener.
   */
  private View view2131820923;

  /**
   * The tasks spinner, kept so unbind can remove both its selection listener and its touch
   * listener.
   */
  private View view2131820926;

  /**
   * The billable checkbox, kept so unbind can remove its click listener.
   */
  private View view2131820691;

  /**
   * The primary action button has no field on the target, so this is the only reference to it.
   */
  private View view2131820741;

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public WorkingAndProjectTimeAddFragment_ViewBinding(final WorkingAndProjectTimeAddFragment target, View source) {
    // The superclass binds its views first, so they are set before any binding in this class.
    super(target, source);

    this.target = target;

    View view;
    // The description string is used only in the error message raised when the view is missing or
    // cannot be cast.
    view = Utils.findRequiredView(source, R.id.spinner_working_time_types, "field 'spinnerWorkingTimeTypes' and method 'selectedWorkTimeTypeChanged'");
    target.spinnerWorkingTimeTypes = Utils.castView(view, R.id.spinner_working_time_types, "field 'spinnerWorkingTimeTypes'", Spinner.class);
    view2131820923 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // The handler gets no position or id, so it has to read the current selection from the
        // spinner itself.
        target.selectedWorkTimeTypeChanged();
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = Utils.findRequiredView(source, R.id.spinner_tasks, "field 'spinnerTasks', method 'onTaskSelected', and method 'onTouch'");
    target.spinnerTasks = Utils.castView(view, R.id.spinner_tasks, "field 'spinnerTasks'", Spinner.class);
    view2131820926 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position is passed on; the row view and the row id are dropped.
        target.onTaskSelected(p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // The fragment's return value decides whether the touch is consumed; returning true keeps
        // the spinner from handling the event itself.
        return target.onTouch(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_billable, "field 'checkBoxBillable' and method 'onBillableClicked'");
    target.checkBoxBillable = Utils.castView(view, R.id.checkbox_billable, "field 'checkBoxBillable'", CheckBox.class);
    view2131820691 = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so a fast
    // double tap calls onBillableClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBillableClicked();
      }
    });
    target.editTextWorkingNotes = Utils.findRequiredViewAsType(source, R.id.edit_text_working_notes, "field 'editTextWorkingNotes'", MaterialEditText.class);
    target.editTextProjectNotes = Utils.findRequiredViewAsType(source, R.id.edit_text_project_notes, "field 'editTextProjectNotes'", MaterialEditText.class);
    target.breakTimeContainerLayout = Utils.findRequiredViewAsType(source, R.id.break_time_container, "field 'breakTimeContainerLayout'", LinearLayout.class);
    // This view is looked up as a plain View, so no type cast is checked.
    target.breakTimeDivider = Utils.findRequiredView(source, R.id.breaktime_divider, "field 'breakTimeDivider'");
    target.textViewTaskDescription = Utils.findRequiredViewAsType(source, R.id.task_description, "field 'textViewTaskDescription'", TextView.class);
    target.cardViewDescription = Utils.findRequiredViewAsType(source, R.id.card_description, "field 'cardViewDescription'", CardView.class);
    target.workingTimeCustomfieldContainer = Utils.findRequiredViewAsType(source, R.id.workingtime_customfields_container, "field 'workingTimeCustomfieldContainer'", CustomFieldContainer.class);
    target.projectTimeCustomFieldContainer = Utils.findRequiredViewAsType(source, R.id.projecttime_customfields_container, "field 'projectTimeCustomFieldContainer'", CustomFieldContainer.class);
    target.editTextBreakTime = Utils.findRequiredViewAsType(source, R.id.edit_text_break_time, "field 'editTextBreakTime'", EditText.class);
    // Only a click is bound for this button, and it calls addRecordings.
    view = Utils.findRequiredView(source, R.id.button_primary_action, "method 'addRecordings'");
    view2131820741 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addRecordings();
      }
    });
  }

  @Override
  public void unbind() {
    WorkingAndProjectTimeAddFragment target = this.target;
    // A second call throws because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled first so the fragment no longer holds the bound views, and the
    // listeners are detached afterwards.
    target.spinnerWorkingTimeTypes = null;
    target.spinnerTasks = null;
    target.checkBoxBillable = null;
    target.editTextWorkingNotes = null;
    target.editTextProjectNotes = null;
    target.breakTimeContainerLayout = null;
    target.breakTimeDivider = null;
    target.textViewTaskDescription = null;
    target.cardViewDescription = null;
    target.workingTimeCustomfieldContainer = null;
    target.projectTimeCustomFieldContainer = null;
    target.editTextBreakTime = null;

    ((AdapterView<?>) view2131820923).setOnItemSelectedListener(null);
    view2131820923 = null;
    ((AdapterView<?>) view2131820926).setOnItemSelectedListener(null);
    // The tasks spinner had two listeners, so both are removed.
    view2131820926.setOnTouchListener(null);
    view2131820926 = null;
    view2131820691.setOnClickListener(null);
    view2131820691 = null;
    view2131820741.setOnClickListener(null);
    view2131820741 = null;

    // The superclass clears its own bindings last, and only if nothing above has thrown.
    super.unbind();
  }
}
