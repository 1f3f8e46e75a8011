/*
 * Gives the drive log edit screen typed handles on 21 child views of its LinearLayout root. These
 * include start and end date-time buttons, route and purpose text inputs, two image views, car and
 * mileage text views, a category list, a custom-field container, a progress bar and two included
 * layouts wrapped in their own bindings. inflate builds activity_drivelog_edit and passes the root
 * to bind. bind resolves each id in a fixed order and binds each included layout as soon as its
 * view is found. It either returns a complete binding or throws, naming the first absent id.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenverex.timr.R;
import com.fenverex.timr.ui.TimrDateTimeButton;
import com.fenverex.timr.ui.customfields.CustomFieldContainer;

public final class ActivityDrivelogEditBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Its id reads as a button, yet the field is a TextView; any TextView subclass, Button included,
   * passes the cast.
   */
  @NonNull
  public final TextView buttonAddStopover;

  /**
   * TimrDateTimeButton comes from this app's ui package. The view under buttonEndDate must be that
   * class or a subclass, and so must the one under buttonStartDate.
   */
  @NonNull
  public final TimrDateTimeButton buttonEndDate;

  @NonNull
  public final TimrDateTimeButton buttonStartDate;

  @NonNull
  public final LinearLayout containerEndDate;

  /**
   * Typed CustomFieldContainer, so the layout must declare that class for this id or bind fails on
   * the cast.
   */
  @NonNull
  public final CustomFieldContainer customFieldContainer;

  /**
   * Holds the binding of the included warning layout, not its root view; that layout's children
   * are reached through this object.
   */
  @NonNull
  public final LayoutDateTimeChangeableWarningBinding dateTimeChangeableWarning;

  /**
   * A plain View: bind casts nothing for divider_above_warning, so any view type under that id
   * satisfies it.
   */
  @NonNull
  public final View dividerAboveWarning;

  @NonNull
  public final TextInputEditText editTextPurpose;

  @NonNull
  public final TextInputEditText editTextRoute;

  @NonNull
  public final LinearLayout endMileageContainer;

  @NonNull
  public final ImageView imageViewQrScannerPurpose;

  @NonNull
  public final ImageView imageViewQrScannerRoute;

  /**
   * Like dateTimeChangeableWarning, this is a nested binding built from the view found under
   * layout_visited.
   */
  @NonNull
  public final LayoutVisitedTextInputBinding layoutVisited;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final RecyclerView recyclerViewCategories;

  @NonNull
  public final TextInputLayout routeLayout;

  @NonNull
  public final LinearLayout startMileageContainer;

  @NonNull
  public final TextView textCar;

  @NonNull
  public final TextView textEndMileage;

  @NonNull
  public final TextView textStartMileage;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private; bind is the only caller and supplies the nested bindings in place of the included
   * layouts' root views.
   */
  private ActivityDrivelogEditBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonAddStopover, @NonNull TimrDateTimeButton buttonEndDate,
      @NonNull TimrDateTimeButton buttonStartDate, @NonNull LinearLayout containerEndDate,
      @NonNull CustomFieldContainer customFieldContainer,
      @NonNull LayoutDateTimeChangeableWarningBinding dateTimeChangeableWarning,
      @NonNull View dividerAboveWarning, @NonNull TextInputEditText editTextPurpose,
      @NonNull TextInputEditText editTextRoute, @NonNull LinearLayout endMileageContainer,
      @NonNull ImageView imageViewQrScannerPurpose, @NonNull ImageView imageViewQrScannerRoute,
      @NonNull LayoutVisitedTextInputBinding layoutVisited, @NonNull ProgressBar progressIndicator,
      @NonNull RecyclerView recyclerViewCategories, @NonNull TextInputLayout routeLayout,
      @NonNull LinearLayout startMileageContainer, @NonNull TextView textCar,
      @NonNull TextView textEndMileage, @NonNull TextView textStartMileage,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonAddStopover = buttonAddStopover;
    this.buttonEndDate = buttonEndDate;
    this.buttonStartDate = buttonStartDate;
    this.containerEndDate = containerEndDate;
    this.customFieldContainer = customFieldContainer;
    this.dateTimeChangeableWarning = dateTimeChangeableWarning;
    this.dividerAboveWarning = dividerAboveWarning;
    this.editTextPurpose = editTextPurpose;
    this.editTextRoute = editTextRoute;
    this.endMileageContainer = endMileageContainer;
    this.imageViewQrScannerPurpose = imageViewQrScannerPurpose;
    this.imageViewQrScannerRoute = imageViewQrScannerRoute;
    this.layoutVisited = layoutVisited;
    this.progressIndicator = progressIndicator;
    this.recyclerViewCategories = recyclerViewCategories;
    this.routeLayout = routeLayout;
    this.startMileageContainer = startMileageContainer;
    this.textCar = textCar;
    this.textEndMileage = textEndMileage;
    this.textStartMileage = textStartMileage;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same LinearLayout that bind received; this, not a child, is what belongs in
   * setContentView.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attaching; the returned root stands alone until the caller places it.
   */
  @NonNull
  public static ActivityDrivelogEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDrivelogEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false. A given parent only supplies layout params, and the flag
    // below decides attaching, so the root is added at most once.
    View root = inflater.inflate(R.layout.activity_drivelog_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDrivelogEditBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so after a break it names the lookup that came back
    // null.
    int id;
    // Every absent view breaks out of this labeled block to the one shared error path after it.
    missingId: {
      id = R.id.button_add_stopover;
      // findChildViewById searches beneath rootView and returns null when nothing carries the id.
      // A view of the wrong class fails the cast with ClassCastException instead.
      TextView buttonAddStopover = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonAddStopover == null) {
        break missingId;
      }

      id = R.id.buttonEndDate;
      TimrDateTimeButton buttonEndDate = (TimrDateTimeButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonEndDate == null) {
        break missingId;
      }

      id = R.id.buttonStartDate;
      TimrDateTimeButton buttonStartDate = (TimrDateTimeButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonStartDate == null) {
        break missingId;
      }

      id = R.id.containerEndDate;
      LinearLayout containerEndDate = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerEndDate == null) {
        break missingId;
      }

      id = R.id.customFieldContainer;
      CustomFieldContainer customFieldContainer = (CustomFieldContainer) ViewBindings.findChildViewById(rootView, id);
      if (customFieldContainer == null) {
        break missingId;
      }

      id = R.id.date_time_changeable_warning;
      // The view is fetched as a raw View first, because the nested bind below needs a non-null
      // view to wrap.
      View dateTimeChangeableWarning = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeChangeableWarning == null) {
        break missingId;
      }
      // The nested bind runs at once, before later ids are checked. If it throws, that exception
      // propagates before any later absent id could be reported.
      LayoutDateTimeChangeableWarningBinding binding_dateTimeChangeableWarning = LayoutDateTimeChangeableWarningBinding.bind(dateTimeChangeableWarning);

      id = R.id.divider_above_warning;
      // No cast here, so only absence can stop this step.
      View dividerAboveWarning = ViewBindings.findChildViewById(rootView, id);
      if (dividerAboveWarning == null) {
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

      id = R.id.layout_visited;
      View layoutVisited = ViewBindings.findChildViewById(rootView, id);
      if (layoutVisited == null) {
        break missingId;
      }
      // Same pattern as the warning layout: the raw view gets a null check, then
      // LayoutVisitedTextInputBinding.bind wraps it.
      LayoutVisitedTextInputBinding binding_layoutVisited = LayoutVisitedTextInputBinding.bind(layoutVisited);

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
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

      id = R.id.start_mileage_container;
      LinearLayout startMileageContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (startMileageContainer == null) {
        break missingId;
      }

      id = R.id.textCar;
      TextView textCar = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textCar == null) {
        break missingId;
      }

      id = R.id.textEndMileage;
      TextView textEndMileage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textEndMileage == null) {
        break missingId;
      }

      id = R.id.textStartMileage;
      TextView textStartMileage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textStartMileage == null) {
        break missingId;
      }

      // Checked last, so if button_add_stopover and toolbar are both absent, the message names
      // button_add_stopover and this lookup never runs.
      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only once all 21 lookups succeed. The nested bindings stand in for their views,
      // and a top view that is not a LinearLayout fails this cast.
      return new ActivityDrivelogEditBinding((LinearLayout) rootView, buttonAddStopover,
          buttonEndDate, buttonStartDate, containerEndDate, customFieldContainer,
          binding_dateTimeChangeableWarning, dividerAboveWarning, editTextPurpose, editTextRoute,
          endMileageContainer, imageViewQrScannerPurpose, imageViewQrScannerRoute,
          binding_layoutVisited, progressIndicator, recyclerViewCategories, routeLayout,
          startMileageContainer, textCar, textEndMileage, textStartMileage, toolbar);
    }
    // getResourceName turns the int held in id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
