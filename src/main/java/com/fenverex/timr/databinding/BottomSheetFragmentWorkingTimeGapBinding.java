/*
 * Binds the views of the working-time-gap bottom sheet layout to typed fields, so callers can
 * reach the cancel button, the two action rows with their icons and labels, the divider and the
 * title without repeated lookups. inflate builds the view tree from the layout and hands its root
 * to bind. bind looks up each child by ID and either returns a fully populated instance or throws,
 * naming the first ID it could not find. Instances are created only through these two static
 * methods.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.fenverex.timr.R;

public final class BottomSheetFragmentWorkingTimeGapBinding {
  /**
   * Top-level view of the sheet. It is the view passed to bind, not one found by ID, and callers
   * read it through getRoot.
   */
  private final LinearLayout rootView;

  public final MaterialButton buttonCancel;

  public final LinearLayout containerAddVacationOrAbsence;

  public final LinearLayout containerAddWorkingTime;

  public final View divider;

  public final ImageView imageAddVacation;

  public final ImageView imageAddWorkingTime;

  public final TextView textAddWorkingTime;

  public final TextView textVacationAndAbsence;

  public final TextView textViewTitle;

  /**
   * Private, so every instance comes from bind, which has already checked that none of these views
   * is null.
   */
  private BottomSheetFragmentWorkingTimeGapBinding(LinearLayout rootView,
      MaterialButton buttonCancel, LinearLayout containerAddVacationOrAbsence,
      LinearLayout containerAddWorkingTime, View divider,
      ImageView imageAddVacation, ImageView imageAddWorkingTime,
      TextView textAddWorkingTime, TextView textVacationAndAbsence,
      TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.containerAddVacationOrAbsence = containerAddVacationOrAbsence;
    this.containerAddWorkingTime = containerAddWorkingTime;
    this.divider = divider;
    this.imageAddVacation = imageAddVacation;
    this.imageAddWorkingTime = imageAddWorkingTime;
    this.textAddWorkingTime = textAddWorkingTime;
    this.textVacationAndAbsence = textVacationAndAbsence;
    this.textViewTitle = textViewTitle;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static BottomSheetFragmentWorkingTimeGapBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the inflated root rather than
    // parent, while a given parent still supplies layout parameters; attaching is done by hand
    // just below. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.bottom_sheet_fragment_working_time_gap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BottomSheetFragmentWorkingTimeGapBinding bind(View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, and a null result breaks out of this
    // labelled block. Code after the block therefore sees the ID of the first missing view.
    // Lookups run in a fixed order, so if both button_cancel and divider are absent, only
    // button_cancel is reported.
    missingId: {
      id = R.id.button_cancel;
      MaterialButton buttonCancel = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.container_add_vacation_or_absence;
      LinearLayout containerAddVacationOrAbsence = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerAddVacationOrAbsence == null) {
        break missingId;
      }

      id = R.id.container_add_working_time;
      LinearLayout containerAddWorkingTime = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerAddWorkingTime == null) {
        break missingId;
      }

      // The divider is fetched as a plain View, so any widget type under this ID is accepted
      // without a cast.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.image_add_vacation;
      ImageView imageAddVacation = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageAddVacation == null) {
        break missingId;
      }

      id = R.id.image_add_working_time;
      ImageView imageAddWorkingTime = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageAddWorkingTime == null) {
        break missingId;
      }

      id = R.id.text_add_working_time;
      TextView textAddWorkingTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textAddWorkingTime == null) {
        break missingId;
      }

      id = R.id.text_vacation_and_absence;
      TextView textVacationAndAbsence = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textVacationAndAbsence == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The root cast throws ClassCastException if
      // the layout's top view is not a LinearLayout.
      return new BottomSheetFragmentWorkingTimeGapBinding((LinearLayout) rootView, buttonCancel,
          containerAddVacationOrAbsence, containerAddWorkingTime, divider, imageAddVacation,
          imageAddWorkingTime, textAddWorkingTime, textVacationAndAbsence, textViewTitle);
    }
    // getResourceName turns the numeric ID into its resource name for the message. This local
    // variable shares the label's name without clashing, because Java keeps labels and variables
    // in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
