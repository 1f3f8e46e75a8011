/*
 * Wraps the views of the fragment_combined_start layout in one object, so callers reach them
 * through typed final fields instead of repeated id lookups. A caller either uses inflate, which
 * builds the view tree from the layout and hands it to bind, or calls bind directly on a tree it
 * already has. bind looks up fourteen child views in a fixed order and wraps the included status
 * view in its own binding. Only then does it call the private constructor, so an instance never
 * exists with a view missing. The root ConstraintLayout is private and is reached through getRoot.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.fenverex.timr.R;

@SuppressWarnings("checkstyle:SummaryJavadoc")
public final class FragmentCombinedStartBinding {
  /**
   * This is the view that bind was called on. It must be a ConstraintLayout, or the final cast in
   * bind throws a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final Button buttonPrimaryAction;

  @NonNull
  public final LinearLayout containerTasks;

  @NonNull
  public final LinearLayout containerWorkingtimetypes;

  /**
   * This field is typed as a plain View, so bind accepts any view class under this id and does no
   * cast.
   */
  @NonNull
  public final View dividerTasks;

  /**
   * bind casts the view with this id to TextView, so the layout must declare a TextView or a
   * subclass under it.
   */
  @NonNull
  public final TextView imageViewResetStartTime;

  @NonNull
  public final TextView projectTimeInfo;

  @NonNull
  public final LinearLayout projectTimeLabel;

  @NonNull
  public final ImageView projectTimeMoreTaskImageView;

  @NonNull
  public final MaterialSwitch projectTimeSwitch;

  @NonNull
  public final TextView startTimeButton;

  @NonNull
  public final TextView startTimeLabel;

  /**
   * This field holds a nested binding rather than a view. bind builds it from the view it finds
   * under today_state.
   */
  @NonNull
  public final LayoutCombinedRecordingStatusBinding todayState;

  @NonNull
  public final LinearLayout workingTimeLabel;

  /**
   * Only bind calls this constructor, and only after every view has been found, so each public
   * field is set once to a non-null value.
   */
  private FragmentCombinedStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomBar, @NonNull Button buttonPrimaryAction,
      @NonNull LinearLayout containerTasks, @NonNull LinearLayout containerWorkingtimetypes,
      @NonNull View dividerTasks, @NonNull TextView imageViewResetStartTime,
      @NonNull TextView projectTimeInfo, @NonNull LinearLayout projectTimeLabel,
      @NonNull ImageView projectTimeMoreTaskImageView, @NonNull MaterialSwitch projectTimeSwitch,
      @NonNull TextView startTimeButton, @NonNull TextView startTimeLabel,
      @NonNull LayoutCombinedRecordingStatusBinding todayState,
      @NonNull LinearLayout workingTimeLabel) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.buttonPrimaryAction = buttonPrimaryAction;
    this.containerTasks = containerTasks;
    this.containerWorkingtimetypes = containerWorkingtimetypes;
    this.dividerTasks = dividerTasks;
    this.imageViewResetStartTime = imageViewResetStartTime;
    this.projectTimeInfo = projectTimeInfo;
    this.projectTimeLabel = projectTimeLabel;
    this.projectTimeMoreTaskImageView = projectTimeMoreTaskImageView;
    this.projectTimeSwitch = projectTimeSwitch;
    this.startTimeButton = startTimeButton;
    this.startTimeLabel = startTimeLabel;
    this.todayState = todayState;
    this.workingTimeLabel = workingTimeLabel;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCombinedStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root take its layout params from parent
    // without being added yet. The addView below attaches it only on request, and in that case
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_combined_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does all the lookups, so a layout that lacks a required id fails here rather than
    // later, when a field is first used.
    return bind(root);
  }

  @NonNull
  public static FragmentCombinedStartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bottom_bar;
      ConstraintLayout bottomBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.button_primary_action;
      Button buttonPrimaryAction = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonPrimaryAction == null) {
        break missingId;
      }

      id = R.id.container_tasks;
      LinearLayout containerTasks = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerTasks == null) {
        break missingId;
      }

      id = R.id.container_workingtimetypes;
      LinearLayout containerWorkingtimetypes = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerWorkingtimetypes == null) {
        break missingId;
      }

      id = R.id.divider_tasks;
      View dividerTasks = ViewBindings.findChildViewById(rootView, id);
      if (dividerTasks == null) {
        break missingId;
      }

      id = R.id.image_view_reset_start_time;
      TextView imageViewResetStartTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewResetStartTime == null) {
        break missingId;
      }

      id = R.id.project_time_info;
      TextView projectTimeInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (projectTimeInfo == null) {
        break missingId;
      }

      id = R.id.project_time_label;
      LinearLayout projectTimeLabel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (projectTimeLabel == null) {
        break missingId;
      }

      id = R.id.project_time_more_task_image_view;
      ImageView projectTimeMoreTaskImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (projectTimeMoreTaskImageView == null) {
        break missingId;
      }

      id = R.id.project_time_switch;
      MaterialSwitch projectTimeSwitch = (MaterialSwitch) ViewBindings.findChildViewById(rootView, id);
      if (projectTimeSwitch == null) {
        break missingId;
      }

      id = R.id.start_time_button;
      TextView startTimeButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (startTimeButton == null) {
        break missingId;
      }

      id = R.id.start_time_label;
      TextView startTimeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (startTimeLabel == null) {
        break missingId;
      }

      id = R.id.today_state;
      View todayState = ViewBindings.findChildViewById(rootView, id);
      if (todayState == null) {
        break missingId;
      }
      // The nested binding is built as soon as today_state is found, before working_time_label is
      // checked. Its bind therefore runs even when the lookup after it fails.
      LayoutCombinedRecordingStatusBinding binding_todayState = LayoutCombinedRecordingStatusBinding.bind(todayState);

      id = R.id.working_time_label;
      LinearLayout workingTimeLabel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (workingTimeLabel == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed. A root that is not a ConstraintLayout
      // therefore shows up as a ClassCastException, not as a missing-view error.
      return new FragmentCombinedStartBinding((ConstraintLayout) rootView, bottomBar,
          buttonPrimaryAction, containerTasks, containerWorkingtimetypes, dividerTasks,
          imageViewResetStartTime, projectTimeInfo, projectTimeLabel, projectTimeMoreTaskImageView,
          projectTimeSwitch, startTimeButton, startTimeLabel, binding_todayState,
          workingTimeLabel);
    }
    // This point is reached only through a break. getResourceName turns the numeric id into a
    // readable package:type/name string. For example, if start_time_label was the first lookup to
    // return null, the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
