/*
 * Connects the views of the drive-log start screen to DriveLogStartFragment and sends their events
 * to the fragment. The constructor runs the RecordingFragment binding first, then looks up views
 * by id, fills the fragment's fields, and attaches listeners. This screen binds only the start
 * mileage and a spinner of items, and its primary action starts the recording. unbind clears the
 * fragment's fields and detaches each listener attached here, then runs the parent's unbind.
 * Calling unbind twice throws.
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
import com.fenverex.timr.ui.RouteAutofillControl;

public class DriveLogStartFragment_ViewBinding extends RecordingFragment_ViewBinding {
  /**
   * Set to null by unbind, which is how a repeated unbind is caught.
   */
  private DriveLogStartFragment target;

  /**
   * Only views that carry listeners are kept, so that unbind can detach those listeners later.
   */
  private View checkBoxBusinessView;

  private View addTaskButtonView;

  private View primaryActionView;

  private View startMilageContainerView;

  private View spinnerItemsView;

  /**
   * The spinner's raw touch listener has no performClick override, so the accessibility lint check
   * is turned off here.
   */
  @SuppressLint("ClickableViewAccessibility")
  public DriveLogStartFragment_ViewBinding(final DriveLogStartFragment target, View source) {
    // Parent bindings are applied first. A missing view makes the lookup throw, with the quoted
    // description naming the field or method.
    super(target, source);

    this.target = target;

    View view;
    target.editTextPurpose = Utils.findRequiredViewAsType(source, R.id.edit_text_purpose, "field 'editTextPurpose'", EditText.class);
    target.editTextVisited = Utils.findRequiredViewAsType(source, R.id.edit_text_visited, "field 'editTextVisited'", EditText.class);
    target.textViewStartMileage = Utils.findRequiredViewAsType(source, R.id.text_view_start_mileage, "field 'textViewStartMileage'", TextView.class);
    // The checked flag is not forwarded to the fragment; billableCheckboxChanged must read the
    // checkbox state itself.
    view = Utils.findRequiredView(source, R.id.checkbox_business, "field 'checkBoxBusiness' and method 'billableCheckboxChanged'");
    target.checkBoxBusiness = Utils.castView(view, R.id.checkbox_business, "field 'checkBoxBusiness'", CheckBox.class);
    checkBoxBusinessView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.billableCheckboxChanged();
      }
    });
    target.routeAutofillControl = Utils.findRequiredViewAsType(source, R.id.route_autofill, "field 'routeAutofillControl'", RouteAutofillControl.class);
    // The add-task button serves as both a fragment field and a click source, so one lookup feeds
    // both.
    view = Utils.findRequiredView(source, R.id.insert_task_button, "field 'addTaskButton' and method 'addTaskButtonClick'");
    target.addTaskButton = Utils.castView(view, R.id.insert_task_button, "field 'addTaskButton'", Button.class);
    addTaskButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addTaskButtonClick();
      }
    });
    target.imageViewQrScannerPurpose = Utils.findRequiredViewAsType(source, R.id.image_view_qr_scanner_purpose, "field 'imageViewQrScannerPurpose'", ImageView.class);
    target.imageViewQrScannerVisited = Utils.findRequiredViewAsType(source, R.id.image_view_qr_scanner_visited, "field 'imageViewQrScannerVisited'", ImageView.class);
    target.imageViewQrScannerRoute = Utils.findRequiredViewAsType(source, R.id.image_view_qr_scanner_route, "field 'imageViewQrScannerRoute'", ImageView.class);
    target.editTextRoute = Utils.findRequiredViewAsType(source, R.id.edit_text_route, "field 'editTextRoute'", EditText.class);
    // The debouncing listener ignores rapid repeat taps, which keeps a fast double tap from
    // calling startRecording twice in a row.
    view = Utils.findRequiredView(source, R.id.button_primary_action, "method 'startRecording'");
    primaryActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startRecording();
      }
    });
    view = Utils.findRequiredView(source, R.id.start_milage_container, "method 'showStartMilagePicker'");
    startMilageContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showStartMilagePicker();
      }
    });
    // The spinner has two listeners: one for selection and one for raw touches.
    view = Utils.findRequiredView(source, R.id.spinner_items, "method 'onItemSelected' and method 'onSpinnerTouched'");
    spinnerItemsView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView p0, View p1, int p2, long p3) {
        // Only the position is forwarded; the row view and id are dropped, and the
        // nothing-selected callback is empty.
        target.onItemSelected(p2);
      }

      @Override
      public void onNothingSelected(AdapterView p0) {
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // The fragment's result decides the touch. True consumes it so the spinner does not react;
        // false lets the spinner open as usual.
        return target.onSpinnerTouched(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DriveLogStartFragment target = this.target;
    // target is set to null before any clearing, so a second unbind stops at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With the fields cleared, the fragment no longer holds the discarded views, and later reads
    // of these fields give null.
    target.editTextPurpose = null;
    target.editTextVisited = null;
    target.textViewStartMileage = null;
    target.checkBoxBusiness = null;
    target.routeAutofillControl = null;
    target.addTaskButton = null;
    target.imageViewQrScannerPurpose = null;
    target.imageViewQrScannerVisited = null;
    target.imageViewQrScannerRoute = null;
    target.editTextRoute = null;
    ((CompoundButton) checkBoxBusinessView).setOnCheckedChangeListener(null);
    checkBoxBusinessView = null;
    // The listeners hold the fragment, so each is removed before its stored view reference is
    // dropped.
    addTaskButtonView.setOnClickListener(null);
    addTaskButtonView = null;
    primaryActionView.setOnClickListener(null);
    primaryActionView = null;
    startMilageContainerView.setOnClickListener(null);
    startMilageContainerView = null;
    ((AdapterView<?>) spinnerItemsView).setOnItemSelectedListener(null);
    spinnerItemsView.setOnTouchListener(null);
    spinnerItemsView = null;

    // The parent unbinds last, the reverse of the constructor.
    super.unbind();
  }
}
