/*
 * Binds the combined stop/switch bottom-sheet layout. inflate builds the view tree from its layout
 * resource and passes the root to bind, which finds the cancel image, two action buttons and the
 * title by id. A holder is created only when all four lookups succeed. Otherwise bind throws a
 * NullPointerException carrying the resource name of the first id that came back null. Only the
 * three-argument inflate is offered, so callers always pass a parent and an attach flag.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.fenverex.timr.R;

public final class BottomSheetFragmentCombinedStopSwitchBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonCancel;

  @NonNull
  public final MaterialButton projectTimeButton;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Typed as a plain Button while projectTimeButton is a MaterialButton, so Material-specific
   * setters are reachable only on the latter without a cast.
   */
  @NonNull
  public final Button workingAndProjectTimeButton;

  private BottomSheetFragmentCombinedStopSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonCancel, @NonNull MaterialButton projectTimeButton,
      @NonNull TextView textViewTitle, @NonNull Button workingAndProjectTimeButton) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.projectTimeButton = projectTimeButton;
    this.textViewTitle = textViewTitle;
    this.workingAndProjectTimeButton = workingAndProjectTimeButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFragmentCombinedStopSwitchBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the branch below, so parent only shapes the layout parameters. A
    // true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.bottom_sheet_fragment_combined_stop_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFragmentCombinedStopSwitchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order. If both button_cancel and text_view_title are absent, the
      // error names button_cancel because it is tried first.
      id = R.id.button_cancel;
      ImageView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.project_time_button;
      MaterialButton projectTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (projectTimeButton == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.working_and_project_time_button;
      Button workingAndProjectTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (workingAndProjectTimeButton == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout, otherwise a
      // ClassCastException is thrown.
      return new BottomSheetFragmentCombinedStopSwitchBinding((ConstraintLayout) rootView,
          buttonCancel, projectTimeButton, textViewTitle, workingAndProjectTimeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
