/*
 * Binds the location-required dialog layout to typed fields: title, message, accuracy text, pin
 * image, progress bar, and action and cancel buttons, all under a LinearLayout root. inflate
 * creates the view tree and passes its root to bind. bind resolves each of the seven children by
 * ID and returns a populated instance only when all of them are present. A missing child stops the
 * lookups and raises a NullPointerException carrying the resource name of that ID.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenverex.timr.R;

public final class DialogLocationRequiredBinding {
  private final LinearLayout rootView;

  public final TextView accuracy;

  public final Button buttonAction;

  public final Button buttonCancel;

  public final ImageView locationPin;

  public final TextView message;

  public final ProgressBar progressBar;

  public final TextView title;

  /**
   * Private, so instances come only from bind after every view has been found non-null.
   */
  private DialogLocationRequiredBinding(LinearLayout rootView, TextView accuracy,
      Button buttonAction, Button buttonCancel, ImageView locationPin,
      TextView message, ProgressBar progressBar, TextView title) {
    this.rootView = rootView;
    this.accuracy = accuracy;
    this.buttonAction = buttonAction;
    this.buttonCancel = buttonCancel;
    this.locationPin = locationPin;
    this.message = message;
    this.progressBar = progressBar;
    this.title = title;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogLocationRequiredBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the dialog root itself instead of parent. Attachment happens by
    // hand only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_location_required, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogLocationRequiredBinding bind(View rootView) {
    int id;
    // Lookups follow field order, and each assigns id first, so a failed lookup leaves its ID
    // behind. For example, if progressBar is missing, the first five views are found and the sixth
    // returns null. The block is then left with id equal to R.id.progressBar, and the title is
    // never searched.
    missingId: {
      id = R.id.accuracy;
      TextView accuracy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accuracy == null) {
        break missingId;
      }

      id = R.id.buttonAction;
      // Typed as a plain Button, so any Button subclass under this ID also passes the cast.
      Button buttonAction = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.buttonCancel;
      Button buttonCancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.locationPin;
      ImageView locationPin = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (locationPin == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the dialog's top view is not a LinearLayout.
      return new DialogLocationRequiredBinding((LinearLayout) rootView, accuracy, buttonAction,
          buttonCancel, locationPin, message, progressBar, title);
    }
    // getResourceName resolves the ID through the root's Resources, giving the readable resource
    // name used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
