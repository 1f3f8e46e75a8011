/*
 * Holds typed references to the views of the fragment_drivelog_route_control layout, so callers do
 * not repeat id lookups. inflate builds the view tree from the layout resource, attaches it to a
 * parent if asked, and hands the root to bind. bind finds all eleven required children by id and
 * wraps the included visited_layout in its own LayoutVisitedTextInputBinding. It calls the private
 * constructor only after every lookup has succeeded. Every field is final and set once, so an
 * instance stays tied to the one view tree it was built from.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenverex.timr.R;
import com.fenverex.timr.ui.DeletableTag;

public final class FragmentDrivelogRouteControlBinding {
  /**
   * Root of the bound tree, set only through the constructor. bind casts the passed view to
   * LinearLayout, so a root of any other type fails with ClassCastException before an instance
   * exists.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonAddDestination;

  @NonNull
  public final MaterialButton buttonAddStopover;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final DeletableTag editTextEndPosition;

  @NonNull
  public final TextInputEditText editTextRoute;

  @NonNull
  public final DeletableTag editTextStartPosition;

  @NonNull
  public final ImageView imageViewQrScannerRoute;

  @NonNull
  public final TextInputLayout routeLayout;

  /**
   * Holds the nested binding for the included visited_layout rather than its raw View, so that
   * layout's children are reached through this object.
   */
  @NonNull
  public final LayoutVisitedTextInputBinding visitedLayout;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found and is non-null.
   */
  private FragmentDrivelogRouteControlBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonAddDestination, @NonNull MaterialButton buttonAddStopover,
      @NonNull View divider1, @NonNull View divider2, @NonNull View divider3,
      @NonNull DeletableTag editTextEndPosition, @NonNull TextInputEditText editTextRoute,
      @NonNull DeletableTag editTextStartPosition, @NonNull ImageView imageViewQrScannerRoute,
      @NonNull TextInputLayout routeLayout, @NonNull LayoutVisitedTextInputBinding visitedLayout) {
    this.rootView = rootView;
    this.buttonAddDestination = buttonAddDestination;
    this.buttonAddStopover = buttonAddStopover;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.editTextEndPosition = editTextEndPosition;
    this.editTextRoute = editTextRoute;
    this.editTextStartPosition = editTextStartPosition;
    this.imageViewQrScannerRoute = imageViewQrScannerRoute;
    this.routeLayout = routeLayout;
    this.visitedLayout = visitedLayout;
  }

  /**
   * Inflates with attachment forced off, so the parent only supplies layout params, then adds the
   * root itself when asked. With attachToParent true, parent must be non-null or addView throws
   * NullPointerException. Either way the result goes through bind, so a layout lacking a required
   * child fails here.
   */
  @NonNull
  public static FragmentDrivelogRouteControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_drivelog_route_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDrivelogRouteControlBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one ends in an exception naming its id.
    int id;
    // The labeled block lets each failed lookup break out to the shared error path while id still
    // holds the id just tried. For example, if divider2 is absent, the break leaves id at
    // R.id.divider2, divider3 and later ids are never searched, and the message names divider2.
    missingId: {
      id = R.id.button_add_destination;
      MaterialButton buttonAddDestination = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddDestination == null) {
        break missingId;
      }
      id = R.id.button_add_stopover;
      MaterialButton buttonAddStopover = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddStopover == null) {
        break missingId;
      }
      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }
      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }
      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }
      id = R.id.edit_text_end_position;
      DeletableTag editTextEndPosition = ViewBindings.findChildViewById(rootView, id);
      if (editTextEndPosition == null) {
        break missingId;
      }
      id = R.id.edit_text_route;
      TextInputEditText editTextRoute = ViewBindings.findChildViewById(rootView, id);
      if (editTextRoute == null) {
        break missingId;
      }
      id = R.id.edit_text_start_position;
      DeletableTag editTextStartPosition = ViewBindings.findChildViewById(rootView, id);
      if (editTextStartPosition == null) {
        break missingId;
      }
      id = R.id.image_view_qr_scanner_route;
      ImageView imageViewQrScannerRoute = ViewBindings.findChildViewById(rootView, id);
      if (imageViewQrScannerRoute == null) {
        break missingId;
      }
      id = R.id.route_layout;
      TextInputLayout routeLayout = ViewBindings.findChildViewById(rootView, id);
      if (routeLayout == null) {
        break missingId;
      }
      id = R.id.visited_layout;
      View visitedLayout = ViewBindings.findChildViewById(rootView, id);
      if (visitedLayout == null) {
        break missingId;
      }
      // The included layout is bound separately, and whatever LayoutVisitedTextInputBinding.bind
      // throws propagates out of this bind after the outer lookups have succeeded.
      LayoutVisitedTextInputBinding binding_visitedLayout = LayoutVisitedTextInputBinding.bind(visitedLayout);

      return new FragmentDrivelogRouteControlBinding((LinearLayout) rootView, buttonAddDestination,
          buttonAddStopover, divider1, divider2, divider3, editTextEndPosition, editTextRoute,
          editTextStartPosition, imageViewQrScannerRoute, routeLayout, binding_visitedLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
