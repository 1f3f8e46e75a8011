/*
 * Binds the combined-switch layout: a ConstraintLayout root with a back image, a switch
 * MaterialButton, a title, a working-time label, task and working-time-type containers, a divider,
 * and a project-time group made of a label layout, an info text, an image and a MaterialSwitch.
 * inflate builds the tree from R.layout.activity_combined_switch and passes its root to bind. bind
 * looks up all eleven children in a fixed order and calls the private constructor only when every
 * one is present. Otherwise it throws a NullPointerException that names the first id not found.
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
import com.google.android.material.materialswitch.MaterialSwitch;
import com.fenverex.timr.R;

public final class ActivityCombinedSwitchBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final MaterialButton buttonSwitch;

  @NonNull
  public final LinearLayout containerTasks;

  @NonNull
  public final LinearLayout containerWorkingtimetypes;

  /**
   * Typed as a plain View, so a view of any class with id divider_tasks satisfies bind.
   */
  @NonNull
  public final View dividerTasks;

  @NonNull
  public final TextView projectTimeInfo;

  /**
   * Typed as LinearLayout, so bind requires the view with id project_time_label to be a
   * LinearLayout or a subclass of it.
   */
  @NonNull
  public final LinearLayout projectTimeLabel;

  @NonNull
  public final ImageView projectTimeMoreTaskImageView;

  /**
   * A MaterialSwitch rather than a plain Switch, so a view with this id of another switch class
   * makes bind throw ClassCastException.
   */
  @NonNull
  public final MaterialSwitch projectTimeSwitch;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView workingTimeLabel;

  /**
   * Stores the references bind found without checking them again; the class offers no other way to
   * build an instance.
   */
  private ActivityCombinedSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull MaterialButton buttonSwitch,
      @NonNull LinearLayout containerTasks, @NonNull LinearLayout containerWorkingtimetypes,
      @NonNull View dividerTasks, @NonNull TextView projectTimeInfo,
      @NonNull LinearLayout projectTimeLabel, @NonNull ImageView projectTimeMoreTaskImageView,
      @NonNull MaterialSwitch projectTimeSwitch, @NonNull TextView title,
      @NonNull TextView workingTimeLabel) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.buttonSwitch = buttonSwitch;
    this.containerTasks = containerTasks;
    this.containerWorkingtimetypes = containerWorkingtimetypes;
    this.dividerTasks = dividerTasks;
    this.projectTimeInfo = projectTimeInfo;
    this.projectTimeLabel = projectTimeLabel;
    this.projectTimeMoreTaskImageView = projectTimeMoreTaskImageView;
    this.projectTimeSwitch = projectTimeSwitch;
    this.title = title;
    this.workingTimeLabel = workingTimeLabel;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCombinedSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the caller places getRoot() in the hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCombinedSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout's root, not parent, is returned and handed to bind.
    View root = inflater.inflate(R.layout.activity_combined_switch, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCombinedSwitchBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labeled block skips the constructor call and goes to the error path with
    // id still set.
    missingId: {
      // back_button, container_workingtimetypes and title are the same ids used by the break-type
      // selection layout; lookups are scoped to rootView, so each binding only sees its own tree.
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.button_switch;
      MaterialButton buttonSwitch = ViewBindings.findChildViewById(rootView, id);
      if (buttonSwitch == null) {
        break missingId;
      }

      id = R.id.container_tasks;
      LinearLayout containerTasks = ViewBindings.findChildViewById(rootView, id);
      if (containerTasks == null) {
        break missingId;
      }

      id = R.id.container_workingtimetypes;
      LinearLayout containerWorkingtimetypes = ViewBindings.findChildViewById(rootView, id);
      if (containerWorkingtimetypes == null) {
        break missingId;
      }

      id = R.id.divider_tasks;
      View dividerTasks = ViewBindings.findChildViewById(rootView, id);
      if (dividerTasks == null) {
        break missingId;
      }

      id = R.id.project_time_info;
      TextView projectTimeInfo = ViewBindings.findChildViewById(rootView, id);
      if (projectTimeInfo == null) {
        break missingId;
      }

      id = R.id.project_time_label;
      LinearLayout projectTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (projectTimeLabel == null) {
        break missingId;
      }

      id = R.id.project_time_more_task_image_view;
      ImageView projectTimeMoreTaskImageView = ViewBindings.findChildViewById(rootView, id);
      if (projectTimeMoreTaskImageView == null) {
        break missingId;
      }

      id = R.id.project_time_switch;
      // The result type is inferred from this assignment, so the cast to MaterialSwitch is checked
      // here and fails with ClassCastException on a mismatch.
      MaterialSwitch projectTimeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (projectTimeSwitch == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.working_time_label;
      TextView workingTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (workingTimeLabel == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeeded; the cast requires the bound view to be a
      // ConstraintLayout.
      return new ActivityCombinedSwitchBinding((ConstraintLayout) rootView, backButton, buttonSwitch,
          containerTasks, containerWorkingtimetypes, dividerTasks, projectTimeInfo, projectTimeLabel,
          projectTimeMoreTaskImageView, projectTimeSwitch, title, workingTimeLabel);
    }
    // Example: if every view up to project_time_info is found but project_time_label is absent, id
    // holds R.id.project_time_label and the message ends in package:id/project_time_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
