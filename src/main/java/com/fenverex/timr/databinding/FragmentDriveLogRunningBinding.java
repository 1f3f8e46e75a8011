/*
 * Binds the running drive-log layout, whose root is a RelativeLayout, to an object that has one
 * final field for each required child. inflate builds the tree from
 * R.layout.fragment_drive_log_running and passes its root to bind. bind looks up ids in field
 * order and constructs the object only if every lookup succeeds, otherwise it throws with the
 * first absent id. The included date/time warning is wrapped in its own binding, and the route is
 * held as a RouteAutofillControl rather than a text field.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.fenverex.timr.R;
import com.fenverex.timr.ui.RouteAutofillControl;
import com.fenverex.timr.ui.TimrDateTimeButton;
import com.fenverex.timr.ui.customfields.CustomFieldContainer;
import com.fenverex.timr.ui.viewelements.SelectionSourceAwareSpinner;

public final class FragmentDriveLogRunningBinding {
  /**
   * bind casts the view it receives to RelativeLayout, so a root of another type fails with
   * ClassCastException once every child lookup has succeeded.
   */
  private final RelativeLayout rootView;

  public final RelativeLayout buttonBar;

  public final TimrDateTimeButton buttonContainerEndDate;

  public final TimrDateTimeButton buttonContainerStartDate;

  public final Button buttonPrimaryAction;

  public final CustomFieldContainer customfieldsContainer;

  /**
   * Nested binding built from the included warning's root, not the raw view.
   */
  public final LayoutDateTimeChangeableWarningBinding dateTimeChangeableWarning;

  /**
   * Held as plain View, so no cast constrains the type of the view that carries this id.
   */
  public final View dividerAboveWarning;

  public final TextInputEditText editTextPurpose;

  public final LinearLayout endMileageContainer;

  public final ImageView imageViewQrScannerPurpose;

  public final Button insertTaskButton;

  public final RecyclerView recyclerViewCategories;

  public final RouteAutofillControl routeAutofill;

  public final SelectionSourceAwareSpinner spinnerItems;

  public final LinearLayout startMileageContainer;

  public final TextView textViewEndMileage;

  public final TextView textViewStartMileage;

  /**
   * Private, so bind is the only way to get an instance, and it passes only non-null views.
   */
  private FragmentDriveLogRunningBinding(RelativeLayout rootView,
      RelativeLayout buttonBar, TimrDateTimeButton buttonContainerEndDate,
      TimrDateTimeButton buttonContainerStartDate, Button buttonPrimaryAction,
      CustomFieldContainer customfieldsContainer,
      LayoutDateTimeChangeableWarningBinding dateTimeChangeableWarning,
      View dividerAboveWarning, TextInputEditText editTextPurpose,
      LinearLayout endMileageContainer, ImageView imageViewQrScannerPurpose,
      Button insertTaskButton, RecyclerView recyclerViewCategories,
      RouteAutofillControl routeAutofill, SelectionSourceAwareSpinner spinnerItems,
      LinearLayout startMileageContainer, TextView textViewEndMileage,
      TextView textViewStartMileage) {
    this.rootView = rootView;
    this.buttonBar = buttonBar;
    this.buttonContainerEndDate = buttonContainerEndDate;
    this.buttonContainerStartDate = buttonContainerStartDate;
    this.buttonPrimaryAction = buttonPrimaryAction;
    this.customfieldsContainer = customfieldsContainer;
    this.dateTimeChangeableWarning = dateTimeChangeableWarning;
    this.dividerAboveWarning = dividerAboveWarning;
    this.editTextPurpose = editTextPurpose;
    this.endMileageContainer = endMileageContainer;
    this.imageViewQrScannerPurpose = imageViewQrScannerPurpose;
    this.insertTaskButton = insertTaskButton;
    this.recyclerViewCategories = recyclerViewCategories;
    this.routeAutofill = routeAutofill;
    this.spinnerItems = spinnerItems;
    this.startMileageContainer = startMileageContainer;
    this.textViewEndMileage = textViewEndMileage;
    this.textViewStartMileage = textViewStartMileage;
  }

  /**
   * Returns the RelativeLayout given to bind, which is the view to attach or return from a
   * fragment.
   */
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and adds the root by hand, so bind always receives the layout root and not
   * parent. When attachToParent is true, parent must be non-null because addView is called on it.
   * There is no one-argument overload here, so callers always pass a parent, which may be null
   * when not attaching.
   */
  public static FragmentDriveLogRunningBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_drive_log_running, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each id in field order with ViewBindings.findChildViewById, casting each result to
   * its field type. The first null breaks out of the labeled block with id still holding that
   * lookup, and the code after the block turns it into an exception.
   */
  public static FragmentDriveLogRunningBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.button_bar;
      RelativeLayout buttonBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonBar == null) {
        break missingId;
      }

      id = R.id.button_container_end_date;
      TimrDateTimeButton buttonContainerEndDate = (TimrDateTimeButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonContainerEndDate == null) {
        break missingId;
      }

      id = R.id.button_container_start_date;
      TimrDateTimeButton buttonContainerStartDate = (TimrDateTimeButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonContainerStartDate == null) {
        break missingId;
      }

      id = R.id.button_primary_action;
      Button buttonPrimaryAction = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonPrimaryAction == null) {
        break missingId;
      }

      id = R.id.customfieldsContainer;
      CustomFieldContainer customfieldsContainer = (CustomFieldContainer) ViewBindings.findChildViewById(rootView, id);
      if (customfieldsContainer == null) {
        break missingId;
      }

      // The included warning's root must be present. It is then bound on the next line before the
      // divider lookup runs.
      id = R.id.date_time_changeable_warning;
      View dateTimeChangeableWarning = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeChangeableWarning == null) {
        break missingId;
      }
      LayoutDateTimeChangeableWarningBinding binding_dateTimeChangeableWarning = LayoutDateTimeChangeableWarningBinding.bind(dateTimeChangeableWarning);

      id = R.id.divider_above_warning;
      View dividerAboveWarning = ViewBindings.findChildViewById(rootView, id);
      if (dividerAboveWarning == null) {
        break missingId;
      }

      id = R.id.edit_text_purpose;
      TextInputEditText editTextPurpose = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextPurpose == null) {
        break missingId;
      }

      id = R.id.end_mileage_container;
      LinearLayout endMileageContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (endMileageContainer == null) {
        break missingId;
      }

      id = R.id.image_view_qr_scanner_purpose;
      ImageView imageViewQrScannerPurpose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewQrScannerPurpose == null) {
        break missingId;
      }

      id = R.id.insert_task_button;
      Button insertTaskButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (insertTaskButton == null) {
        break missingId;
      }

      id = R.id.recyclerViewCategories;
      RecyclerView recyclerViewCategories = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCategories == null) {
        break missingId;
      }

      // Cast to RouteAutofillControl, so the view under R.id.route_autofill must be that class or
      // a subclass, or the cast throws ClassCastException.
      id = R.id.route_autofill;
      RouteAutofillControl routeAutofill = (RouteAutofillControl) ViewBindings.findChildViewById(rootView, id);
      if (routeAutofill == null) {
        break missingId;
      }

      id = R.id.spinner_items;
      SelectionSourceAwareSpinner spinnerItems = (SelectionSourceAwareSpinner) ViewBindings.findChildViewById(rootView, id);
      if (spinnerItems == null) {
        break missingId;
      }

      id = R.id.start_mileage_container;
      LinearLayout startMileageContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (startMileageContainer == null) {
        break missingId;
      }

      id = R.id.text_view_end_mileage;
      TextView textViewEndMileage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewEndMileage == null) {
        break missingId;
      }

      // Last lookup; passing it means all of the view arguments below are non-null.
      id = R.id.text_view_start_mileage;
      TextView textViewStartMileage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewStartMileage == null) {
        break missingId;
      }

      // Reached only when no break fired. The root cast to RelativeLayout happens here, after all
      // child lookups.
      return new FragmentDriveLogRunningBinding((RelativeLayout) rootView, buttonBar,
          buttonContainerEndDate, buttonContainerStartDate, buttonPrimaryAction,
          customfieldsContainer, binding_dateTimeChangeableWarning, dividerAboveWarning,
          editTextPurpose, endMileageContainer, imageViewQrScannerPurpose, insertTaskButton,
          recyclerViewCategories, routeAutofill, spinnerItems, startMileageContainer,
          textViewEndMileage, textViewStartMileage);
    }
    // id holds the first id whose lookup failed. For example, if button_bar is found but
    // button_container_end_date is not, the message carries the resource name of
    // button_container_end_date.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller never gets a binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
