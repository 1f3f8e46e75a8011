/*
 * Holds typed references to the views of the recording-add layout so callers can reach them
 * without repeated lookups. Callers get an instance only through inflate or bind: inflate builds
 * the view tree from R.layout.activity_recording_add and passes its root to bind. bind looks up
 * each required ID under that root and hands the results to the private constructor. If any lookup
 * fails, bind throws rather than return a partial object, so every public field of a returned
 * instance is non-null. The binding keeps no other state, and its final fields point at the live
 * views of one inflated tree.
 */
package com.fenverex.timr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.fenverex.timr.R;

/**
 * A view binding class for the layout activity_recording_add.xml.
 *
 * Provides direct access to all root views and views that have an ID.
 * By using the binding instance you don't need to use findViewById to get views.
 *
 * For Activities, the binding instance has to be set as the contentView yourself.
 * For Fragments, ListFragments and DialogFragments, the binding instance has to be set as the returned
 * view in the onCreateView() method yourself.
 */
@SuppressWarnings("ALL")
public final class ActivityRecordingAddBinding {
  /**
   * Root of the bound tree. bind casts the view it receives to RelativeLayout, so this is that
   * same object rather than a child found by ID, and it is reachable from outside only through
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView cardViewAddDriveLog;

  @NonNull
  public final MaterialCardView cardViewAddProjectTime;

  @NonNull
  public final MaterialCardView cardViewAddWorkingTime;

  /**
   * Bound from container_add_drivelog, spelled differently from cardViewAddDriveLog's
   * card_view_add_drive_log; each field matches its own layout ID exactly.
   */
  @NonNull
  public final LinearLayout containerAddDrivelog;

  @NonNull
  public final LinearLayout containerAddProjectTime;

  @NonNull
  public final LinearLayout containerAddTask;

  @NonNull
  public final LinearLayout containerAddVacationOrAbsence;

  @NonNull
  public final LinearLayout containerAddWorkingTime;

  @NonNull
  public final View dividerAboveVacation;

  @NonNull
  public final View dividerBetweenProjectTime;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so callers can
   * show or hide that whole set in one call instead of touching each view.
   */
  @NonNull
  public final Group driveLogGroup;

  /**
   * A Guideline only positions constrained views and draws nothing. It is bound because the layout
   * gives it an ID, and bind still fails if it is absent.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageAddProjectTime;

  @NonNull
  public final ImageView imageAddTask;

  @NonNull
  public final ImageView imageAddVacation;

  @NonNull
  public final ImageView imageAddWorkingTime;

  @NonNull
  public final ImageView imageDriveLogHeader;

  /**
   * Distinct from imageDriveLogHeader: this maps to image_drivelog and the other to
   * image_drive_log_header, so the two are separate views and must not be swapped.
   */
  @NonNull
  public final ImageView imageDrivelog;

  @NonNull
  public final ImageView imageProjectTimeHeader;

  @NonNull
  public final ImageView imageWorkingTimeHeader;

  @NonNull
  public final Group projectTimeHeaderGroup;

  @NonNull
  public final TextView textAddProjectTime;

  @NonNull
  public final TextView textAddTask;

  @NonNull
  public final TextView textAddVacation;

  @NonNull
  public final TextView textAddWorkingTime;

  @NonNull
  public final TextView textDriveLog;

  /**
   * textDrivelog (text_drivelog) and textDriveLog (text_drive_log) differ only in letter case and
   * an underscore but are two separate views. Changing either ID in the layout makes bind throw
   * for that one.
   */
  @NonNull
  public final TextView textDrivelog;

  @NonNull
  public final TextView textProjectTime;

  @NonNull
  public final TextView textWorkingTime;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final Group workingTimeHeaderGroup;

  /**
   * Private, so the only way to build an instance is through bind, which has already checked each
   * argument for null. The constructor itself only stores the references and performs no checks.
   */
  private ActivityRecordingAddBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView cardViewAddDriveLog,
      @NonNull MaterialCardView cardViewAddProjectTime,
      @NonNull MaterialCardView cardViewAddWorkingTime,
      @NonNull LinearLayout containerAddDrivelog, @NonNull LinearLayout containerAddProjectTime,
      @NonNull LinearLayout containerAddTask, @NonNull LinearLayout containerAddVacationOrAbsence,
      @NonNull LinearLayout containerAddWorkingTime, @NonNull View dividerAboveVacation,
      @NonNull View dividerBetweenProjectTime, @NonNull Group driveLogGroup,
      @NonNull Guideline guideline, @NonNull ImageView imageAddProjectTime,
      @NonNull ImageView imageAddTask, @NonNull ImageView imageAddVacation,
      @NonNull ImageView imageAddWorkingTime, @NonNull ImageView imageDriveLogHeader,
      @NonNull ImageView imageDrivelog, @NonNull ImageView imageProjectTimeHeader,
      @NonNull ImageView imageWorkingTimeHeader, @NonNull Group projectTimeHeaderGroup,
      @NonNull TextView textAddProjectTime, @NonNull TextView textAddTask,
      @NonNull TextView textAddVacation, @NonNull TextView textAddWorkingTime,
      @NonNull TextView textDriveLog, @NonNull TextView textDrivelog,
      @NonNull TextView textProjectTime, @NonNull TextView textWorkingTime,
      @NonNull MaterialToolbar toolbar, @NonNull Group workingTimeHeaderGroup) {
    this.rootView = rootView;
    this.cardViewAddDriveLog = cardViewAddDriveLog;
    this.cardViewAddProjectTime = cardViewAddProjectTime;
    this.cardViewAddWorkingTime = cardViewAddWorkingTime;
    this.containerAddDrivelog = containerAddDrivelog;
    this.containerAddProjectTime = containerAddProjectTime;
    this.containerAddTask = containerAddTask;
    this.containerAddVacationOrAbsence = containerAddVacationOrAbsence;
    this.containerAddWorkingTime = containerAddWorkingTime;
    this.dividerAboveVacation = dividerAboveVacation;
    this.dividerBetweenProjectTime = dividerBetweenProjectTime;
    this.driveLogGroup = driveLogGroup;
    this.guideline = guideline;
    this.imageAddProjectTime = imageAddProjectTime;
    this.imageAddTask = imageAddTask;
    this.imageAddVacation = imageAddVacation;
    this.imageAddWorkingTime = imageAddWorkingTime;
    this.imageDriveLogHeader = imageDriveLogHeader;
    this.imageDrivelog = imageDrivelog;
    this.imageProjectTimeHeader = imageProjectTimeHeader;
    this.imageWorkingTimeHeader = imageWorkingTimeHeader;
    this.projectTimeHeaderGroup = projectTimeHeaderGroup;
    this.textAddProjectTime = textAddProjectTime;
    this.textAddTask = textAddTask;
    this.textAddVacation = textAddVacation;
    this.textAddWorkingTime = textAddWorkingTime;
    this.textDriveLog = textDriveLog;
    this.textDrivelog = textDrivelog;
    this.textProjectTime = textProjectTime;
    this.textWorkingTime = textWorkingTime;
    this.toolbar = toolbar;
    this.workingTimeHeaderGroup = workingTimeHeaderGroup;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordingAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a parent and is not attached
    // anywhere; placing it is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordingAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested. A given parent still
    // supplies LayoutParams for the root. Attaching separately below keeps the inflated root, not
    // the parent that LayoutInflater returns when it attaches, as the view passed to bind.
    View root = inflater.inflate(R.layout.activity_recording_add, parent, false);
    // attachToParent true requires a non-null parent; with parent null, addView throws
    // NullPointerException before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind then throws for a missing ID, the root has already been added to parent when
    // attachToParent was true.
    return bind(root);
  }

  @NonNull
  public static ActivityRecordingAddBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed, which the code after the block turns into the error message.
    int id;
    // The labeled block serves as an early exit. Each lookup is followed by a null check that
    // breaks out, and the only normal exit is the return at its end, so reaching the code after
    // the block always means one lookup returned null.
    missingId: {
      // Lookups run in this fixed order, so when several IDs are missing only the first in this
      // sequence is reported. For example, if both card_view_add_drive_log and toolbar are absent,
      // the message names card_view_add_drive_log.
      id = R.id.card_view_add_drive_log;
      // Returns null when no view with this ID exists under rootView. The generic result is
      // checked against the declared type on assignment, so a view of another class carrying this
      // ID fails here with ClassCastException rather than later at use.
      MaterialCardView cardViewAddDriveLog = ViewBindings.findChildViewById(rootView, id);
      if (cardViewAddDriveLog == null) {
        break missingId;
      }

      id = R.id.card_view_add_project_time;
      MaterialCardView cardViewAddProjectTime = ViewBindings.findChildViewById(rootView, id);
      if (cardViewAddProjectTime == null) {
        break missingId;
      }

      id = R.id.card_view_add_working_time;
      MaterialCardView cardViewAddWorkingTime = ViewBindings.findChildViewById(rootView, id);
      if (cardViewAddWorkingTime == null) {
        break missingId;
      }

      id = R.id.container_add_drivelog;
      LinearLayout containerAddDrivelog = ViewBindings.findChildViewById(rootView, id);
      if (containerAddDrivelog == null) {
        break missingId;
      }

      id = R.id.container_add_project_time;
      LinearLayout containerAddProjectTime = ViewBindings.findChildViewById(rootView, id);
      if (containerAddProjectTime == null) {
        break missingId;
      }

      id = R.id.container_add_task;
      LinearLayout containerAddTask = ViewBindings.findChildViewById(rootView, id);
      if (containerAddTask == null) {
        break missingId;
      }

      id = R.id.container_add_vacation_or_absence;
      LinearLayout containerAddVacationOrAbsence = ViewBindings.findChildViewById(rootView, id);
      if (containerAddVacationOrAbsence == null) {
        break missingId;
      }

      id = R.id.container_add_working_time;
      LinearLayout containerAddWorkingTime = ViewBindings.findChildViewById(rootView, id);
      if (containerAddWorkingTime == null) {
        break missingId;
      }

      id = R.id.divider_above_vacation;
      View dividerAboveVacation = ViewBindings.findChildViewById(rootView, id);
      if (dividerAboveVacation == null) {
        break missingId;
      }

      id = R.id.divider_between_project_time;
      View dividerBetweenProjectTime = ViewBindings.findChildViewById(rootView, id);
      if (dividerBetweenProjectTime == null) {
        break missingId;
      }

      id = R.id.drive_log_group;
      Group driveLogGroup = ViewBindings.findChildViewById(rootView, id);
      if (driveLogGroup == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.image_add_project_time;
      ImageView imageAddProjectTime = ViewBindings.findChildViewById(rootView, id);
      if (imageAddProjectTime == null) {
        break missingId;
      }

      id = R.id.image_add_task;
      ImageView imageAddTask = ViewBindings.findChildViewById(rootView, id);
      if (imageAddTask == null) {
        break missingId;
      }

      id = R.id.image_add_vacation;
      ImageView imageAddVacation = ViewBindings.findChildViewById(rootView, id);
      if (imageAddVacation == null) {
        break missingId;
      }

      id = R.id.image_add_working_time;
      ImageView imageAddWorkingTime = ViewBindings.findChildViewById(rootView, id);
      if (imageAddWorkingTime == null) {
        break missingId;
      }

      id = R.id.image_drive_log_header;
      ImageView imageDriveLogHeader = ViewBindings.findChildViewById(rootView, id);
      if (imageDriveLogHeader == null) {
        break missingId;
      }

      id = R.id.image_drivelog;
      ImageView imageDrivelog = ViewBindings.findChildViewById(rootView, id);
      if (imageDrivelog == null) {
        break missingId;
      }

      id = R.id.image_project_time_header;
      ImageView imageProjectTimeHeader = ViewBindings.findChildViewById(rootView, id);
      if (imageProjectTimeHeader == null) {
        break missingId;
      }

      id = R.id.image_working_time_header;
      ImageView imageWorkingTimeHeader = ViewBindings.findChildViewById(rootView, id);
      if (imageWorkingTimeHeader == null) {
        break missingId;
      }

      id = R.id.project_time_header_group;
      Group projectTimeHeaderGroup = ViewBindings.findChildViewById(rootView, id);
      if (projectTimeHeaderGroup == null) {
        break missingId;
      }

      id = R.id.text_add_project_time;
      TextView textAddProjectTime = ViewBindings.findChildViewById(rootView, id);
      if (textAddProjectTime == null) {
        break missingId;
      }

      id = R.id.text_add_task;
      TextView textAddTask = ViewBindings.findChildViewById(rootView, id);
      if (textAddTask == null) {
        break missingId;
      }

      id = R.id.text_add_vacation;
      TextView textAddVacation = ViewBindings.findChildViewById(rootView, id);
      if (textAddVacation == null) {
        break missingId;
      }

      id = R.id.text_add_working_time;
      TextView textAddWorkingTime = ViewBindings.findChildViewById(rootView, id);
      if (textAddWorkingTime == null) {
        break missingId;
      }

      id = R.id.text_drive_log;
      TextView textDriveLog = ViewBindings.findChildViewById(rootView, id);
      if (textDriveLog == null) {
        break missingId;
      }

      // Looked up separately from text_drive_log above; both IDs must be present for bind to
      // succeed.
      id = R.id.text_drivelog;
      TextView textDrivelog = ViewBindings.findChildViewById(rootView, id);
      if (textDrivelog == null) {
        break missingId;
      }

      id = R.id.text_project_time;
      TextView textProjectTime = ViewBindings.findChildViewById(rootView, id);
      if (textProjectTime == null) {
        break missingId;
      }

      id = R.id.text_working_time;
      TextView textWorkingTime = ViewBindings.findChildViewById(rootView, id);
      if (textWorkingTime == null) {
        break missingId;
      }

      // The search covers only views under rootView, so a view with this ID in some other part of
      // the window does not satisfy it.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.working_time_header_group;
      Group workingTimeHeaderGroup = ViewBindings.findChildViewById(rootView, id);
      if (workingTimeHeaderGroup == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast assumes the layout's root is a
      // RelativeLayout; a root of another type throws ClassCastException here even though every ID
      // was found.
      return new ActivityRecordingAddBinding((RelativeLayout) rootView, cardViewAddDriveLog,
          cardViewAddProjectTime, cardViewAddWorkingTime, containerAddDrivelog,
          containerAddProjectTime, containerAddTask, containerAddVacationOrAbsence,
          containerAddWorkingTime, dividerAboveVacation, dividerBetweenProjectTime, driveLogGroup,
          guideline, imageAddProjectTime, imageAddTask, imageAddVacation, imageAddWorkingTime,
          imageDriveLogHeader, imageDrivelog, imageProjectTimeHeader, imageWorkingTimeHeader,
          projectTimeHeaderGroup, textAddProjectTime, textAddTask, textAddVacation,
          textAddWorkingTime, textDriveLog, textDrivelog, textProjectTime, textWorkingTime, toolbar,
          workingTimeHeaderGroup);
    }
    // Turns the numeric id into a readable resource name, such as "com.fenverex.timr:id/toolbar", for
    // the exception message below.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so inflate and bind declare no checked
    // exception, and a missing view surfaces as a failure at bind time rather than when a field is
    // first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
