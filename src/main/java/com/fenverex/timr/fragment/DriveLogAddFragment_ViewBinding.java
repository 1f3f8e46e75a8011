/*
 * Connects the views of the drive-log entry screen to DriveLogAddFragment using Butter Knife's
 * lookup helpers, and sends their events to the fragment's handler methods. The constructor lets
 * the RecordingAddFragment binding run first. It then finds each view by id, stores it in a
 * fragment field or a local reference, and attaches listeners that call back into the fragment.
 * unbind undoes this in reverse order: it clears the fragment's view fields, detaches the
 * listeners it attached, and then runs the parent's unbind. Calling unbind a second time throws.
 */
package com.fenverex.timr.fragment;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenverex.timr.R;

public class DriveLogAddFragment_ViewBinding extends RecordingAddFragment_ViewBinding {
  /**
   * The fragment that receives the views and events. unbind sets it to null, and that null is how
   * a repeated unbind is detected.
   */
  private DriveLogAddFragment target;

  /**
   * Only views that got a listener are kept here, so that unbind can detach those listeners later.
   * Views that only fill a fragment field are not kept.
   */
  private View checkBoxBusinessView;

  private View primaryActionView;

  private View startMilageContainerView;

  private View endMilageContainerView;

  private View spinnerItemsView;

  /**
   * The spinner gets a raw touch listener without a performClick override, so the accessibility
   * lint check is turned off for this constructor.
   */
  @SuppressLint("ClickableViewAccessibility")
  public DriveLogAddFragment_ViewBinding(final DriveLogAddFragment target, View source) {
    // The parent binding runs first, so its fields are set before these. If a required view is
    // missing, the lookup throws, and the quoted description names the field or method in the
    // message.
    super(target, source);

    this.target = target;

    View view;
    target.editTextPurpose = Utils.findRequiredViewAsType(source, R.id.edit_text_purpose, "field 'editTextPurpose'", EditText.class);
    target.editTextVisited = Utils.findRequiredViewAsType(source, R.id.edit_text_visited, "field 'editTextVisited'", EditText.class);
    target.editTextRoute = Utils.findRequiredViewAsType(source, R.id.edit_text_route, "field 'editTextRoute'", EditText.class);
    target.textViewStartMileage = Utils.findRequiredViewAsType(source, R.id.text_view_start_mileage, "field 'textViewStartMileage'", TextView.class);
    target.textViewEndMileage = Utils.findRequiredViewAsType(source, R.id.text_view_end_mileage, "field 'textViewEndMileage'", TextView.class);
    // The checkbox is both a fragment field and an event source, so it is found once and then cast
    // separately. The checked flag passed to the listener is dropped, so billableCheckboxChanged
    // must read the checkbox state itself.
    view = Utils.findRequiredView(source, R.id.checkbox_business, "field 'checkBoxBusiness' and method 'billableCheckboxChanged'");
    target.checkBoxBusiness = Utils.castView(view, R.id.checkbox_business, "field 'checkBoxBusiness'", CheckBox.class);
    checkBoxBusinessView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.billableCheckboxChanged();
      }
    });
    target.successMessageOverlay = Utils.findRequiredView(source, R.id.success_message_overlay, "field 'successMessageOverlay'");
    target.successMessageTextView = Utils.findRequiredViewAsType(source, R.id.success_message_text_view, "field 'successMessageTextView'", TextView.class);
    target.detailMessageTextView = Utils.findRequiredViewAsType(source, R.id.success_message_detail_text_view, "field 'detailMessageTextView'", TextView.class);
    target.imageViewQrScannerPurpose = Utils.findRequiredViewAsType(source, R.id.image_view_qr_scanner_purpose, "field 'imageViewQrScannerPurpose'", ImageView.class);
    target.imageViewQrScannerVisited = Utils.findRequiredViewAsType(source, R.id.image_view_qr_scanner_visited, "field 'imageViewQrScannerVisited'", ImageView.class);
    target.imageViewQrScannerRoute = Utils.findRequiredViewAsType(source, R.id.image_view_qr_scanner_route, "field 'imageViewQrScannerRoute'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.button_primary_action, "method 'addDriveLog'");
    primaryActionView = view;
    // DebouncingOnClickListener ignores clicks that arrive too quickly after one another, which
    // guards addDriveLog against a fast double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addDriveLog();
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
    view = Utils.findRequiredView(source, R.id.end_milage_container, "method 'showEndMilagePicker'");
    endMilageContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showEndMilagePicker();
      }
    });
    view = Utils.findRequiredView(source, R.id.spinner_items, "method 'onItemSelected' and method 'onSpinnerTouched'");
    spinnerItemsView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView p0, View p1, int p2, long p3) {
        // Only the selected position reaches the fragment; the row view and row id are dropped.
        // onNothingSelected below does nothing.
        target.onItemSelected(p2);
      }

      @Override
      public void onNothingSelected(AdapterView p0) {
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // The fragment's return value decides what happens to the touch. True consumes it, so the
        // spinner's own touch handling is skipped. False lets the spinner handle the touch as
        // usual.
        return target.onSpinnerTouched(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DriveLogAddFragment target = this.target;
    // this.target is set to null before the fields are cleared, so a second unbind fails this
    // check instead of clearing everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields lets the discarded view hierarchy be freed while the
    // fragment itself lives on. Code that reads these fields after unbind gets null.
    target.editTextPurpose = null;
    target.editTextVisited = null;
    target.editTextRoute = null;
    target.textViewStartMileage = null;
    target.textViewEndMileage = null;
    target.checkBoxBusiness = null;
    target.successMessageOverlay = null;
    target.successMessageTextView = null;
    target.detailMessageTextView = null;
    target.imageViewQrScannerPurpose = null;
    target.imageViewQrScannerVisited = null;
    target.imageViewQrScannerRoute = null;
    ((CompoundButton) checkBoxBusinessView).setOnCheckedChangeListener(null);
    checkBoxBusinessView = null;
    // Each anonymous listener holds the fragment. If the listeners stayed attached, a tap on a
    // stale view would call into a fragment whose view fields are already null.
    primaryActionView.setOnClickListener(null);
    primaryActionView = null;
    startMilageContainerView.setOnClickListener(null);
    startMilageContainerView = null;
    endMilageContainerView.setOnClickListener(null);
    endMilageContainerView = null;
    ((AdapterView<?>) spinnerItemsView).setOnItemSelectedListener(null);
    spinnerItemsView.setOnTouchListener(null);
    spinnerItemsView = null;

    // The parent is cleaned up last, the reverse of the constructor, where the parent bound first.
    super.unbind();
  }
}
