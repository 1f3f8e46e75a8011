/*
 * Connects a RouteAutofillControl to the views inside its source view using Butter Knife. The
 * constructor looks up each required view, checks its type, and assigns it to the target's fields.
 * It also attaches two listeners that forward to the target: a focus listener on the route text
 * field and a debounced click listener on the insert-current-location button. Those two views are
 * also kept here so that unbind can remove their listeners after the target's fields have been
 * cleared. unbind may be called only once.
 */
package com.fenverex.timr.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenverex.timr.R;

public class RouteAutofillControl_ViewBinding implements Unbinder {
  private RouteAutofillControl target;

  private View view7f0a0180;

  private View view7f0a009b;

  public RouteAutofillControl_ViewBinding(final RouteAutofillControl target, View source) {
    this.target = target;

    View view;
    // Butter Knife throws if the id is missing or the view has the wrong type; the quoted text
    // names the field in that error.
    target.editTextStartPosition = Utils.findRequiredViewAsType(source, R.id.edit_text_start_position, "field 'editTextStartPosition'", ClearableEditText.class);
    target.divider1 = Utils.findRequiredView(source, R.id.divider1, "field 'divider1'");
    target.editTextEndPosition = Utils.findRequiredViewAsType(source, R.id.edit_text_end_position, "field 'editTextEndPosition'", ClearableEditText.class);
    target.divider2 = Utils.findRequiredView(source, R.id.divider2, "field 'divider2'");
    // The route field is looked up once and serves both as a field and as a listener host, so the
    // message names both uses.
    view = Utils.findRequiredView(source, R.id.edit_text_route, "field 'editTextRoute' and method 'onRouteEditTextFocusChange'");
    target.editTextRoute = Utils.castView(view, R.id.edit_text_route, "field 'editTextRoute'", EditText.class);
    // Kept here because target.editTextRoute is nulled in unbind before the listener is removed.
    view7f0a0180 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onRouteEditTextFocusChange(p0, p1);
      }
    });
    target.divider3 = Utils.findRequiredView(source, R.id.divider3, "field 'divider3'");
    view = Utils.findRequiredView(source, R.id.button_insert_current_location, "field 'buttonInsertCurrentLocation' and method 'onInsertCurrentLocationClick'");
    target.buttonInsertCurrentLocation = Utils.castView(view, R.id.button_insert_current_location, "field 'buttonInsertCurrentLocation'", Button.class);
    view7f0a009b = view;
    // The debouncing listener suppresses rapid repeated clicks, so a double tap inserts the
    // location only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInsertCurrentLocationClick();
      }
    });
    target.imageViewQrScannerRoute = Utils.findRequiredViewAsType(source, R.id.image_view_qr_scanner_route, "field 'imageViewQrScannerRoute'", ImageView.class);
  }

  @Override
  public void unbind() {
    RouteAutofillControl target = this.target;
    // A second unbind throws; the target is nulled first, so later calls fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextStartPosition = null;
    target.divider1 = null;
    target.editTextEndPosition = null;
    target.divider2 = null;
    target.editTextRoute = null;
    target.divider3 = null;
    target.buttonInsertCurrentLocation = null;
    target.imageViewQrScannerRoute = null;

    // Removing the listeners drops the anonymous classes that still reference the target.
    view7f0a0180.setOnFocusChangeListener(null);
    view7f0a0180 = null;
    view7f0a009b.setOnClickListener(null);
    view7f0a009b = null;
  }
}
