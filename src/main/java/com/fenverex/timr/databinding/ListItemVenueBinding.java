/*
 * Binds one row of the list_item_venue layout, consisting of an edit image and text views for name
 * and address under a ConstraintLayout. inflate creates the row and forwards it to bind. bind
 * fills the three public fields or throws a NullPointerException naming the missing child.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenverex.timr.R;

public final class ListItemVenueBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageEdit;

  @NonNull
  public final TextView textAddress;

  @NonNull
  public final TextView textName;

  private ListItemVenueBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageEdit,
      @NonNull TextView textAddress, @NonNull TextView textName) {
    this.rootView = rootView;
    this.imageEdit = imageEdit;
    this.textAddress = textAddress;
    this.textName = textName;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemVenueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching the row. Attaching happens only through
    // addView, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_venue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemVenueBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.imageEdit;
      // The cast fails with ClassCastException if imageEdit is present but is not an ImageView.
      // Only a view that is truly absent reaches the null check.
      ImageView imageEdit = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageEdit == null) {
        break missingId;
      }

      id = R.id.textAddress;
      TextView textAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textAddress == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      // Every field passed here has survived its null check, so callers can use imageEdit,
      // textAddress and textName without checking for null.
      return new ListItemVenueBinding((ConstraintLayout) rootView, imageEdit, textAddress, textName);
    }
    // The id left from the failed step is turned into its resource name. For example, a missing
    // textAddress produces a message ending with id/textAddress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
