/*
 * Finds a CustomFieldStringView's TextInputLayout, its EditText and the QR scanner ImageView in a
 * source view and assigns each to the target, and unbind nulls all three. No listeners are
 * attached here, so unbind has nothing to detach beyond the field references.
 */
package com.fenverex.timr.ui.customfields;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.fenverex.timr.R;

public class CustomFieldStringView_ViewBinding implements Unbinder {
  private CustomFieldStringView target;

  public CustomFieldStringView_ViewBinding(CustomFieldStringView target, View source) {
    this.target = target;

    target.textInputLayout = Utils.findRequiredViewAsType(source, R.id.textInputLayout, "field 'textInputLayout'", TextInputLayout.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.customfield, "field 'textView'", EditText.class);
    target.imageViewQrScanner = Utils.findRequiredViewAsType(source, R.id.image_view_qr_scanner, "field 'imageViewQrScanner'", ImageView.class);
  }

  @Override
  public void unbind() {
    CustomFieldStringView target = this.target;
    // The target field is nulled before the views are, so a second unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textInputLayout = null;
    target.textView = null;
    target.imageViewQrScanner = null;
  }
}
