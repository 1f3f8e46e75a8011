/*
 * Binds one row of the list_item_project_time layout: three LinearLayout backgrounds and three
 * text views for a task's duration, headline and subheadline. inflate creates the row and passes
 * its root to bind. bind collects all six views under the ConstraintLayout root or throws a
 * NullPointerException naming the first one missing. Callers keep the returned object and write to
 * the public fields rather than searching the tree again.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenverex.timr.R;

public final class ListItemProjectTimeBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * backgroundBillable, backgroundNoTime and backgroundNonBillable are three separate views that
   * are all held at once. Any choice between them is left to the code using this binding.
   */
  @NonNull
  public final LinearLayout backgroundBillable;

  @NonNull
  public final LinearLayout backgroundNoTime;

  @NonNull
  public final LinearLayout backgroundNonBillable;

  @NonNull
  public final TextView projectTimeTaskDuration;

  @NonNull
  public final TextView projectTimeTaskHeadline;

  @NonNull
  public final TextView projectTimeTaskSubheadline;

  private ListItemProjectTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout backgroundBillable, @NonNull LinearLayout backgroundNoTime,
      @NonNull LinearLayout backgroundNonBillable, @NonNull TextView projectTimeTaskDuration,
      @NonNull TextView projectTimeTaskHeadline, @NonNull TextView projectTimeTaskSubheadline) {
    this.rootView = rootView;
    this.backgroundBillable = backgroundBillable;
    this.backgroundNoTime = backgroundNoTime;
    this.backgroundNonBillable = backgroundNonBillable;
    this.projectTimeTaskDuration = projectTimeTaskDuration;
    this.projectTimeTaskHeadline = projectTimeTaskHeadline;
    this.projectTimeTaskSubheadline = projectTimeTaskSubheadline;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemProjectTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView means attachment happens only when asked for.
    // When it is asked for, parent must be non-null, and the row is already attached before bind
    // checks its children.
    View root = inflater.inflate(R.layout.list_item_project_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemProjectTimeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.background_billable;
      // If the view found under this id is not a LinearLayout, the cast throws ClassCastException
      // rather than returning null. That exception is never turned into the missing-view message.
      LinearLayout backgroundBillable = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (backgroundBillable == null) {
        break missingId;
      }

      id = R.id.background_no_time;
      LinearLayout backgroundNoTime = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (backgroundNoTime == null) {
        break missingId;
      }

      id = R.id.background_non_billable;
      LinearLayout backgroundNonBillable = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (backgroundNonBillable == null) {
        break missingId;
      }

      id = R.id.project_time_task_duration;
      TextView projectTimeTaskDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (projectTimeTaskDuration == null) {
        break missingId;
      }

      id = R.id.project_time_task_headline;
      TextView projectTimeTaskHeadline = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (projectTimeTaskHeadline == null) {
        break missingId;
      }

      id = R.id.project_time_task_subheadline;
      TextView projectTimeTaskSubheadline = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (projectTimeTaskSubheadline == null) {
        break missingId;
      }

      // The constructor is private, so this is the only place a ListItemProjectTimeBinding is
      // created, and only after all six lookups have succeeded.
      return new ListItemProjectTimeBinding((ConstraintLayout) rootView, backgroundBillable,
          backgroundNoTime, backgroundNonBillable, projectTimeTaskDuration, projectTimeTaskHeadline,
          projectTimeTaskSubheadline);
    }
    // Because id is reassigned before every lookup, it identifies the failed view. For example, a
    // row lacking only project_time_task_subheadline reports that name even though five views were
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
