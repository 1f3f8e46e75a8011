/*
 * Binds the break-type selection layout: a ConstraintLayout root with a back image, a pause
 * MaterialButton, a LinearLayout container, a working-time label and a title. inflate builds the
 * tree from R.layout.activity_combined_select_break_time_type and hands the root to bind. bind
 * requires all five children and throws naming the first id it cannot find.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.fenverex.timr.R;

public final class ActivityCombinedSelectBreakTimeTypeBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final MaterialButton buttonPause;

  /**
   * bind only checks that this container exists; it does not look at what the container holds.
   */
  @NonNull
  public final LinearLayout containerWorkingtimetypes;

  @NonNull
  public final TextView labelWorkingTime;

  @NonNull
  public final TextView title;

  private ActivityCombinedSelectBreakTimeTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull MaterialButton buttonPause,
      @NonNull LinearLayout containerWorkingtimetypes, @NonNull TextView labelWorkingTime,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.buttonPause = buttonPause;
    this.containerWorkingtimetypes = containerWorkingtimetypes;
    this.labelWorkingTime = labelWorkingTime;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCombinedSelectBreakTimeTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCombinedSelectBreakTimeTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout's root is returned and bound; a non-null parent only
    // contributes layout params unless attachToParent adds the root below.
    View root = inflater.inflate(R.layout.activity_combined_select_break_time_type, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCombinedSelectBreakTimeTypeBinding bind(@NonNull View rootView) {
    int id;
    // The lookups stop at the first null; id keeps that view's id for the error message after the
    // block.
    missingId: {
      // Ids such as back_button and title also appear in other layouts, but the search is scoped
      // to rootView, so only views inside this tree can match.
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.button_pause;
      MaterialButton buttonPause = ViewBindings.findChildViewById(rootView, id);
      if (buttonPause == null) {
        break missingId;
      }

      id = R.id.container_workingtimetypes;
      LinearLayout containerWorkingtimetypes = ViewBindings.findChildViewById(rootView, id);
      if (containerWorkingtimetypes == null) {
        break missingId;
      }

      id = R.id.label_working_time;
      TextView labelWorkingTime = ViewBindings.findChildViewById(rootView, id);
      if (labelWorkingTime == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All five lookups succeeded; the cast throws ClassCastException if the bound view is not a
      // ConstraintLayout.
      return new ActivityCombinedSelectBreakTimeTypeBinding((ConstraintLayout) rootView, backButton,
          buttonPause, containerWorkingtimetypes, labelWorkingTime, title);
    }
    // Example: if back_button and button_pause are found but container_workingtimetypes is not,
    // the message names package:id/container_workingtimetypes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
