/*
 * Connects the views of the running drive-log screen to DriveLogRunningFragment and sends their
 * events to the fragment. The constructor runs the RecordingRunningAddBaseFragment binding first,
 * then looks up views by id, fills the fragment's fields, and attaches listeners that call back
 * into it. Here the primary action ends the recording, and a separate button inserts a task.
 * unbind clears the fragment's fields, detaches the same listeners, and then runs the parent's
 * unbind. Calling unbind twice throws.
 */
package com.fenverex.timr.fragment;

import android.view.View;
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

public class DriveLogRunningFragment_ViewBinding extends RecordingRunningAddBaseFragment_ViewBinding {
  /**
   * Set to null by unbind; a second unbind detects the repeat by finding this null.
   */
  private DriveLogRunningFragment target;

  /**
   * These views are kept only so that unbind can remove the listeners attached to them.
   */
  private View checkBoxBusinessView;

  private View addTaskButtonView;

  private View primaryActionView;

  private View startMilageContainerView;

  private View endMilageContainerView;

  public DriveLogRunningFragment_ViewBinding(final DriveLogRunningFragment target, View source) {
    // The parent binding runs first. A missing or wrongly typed view makes the lookup throw, with
    // the quoted description in the message.
    super(target, source);

    this.target = target;

    View view;
    target.editTextPurpose = Utils.findRequiredViewAsType(source, R.id.edit_text_purpose, "field 'editTextPurpose'", EditText.class);
    target.editTextVisited = Utils.findRequiredViewAsType(source, R.id.edit_text_visited, "field 'editTextVisited'", EditText.class);
    target.textViewStartMileage = Utils.findRequiredViewAsType(source, R.id.text_view_start_mileage, "field 'textViewStartMileage'", TextView.class);
    target.textViewEndMileage = Utils.findRequiredViewAsType(source, R.id.text_view_end_mileage, "field 'textViewEndMileage'", TextView.class);
    // The checked flag passed to the listener is ignored, so billableCheckboxChanged has to read
    // checkBoxBusiness itself.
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
    // The add-task button is both a fragment field and a click source, so it is found once, cast
    // for the field, and also stored here for unbind.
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
    // The primary action button is not stored on the fragment; its only reference is
    // primaryActionView, which unbind uses to remove the stopRecording listener. The debouncing
    // listener ignores a fast repeat tap.
    view = Utils.findRequiredView(source, R.id.button_primary_action, "method 'stopRecording'");
    primaryActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stopRecording();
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
    // Unlike the start screen, this screen also binds the end mileage container, which opens its
    // own picker.
    view = Utils.findRequiredView(source, R.id.end_milage_container, "method 'showEndMilagePicker'");
    endMilageContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showEndMilagePicker();
      }
    });
  }

  @Override
  public void unbind() {
    DriveLogRunningFragment target = this.target;
    // Setting target to null first makes a second unbind fail here instead of clearing everything
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields lets the discarded hierarchy be freed while the fragment is kept;
    // the fragment must not read these fields after unbind.
    target.editTextPurpose = null;
    target.editTextVisited = null;
    target.textViewStartMileage = null;
    target.textViewEndMileage = null;
    target.checkBoxBusiness = null;
    target.routeAutofillControl = null;
    target.addTaskButton = null;
    target.imageViewQrScannerPurpose = null;
    target.imageViewQrScannerVisited = null;
    target.imageViewQrScannerRoute = null;
    target.editTextRoute = null;
    ((CompoundButton) checkBoxBusinessView).setOnCheckedChangeListener(null);
    checkBoxBusinessView = null;
    // The anonymous listeners hold the fragment, so they are removed before the stored view
    // references are dropped.
    addTaskButtonView.setOnClickListener(null);
    addTaskButtonView = null;
    primaryActionView.setOnClickListener(null);
    primaryActionView = null;
    startMilageContainerView.setOnClickListener(null);
    startMilageContainerView = null;
    endMilageContainerView.setOnClickListener(null);
    endMilageContainerView = null;

    // The parent bindings are released last, the reverse of the constructor.
    super.unbind();
  }
}
