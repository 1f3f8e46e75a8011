/*
 * Binds a text custom-field row in a ConstraintLayout: a Material text input layout, its edit
 * field and a QR-scanner icon. inflate builds the row and hands it to bind. bind resolves the
 * three children in order and throws a NullPointerException naming the first absent ID.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenverex.timr.R;

public final class CustomfieldStringBinding {
  private final ConstraintLayout rootView;

  /**
   * Looked up directly by R.id.customfield rather than through textInputLayout, so it is whichever
   * view carries that ID in the row.
   */
  public final TextInputEditText customfield;

  public final ImageView imageViewQrScanner;

  public final TextInputLayout textInputLayout;

  private CustomfieldStringBinding(ConstraintLayout rootView,
      TextInputEditText customfield, ImageView imageViewQrScanner,
      TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.customfield = customfield;
    this.imageViewQrScanner = imageViewQrScanner;
    this.textInputLayout = textInputLayout;
  }

  public static CustomfieldStringBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the row itself; it is added to parent only when attachToParent
    // is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.customfield_string, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CustomfieldStringBinding bind(View rootView) {
    int id;
    // The lookup order is edit field, scanner icon, input layout. For example, a row lacking only
    // image_view_qr_scanner passes the first check and fails on the second, so that name appears
    // in the message.
    missingId: {
      id = R.id.customfield;
      TextInputEditText customfield = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (customfield == null) {
        break missingId;
      }

      id = R.id.image_view_qr_scanner;
      ImageView imageViewQrScanner = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewQrScanner == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      // A root other than a ConstraintLayout throws ClassCastException here.
      return new CustomfieldStringBinding((ConstraintLayout) rootView, customfield,
          imageViewQrScanner, textInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
