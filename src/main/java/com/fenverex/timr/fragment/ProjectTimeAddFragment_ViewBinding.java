/*
 * Connects the views of the project-time entry screen to ProjectTimeAddFragment and sends their
 * events to the fragment. The constructor runs the RecordingAddFragment binding first, then looks
 * up views by id, fills the fragment's fields, and attaches click, check, text and spinner
 * listeners. Both the billable checkbox and the break-time field call updateTaskBudget, so the
 * budget view follows both of them. unbind removes each listener, including the text watcher,
 * clears the fragment's fields, and then runs the parent's unbind. Calling unbind twice throws.
 */
package com.fenverex.timr.fragment;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenverex.timr.R;
import com.fenverex.timr.ui.taskbudget.TaskBudgetView;

public final class ProjectTimeAddFragment_ViewBinding extends RecordingAddFragment_ViewBinding {
  private ProjectTimeAddFragment target;

  /**
   * Views are kept here only when they carry a listener, so that unbind can detach that listener.
   */
  private View checkBoxBillableView;

  private View editTextBreakTimeView;

  /**
   * The watcher is held in a field because removeTextChangedListener needs the same instance that
   * was added.
   */
  private TextWatcher editTextBreakTimeWatcher;

  private View primaryActionView;

  private View breakTimeMinuteTextView;

  private View spinnerItemsView;

  /**
   * The spinner's touch listener has no performClick override, so the accessibility lint check is
   * turned off for this constructor.
   */
  @SuppressLint("ClickableViewAccessibility")
  public ProjectTimeAddFragment_ViewBinding(final ProjectTimeAddFragment target, View source) {
    // The parent binding runs first. A missing view makes the lookup throw, with the quoted
    // description in the message.
    super(target, source);

    this.target = target;

    View view;
    // The billable checkbox gets two listeners. A setChecked call from code fires only the
    // checked-change listener, which calls updateTaskBudget. A user tap toggles the box and also
    // fires the click listener, which calls onBillableClicked$app_publicRelease.
    view = Utils.findRequiredView(source, R.id.checkbox_billable, "field 'checkBoxBillable', method 'updateTaskBudget', and method 'onBillableClicked$app_publicRelease'");
    target.checkBoxBillable = Utils.castView(view, R.id.checkbox_billable, "field 'checkBoxBillable'", CheckBox.class);
    checkBoxBillableView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.updateTaskBudget();
      }
    });
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBillableClicked$app_publicRelease();
      }
    });
    // Plain field bindings: no listeners are attached to these views, so they are not stored here.
    target.breakTimeContainerLayout = Utils.findRequiredViewAsType(source, R.id.break_time_container, "field 'breakTimeContainerLayout'", LinearLayout.class);
    target.breakTimeDivider = Utils.findRequiredView(source, R.id.break_time_divider, "field 'breakTimeDivider'");
    target.textViewTaskDescription = Utils.findRequiredViewAsType(source, R.id.task_description, "field 'textViewTaskDescription'", TextView.class);
    target.editTextDescription = Utils.findRequiredViewAsType(source, R.id.edit_text_notes, "field 'editTextDescription'", EditText.class);
    // The break-time field is found once. It is cast for the fragment field and kept in
    // editTextBreakTimeView, where the watcher is attached.
    view = Utils.findRequiredView(source, R.id.edit_text_break_time, "field 'editTextBreakTime' and method 'updateTaskBudget'");
    target.editTextBreakTime = Utils.castView(view, R.id.edit_text_break_time, "field 'editTextBreakTime'", EditText.class);
    editTextBreakTimeView = view;
    editTextBreakTimeWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // This runs on every text change, including setText from code. For example, typing "30"
        // calls updateTaskBudget twice, once for "3" and once for "30". The other two callbacks
        // are empty.
        target.updateTaskBudget();
      }
    };
    ((TextView) view).addTextChangedListener(editTextBreakTimeWatcher);
    target.taskBudgetView = Utils.findRequiredViewAsType(source, R.id.task_budget, "field 'taskBudgetView'", TaskBudgetView.class);
    target.buttonRecentNotes = Utils.findRequiredViewAsType(source, R.id.buttonRecentNotes, "field 'buttonRecentNotes'", Button.class);
    target.successMessageOverlay = Utils.findRequiredView(source, R.id.success_message_overlay, "field 'successMessageOverlay'");
    target.successMessageTextView = Utils.findRequiredViewAsType(source, R.id.success_message_text_view, "field 'successMessageTextView'", TextView.class);
    target.detailMessageTextView = Utils.findRequiredViewAsType(source, R.id.success_message_detail_text_view, "field 'detailMessageTextView'", TextView.class);
    target.imageViewQrScanner = Utils.findRequiredViewAsType(source, R.id.image_view_qr_scanner, "field 'imageViewQrScanner'", ImageView.class);
    // The debouncing listener ignores a fast repeat tap on the primary action, so addProjectTime
    // is not called twice in a row.
    view = Utils.findRequiredView(source, R.id.button_primary_action, "method 'addProjectTime'");
    primaryActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addProjectTime();
      }
    });
    // This label view is not stored on the fragment; its only reference is kept here so that
    // unbind can remove the click listener.
    view = Utils.findRequiredView(source, R.id.text_view_break_time_minute_text, "method 'workingTimeMinuteLabelClicked'");
    breakTimeMinuteTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.workingTimeMinuteLabelClicked();
      }
    });
    // The spinner gets one selection listener and one touch listener.
    view = Utils.findRequiredView(source, R.id.spinner_items, "method 'onItemSelected$app_publicRelease' and method 'onTouch$app_publicRelease'");
    spinnerItemsView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView p0, View p1, int p2, long p3) {
        // Only the position is forwarded; the row view and id are dropped, and the
        // nothing-selected callback is empty.
        target.onItemSelected$app_publicRelease(p2);
      }

      @Override
      public void onNothingSelected(AdapterView p0) {
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // Unlike the drive-log screens, this screen passes the MotionEvent rather than the view.
        // True consumes the touch so the spinner does not react.
        return target.onTouch$app_publicRelease(p1);
      }
    });
  }

  @Override
  public void unbind() {
    ProjectTimeAddFragment target = this.target;
    // target is set to null before any clearing, so a second unbind stops at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields lets the discarded views be freed while the fragment lives on.
    target.checkBoxBillable = null;
    target.breakTimeContainerLayout = null;
    target.breakTimeDivider = null;
    target.textViewTaskDescription = null;
    target.editTextDescription = null;
    target.editTextBreakTime = null;
    target.taskBudgetView = null;
    target.buttonRecentNotes = null;
    target.successMessageOverlay = null;
    target.successMessageTextView = null;
    target.detailMessageTextView = null;
    target.imageViewQrScanner = null;
    ((CompoundButton) checkBoxBillableView).setOnCheckedChangeListener(null);
    // Both checkbox listeners hold the fragment, so both are removed.
    checkBoxBillableView.setOnClickListener(null);
    checkBoxBillableView = null;
    ((TextView) editTextBreakTimeView).removeTextChangedListener(editTextBreakTimeWatcher);
    // The watcher field is cleared only after the watcher has been removed by that same instance
    // above.
    editTextBreakTimeWatcher = null;
    editTextBreakTimeView = null;
    primaryActionView.setOnClickListener(null);
    primaryActionView = null;
    breakTimeMinuteTextView.setOnClickListener(null);
    breakTimeMinuteTextView = null;
    ((AdapterView<?>) spinnerItemsView).setOnItemSelectedListener(null);
    spinnerItemsView.setOnTouchListener(null);
    spinnerItemsView = null;

    // The parent cleanup runs last, the reverse of the constructor.
    super.unbind();
  }
}
