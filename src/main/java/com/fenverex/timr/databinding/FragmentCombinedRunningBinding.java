/*
 * Holds typed references to the views of the fragment_combined_running layout, plus a nested
 * binding for its included today_state section, so callers read fields instead of searching the
 * tree. inflate creates the tree under an optional parent and passes it to bind. bind looks up
 * each required ID in a fixed order and stops at the first one that is missing. Otherwise it hands
 * every result to the private constructor in one call. Each field is final and set only there, so
 * once a binding exists none of its fields is null and none changes.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.fenverex.timr.R;
import com.fenverex.timr.ui.taskbudget.TaskBudgetView;

public final class FragmentCombinedRunningBinding {
  /**
   * The layout's top view. Its cast to ConstraintLayout happens only in the final constructor
   * call, after every child lookup has passed. As a result, a missing child is reported before a
   * wrong root type.
   */
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout that sits inside the root and is a different object from rootView.
   */
  public final ConstraintLayout bottomBar;

  public final MaterialButton buttonPauseOrResume;

  public final MaterialButton buttonPrimaryAction;

  public final MaterialButton buttonSwitch;

  /**
   * Declared as plain View, like imageViewProjectRunning, imageViewWorkingTimeRunning,
   * typeIndicatorView and workingTimeClickableArea. bind never casts these five, so their layout
   * elements may be of any view class.
   */
  public final View divider;

  public final TextView endTimeDateButton;

  public final TextView endTimeLabel;

  public final LinearLayout endTimeLayout;

  public final TextView endTimeTimeButton;

  public final ImageView imageViewAddProjectTimeNotes;

  public final ImageView imageViewAddWorkingTimeNotes;

  public final ImageView imageViewDeleteRecording;

  /**
   * Typed as View rather than ImageView, so ImageView methods need a cast by the caller after
   * checking the actual class.
   */
  public final View imageViewProjectRunning;

  public final ImageView imageViewProjectTimeStopWatch;

  public final View imageViewWorkingTimeRunning;

  public final ImageView imageViewWorkingTimeStopWatch;

  public final TextView projectTimeDuration;

  public final TextView projectTimeNotesText;

  public final MaterialCardView projectTimeRunningContainer;

  public final TextView projectTimeStartTime;

  public final TextView ptStartTimeLabel;

  public final TextView recordingHeader;

  public final TextView resumeInfoText;

  public final ConstraintLayout resumeWorkingTimeTypeLayout;

  public final TextView resumeWorkingTimeTypeName;

  public final MaterialButton startProjectTimeButton;

  /**
   * TaskBudgetView is this app's own view class. The cast in bind needs the task_budget element to
   * be that class or a subclass, or binding fails with ClassCastException.
   */
  public final TaskBudgetView taskBudget;

  public final TextView taskName;

  public final TextView taskPath;

  public final TextView textViewResetEndTime;

  /**
   * Not a view but the binding object for the included section. bind builds it from the view found
   * under today_state, so reach that section's inner views through this object.
   */
  public final LayoutCombinedRecordingStatusBinding todayState;

  public final View typeIndicatorView;

  public final View workingTimeClickableArea;

  public final TextView workingTimeDuration;

  public final ImageView workingTimeIcon;

  public final TextView workingTimeNotesText;

  public final TextView workingTimeStartTime;

  public final TextView workingTimeType;

  public final TextView wtStartTimeLabel;

  /**
   * Private, so instances come only from bind after all lookups have succeeded. The body only
   * assigns, with no null checks of its own, and relies on bind for that.
   */
  private FragmentCombinedRunningBinding(ConstraintLayout rootView,
      ConstraintLayout bottomBar, MaterialButton buttonPauseOrResume,
      MaterialButton buttonPrimaryAction, MaterialButton buttonSwitch,
      View divider, TextView endTimeDateButton, TextView endTimeLabel,
      LinearLayout endTimeLayout, TextView endTimeTimeButton,
      ImageView imageViewAddProjectTimeNotes,
      ImageView imageViewAddWorkingTimeNotes,
      ImageView imageViewDeleteRecording, View imageViewProjectRunning,
      ImageView imageViewProjectTimeStopWatch, View imageViewWorkingTimeRunning,
      ImageView imageViewWorkingTimeStopWatch, TextView projectTimeDuration,
      TextView projectTimeNotesText,
      MaterialCardView projectTimeRunningContainer,
      TextView projectTimeStartTime, TextView ptStartTimeLabel,
      TextView recordingHeader, TextView resumeInfoText,
      ConstraintLayout resumeWorkingTimeTypeLayout,
      TextView resumeWorkingTimeTypeName,
      MaterialButton startProjectTimeButton, TaskBudgetView taskBudget,
      TextView taskName, TextView taskPath,
      TextView textViewResetEndTime, LayoutCombinedRecordingStatusBinding todayState,
      View typeIndicatorView, View workingTimeClickableArea,
      TextView workingTimeDuration, ImageView workingTimeIcon,
      TextView workingTimeNotesText, TextView workingTimeStartTime,
      TextView workingTimeType, TextView wtStartTimeLabel) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.buttonPauseOrResume = buttonPauseOrResume;
    this.buttonPrimaryAction = buttonPrimaryAction;
    this.buttonSwitch = buttonSwitch;
    this.divider = divider;
    this.endTimeDateButton = endTimeDateButton;
    this.endTimeLabel = endTimeLabel;
    this.endTimeLayout = endTimeLayout;
    this.endTimeTimeButton = endTimeTimeButton;
    this.imageViewAddProjectTimeNotes = imageViewAddProjectTimeNotes;
    this.imageViewAddWorkingTimeNotes = imageViewAddWorkingTimeNotes;
    this.imageViewDeleteRecording = imageViewDeleteRecording;
    this.imageViewProjectRunning = imageViewProjectRunning;
    this.imageViewProjectTimeStopWatch = imageViewProjectTimeStopWatch;
    this.imageViewWorkingTimeRunning = imageViewWorkingTimeRunning;
    this.imageViewWorkingTimeStopWatch = imageViewWorkingTimeStopWatch;
    this.projectTimeDuration = projectTimeDuration;
    this.projectTimeNotesText = projectTimeNotesText;
    this.projectTimeRunningContainer = projectTimeRunningContainer;
    this.projectTimeStartTime = projectTimeStartTime;
    this.ptStartTimeLabel = ptStartTimeLabel;
    this.recordingHeader = recordingHeader;
    this.resumeInfoText = resumeInfoText;
    this.resumeWorkingTimeTypeLayout = resumeWorkingTimeTypeLayout;
    this.resumeWorkingTimeTypeName = resumeWorkingTimeTypeName;
    this.startProjectTimeButton = startProjectTimeButton;
    this.taskBudget = taskBudget;
    this.taskName = taskName;
    this.taskPath = taskPath;
    this.textViewResetEndTime = textViewResetEndTime;
    this.todayState = todayState;
    this.typeIndicatorView = typeIndicatorView;
    this.workingTimeClickableArea = workingTimeClickableArea;
    this.workingTimeDuration = workingTimeDuration;
    this.workingTimeIcon = workingTimeIcon;
    this.workingTimeNotesText = workingTimeNotesText;
    this.workingTimeStartTime = workingTimeStartTime;
    this.workingTimeType = workingTimeType;
    this.wtStartTimeLabel = wtStartTimeLabel;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root is attached here rather than by the inflater, so bind receives the inflated root in
   * both cases. The parent only supplies layout params unless attachToParent is true, and in that
   * case it must be non-null.
   */
  public static FragmentCombinedRunningBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_combined_running, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every required ID must resolve among rootView's children. The first failure ends binding with
   * an exception, so no partly filled binding is ever returned.
   */
  public static FragmentCombinedRunningBinding bind(View rootView) {
    int id;
    // Each step assigns id before its lookup, so a break out of this block leaves id holding the
    // ID that was not found. For example, if button_switch is absent, the three lookups before it
    // pass, the break fires at the fourth step, and the message names button_switch.
    missingId: {
      // Lookups follow the alphabetical order of the ID names, which decides which ID is reported
      // when several are missing. For example, if both divider and task_name are absent, the
      // message names divider.
      id = R.id.bottom_bar;
      ConstraintLayout bottomBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.button_pause_or_resume;
      // Each cast assumes the element at that ID has the field's class. A mismatch throws
      // ClassCastException at that step instead of the missing-view error, and later lookups do
      // not run.
      MaterialButton buttonPauseOrResume = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonPauseOrResume == null) {
        break missingId;
      }

      id = R.id.button_primary_action;
      MaterialButton buttonPrimaryAction = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonPrimaryAction == null) {
        break missingId;
      }

      id = R.id.button_switch;
      MaterialButton buttonSwitch = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonSwitch == null) {
        break missingId;
      }

      id = R.id.divider;
      // No cast is made here, matching the plain View field, so only the presence of this ID is
      // checked.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.end_time_date_button;
      TextView endTimeDateButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (endTimeDateButton == null) {
        break missingId;
      }

      id = R.id.end_time_label;
      TextView endTimeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (endTimeLabel == null) {
        break missingId;
      }

      id = R.id.end_time_layout;
      LinearLayout endTimeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (endTimeLayout == null) {
        break missingId;
      }

      id = R.id.end_time_time_button;
      TextView endTimeTimeButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (endTimeTimeButton == null) {
        break missingId;
      }

      id = R.id.image_view_add_project_time_notes;
      ImageView imageViewAddProjectTimeNotes = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewAddProjectTimeNotes == null) {
        break missingId;
      }

      id = R.id.image_view_add_working_time_notes;
      ImageView imageViewAddWorkingTimeNotes = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewAddWorkingTimeNotes == null) {
        break missingId;
      }

      id = R.id.image_view_delete_recording;
      ImageView imageViewDeleteRecording = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewDeleteRecording == null) {
        break missingId;
      }

      id = R.id.image_view_project_running;
      View imageViewProjectRunning = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProjectRunning == null) {
        break missingId;
      }

      id = R.id.image_view_project_time_stop_watch;
      ImageView imageViewProjectTimeStopWatch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewProjectTimeStopWatch == null) {
        break missingId;
      }

      id = R.id.image_view_working_time_running;
      View imageViewWorkingTimeRunning = ViewBindings.findChildViewById(rootView, id);
      if (imageViewWorkingTimeRunning == null) {
        break missingId;
      }

      id = R.id.image_view_working_time_stop_watch;
      ImageView imageViewWorkingTimeStopWatch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewWorkingTimeStopWatch == null) {
        break missingId;
      }

      id = R.id.project_time_duration;
      TextView projectTimeDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (projectTimeDuration == null) {
        break missingId;
      }

      id = R.id.project_time_notes_text;
      TextView projectTimeNotesText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (projectTimeNotesText == null) {
        break missingId;
      }

      id = R.id.project_time_running_container;
      // The element must be a MaterialCardView from the Material Components library, or a
      // subclass, for this cast to pass.
      MaterialCardView projectTimeRunningContainer = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (projectTimeRunningContainer == null) {
        break missingId;
      }

      id = R.id.project_time_start_time;
      TextView projectTimeStartTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (projectTimeStartTime == null) {
        break missingId;
      }

      id = R.id.pt_start_time_label;
      TextView ptStartTimeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ptStartTimeLabel == null) {
        break missingId;
      }

      id = R.id.recording_header;
      TextView recordingHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recordingHeader == null) {
        break missingId;
      }

      id = R.id.resume_info_text;
      TextView resumeInfoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (resumeInfoText == null) {
        break missingId;
      }

      id = R.id.resume_working_time_type_layout;
      ConstraintLayout resumeWorkingTimeTypeLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (resumeWorkingTimeTypeLayout == null) {
        break missingId;
      }

      id = R.id.resume_working_time_type_name;
      TextView resumeWorkingTimeTypeName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (resumeWorkingTimeTypeName == null) {
        break missingId;
      }

      id = R.id.start_project_time_button;
      MaterialButton startProjectTimeButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (startProjectTimeButton == null) {
        break missingId;
      }

      id = R.id.task_budget;
      // The lookup finds any view with this ID; only the cast enforces that it is a
      // TaskBudgetView.
      TaskBudgetView taskBudget = (TaskBudgetView) ViewBindings.findChildViewById(rootView, id);
      if (taskBudget == null) {
        break missingId;
      }

      id = R.id.task_name;
      TextView taskName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (taskName == null) {
        break missingId;
      }

      id = R.id.task_path;
      TextView taskPath = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (taskPath == null) {
        break missingId;
      }

      id = R.id.text_view_reset_end_time;
      TextView textViewResetEndTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewResetEndTime == null) {
        break missingId;
      }

      id = R.id.today_state;
      // The included section is found by its include ID like any other child, and only its
      // presence is checked before it is handed on.
      View todayState = ViewBindings.findChildViewById(rootView, id);
      if (todayState == null) {
        break missingId;
      }
      // This calls the included layout's own bind, which checks that subtree's children. Nothing
      // here catches its exceptions, so a failure inside it ends this bind before
      // type_indicator_view and the IDs after it are looked up.
      LayoutCombinedRecordingStatusBinding binding_todayState = LayoutCombinedRecordingStatusBinding.bind(todayState);

      id = R.id.type_indicator_view;
      View typeIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (typeIndicatorView == null) {
        break missingId;
      }

      id = R.id.working_time_clickable_area;
      View workingTimeClickableArea = ViewBindings.findChildViewById(rootView, id);
      if (workingTimeClickableArea == null) {
        break missingId;
      }

      id = R.id.working_time_duration;
      TextView workingTimeDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (workingTimeDuration == null) {
        break missingId;
      }

      id = R.id.working_time_icon;
      ImageView workingTimeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (workingTimeIcon == null) {
        break missingId;
      }

      id = R.id.working_time_notes_text;
      TextView workingTimeNotesText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (workingTimeNotesText == null) {
        break missingId;
      }

      id = R.id.working_time_start_time;
      TextView workingTimeStartTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (workingTimeStartTime == null) {
        break missingId;
      }

      id = R.id.working_time_type;
      TextView workingTimeType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (workingTimeType == null) {
        break missingId;
      }

      id = R.id.wt_start_time_label;
      TextView wtStartTimeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wtStartTimeLabel == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order exactly. Many parameters share
      // the TextView, ImageView or View type, so swapping two of them still compiles but silently
      // binds the wrong views to the fields.
      return new FragmentCombinedRunningBinding((ConstraintLayout) rootView, bottomBar,
          buttonPauseOrResume, buttonPrimaryAction, buttonSwitch, divider, endTimeDateButton,
          endTimeLabel, endTimeLayout, endTimeTimeButton, imageViewAddProjectTimeNotes,
          imageViewAddWorkingTimeNotes, imageViewDeleteRecording, imageViewProjectRunning,
          imageViewProjectTimeStopWatch, imageViewWorkingTimeRunning, imageViewWorkingTimeStopWatch,
          projectTimeDuration, projectTimeNotesText, projectTimeRunningContainer,
          projectTimeStartTime, ptStartTimeLabel, recordingHeader, resumeInfoText,
          resumeWorkingTimeTypeLayout, resumeWorkingTimeTypeName, startProjectTimeButton,
          taskBudget, taskName, taskPath, textViewResetEndTime, binding_todayState,
          typeIndicatorView, workingTimeClickableArea, workingTimeDuration, workingTimeIcon,
          workingTimeNotesText, workingTimeStartTime, workingTimeType, wtStartTimeLabel);
    }
    // getResourceName turns the numeric ID into its full name, such as
    // com.fenverex.timr:id/button_switch. The exception is a NullPointerException whose message
    // ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
