/*
 * Gives typed access to the views of the task-add-success layout: a ConstraintLayout root with a
 * confirm animation, three text views, three buttons, a group and a guideline. bind looks up the
 * nine children in a fixed order under the given root and builds an immutable binding, or throws
 * when any is absent. It works on a root that the caller has already inflated or found.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.fenverex.timr.R;
import com.fenverex.timr.ui.ConfirmAnimationView;

public final class LayoutTaskAddSuccessBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group is a View with an id, so it is found like any other child. Changing
   * its visibility changes the visibility of the views it references.
   */
  @NonNull
  public final Group addAnotherRecordingGroup;

  @NonNull
  public final Button buttonAddAdditionalTask;

  @NonNull
  public final Button buttonAddSubTask;

  @NonNull
  public final Button buttonSelectTask;

  /**
   * A Guideline is a View too, although it draws nothing; it must be present under this id, or
   * bind fails as it would for any visible child.
   */
  @NonNull
  public final Guideline guidlineTop;

  /**
   * Typed as ConfirmAnimationView, so the view with id success_animation must be of that class or
   * bind throws ClassCastException.
   */
  @NonNull
  public final ConfirmAnimationView successAnimation;

  @NonNull
  public final TextView textTaskAdded;

  @NonNull
  public final TextView textTaskName;

  @NonNull
  public final TextView textTaskPath;

  private LayoutTaskAddSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group addAnotherRecordingGroup, @NonNull Button buttonAddAdditionalTask,
      @NonNull Button buttonAddSubTask, @NonNull Button buttonSelectTask,
      @NonNull Guideline guidlineTop, @NonNull ConfirmAnimationView successAnimation,
      @NonNull TextView textTaskAdded, @NonNull TextView textTaskName,
      @NonNull TextView textTaskPath) {
    this.rootView = rootView;
    this.addAnotherRecordingGroup = addAnotherRecordingGroup;
    this.buttonAddAdditionalTask = buttonAddAdditionalTask;
    this.buttonAddSubTask = buttonAddSubTask;
    this.buttonSelectTask = buttonSelectTask;
    this.guidlineTop = guidlineTop;
    this.successAnimation = successAnimation;
    this.textTaskAdded = textTaskAdded;
    this.textTaskName = textTaskName;
    this.textTaskPath = textTaskPath;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Checks the nine ids in declaration order and stops at the first null. With both
   * button_add_sub_task and text_task_name absent, the message names button_add_sub_task. Each
   * returned field refers to a view inside rootView, and the binding keeps no other state.
   */
  @NonNull
  public static LayoutTaskAddSuccessBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.add_another_recording_group;
      Group addAnotherRecordingGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (addAnotherRecordingGroup == null) {
        break missingId;
      }

      id = R.id.button_add_additional_task;
      Button buttonAddAdditionalTask = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonAddAdditionalTask == null) {
        break missingId;
      }

      id = R.id.button_add_sub_task;
      Button buttonAddSubTask = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonAddSubTask == null) {
        break missingId;
      }

      id = R.id.button_select_task;
      Button buttonSelectTask = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonSelectTask == null) {
        break missingId;
      }

      id = R.id.guidline_top;
      Guideline guidlineTop = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidlineTop == null) {
        break missingId;
      }

      id = R.id.success_animation;
      ConfirmAnimationView successAnimation = (ConfirmAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (successAnimation == null) {
        break missingId;
      }

      id = R.id.text_task_added;
      TextView textTaskAdded = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTaskAdded == null) {
        break missingId;
      }

      id = R.id.text_task_name;
      TextView textTaskName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTaskName == null) {
        break missingId;
      }

      id = R.id.text_task_path;
      TextView textTaskPath = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTaskPath == null) {
        break missingId;
      }

      return new LayoutTaskAddSuccessBinding((ConstraintLayout) rootView,
          addAnotherRecordingGroup, buttonAddAdditionalTask, buttonAddSubTask, buttonSelectTask,
          guidlineTop, successAnimation, textTaskAdded, textTaskName, textTaskPath);
    }
    // Reached only by a break, with id holding the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
