/*
 * Connects the project-time start screen's layout to its fragment. Required views are stored on
 * fragment fields. Billable checkbox changes and taps, primary-button clicks, and spinner
 * selections and touches are passed on to fragment methods. It builds directly on the basic
 * recording binding, whose constructor runs first and stores the spinner, primary button, start
 * date and custom field container that this constructor then wires. unbind may run once: it clears
 * this binding's fields and listeners and then calls the parent's unbind.
 */
package com.fenverex.timr.fragment;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenverex.timr.R;
import com.fenverex.timr.ui.taskbudget.TaskBudgetView;

public class ProjectTimeStartFragment_ViewBinding extends RecordingFragment_ViewBinding {
  /**
   * Nulled by unbind, which uses that to reject a second call.
   */
  private ProjectTimeStartFragment target;

  private View checkBoxBillableView;

  private View buttonPrimaryActionView;

  private View spinnerItemsView;

  @SuppressLint("ClickableViewAccessibility")
  public ProjectTimeStartFragment_ViewBinding(final ProjectTimeStartFragment target, View source) {
    // The parent runs first, so spinnerItems and buttonPrimaryAction already exist on the fragment
    // when listeners are added to them below.
    super(target, source);

    this.target = target;

    View view;
    // The lookup throws if the id is absent, and the message lists the field and both methods that
    // needed the view.
    view = Utils.findRequiredView(source, R.id.checkbox_billable, "field 'checkBoxBillable', method 'billableCheckboxChanged', and method 'onBillableClicked'");
    target.checkBoxBillable = Utils.castView(view, R.id.checkbox_billable, "field 'checkBoxBillable'", CheckBox.class);
    checkBoxBillableView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.billableCheckboxChanged();
      }
    });
    // billableCheckboxChanged also runs for setChecked from code, while onBillableClicked runs
    // only when the box is clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBillableClicked();
      }
    });
    target.textViewTaskDescription = Utils.findRequiredViewAsType(source, R.id.task_description, "field 'textViewTaskDescription'", TextView.class);
    target.editTextDescription = Utils.findRequiredViewAsType(source, R.id.edit_text_notes, "field 'editTextDescription'", EditText.class);
    target.taskBudgetView = Utils.findRequiredViewAsType(source, R.id.task_budget, "field 'taskBudgetView'", TaskBudgetView.class);
    target.buttonRecentNotes = Utils.findRequiredViewAsType(source, R.id.buttonRecentNotes, "field 'buttonRecentNotes'", Button.class);
    target.imageViewQrScanner = Utils.findRequiredViewAsType(source, R.id.image_view_qr_scanner, "field 'imageViewQrScanner'", ImageView.class);
    // Reuses the primary button stored by the base binding, adding only the click handler that
    // starts recording.
    view = Utils.findRequiredView(source, R.id.button_primary_action, "method 'startRecording'");
    buttonPrimaryActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startRecording();
      }
    });
    view = Utils.findRequiredView(source, R.id.spinner_items, "method 'onItemSelected' and method 'onTouch'");
    spinnerItemsView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the selected position reaches the fragment, for example the first entry passes 0.
        target.onItemSelected(p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // Returning true from the fragment consumes the touch so the spinner does not handle it.
        return target.onTouch(p1);
      }
    });
  }

  @Override
  public void unbind() {
    ProjectTimeStartFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBoxBillable = null;
    target.textViewTaskDescription = null;
    target.editTextDescription = null;
    target.taskBudgetView = null;
    target.buttonRecentNotes = null;
    target.imageViewQrScanner = null;

    ((CompoundButton) checkBoxBillableView).setOnCheckedChangeListener(null);
    // Listeners are detached before the views are dropped, so the views no longer reference the
    // fragment through them.
    checkBoxBillableView.setOnClickListener(null);
    checkBoxBillableView = null;
    buttonPrimaryActionView.setOnClickListener(null);
    buttonPrimaryActionView = null;
    ((AdapterView<?>) spinnerItemsView).setOnItemSelectedListener(null);
    spinnerItemsView.setOnTouchListener(null);
    spinnerItemsView = null;

    // The parent unbind runs last and clears the spinner, primary button, start date and custom
    // field container.
    super.unbind();
  }
}
