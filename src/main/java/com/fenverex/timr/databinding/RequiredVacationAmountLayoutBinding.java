/*
 * Gives typed access to the nine child views of a vacation-amount layout that has already been
 * inflated; it only wraps an existing view and never inflates one. bind looks the children up by
 * id in a fixed order and constructs the binding only after every lookup succeeds, otherwise it
 * throws with the name of the first missing id. The root passed in is cast to ConstraintLayout, so
 * it must be of that type, and getRoot hands that same view back.
 */
package com.fenverex.timr.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.fenverex.timr.R;

public final class RequiredVacationAmountLayoutBinding {
  /**
   * The view passed to bind; the public fields are descendants of it, not of some other parent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView noVacationAccountInfoLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Group vacationAmountDetailsGroup;

  @NonNull
  public final TextView vacationLeftAmount;

  @NonNull
  public final TextView vacationLeftLabel;

  @NonNull
  public final TextView vacationRequiredAmount;

  @NonNull
  public final TextView vacationRequiredLabel;

  @NonNull
  public final MaterialCardView warningLayout;

  @NonNull
  public final TextView warningTextView;

  /**
   * Private, so every instance comes from bind with all nine views already checked non-null.
   */
  private RequiredVacationAmountLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView noVacationAccountInfoLayout, @NonNull ProgressBar progressBar,
      @NonNull Group vacationAmountDetailsGroup, @NonNull TextView vacationLeftAmount,
      @NonNull TextView vacationLeftLabel, @NonNull TextView vacationRequiredAmount,
      @NonNull TextView vacationRequiredLabel, @NonNull MaterialCardView warningLayout,
      @NonNull TextView warningTextView) {
    this.rootView = rootView;
    this.noVacationAccountInfoLayout = noVacationAccountInfoLayout;
    this.progressBar = progressBar;
    this.vacationAmountDetailsGroup = vacationAmountDetailsGroup;
    this.vacationLeftAmount = vacationLeftAmount;
    this.vacationLeftLabel = vacationLeftLabel;
    this.vacationRequiredAmount = vacationRequiredAmount;
    this.vacationRequiredLabel = vacationRequiredLabel;
    this.warningLayout = warningLayout;
    this.warningTextView = warningTextView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be a view inflated from the layout holding these ids; lookups search its
   * descendants, so binding the wrong root throws rather than returning a partial binding.
   */
  @NonNull
  public static RequiredVacationAmountLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // id is updated before each lookup so that a break leaves it naming the view that was not
      // found; if the card and progress bar exist but the group does not, id ends as
      // R.id.vacation_amount_details_group.
      id = R.id.no_vacation_account_info_layout;
      MaterialCardView noVacationAccountInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (noVacationAccountInfoLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.vacation_amount_details_group;
      Group vacationAmountDetailsGroup = ViewBindings.findChildViewById(rootView, id);
      if (vacationAmountDetailsGroup == null) {
        break missingId;
      }

      id = R.id.vacation_left_amount;
      TextView vacationLeftAmount = ViewBindings.findChildViewById(rootView, id);
      if (vacationLeftAmount == null) {
        break missingId;
      }

      id = R.id.vacation_left_label;
      TextView vacationLeftLabel = ViewBindings.findChildViewById(rootView, id);
      if (vacationLeftLabel == null) {
        break missingId;
      }

      id = R.id.vacation_required_amount;
      TextView vacationRequiredAmount = ViewBindings.findChildViewById(rootView, id);
      if (vacationRequiredAmount == null) {
        break missingId;
      }

      id = R.id.vacation_required_label;
      TextView vacationRequiredLabel = ViewBindings.findChildViewById(rootView, id);
      if (vacationRequiredLabel == null) {
        break missingId;
      }

      id = R.id.warning_layout;
      MaterialCardView warningLayout = ViewBindings.findChildViewById(rootView, id);
      if (warningLayout == null) {
        break missingId;
      }

      id = R.id.warning_text_view;
      TextView warningTextView = ViewBindings.findChildViewById(rootView, id);
      if (warningTextView == null) {
        break missingId;
      }

      // Reached only when all nine views were found; a root that is not a ConstraintLayout fails
      // the cast with ClassCastException.
      return new RequiredVacationAmountLayoutBinding((ConstraintLayout) rootView,
          noVacationAccountInfoLayout, progressBar, vacationAmountDetailsGroup,
          vacationLeftAmount, vacationLeftLabel, vacationRequiredAmount, vacationRequiredLabel,
          warningLayout, warningTextView);
    }
    // getResourceName gives the readable resource name of the failing id for the message; the
    // NullPointerException carries it to the caller.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
