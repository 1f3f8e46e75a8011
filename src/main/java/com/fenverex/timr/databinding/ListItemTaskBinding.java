/*
 * Binds one row of the list_item_task layout, which includes a ConstraintLayout Barrier, three
 * image views and three text views. inflate creates the row and hands its root to bind. bind
 * checks the seven children one after another and builds the binding only when all are present.
 * The public final fields keep those references for the life of the binding, so adapters can
 * update a reused row without searching again.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenverex.timr.R;

public final class ListItemTaskBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Barrier is looked up and required like any other child, so a layout without it fails
   * binding even if the code using this binding never touches the field.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView imageCircleNewlyAssigned;

  @NonNull
  public final ImageView imageSubtasksArrow;

  @NonNull
  public final ImageView taskInfoIcon;

  @NonNull
  public final TextView textBreadcrumbs;

  @NonNull
  public final TextView textDistance;

  @NonNull
  public final TextView textName;

  private ListItemTaskBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull ImageView imageCircleNewlyAssigned, @NonNull ImageView imageSubtasksArrow,
      @NonNull ImageView taskInfoIcon, @NonNull TextView textBreadcrumbs,
      @NonNull TextView textDistance, @NonNull TextView textName) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.imageCircleNewlyAssigned = imageCircleNewlyAssigned;
    this.imageSubtasksArrow = imageSubtasksArrow;
    this.taskInfoIcon = taskInfoIcon;
    this.textBreadcrumbs = textBreadcrumbs;
    this.textDistance = textDistance;
    this.textName = textName;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attachment to the addView below, which requires a non-null parent when
    // attachToParent is true. Because addView runs before bind, a failed bind can leave a partly
    // unusable row already attached.
    View root = inflater.inflate(R.layout.list_item_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTaskBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.barrier;
      // The cast requires this id to belong to a ConstraintLayout Barrier. A mismatched type
      // throws ClassCastException, which is not reported through the missing-view message.
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.imageCircleNewlyAssigned;
      ImageView imageCircleNewlyAssigned = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageCircleNewlyAssigned == null) {
        break missingId;
      }

      id = R.id.imageSubtasksArrow;
      ImageView imageSubtasksArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageSubtasksArrow == null) {
        break missingId;
      }

      id = R.id.taskInfoIcon;
      ImageView taskInfoIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (taskInfoIcon == null) {
        break missingId;
      }

      id = R.id.textBreadcrumbs;
      TextView textBreadcrumbs = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textBreadcrumbs == null) {
        break missingId;
      }

      id = R.id.textDistance;
      TextView textDistance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textDistance == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      // The order of the constructor arguments must match the constructor's parameter order.
      // Several parameters share a type, such as three ImageViews and three TextViews, so swapping
      // two would still compile but bind the wrong views.
      return new ListItemTaskBinding((ConstraintLayout) rootView, barrier, imageCircleNewlyAssigned,
          imageSubtasksArrow, taskInfoIcon, textBreadcrumbs, textDistance, textName);
    }
    // If, for example, all views except textDistance are present, the lookup stops at textDistance
    // and textName is never searched. The message then names textDistance.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
