/*
 * Holds typed references to the views of the substitute-selection layout: a LinearLayout root with
 * cards, text views and a progress bar for the selected substitute, an error line, and two warning
 * cards. Only bind creates instances, by resolving all ten children under an existing root view.
 * The class inflates nothing itself, so the caller must already hold a view tree of this layout.
 * After construction every field is final and non-null, so later code can use them without checks.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;
import com.fenverex.timr.R;

public final class LayoutSubstituteSelectionBinding {
  /**
   * The LinearLayout that bind received, returned by getRoot; it is not one of the ten looked-up
   * children.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView selectedSubstituteContainer;

  @NonNull
  public final TextView selectedSubstituteText;

  @NonNull
  public final TextView substituteErrorText;

  @NonNull
  public final ProgressBar substituteProgressBar;

  @NonNull
  public final TextView substituteSelectionLabel;

  @NonNull
  public final TextView warningSubstituteNotAvailableBulletPointsTextView;

  @NonNull
  public final MaterialCardView warningSubstituteNotAvailableContainer;

  @NonNull
  public final TextView warningSubstituteNotAvailableTextView;

  @NonNull
  public final MaterialCardView warningUserAlreadySubstitutingContainer;

  @NonNull
  public final TextView warningUserAlreadySubstitutingTextView;

  /**
   * Private, so every instance comes from bind, which passes only views it has already checked for
   * null.
   */
  private LayoutSubstituteSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView selectedSubstituteContainer,
      @NonNull TextView selectedSubstituteText, @NonNull TextView substituteErrorText,
      @NonNull ProgressBar substituteProgressBar, @NonNull TextView substituteSelectionLabel,
      @NonNull TextView warningSubstituteNotAvailableBulletPointsTextView,
      @NonNull MaterialCardView warningSubstituteNotAvailableContainer,
      @NonNull TextView warningSubstituteNotAvailableTextView,
      @NonNull MaterialCardView warningUserAlreadySubstitutingContainer,
      @NonNull TextView warningUserAlreadySubstitutingTextView) {
    this.rootView = rootView;
    this.selectedSubstituteContainer = selectedSubstituteContainer;
    this.selectedSubstituteText = selectedSubstituteText;
    this.substituteErrorText = substituteErrorText;
    this.substituteProgressBar = substituteProgressBar;
    this.substituteSelectionLabel = substituteSelectionLabel;
    this.warningSubstituteNotAvailableBulletPointsTextView = warningSubstituteNotAvailableBulletPointsTextView;
    this.warningSubstituteNotAvailableContainer = warningSubstituteNotAvailableContainer;
    this.warningSubstituteNotAvailableTextView = warningSubstituteNotAvailableTextView;
    this.warningUserAlreadySubstitutingContainer = warningUserAlreadySubstitutingContainer;
    this.warningUserAlreadySubstitutingTextView = warningUserAlreadySubstitutingTextView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a binding if every id resolves beneath rootView. Otherwise it throws
   * NullPointerException whose message ends with the resource name of the first missing id; for
   * example, the message ends in id/substitute_error_text when only that view is absent. A view
   * found under a matching id but of another class fails its cast with ClassCastException instead.
   * A root that is not a LinearLayout fails only at the final cast.
   */
  @NonNull
  public static LayoutSubstituteSelectionBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // The labeled block lets each failed lookup leave with break, skipping the return, so control
    // reaches the throw below with id still holding the id that failed.
    missingId: {
      // id is set before each lookup, not after, so a break reports this view; moving these
      // assignments would make the error name the wrong view.
      id = R.id.selected_substitute_container;
      MaterialCardView selectedSubstituteContainer = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (selectedSubstituteContainer == null) {
        break missingId;
      }

      id = R.id.selected_substitute_text;
      TextView selectedSubstituteText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectedSubstituteText == null) {
        break missingId;
      }

      id = R.id.substitute_error_text;
      TextView substituteErrorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (substituteErrorText == null) {
        break missingId;
      }

      id = R.id.substitute_progress_bar;
      ProgressBar substituteProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (substituteProgressBar == null) {
        break missingId;
      }

      id = R.id.substitute_selection_label;
      TextView substituteSelectionLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (substituteSelectionLabel == null) {
        break missingId;
      }

      id = R.id.warning_substitute_not_available_bullet_points_text_view;
      TextView warningSubstituteNotAvailableBulletPointsTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (warningSubstituteNotAvailableBulletPointsTextView == null) {
        break missingId;
      }

      id = R.id.warning_substitute_not_available_container;
      MaterialCardView warningSubstituteNotAvailableContainer = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (warningSubstituteNotAvailableContainer == null) {
        break missingId;
      }

      id = R.id.warning_substitute_not_available_text_view;
      TextView warningSubstituteNotAvailableTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (warningSubstituteNotAvailableTextView == null) {
        break missingId;
      }

      id = R.id.warning_user_already_substituting_container;
      MaterialCardView warningUserAlreadySubstitutingContainer = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (warningUserAlreadySubstitutingContainer == null) {
        break missingId;
      }

      id = R.id.warning_user_already_substituting_text_view;
      TextView warningUserAlreadySubstitutingTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (warningUserAlreadySubstitutingTextView == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast of rootView to LinearLayout happens
      // here, after the children were checked.
      return new LayoutSubstituteSelectionBinding((LinearLayout) rootView,
          selectedSubstituteContainer, selectedSubstituteText, substituteErrorText,
          substituteProgressBar, substituteSelectionLabel,
          warningSubstituteNotAvailableBulletPointsTextView,
          warningSubstituteNotAvailableContainer, warningSubstituteNotAvailableTextView,
          warningUserAlreadySubstitutingContainer, warningUserAlreadySubstitutingTextView);
    }
    // getResourceName turns the numeric id into a name of the form package:type/entry so the
    // message is readable; it throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
