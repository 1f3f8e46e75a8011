/*
 * Binds the item_working_time_validation layout: a ConstraintLayout holding a divider View, two
 * ImageViews and two TextViews for a validation date and message. inflate produces the view
 * unattached, adds it to the parent when asked and calls bind. bind resolves the five children by
 * id in order and returns a binding once all are found. Otherwise it throws a NullPointerException
 * naming the first id that could not be found.
 */
package com.fenverex.timr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.fenverex.timr.R;

public final class ItemWorkingTimeValidationBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icWarning;

  @NonNull
  public final ImageView imageViewAction;

  @NonNull
  public final TextView validationDateText;

  @NonNull
  public final TextView validationMessageText;

  private ItemWorkingTimeValidationBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull ImageView icWarning, @NonNull ImageView imageViewAction,
      @NonNull TextView validationDateText, @NonNull TextView validationMessageText) {
    this.rootView = rootView;
    this.divider = divider;
    this.icWarning = icWarning;
    this.imageViewAction = imageViewAction;
    this.validationDateText = validationDateText;
    this.validationMessageText = validationMessageText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkingTimeValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root for bind to cast; attaching
    // happens separately through addView.
    View root = inflater.inflate(R.layout.item_working_time_validation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkingTimeValidationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.divider;
      // divider is typed as View, so any view type with this id passes. The later lookups require
      // ImageView or TextView and throw ClassCastException on a mismatch.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ic_warning;
      ImageView icWarning = ViewBindings.findChildViewById(rootView, id);
      if (icWarning == null) {
        break missingId;
      }

      id = R.id.image_view_action;
      ImageView imageViewAction = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAction == null) {
        break missingId;
      }

      id = R.id.validation_date_text;
      TextView validationDateText = ViewBindings.findChildViewById(rootView, id);
      if (validationDateText == null) {
        break missingId;
      }

      id = R.id.validation_message_text;
      TextView validationMessageText = ViewBindings.findChildViewById(rootView, id);
      if (validationMessageText == null) {
        break missingId;
      }

      return new ItemWorkingTimeValidationBinding((ConstraintLayout) rootView, divider, icWarning,
          imageViewAction, validationDateText, validationMessageText);
    }
    // With the divider and warning icon found but image_view_action missing, id holds that third
    // id and the message ends in id/image_view_action.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
