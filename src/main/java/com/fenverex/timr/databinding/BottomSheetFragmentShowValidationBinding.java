/*
 * Collects typed references to every view the show-validation bottom sheet exposes, including five
 * MaterialButtons, two cards, two LinearLayout containers, several texts, an icon, a divider and a
 * layout barrier. inflate builds the tree from its layout resource and passes the root to bind,
 * which resolves each id in field order. The holder is created only after all seventeen lookups
 * succeed. Otherwise bind throws a NullPointerException naming the first id that resolved to null,
 * so a layout that drops any of these ids fails at bind time rather than at a later field access.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.fenverex.timr.R;

public final class BottomSheetFragmentShowValidationBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier is a ConstraintLayout helper that positions against the edge of the views it
   * references and draws nothing itself. It is still looked up like any other view, so its id must
   * exist in the layout.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final MaterialButton buttonAddPrimary;

  @NonNull
  public final MaterialButton buttonAddSecondary;

  @NonNull
  public final MaterialButton buttonCancel;

  @NonNull
  public final MaterialButton buttonOverflow;

  @NonNull
  public final MaterialButton buttonPrimaryAction;

  /**
   * cardViewRecords and detailsContainer are both MaterialCardView, while recordsContainer and
   * statusContainer below are LinearLayouts. Lookups search below the root, so these nested views
   * are found at any depth.
   */
  @NonNull
  public final MaterialCardView cardViewRecords;

  @NonNull
  public final MaterialCardView detailsContainer;

  @NonNull
  public final TextView detailsLabel;

  /**
   * Held as a plain View, so only View methods such as setVisibility are available on it without a
   * cast.
   */
  @NonNull
  public final View dividerAboveStatus;

  @NonNull
  public final ImageView icWarning;

  @NonNull
  public final LinearLayout recordsContainer;

  @NonNull
  public final TextView recordsLabel;

  @NonNull
  public final LinearLayout statusContainer;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewStatus;

  @NonNull
  public final TextView title;

  private BottomSheetFragmentShowValidationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull MaterialButton buttonAddPrimary,
      @NonNull MaterialButton buttonAddSecondary, @NonNull MaterialButton buttonCancel,
      @NonNull MaterialButton buttonOverflow, @NonNull MaterialButton buttonPrimaryAction,
      @NonNull MaterialCardView cardViewRecords, @NonNull MaterialCardView detailsContainer,
      @NonNull TextView detailsLabel, @NonNull View dividerAboveStatus, @NonNull ImageView icWarning,
      @NonNull LinearLayout recordsContainer, @NonNull TextView recordsLabel,
      @NonNull LinearLayout statusContainer, @NonNull TextView textViewDate,
      @NonNull TextView textViewStatus, @NonNull TextView title) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.buttonAddPrimary = buttonAddPrimary;
    this.buttonAddSecondary = buttonAddSecondary;
    this.buttonCancel = buttonCancel;
    this.buttonOverflow = buttonOverflow;
    this.buttonPrimaryAction = buttonPrimaryAction;
    this.cardViewRecords = cardViewRecords;
    this.detailsContainer = detailsContainer;
    this.detailsLabel = detailsLabel;
    this.dividerAboveStatus = dividerAboveStatus;
    this.icWarning = icWarning;
    this.recordsContainer = recordsContainer;
    this.recordsLabel = recordsLabel;
    this.statusContainer = statusContainer;
    this.textViewDate = textViewDate;
    this.textViewStatus = textViewStatus;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFragmentShowValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent with attachToRoot false only provides layout parameters. The addView branch attaches
    // afterwards and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_fragment_show_validation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFragmentShowValidationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break carries the failing id to the error path below.
    // Example: if button_cancel and title are both absent, button_cancel is checked fourth and
    // title last, so the message names button_cancel.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.button_add_primary;
      MaterialButton buttonAddPrimary = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddPrimary == null) {
        break missingId;
      }

      id = R.id.button_add_secondary;
      MaterialButton buttonAddSecondary = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddSecondary == null) {
        break missingId;
      }

      id = R.id.button_cancel;
      MaterialButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_overflow;
      MaterialButton buttonOverflow = ViewBindings.findChildViewById(rootView, id);
      if (buttonOverflow == null) {
        break missingId;
      }

      id = R.id.button_primary_action;
      MaterialButton buttonPrimaryAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrimaryAction == null) {
        break missingId;
      }

      id = R.id.card_view_records;
      MaterialCardView cardViewRecords = ViewBindings.findChildViewById(rootView, id);
      if (cardViewRecords == null) {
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

      id = R.id.divider_above_status;
      // The generic lookup result is cast by its assignment, so any view class carrying this id is
      // accepted here. The other assignments throw ClassCastException if the view with their id is
      // not of the declared type.
      View dividerAboveStatus = ViewBindings.findChildViewById(rootView, id);
      if (dividerAboveStatus == null) {
        break missingId;
      }

      id = R.id.ic_warning;
      ImageView icWarning = ViewBindings.findChildViewById(rootView, id);
      if (icWarning == null) {
        break missingId;
      }

      id = R.id.records_container;
      LinearLayout recordsContainer = ViewBindings.findChildViewById(rootView, id);
      if (recordsContainer == null) {
        break missingId;
      }

      id = R.id.records_label;
      TextView recordsLabel = ViewBindings.findChildViewById(rootView, id);
      if (recordsLabel == null) {
        break missingId;
      }

      id = R.id.status_container;
      LinearLayout statusContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusContainer == null) {
        break missingId;
      }

      id = R.id.text_view_date;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.text_view_status;
      TextView textViewStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewStatus == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the layout, which is also the
      // parent the Barrier works within.
      return new BottomSheetFragmentShowValidationBinding((ConstraintLayout) rootView, barrier,
          buttonAddPrimary, buttonAddSecondary, buttonCancel, buttonOverflow, buttonPrimaryAction,
          cardViewRecords, detailsContainer, detailsLabel, dividerAboveStatus, icWarning,
          recordsContainer, recordsLabel, statusContainer, textViewDate, textViewStatus, title);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. It
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
