/*
 * Binds the wizard_requirement layout, a ScrollView root with seventeen required children. Fifteen
 * are named for drive log, project time and working time, each with a check box, an image, a
 * title, a text and a ConstraintLayout Group; the other two are a title and a description. inflate
 * inflates the layout and hands the root to bind. bind resolves each child in a fixed order and
 * throws a NullPointerException for the first one missing; otherwise it builds the instance with
 * all seventeen references, none of them null. bind only finds the views and sets no listeners,
 * text or checked state on them.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import com.fenverex.timr.R;

public final class WizardRequirementBinding {
  /**
   * Private; getRoot exposes it as a ScrollView, a type the cast in bind enforces.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The three check boxes are independent fields; bind sets no listeners or checked state on them.
   */
  @NonNull
  public final CheckBox checkBoxDriveLog;

  @NonNull
  public final CheckBox checkBoxProjectTime;

  @NonNull
  public final CheckBox checkBoxWorkingTime;

  /**
   * A ConstraintLayout Group. Setting its visibility applies to the views it references in the
   * layout, so a whole set can be shown or hidden through this one field.
   */
  @NonNull
  public final Group driveLogGroup;

  @NonNull
  public final ImageView imageDriveLog;

  @NonNull
  public final ImageView imageProjectTime;

  @NonNull
  public final ImageView imageWorkingTime;

  @NonNull
  public final Group projectTimeGroup;

  @NonNull
  public final TextView textDriveLog;

  @NonNull
  public final TextView textDriveLogTitle;

  @NonNull
  public final TextView textProjectTime;

  @NonNull
  public final TextView textProjectTimeTitle;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textWorkingTime;

  @NonNull
  public final TextView textWorkingTimeTitle;

  @NonNull
  public final Group workingTimeGroup;

  /**
   * Takes seventeen references that bind has already checked. Eight TextView parameters sit next
   * to each other, so swapping two in the call from bind would still compile and mix up the
   * fields; the argument order must match the parameter order.
   */
  private WizardRequirementBinding(@NonNull ScrollView rootView,
      @NonNull CheckBox checkBoxDriveLog, @NonNull CheckBox checkBoxProjectTime,
      @NonNull CheckBox checkBoxWorkingTime, @NonNull Group driveLogGroup,
      @NonNull ImageView imageDriveLog, @NonNull ImageView imageProjectTime,
      @NonNull ImageView imageWorkingTime, @NonNull Group projectTimeGroup,
      @NonNull TextView textDriveLog, @NonNull TextView textDriveLogTitle,
      @NonNull TextView textProjectTime, @NonNull TextView textProjectTimeTitle,
      @NonNull TextView textViewDescription, @NonNull TextView textViewTitle,
      @NonNull TextView textWorkingTime, @NonNull TextView textWorkingTimeTitle,
      @NonNull Group workingTimeGroup) {
    this.rootView = rootView;
    this.checkBoxDriveLog = checkBoxDriveLog;
    this.checkBoxProjectTime = checkBoxProjectTime;
    this.checkBoxWorkingTime = checkBoxWorkingTime;
    this.driveLogGroup = driveLogGroup;
    this.imageDriveLog = imageDriveLog;
    this.imageProjectTime = imageProjectTime;
    this.imageWorkingTime = imageWorkingTime;
    this.projectTimeGroup = projectTimeGroup;
    this.textDriveLog = textDriveLog;
    this.textDriveLogTitle = textDriveLogTitle;
    this.textProjectTime = textProjectTime;
    this.textProjectTimeTitle = textProjectTimeTitle;
    this.textViewDescription = textViewDescription;
    this.textViewTitle = textViewTitle;
    this.textWorkingTime = textWorkingTime;
    this.textWorkingTimeTitle = textWorkingTimeTitle;
    this.workingTimeGroup = workingTimeGroup;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static WizardRequirementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false so the inflater returns the layout root itself, which is what bind and
    // the cast to ScrollView expect.
    View root = inflater.inflate(R.layout.wizard_requirement, parent, false);
    // parent must be non-null here, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WizardRequirementBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // id is set before each lookup, so a break leaves it on the view that was not found. Example:
    // with check_box_drive_log present and check_box_project_time missing, the second check
    // breaks, the message names check_box_project_time, and the fifteen later lookups never run.
    missingId: {
      id = R.id.check_box_drive_log;
      CheckBox checkBoxDriveLog = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxDriveLog == null) {
        break missingId;
      }

      id = R.id.check_box_project_time;
      CheckBox checkBoxProjectTime = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxProjectTime == null) {
        break missingId;
      }

      id = R.id.check_box_working_time;
      CheckBox checkBoxWorkingTime = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxWorkingTime == null) {
        break missingId;
      }

      // The result is assigned to a Group, so a view of another type under drive_log_group fails
      // with a ClassCastException here instead of reaching the break.
      id = R.id.drive_log_group;
      Group driveLogGroup = ViewBindings.findChildViewById(rootView, id);
      if (driveLogGroup == null) {
        break missingId;
      }

      id = R.id.image_drive_log;
      ImageView imageDriveLog = ViewBindings.findChildViewById(rootView, id);
      if (imageDriveLog == null) {
        break missingId;
      }

      id = R.id.image_project_time;
      ImageView imageProjectTime = ViewBindings.findChildViewById(rootView, id);
      if (imageProjectTime == null) {
        break missingId;
      }

      id = R.id.image_working_time;
      ImageView imageWorkingTime = ViewBindings.findChildViewById(rootView, id);
      if (imageWorkingTime == null) {
        break missingId;
      }

      id = R.id.project_time_group;
      Group projectTimeGroup = ViewBindings.findChildViewById(rootView, id);
      if (projectTimeGroup == null) {
        break missingId;
      }

      id = R.id.text_drive_log;
      TextView textDriveLog = ViewBindings.findChildViewById(rootView, id);
      if (textDriveLog == null) {
        break missingId;
      }

      id = R.id.text_drive_log_title;
      TextView textDriveLogTitle = ViewBindings.findChildViewById(rootView, id);
      if (textDriveLogTitle == null) {
        break missingId;
      }

      id = R.id.text_project_time;
      TextView textProjectTime = ViewBindings.findChildViewById(rootView, id);
      if (textProjectTime == null) {
        break missingId;
      }

      id = R.id.text_project_time_title;
      TextView textProjectTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textProjectTimeTitle == null) {
        break missingId;
      }

      id = R.id.text_view_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.text_working_time;
      TextView textWorkingTime = ViewBindings.findChildViewById(rootView, id);
      if (textWorkingTime == null) {
        break missingId;
      }

      id = R.id.text_working_time_title;
      TextView textWorkingTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textWorkingTimeTitle == null) {
        break missingId;
      }

      id = R.id.working_time_group;
      Group workingTimeGroup = ViewBindings.findChildViewById(rootView, id);
      if (workingTimeGroup == null) {
        break missingId;
      }

      // The root is cast to ScrollView only after all seventeen children are found; a root of
      // another type throws a ClassCastException at this point.
      return new WizardRequirementBinding((ScrollView) rootView, checkBoxDriveLog,
          checkBoxProjectTime, checkBoxWorkingTime, driveLogGroup, imageDriveLog, imageProjectTime,
          imageWorkingTime, projectTimeGroup, textDriveLog, textDriveLogTitle, textProjectTime,
          textProjectTimeTitle, textViewDescription, textViewTitle, textWorkingTime,
          textWorkingTimeTitle, workingTimeGroup);
    }
    // Reached only by a break; the exception message is the fixed prefix followed by the
    // package:id/name form of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
