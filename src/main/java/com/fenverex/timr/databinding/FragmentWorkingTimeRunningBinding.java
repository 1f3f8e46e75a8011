/*
 * Binds the views of the fragment_working_time_running layout to typed final fields in the same
 * way as the add-screen binding. It differs in having a RelativeLayout root, a ConstraintLayout
 * button bar, a SizeAwareMaterialButton, and three nested bindings for included layouts. inflate,
 * with or without a parent, builds the tree and calls bind. bind checks each child id in a fixed
 * order and throws on the first one that is missing. When nothing is missing, it builds the
 * private constructor's arguments positionally.
 */
package com.fenverex.timr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fenverex.timr.R;
import com.fenverex.timr.ui.SizeAwareMaterialButton;
import com.fenverex.timr.ui.TimrDateTimeButton;
import com.fenverex.timr.ui.customfields.CustomFieldContainer;

/**
 * Field types must match the view classes in the layout exactly as declared, since bind casts each
 * lookup result to them.
 */
public final class FragmentWorkingTimeRunningBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout breakTimeContainer;

  @NonNull
  public final ConstraintLayout buttonBar;

  @NonNull
  public final TimrDateTimeButton buttonContainerEndDate;

  @NonNull
  public final TimrDateTimeButton buttonContainerStartDate;

  @NonNull
  public final SizeAwareMaterialButton buttonPauseOrResume;

  @NonNull
  public final MaterialButton buttonPrimaryAction;

  @NonNull
  public final MaterialButton buttonSwitch;

  @NonNull
  public final LinearLayout containerWorkingTimeTypes;

  @NonNull
  public final CustomFieldContainer customfieldsContainer;

  /**
   * dateTimeChangeableWarning, layoutNotes and workingTimeTypeInformation hold nested bindings
   * built from included layouts, not views.
   */
  @NonNull
  public final LayoutDateTimeChangeableWarningBinding dateTimeChangeableWarning;

  @NonNull
  public final View dividerAboveEndTime;

  @NonNull
  public final View dividerAboveWarning;

  @NonNull
  public final EditText editTextBreakTime;

  @NonNull
  public final LinearLayout endTimeContainer;

  @NonNull
  public final LayoutNotesTextInputBinding layoutNotes;

  @NonNull
  public final MaterialButton selectWorkingTimeTypeText;

  @NonNull
  public final TextView textViewBreakTimeMinuteText;

  @NonNull
  public final LayoutWorkingTimeInformationBinding workingTimeTypeInformation;

  /**
   * Argument order must match the positional call in bind. Several parameters share a type, such
   * as the two TimrDateTimeButton and three MaterialButton values, so a swap would compile
   * silently.
   */
  private FragmentWorkingTimeRunningBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout breakTimeContainer, @NonNull ConstraintLayout buttonBar,
      @NonNull TimrDateTimeButton buttonContainerEndDate,
      @NonNull TimrDateTimeButton buttonContainerStartDate,
      @NonNull SizeAwareMaterialButton buttonPauseOrResume,
      @NonNull MaterialButton buttonPrimaryAction, @NonNull MaterialButton buttonSwitch,
      @NonNull LinearLayout containerWorkingTimeTypes,
      @NonNull CustomFieldContainer customfieldsContainer,
      @NonNull LayoutDateTimeChangeableWarningBinding dateTimeChangeableWarning,
      @NonNull View dividerAboveEndTime, @NonNull View dividerAboveWarning,
      @NonNull EditText editTextBreakTime, @NonNull LinearLayout endTimeContainer,
      @NonNull LayoutNotesTextInputBinding layoutNotes,
      @NonNull MaterialButton selectWorkingTimeTypeText,
      @NonNull TextView textViewBreakTimeMinuteText,
      @NonNull LayoutWorkingTimeInformationBinding workingTimeTypeInformation) {
    this.rootView = rootView;
    this.breakTimeContainer = breakTimeContainer;
    this.buttonBar = buttonBar;
    this.buttonContainerEndDate = buttonContainerEndDate;
    this.buttonContainerStartDate = buttonContainerStartDate;
    this.buttonPauseOrResume = buttonPauseOrResume;
    this.buttonPrimaryAction = buttonPrimaryAction;
    this.buttonSwitch = buttonSwitch;
    this.containerWorkingTimeTypes = containerWorkingTimeTypes;
    this.customfieldsContainer = customfieldsContainer;
    this.dateTimeChangeableWarning = dateTimeChangeableWarning;
    this.dividerAboveEndTime = dividerAboveEndTime;
    this.dividerAboveWarning = dividerAboveWarning;
    this.editTextBreakTime = editTextBreakTime;
    this.endTimeContainer = endTimeContainer;
    this.layoutNotes = layoutNotes;
    this.selectWorkingTimeTypeText = selectWorkingTimeTypeText;
    this.textViewBreakTimeMinuteText = textViewBreakTimeMinuteText;
    this.workingTimeTypeInformation = workingTimeTypeInformation;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params generated from a parent, and nothing
   * is attached. The caller is expected to add getRoot itself or hand it to the framework.
   */
  @NonNull
  public static FragmentWorkingTimeRunningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * As with the add-screen binding, attachToParent true requires a non-null parent for addView.
   */
  @NonNull
  public static FragmentWorkingTimeRunningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; attachment, when requested,
    // is done explicitly afterwards.
    View root = inflater.inflate(R.layout.fragment_working_time_running, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkingTimeRunningBinding bind(@NonNull View rootView) {
    // Keeps the last attempted id after a break so the error below can name the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.break_time_container;
      RelativeLayout breakTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (breakTimeContainer == null) {
        break missingId;
      }

      id = R.id.button_bar;
      // Declared as ConstraintLayout here, unlike the add screen's RelativeLayout, so the layout's
      // button_bar must be that class or the cast fails.
      ConstraintLayout buttonBar = ViewBindings.findChildViewById(rootView, id);
      if (buttonBar == null) {
        break missingId;
      }

      id = R.id.button_container_end_date;
      TimrDateTimeButton buttonContainerEndDate = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainerEndDate == null) {
        break missingId;
      }

      id = R.id.button_container_start_date;
      TimrDateTimeButton buttonContainerStartDate = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainerStartDate == null) {
        break missingId;
      }

      id = R.id.button_pause_or_resume;
      // SizeAwareMaterialButton is a project class. A view with this id but another class causes a
      // ClassCastException, not the missing-view path.
      SizeAwareMaterialButton buttonPauseOrResume = ViewBindings.findChildViewById(rootView, id);
      if (buttonPauseOrResume == null) {
        break missingId;
      }

      id = R.id.button_primary_action;
      MaterialButton buttonPrimaryAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrimaryAction == null) {
        break missingId;
      }

      id = R.id.button_switch;
      MaterialButton buttonSwitch = ViewBindings.findChildViewById(rootView, id);
      if (buttonSwitch == null) {
        break missingId;
      }

      id = R.id.container_working_time_types;
      LinearLayout containerWorkingTimeTypes = ViewBindings.findChildViewById(rootView, id);
      if (containerWorkingTimeTypes == null) {
        break missingId;
      }

      id = R.id.customfieldsContainer;
      CustomFieldContainer customfieldsContainer = ViewBindings.findChildViewById(rootView, id);
      if (customfieldsContainer == null) {
        break missingId;
      }

      id = R.id.date_time_changeable_warning;
      // Looked up as a plain View, then wrapped by its own binding once the null check has passed.
      View dateTimeChangeableWarning = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeChangeableWarning == null) {
        break missingId;
      }
      LayoutDateTimeChangeableWarningBinding binding_dateTimeChangeableWarning = LayoutDateTimeChangeableWarningBinding.bind(dateTimeChangeableWarning);

      id = R.id.divider_above_end_time;
      View dividerAboveEndTime = ViewBindings.findChildViewById(rootView, id);
      if (dividerAboveEndTime == null) {
        break missingId;
      }

      id = R.id.divider_above_warning;
      View dividerAboveWarning = ViewBindings.findChildViewById(rootView, id);
      if (dividerAboveWarning == null) {
        break missingId;
      }

      id = R.id.edit_text_break_time;
      EditText editTextBreakTime = ViewBindings.findChildViewById(rootView, id);
      if (editTextBreakTime == null) {
        break missingId;
      }

      id = R.id.end_time_container;
      LinearLayout endTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (endTimeContainer == null) {
        break missingId;
      }

      id = R.id.layout_notes;
      View layoutNotes = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotes == null) {
        break missingId;
      }
      LayoutNotesTextInputBinding binding_layoutNotes = LayoutNotesTextInputBinding.bind(layoutNotes);

      id = R.id.select_working_time_type_text;
      MaterialButton selectWorkingTimeTypeText = ViewBindings.findChildViewById(rootView, id);
      if (selectWorkingTimeTypeText == null) {
        break missingId;
      }

      id = R.id.text_view_break_time_minute_text;
      TextView textViewBreakTimeMinuteText = ViewBindings.findChildViewById(rootView, id);
      if (textViewBreakTimeMinuteText == null) {
        break missingId;
      }

      // Last lookup. Reaching the return means all fifteen direct children and the three nested
      // bindings are present.
      id = R.id.working_time_type_information;
      View workingTimeTypeInformation = ViewBindings.findChildViewById(rootView, id);
      if (workingTimeTypeInformation == null) {
        break missingId;
      }
      LayoutWorkingTimeInformationBinding binding_workingTimeTypeInformation = LayoutWorkingTimeInformationBinding.bind(workingTimeTypeInformation);

      // The cast requires the bound tree's root to be a RelativeLayout. Arguments are passed in
      // constructor order.
      return new FragmentWorkingTimeRunningBinding((RelativeLayout) rootView, breakTimeContainer,
          buttonBar, buttonContainerEndDate, buttonContainerStartDate, buttonPauseOrResume,
          buttonPrimaryAction, buttonSwitch, containerWorkingTimeTypes, customfieldsContainer,
          binding_dateTimeChangeableWarning, dividerAboveEndTime, dividerAboveWarning,
          editTextBreakTime, endTimeContainer, binding_layoutNotes, selectWorkingTimeTypeText,
          textViewBreakTimeMinuteText, binding_workingTimeTypeInformation);
    }
    // Example: if end_time_container is missing, id still holds R.id.end_time_container when
    // control arrives here. The message then ends with a name of the form
    // package:id/end_time_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
