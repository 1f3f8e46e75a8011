/*
 * Wraps the timesheet preview bottom sheet with typed references to its action button, details
 * card and label, date and title. inflate creates the views from the layout resource and passes
 * the root to bind. bind resolves the five ids in field order and returns a holder only when all
 * are present. Otherwise it throws a NullPointerException naming the first id that came back null.
 * The holder keeps the root it was given, and getRoot returns that same ConstraintLayout for
 * placing into a sheet or dialog.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.fenverex.timr.R;

public final class BottomSheetFragmentTimesheetPreviewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonPrimaryAction;

  /**
   * Several ids here match ones in the show-validation sheet, but each binding resolves them only
   * below its own root, so the two layouts never share view instances.
   */
  @NonNull
  public final MaterialCardView detailsContainer;

  @NonNull
  public final TextView detailsLabel;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView title;

  private BottomSheetFragmentTimesheetPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonPrimaryAction, @NonNull MaterialCardView detailsContainer,
      @NonNull TextView detailsLabel, @NonNull TextView textViewDate, @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonPrimaryAction = buttonPrimaryAction;
    this.detailsContainer = detailsContainer;
    this.detailsLabel = detailsLabel;
    this.textViewDate = textViewDate;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFragmentTimesheetPreviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes layout parameters only. Attaching happens in the branch below, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.bottom_sheet_fragment_timesheet_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFragmentTimesheetPreviewBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so a break reports it. For instance, a layout whose only
    // missing id is text_view_date passes the first three checks and stops at the fourth, and the
    // error names text_view_date.
    missingId: {
      id = R.id.button_primary_action;
      MaterialButton buttonPrimaryAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrimaryAction == null) {
        break missingId;
      }

      id = R.id.details_container;
      MaterialCardView detailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
        break missingId;
      }

      id = R.id.details_label;
      TextView detailsLabel = ViewBindings.findChildViewById(rootView, id);
      if (detailsLabel == null) {
        break missingId;
      }

      id = R.id.text_view_date;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All five references are non-null here. The cast demands that the layout root be a
      // ConstraintLayout, or a ClassCastException is thrown.
      return new BottomSheetFragmentTimesheetPreviewBinding((ConstraintLayout) rootView,
          buttonPrimaryAction, detailsContainer, detailsLabel, textViewDate, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
