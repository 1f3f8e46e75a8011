/*
 * Connects the layout of a running project-time recording to its fragment. Each required view is
 * looked up in the source view, stored on a fragment field, and given listeners. These pass
 * billable checkbox changes and taps, button clicks, break-time edits, and spinner selections and
 * touches to fragment methods. The parent bindings run first and attach the shared spinner,
 * primary action button, start date and end date, and this constructor then adds listeners to some
 * of those same views. unbind may run once, after the constructor: it drops this level's
 * references and listeners, then hands over to the parent's unbind.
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

public final class ProjectTimeRunningFragment_ViewBinding extends RecordingRunningAddBaseFragment_ViewBinding {
  /**
   * Set to null by unbind, and the null check there relies on that to reject a second call.
   */
  private ProjectTimeRunningFragment target;

  /**
   * Each of these view fields holds a view that received a listener here, so unbind can detach it
   * without a new lookup.
   */
  private View checkBoxBillableView;

  /**
   * The same watcher instance must be kept, because removeTextChangedListener removes a watcher by
   * identity.
   */
  private TextWatcher editTextBreakTimeWatcher;

  private View editTextBreakTimeView;

  private View buttonPauseResumeView;

  private View buttonSwitchView;

  private View buttonPrimaryActionView;

  private View breakTimeMinuteTextView;

  private View spinnerItemsView;

  /**
   * The lint warning covers the spinner's touch listener, which does not call performClick.
   */
  @SuppressLint("ClickableViewAccessibility")
  public ProjectTimeRunningFragment_ViewBinding(final ProjectTimeRunningFragment target,
      View source) {
    // The parent constructor runs first, so spinnerItems, buttonPrimaryAction, startDate and
    // endDate are already stored on the fragment before listeners are added below.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the message names the field and methods
    // that needed the view, for that error.
    view = Utils.findRequiredView(source, R.id.checkbox_billable, "field 'checkBoxBillable', method 'updateTaskBudget', and method 'onBillableClicked$app_publicRelease'");
    target.checkBoxBillable = Utils.castView(view, R.id.checkbox_billable, "field 'checkBoxBillable'", CheckBox.class);
    checkBoxBillableView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.updateTaskBudget();
      }
    });
    // Checked-change fires on every state change, including setChecked from code, while this click
    // listener fires only when the box is clicked, so a user tap triggers both handlers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBillableClicked$app_publicRelease();
      }
    });
    target.breakTimeContainerLayout = Utils.findRequiredViewAsType(source, R.id.break_time_container, "field 'breakTimeContainerLayout'", LinearLayout.class);
    target.breakTimeDivider = Utils.findRequiredView(source, R.id.break_time_divider, "field 'breakTimeDivider'");
    target.textViewTaskDescription = Utils.findRequiredViewAsType(source, R.id.task_description, "field 'textViewTaskDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_pause_or_resume, "field 'buttonPauseResume' and method 'pauseOrResumeRecording'");
    target.buttonPauseResume = Utils.castView(view, R.id.button_pause_or_resume, "field 'buttonPauseResume'", Button.class);
    buttonPauseResumeView = view;
    // The debouncing listener drops a click that arrives before the previous click's reset has
    // run, so a quick double tap reaches pauseOrResumeRecording once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pauseOrResumeRecording();
      }
    });
    target.editTextDescription = Utils.findRequiredViewAsType(source, R.id.edit_text_notes, "field 'editTextDescription'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edit_text_break_time, "field 'editTextBreakTime' and method 'updateTaskBudget'");
    target.editTextBreakTime = Utils.castView(view, R.id.edit_text_break_time, "field 'editTextBreakTime'", EditText.class);
    editTextBreakTimeView = view;
    // onTextChanged fires on every edit, so typing 30 calls updateTaskBudget twice, once for 3 and
    // once for 30; setting the text from code triggers it too.
    editTextBreakTimeWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.updateTaskBudget();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(editTextBreakTimeWatcher);
    view = Utils.findRequiredView(source, R.id.button_switch, "field 'buttonSwitch' and method 'switchRecording'");
    target.buttonSwitch = Utils.castView(view, R.id.button_switch, "field 'buttonSwitch'", TextView.class);
    buttonSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchRecording();
      }
    });
    target.taskBudgetView = Utils.findRequiredViewAsType(source, R.id.task_budget, "field 'taskBudgetView'", TaskBudgetView.class);
    target.buttonRecentNotes = Utils.findRequiredViewAsType(source, R.id.buttonRecentNotes, "field 'buttonRecentNotes'", Button.class);
    target.imageViewQrScanner = Utils.findRequiredViewAsType(source, R.id.image_view_qr_scanner, "field 'imageViewQrScanner'", ImageView.class);
    // The button is already stored as buttonPrimaryAction by the base binding, so here it only
    // gets the handler that stops the recording.
    view = Utils.findRequiredView(source, R.id.button_primary_action, "method 'stopRecording'");
    buttonPrimaryActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stopRecording();
      }
    });
    // Only a click handler is bound for the break-time minute label, and no fragment field
    // receives this view.
    view = Utils.findRequiredView(source, R.id.text_view_break_time_minute_text, "method 'workingTimeMinuteLabelClicked'");
    breakTimeMinuteTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.workingTimeMinuteLabelClicked();
      }
    });
    // This is the same spinner the base binding stores as spinnerItems, and both of its listeners
    // are attached here.
    view = Utils.findRequiredView(source, R.id.spinner_items, "method 'onItemSelected$app_publicRelease' and method 'onTouch$app_publicRelease'");
    spinnerItemsView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position is forwarded, for example choosing the fourth entry passes 3.
        target.onItemSelected$app_publicRelease(p2);
      }

      // Losing the selection is ignored.
      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // The fragment's return value decides the event: true consumes the touch so the spinner
        // does not handle it, false lets normal handling continue.
        return target.onTouch$app_publicRelease(p1);
      }
    });
  }

  @Override
  public void unbind() {
    ProjectTimeRunningFragment target = this.target;
    // target is nulled before anything else, so a repeated call fails here instead of touching
    // already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields stops it from keeping views of a discarded layout.
    target.checkBoxBillable = null;
    target.breakTimeContainerLayout = null;
    target.breakTimeDivider = null;
    target.textViewTaskDescription = null;
    target.buttonPauseResume = null;
    target.editTextDescription = null;
    target.editTextBreakTime = null;
    target.buttonSwitch = null;
    target.taskBudgetView = null;
    target.buttonRecentNotes = null;
    target.imageViewQrScanner = null;

    ((CompoundButton) checkBoxBillableView).setOnCheckedChangeListener(null);
    // Listeners are removed before each stored view is dropped, since the anonymous listeners keep
    // a reference to the fragment.
    checkBoxBillableView.setOnClickListener(null);
    checkBoxBillableView = null;
    buttonPauseResumeView.setOnClickListener(null);
    buttonPauseResumeView = null;
    ((TextView) editTextBreakTimeView).removeTextChangedListener(editTextBreakTimeWatcher);
    // The watcher is dropped only after it has been removed from the break-time field.
    editTextBreakTimeWatcher = null;
    editTextBreakTimeView = null;
    buttonSwitchView.setOnClickListener(null);
    buttonSwitchView = null;
    buttonPrimaryActionView.setOnClickListener(null);
    buttonPrimaryActionView = null;
    breakTimeMinuteTextView.setOnClickListener(null);
    breakTimeMinuteTextView = null;
    ((AdapterView<?>) spinnerItemsView).setOnItemSelectedListener(null);
    spinnerItemsView.setOnTouchListener(null);
    spinnerItemsView = null;

    // The parent unbind runs last, clearing endDate and then the shared spinner, primary button,
    // start date and custom fields.
    super.unbind();
  }
}
