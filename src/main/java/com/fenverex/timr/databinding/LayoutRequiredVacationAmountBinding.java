/*
 * Holds typed references to a panel about required vacation: a progress bar, left and required
 * amounts with their labels, a Group for those details, a warning card with its text, and a card
 * shown for a missing vacation account. Only bind is offered, so the caller inflates the layout
 * and passes its root, which must be a ConstraintLayout. bind resolves all nine children by ID in
 * a fixed order and either returns a complete instance or throws, naming the first ID it could not
 * find. Fields never change after construction.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.card.MaterialCardView;
import com.fenverex.timr.R;

public final class LayoutRequiredVacationAmountBinding {
  private final ConstraintLayout rootView;

  /**
   * This card is typed as MaterialCardView, so the view with this ID must be that class or a
   * subclass, or the cast in bind fails.
   */
  public final MaterialCardView noVacationAccountInfoLayout;

  public final ProgressBar progressBar;

  /**
   * A ConstraintLayout Group sets the visibility of every view it references, so one call on this
   * field can switch the amount and label texts together, if the layout lists them.
   */
  public final Group vacationAmountDetailsGroup;

  public final TextView vacationLeftAmount;

  public final TextView vacationLeftLabel;

  public final TextView vacationRequiredAmount;

  public final TextView vacationRequiredLabel;

  /**
   * The warning card and its text are bound separately. Text goes on warningTextView, while
   * visibility is controlled through the card.
   */
  public final MaterialCardView warningLayout;

  public final TextView warningTextView;

  private LayoutRequiredVacationAmountBinding(ConstraintLayout rootView,
      MaterialCardView noVacationAccountInfoLayout, ProgressBar progressBar,
      Group vacationAmountDetailsGroup, TextView vacationLeftAmount,
      TextView vacationLeftLabel, TextView vacationRequiredAmount,
      TextView vacationRequiredLabel, MaterialCardView warningLayout,
      TextView warningTextView) {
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

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * All nine lookups run before the root is cast, so a wrong root type shows up as
   * ClassCastException only after every child was found.
   */
  public static LayoutRequiredVacationAmountBinding bind(View rootView) {
    int id;
    // Any null lookup leaves this labeled block early. The code after it reads id to name the view
    // that was not found.
    missingId: {
      // Lookups follow this fixed order. If both cards are missing,
      // no_vacation_account_info_layout is the one reported, because it is checked first.
      id = R.id.no_vacation_account_info_layout;
      MaterialCardView noVacationAccountInfoLayout = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (noVacationAccountInfoLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.vacation_amount_details_group;
      Group vacationAmountDetailsGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (vacationAmountDetailsGroup == null) {
        break missingId;
      }

      id = R.id.vacation_left_amount;
      TextView vacationLeftAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vacationLeftAmount == null) {
        break missingId;
      }

      id = R.id.vacation_left_label;
      TextView vacationLeftLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vacationLeftLabel == null) {
        break missingId;
      }

      id = R.id.vacation_required_amount;
      TextView vacationRequiredAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vacationRequiredAmount == null) {
        break missingId;
      }

      id = R.id.vacation_required_label;
      TextView vacationRequiredLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vacationRequiredLabel == null) {
        break missingId;
      }

      id = R.id.warning_layout;
      MaterialCardView warningLayout = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (warningLayout == null) {
        break missingId;
      }

      id = R.id.warning_text_view;
      TextView warningTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (warningTextView == null) {
        break missingId;
      }

      // Only a pass through all nine non-null checks reaches this constructor call, so no field of
      // the result is null.
      return new LayoutRequiredVacationAmountBinding((ConstraintLayout) rootView,
          noVacationAccountInfoLayout, progressBar, vacationAmountDetailsGroup, vacationLeftAmount,
          vacationLeftLabel, vacationRequiredAmount, vacationRequiredLabel, warningLayout,
          warningTextView);
    }
    // getResourceName maps the integer ID to its resource name. For example, a missing
    // progress_bar view is reported by a name containing progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
