/*
 * Wraps the drive-log-add layout in an object that has one final field for each required child
 * view, so callers can reach widgets without repeated lookups. inflate builds the view tree from
 * R.layout.fragment_drive_log_add and passes its root to bind. bind looks up each id in turn,
 * wraps three included sub-layouts in their own binding objects, and only then calls the private
 * constructor. Once built, the object keeps no other state, and getRoot returns the FrameLayout
 * that a fragment hands back as its view.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenverex.timr.R;
import com.fenverex.timr.ui.TimrDateTimeButton;
import com.fenverex.timr.ui.customfields.CustomFieldContainer;
import com.fenverex.timr.ui.viewelements.SelectionSourceAwareSpinner;

public final class FragmentDriveLogAddBinding {
  /**
   * Root of the inflated tree, kept private and reached through getRoot. bind casts the view it
   * receives to FrameLayout, so a root of any other type fails with ClassCastException when the
   * binding is built.
   */
  private final FrameLayout rootView;

  public final MaterialButton buttonAddStopover;

  public final RelativeLayout buttonBar;

  public final Button buttonCancel;

  public final TimrDateTimeButton buttonContainerEndDate;

  public final TimrDateTimeButton buttonContainerStartDate;

  public final Button buttonPrimaryAction;

  public final CustomFieldContainer customfieldsContainer;

  /**
   * Holds a binding for the included warning layout, not the view itself, so its inner widgets are
   * reached through this object's own fields.
   */
  public final LayoutDateTimeChangeableWarningBinding dateTimeChangeableWarning;

  /**
   * Typed as plain View, so bind stores whatever view carries this id without casting it.
   */
  public final View dividerAboveWarning;

  public final RelativeLayout driveLogAddContainer;

  public final TextInputEditText editTextPurpose;

  public final TextInputEditText editTextRoute;

  public final LinearLayout endMileageContainer;

  public final ImageView imageViewQrScannerPurpose;

  public final ImageView imageViewQrScannerRoute;

  public final RecyclerView recyclerViewCategories;

  public final TextInputLayout routeLayout;

  public final SelectionSourceAwareSpinner spinnerItems;

  public final LinearLayout startMileageContainer;

  /**
   * Like dateTimeChangeableWarning, this is a nested binding built from the included overlay's
   * root view rather than the view itself.
   */
  public final LayoutRecordingAddSuccessBinding successMessageOverlay;

  public final TextView textViewEndMileage;

  public final TextView textViewStartMileage;

  public final MaterialToolbar toolbar;

  /**
   * Another nested binding, built from the view found under R.id.visited_layout.
   */
  public final LayoutVisitedTextInputBinding visitedLayout;

  /**
   * Only bind calls this, after every findChildViewById lookup has returned non-null. Each view
   * passed in is therefore non-null, and the fields are final, so they never change for the life
   * of the binding.
   */
  private FragmentDriveLogAddBinding(FrameLayout rootView,
      MaterialButton buttonAddStopover, RelativeLayout buttonBar,
      Button buttonCancel, TimrDateTimeButton buttonContainerEndDate,
      TimrDateTimeButton buttonContainerStartDate, Button buttonPrimaryAction,
      CustomFieldContainer customfieldsContainer,
      LayoutDateTimeChangeableWarningBinding dateTimeChangeableWarning,
      View dividerAboveWarning, RelativeLayout driveLogAddContainer,
      TextInputEditText editTextPurpose, TextInputEditText editTextRoute,
      LinearLayout endMileageContainer, ImageView imageViewQrScannerPurpose,
      ImageView imageViewQrScannerRoute, RecyclerView recyclerViewCategories,
      TextInputLayout routeLayout, SelectionSourceAwareSpinner spinnerItems,
      LinearLayout startMileageContainer,
      LayoutRecordingAddSuccessBinding successMessageOverlay,
      TextView textViewEndMileage, TextView textViewStartMileage,
      MaterialToolbar toolbar, LayoutVisitedTextInputBinding visitedLayout) {
    this.rootView = rootView;
    this.buttonAddStopover = buttonAddStopover;
    this.buttonBar = buttonBar;
    this.buttonCancel = buttonCancel;
    this.buttonContainerEndDate = buttonContainerEndDate;
    this.buttonContainerStartDate = buttonContainerStartDate;
    this.buttonPrimaryAction = buttonPrimaryAction;
    this.customfieldsContainer = customfieldsContainer;
    this.dateTimeChangeableWarning = dateTimeChangeableWarning;
    this.dividerAboveWarning = dividerAboveWarning;
    this.driveLogAddContainer = driveLogAddContainer;
    this.editTextPurpose = editTextPurpose;
    this.editTextRoute = editTextRoute;
    this.endMileageContainer = endMileageContainer;
    this.imageViewQrScannerPurpose = imageViewQrScannerPurpose;
    this.imageViewQrScannerRoute = imageViewQrScannerRoute;
    this.recyclerViewCategories = recyclerViewCategories;
    this.routeLayout = routeLayout;
    this.spinnerItems = spinnerItems;
    this.startMileageContainer = startMileageContainer;
    this.successMessageOverlay = successMessageOverlay;
    this.textViewEndMileage = textViewEndMileage;
    this.textViewStartMileage = textViewStartMileage;
    this.toolbar = toolbar;
    this.visitedLayout = visitedLayout;
  }

  /**
   * Returns the same FrameLayout that was passed to bind, so it is the view to attach to a
   * container or return from a fragment.
   */
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot set to false even when attachToParent is true. If attached there,
   * LayoutInflater would return parent instead of the layout's root, and bind needs the root. A
   * non-null parent still supplies layout params. If attachToParent is true, parent must be
   * non-null, because addView is called on it directly.
   */
  public static FragmentDriveLogAddBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_drive_log_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the ids in field order. Each one is found among rootView's descendants with
   * ViewBindings.findChildViewById and cast to its field type, so a view of another type fails
   * with ClassCastException at that cast. The first null result breaks out of the labeled block
   * and skips the constructor call, leaving id set to the lookup that failed.
   */
  public static FragmentDriveLogAddBinding bind(View rootView) {
    // Declared outside the labeled block so that the failure path after the block can still read
    // the last id tried.
    int id;
    // The break statements below jump to the end of this block, past the return, so control only
    // reaches the throw when some lookup came back null.
    missingId: {
      id = R.id.button_add_stopover;
      MaterialButton buttonAddStopover = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonAddStopover == null) {
        break missingId;
      }

      id = R.id.button_bar;
      RelativeLayout buttonBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonBar == null) {
        break missingId;
      }

      id = R.id.button_cancel;
      Button buttonCancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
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

      // The include's root is found like any other view. It is then handed to its own binding's
      // bind, and the lookups after this one only run once that call returns.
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

      id = R.id.drive_log_add_container;
      RelativeLayout driveLogAddContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (driveLogAddContainer == null) {
        break missingId;
      }

      id = R.id.edit_text_purpose;
      TextInputEditText editTextPurpose = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextPurpose == null) {
        break missingId;
      }

      id = R.id.edit_text_route;
      TextInputEditText editTextRoute = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextRoute == null) {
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

      id = R.id.image_view_qr_scanner_route;
      ImageView imageViewQrScannerRoute = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewQrScannerRoute == null) {
        break missingId;
      }

      id = R.id.recyclerViewCategories;
      RecyclerView recyclerViewCategories = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCategories == null) {
        break missingId;
      }

      id = R.id.route_layout;
      TextInputLayout routeLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (routeLayout == null) {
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

      // The overlay's root is found by id and then wrapped in LayoutRecordingAddSuccessBinding, in
      // the same way as the warning include above.
      id = R.id.success_message_overlay;
      View successMessageOverlay = ViewBindings.findChildViewById(rootView, id);
      if (successMessageOverlay == null) {
        break missingId;
      }
      LayoutRecordingAddSuccessBinding binding_successMessageOverlay = LayoutRecordingAddSuccessBinding.bind(successMessageOverlay);

      id = R.id.text_view_end_mileage;
      TextView textViewEndMileage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewEndMileage == null) {
        break missingId;
      }

      id = R.id.text_view_start_mileage;
      TextView textViewStartMileage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewStartMileage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Last lookup in the chain, so reaching the constructor means every id above resolved to a
      // view.
      id = R.id.visited_layout;
      View visitedLayout = ViewBindings.findChildViewById(rootView, id);
      if (visitedLayout == null) {
        break missingId;
      }
      LayoutVisitedTextInputBinding binding_visitedLayout = LayoutVisitedTextInputBinding.bind(visitedLayout);

      // Reached only when no break fired. The root is cast to FrameLayout here, after all child
      // lookups, so a wrongly typed root fails only once every child has been found.
      return new FragmentDriveLogAddBinding((FrameLayout) rootView, buttonAddStopover, buttonBar,
          buttonCancel, buttonContainerEndDate, buttonContainerStartDate, buttonPrimaryAction,
          customfieldsContainer, binding_dateTimeChangeableWarning, dividerAboveWarning,
          driveLogAddContainer, editTextPurpose, editTextRoute, endMileageContainer,
          imageViewQrScannerPurpose, imageViewQrScannerRoute, recyclerViewCategories, routeLayout,
          spinnerItems, startMileageContainer, binding_successMessageOverlay, textViewEndMileage,
          textViewStartMileage, toolbar, binding_visitedLayout);
    }
    // Only reached through a break, and id then names the first absent view in the order above.
    // For example, if button_add_stopover exists but button_bar does not, id still equals
    // R.id.button_bar, and getResourceName turns it into the full package:type/entry name used in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
