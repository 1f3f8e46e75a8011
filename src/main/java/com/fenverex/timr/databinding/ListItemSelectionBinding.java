/*
 * Binds a selectable row of the list_item_selection layout, made of a checkmark image and a name
 * text view under a ConstraintLayout. inflate creates the row and forwards its root to bind, which
 * fills both public fields or throws a NullPointerException naming the missing view.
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

public final class ListItemSelectionBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewCheckmark;

  @NonNull
  public final TextView textViewName;

  private ListItemSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewCheckmark, @NonNull TextView textViewName) {
    this.rootView = rootView;
    this.imageViewCheckmark = imageViewCheckmark;
    this.textViewName = textViewName;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters during inflation. It is dereferenced only when
    // attachToParent is true, which happens before bind runs.
    View root = inflater.inflate(R.layout.list_item_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSelectionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.imageViewCheckmark;
      // A view with this id that is not an ImageView makes the cast throw ClassCastException
      // instead of reaching the null check.
      ImageView imageViewCheckmark = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewCheckmark == null) {
        break missingId;
      }

      id = R.id.text_view_name;
      TextView textViewName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      // Both children have been found by this point, so the returned binding never holds a null
      // field.
      return new ListItemSelectionBinding((ConstraintLayout) rootView, imageViewCheckmark,
          textViewName);
    }
    // The failed id is turned into its resource name, in the form package:id/entry, so the message
    // can be read without the numeric identifier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
