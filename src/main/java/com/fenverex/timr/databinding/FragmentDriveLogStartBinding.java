/*
 * Binds the drive-log start layout, whose root is a RelativeLayout, to an object holding one final
 * field for each required child view. Either inflate overload builds the tree from
 * R.layout.fragment_drive_log_start and passes its root to bind. bind looks up ids in field order
 * and throws with the first absent id, or else builds the object. No included layouts are bound
 * here, so every field holds a view directly.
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

public final class FragmentDriveLogStartBinding {
  /**
   * Set from bind's argument cast to RelativeLayout, and exposed through getRoot.
   */
  private final RelativeLayout rootView;

  /**
   * Typed as LinearLayout, so the view with id button_bar in this layout must be a LinearLayout,
   * or bind fails at its cast.
   */
  public final LinearLayout buttonBar;

  public final TimrDateTimeButton buttonContainerStartDate;

  public final Button buttonPrimaryAction;

  public final CustomFieldContainer customfieldsContainer;

  public final TextInputEditText editTextPurpose;

  public final ImageView imageViewQrScannerPurpose;

  public final Button insertTaskButton;

  public final RecyclerView recyclerViewCategories;

  public final RouteAutofillControl routeAutofill;

  public final SelectionSourceAwareSpinner spinnerItems;

  public final LinearLayout startMileageContainer;

  public final TextView textViewStartMileage;

  /**
   * Private, and bind calls it only after every lookup returned a non-null view.
   */
  private FragmentDriveLogStartBinding(RelativeLayout rootView,
      LinearLayout buttonBar, TimrDateTimeButton buttonContainerStartDate,
      Button buttonPrimaryAction, CustomFieldContainer customfieldsContainer,
      TextInputEditText editTextPurpose, ImageView imageViewQrScannerPurpose,
      Button insertTaskButton, RecyclerView recyclerViewCategories,
      RouteAutofillControl routeAutofill, SelectionSourceAwareSpinner spinnerItems,
      LinearLayout startMileageContainer, TextView textViewStartMileage) {
    this.rootView = rootView;
    this.buttonBar = buttonBar;
    this.buttonContainerStartDate = buttonContainerStartDate;
    this.buttonPrimaryAction = buttonPrimaryAction;
    this.customfieldsContainer = customfieldsContainer;
    this.editTextPurpose = editTextPurpose;
    this.imageViewQrScannerPurpose = imageViewQrScannerPurpose;
    this.insertTaskButton = insertTaskButton;
    this.recyclerViewCategories = recyclerViewCategories;
    this.routeAutofill = routeAutofill;
    this.spinnerItems = spinnerItems;
    this.startMileageContainer = startMileageContainer;
    this.textViewStartMileage = textViewStartMileage;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching. The root is inflated without parent layout
   * params and is not added to any view.
   */
  public static FragmentDriveLogStartBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot set to false so that the call returns the layout root for bind,
   * then adds that root to parent only if asked. parent must be non-null when attachToParent is
   * true.
   */
  public static FragmentDriveLogStartBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_drive_log_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks each id in field order with ViewBindings.findChildViewById and casts each hit to its
   * field type. The first null leaves the labeled block with id set to that lookup, skipping the
   * constructor.
   */
  public static FragmentDriveLogStartBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.button_bar;
      LinearLayout buttonBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonBar == null) {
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

      id = R.id.edit_text_purpose;
      TextInputEditText editTextPurpose = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextPurpose == null) {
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

      // The route view must be a RouteAutofillControl, or the cast throws ClassCastException.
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

      id = R.id.text_view_start_mileage;
      TextView textViewStartMileage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewStartMileage == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root's cast to RelativeLayout is checked
      // here, last.
      return new FragmentDriveLogStartBinding((RelativeLayout) rootView, buttonBar,
          buttonContainerStartDate, buttonPrimaryAction, customfieldsContainer, editTextPurpose,
          imageViewQrScannerPurpose, insertTaskButton, recyclerViewCategories, routeAutofill,
          spinnerItems, startMileageContainer, textViewStartMileage);
    }
    // Only reached through a break. For example, if button_bar and button_container_start_date are
    // found but button_primary_action is not, id is R.id.button_primary_action, and its full
    // resource name goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
