/*
 * Maps the views of the fragment_working_time_add layout onto typed final fields, so a caller can
 * reach each child without looking it up by id. inflate builds the view tree from that layout and
 * hands it to bind. bind finds each required child by id and wraps five included sub-layouts in
 * their own binding objects. It then passes everything, in one fixed positional order, to the
 * private constructor. If a required child is absent, bind stops at the first one and throws an
 * exception naming that resource id, so it never passes a null looked-up view to the constructor.
 */
package com.fenverex.timr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.fenverex.timr.R;
import com.fenverex.timr.ui.TimrDateTimeButton;
import com.fenverex.timr.ui.customfields.CustomFieldContainer;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 * Every field is final and set once, so a binding stays tied to the one view tree it was built
 * from.
 */
public final class FragmentWorkingTimeAddBinding {
  /**
   * Held as a FrameLayout because bind casts the root to that type. It is exposed only through
   * getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout breakTimeContainer;

  @NonNull
  public final RelativeLayout buttonBar;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final TimrDateTimeButton buttonContainerEndDate;

  @NonNull
  public final TimrDateTimeButton buttonContainerStartDate;

  @NonNull
  public final Button buttonPrimaryAction;

  @NonNull
  public final CheckBox checkboxEndHalfday;

  @NonNull
  public final CheckBox checkboxStartHalfday;

  @NonNull
  public final LinearLayout containerWorkingtimetypes;

  @NonNull
  public final CustomFieldContainer customfieldsContainer;

  /**
   * Holds a nested binding rather than a view: bind finds the included layout's root by id and
   * builds this object from it. layoutNotes, requiredVacationAmountLayout,
   * substituteSelectionContainer and successMessageOverlay are built the same way.
   */
  @NonNull
  public final LayoutDateTimeChangeableWarningBinding dateTimeChangeableWarning;

  @NonNull
  public final View dividerAboveVacationAmount;

  @NonNull
  public final View dividerAboveWarning;

  @NonNull
  public final RelativeLayout durationEndHalfdayContainer;

  @NonNull
  public final RelativeLayout durationStartHalfdayContainer;

  @NonNull
  public final EditText editTextBreakTime;

  @NonNull
  public final RelativeLayout endDateContainer;

  @NonNull
  public final TextView endDateLabel;

  @NonNull
  public final LayoutNotesTextInputBinding layoutNotes;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LayoutRequiredVacationAmountBinding requiredVacationAmountLayout;

  @NonNull
  public final MaterialButton selectWorkingtimetypeText;

  @NonNull
  public final LinearLayout selectWorkingtimetypeTextContainer;

  @NonNull
  public final TextView startWithHalfDayText;

  @NonNull
  public final TextView starttimeLabel;

  @NonNull
  public final LayoutSubstituteSelectionBinding substituteSelectionContainer;

  @NonNull
  public final LayoutRecordingAddSuccessBinding successMessageOverlay;

  @NonNull
  public final TextView textViewBreakTimeMinuteText;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final RelativeLayout workingTimeAddContainer;

  /**
   * Parameters follow the field order, and bind calls this constructor positionally. Swapping two
   * arguments of the same type, such as the start and end TimrDateTimeButton or two RelativeLayout
   * containers, would still compile but would wire the fields to the wrong views.
   */
  private FragmentWorkingTimeAddBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout breakTimeContainer, @NonNull RelativeLayout buttonBar,
      @NonNull Button buttonCancel, @NonNull TimrDateTimeButton buttonContainerEndDate,
      @NonNull TimrDateTimeButton buttonContainerStartDate, @NonNull Button buttonPrimaryAction,
      @NonNull CheckBox checkboxEndHalfday, @NonNull CheckBox checkboxStartHalfday,
      @NonNull LinearLayout containerWorkingtimetypes,
      @NonNull CustomFieldContainer customfieldsContainer,
      @NonNull LayoutDateTimeChangeableWarningBinding dateTimeChangeableWarning,
      @NonNull View dividerAboveVacationAmount, @NonNull View dividerAboveWarning,
      @NonNull RelativeLayout durationEndHalfdayContainer,
      @NonNull RelativeLayout durationStartHalfdayContainer, @NonNull EditText editTextBreakTime,
      @NonNull RelativeLayout endDateContainer, @NonNull TextView endDateLabel,
      @NonNull LayoutNotesTextInputBinding layoutNotes, @NonNull ProgressBar progressBar,
      @NonNull LayoutRequiredVacationAmountBinding requiredVacationAmountLayout,
      @NonNull MaterialButton selectWorkingtimetypeText,
      @NonNull LinearLayout selectWorkingtimetypeTextContainer,
      @NonNull TextView startWithHalfDayText, @NonNull TextView starttimeLabel,
      @NonNull LayoutSubstituteSelectionBinding substituteSelectionContainer,
      @NonNull LayoutRecordingAddSuccessBinding successMessageOverlay,
      @NonNull TextView textViewBreakTimeMinuteText, @NonNull MaterialToolbar toolbar,
      @NonNull RelativeLayout workingTimeAddContainer) {
    this.rootView = rootView;
    this.breakTimeContainer = breakTimeContainer;
    this.buttonBar = buttonBar;
    this.buttonCancel = buttonCancel;
    this.buttonContainerEndDate = buttonContainerEndDate;
    this.buttonContainerStartDate = buttonContainerStartDate;
    this.buttonPrimaryAction = buttonPrimaryAction;
    this.checkboxEndHalfday = checkboxEndHalfday;
    this.checkboxStartHalfday = checkboxStartHalfday;
    this.containerWorkingtimetypes = containerWorkingtimetypes;
    this.customfieldsContainer = customfieldsContainer;
    this.dateTimeChangeableWarning = dateTimeChangeableWarning;
    this.dividerAboveVacationAmount = dividerAboveVacationAmount;
    this.dividerAboveWarning = dividerAboveWarning;
    this.durationEndHalfdayContainer = durationEndHalfdayContainer;
    this.durationStartHalfdayContainer = durationStartHalfdayContainer;
    this.editTextBreakTime = editTextBreakTime;
    this.endDateContainer = endDateContainer;
    this.endDateLabel = endDateLabel;
    this.layoutNotes = layoutNotes;
    this.progressBar = progressBar;
    this.requiredVacationAmountLayout = requiredVacationAmountLayout;
    this.selectWorkingtimetypeText = selectWorkingtimetypeText;
    this.selectWorkingtimetypeTextContainer = selectWorkingtimetypeTextContainer;
    this.startWithHalfDayText = startWithHalfDayText;
    this.starttimeLabel = starttimeLabel;
    this.substituteSelectionContainer = substituteSelectionContainer;
    this.successMessageOverlay = successMessageOverlay;
    this.textViewBreakTimeMinuteText = textViewBreakTimeMinuteText;
    this.toolbar = toolbar;
    this.workingTimeAddContainer = workingTimeAddContainer;
  }

  /**
   * Returns the outermost view of the layout, which a fragment returns as its content or a parent
   * adds to its hierarchy.
   */
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, because the new root is added to it with
   * addView. There is no overload here without a parent argument.
   */
  @NonNull
  public static FragmentWorkingTimeAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which bind needs. Passing the parent still lets LayoutInflater build layout params for the
    // root from the parent's type.
    View root = inflater.inflate(R.layout.fragment_working_time_add, parent, false);
    // Attaching by hand after inflation gives the same placement as inflating straight into the
    // parent, but keeps root pointing at the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout, or of a tree shaped like it: each lookup searches
   * beneath rootView, and the final cast needs a FrameLayout.
   */
  @NonNull
  public static FragmentWorkingTimeAddBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed. Each step therefore assigns id before its lookup.
    int id;
    // Any break missingId skips the rest of the block, including the return, and lands on the
    // error path below. Lookups run in the listed order, so only the first missing view is
    // reported.
    missingId: {
      id = R.id.break_time_container;
      // findChildViewById is generic and returns null when no match is found. Assigning its result
      // to a declared type inserts a cast, so a view that has this id but a different class fails
      // with a ClassCastException instead of taking the null path.
      RelativeLayout breakTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (breakTimeContainer == null) {
        break missingId;
      }

      id = R.id.button_bar;
      RelativeLayout buttonBar = ViewBindings.findChildViewById(rootView, id);
      if (buttonBar == null) {
        break missingId;
      }

      id = R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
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

      id = R.id.button_primary_action;
      Button buttonPrimaryAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrimaryAction == null) {
        break missingId;
      }

      id = R.id.checkbox_end_halfday;
      CheckBox checkboxEndHalfday = ViewBindings.findChildViewById(rootView, id);
      if (checkboxEndHalfday == null) {
        break missingId;
      }

      id = R.id.checkbox_start_halfday;
      CheckBox checkboxStartHalfday = ViewBindings.findChildViewById(rootView, id);
      if (checkboxStartHalfday == null) {
        break missingId;
      }

      id = R.id.container_workingtimetypes;
      LinearLayout containerWorkingtimetypes = ViewBindings.findChildViewById(rootView, id);
      if (containerWorkingtimetypes == null) {
        break missingId;
      }

      id = R.id.customfieldsContainer;
      CustomFieldContainer customfieldsContainer = ViewBindings.findChildViewById(rootView, id);
      if (customfieldsContainer == null) {
        break missingId;
      }

      id = R.id.date_time_changeable_warning;
      // The included layout is fetched as a plain View because only its own binding class knows
      // its inner structure.
      View dateTimeChangeableWarning = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeChangeableWarning == null) {
        break missingId;
      }
      // The nested binding is created only after the null check, so it is never given a null root.
      LayoutDateTimeChangeableWarningBinding binding_dateTimeChangeableWarning = LayoutDateTimeChangeableWarningBinding.bind(dateTimeChangeableWarning);

      id = R.id.divider_above_vacation_amount;
      View dividerAboveVacationAmount = ViewBindings.findChildViewById(rootView, id);
      if (dividerAboveVacationAmount == null) {
        break missingId;
      }

      id = R.id.divider_above_warning;
      View dividerAboveWarning = ViewBindings.findChildViewById(rootView, id);
      if (dividerAboveWarning == null) {
        break missingId;
      }

      id = R.id.duration_end_halfday_container;
      RelativeLayout durationEndHalfdayContainer = ViewBindings.findChildViewById(rootView, id);
      if (durationEndHalfdayContainer == null) {
        break missingId;
      }

      id = R.id.duration_start_halfday_container;
      RelativeLayout durationStartHalfdayContainer = ViewBindings.findChildViewById(rootView, id);
      if (durationStartHalfdayContainer == null) {
        break missingId;
      }

      id = R.id.edit_text_break_time;
      EditText editTextBreakTime = ViewBindings.findChildViewById(rootView, id);
      if (editTextBreakTime == null) {
        break missingId;
      }

      id = R.id.end_date_container;
      RelativeLayout endDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (endDateContainer == null) {
        break missingId;
      }

      id = R.id.end_date_label;
      TextView endDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (endDateLabel == null) {
        break missingId;
      }

      id = R.id.layout_notes;
      View layoutNotes = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotes == null) {
        break missingId;
      }
      LayoutNotesTextInputBinding binding_layoutNotes = LayoutNotesTextInputBinding.bind(layoutNotes);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Like the other included layouts, this root is null-checked here before being wrapped in
      // its binding.
      id = R.id.required_vacation_amount_layout;
      View requiredVacationAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (requiredVacationAmountLayout == null) {
        break missingId;
      }
      LayoutRequiredVacationAmountBinding binding_requiredVacationAmountLayout = LayoutRequiredVacationAmountBinding.bind(requiredVacationAmountLayout);

      id = R.id.select_workingtimetype_text;
      MaterialButton selectWorkingtimetypeText = ViewBindings.findChildViewById(rootView, id);
      if (selectWorkingtimetypeText == null) {
        break missingId;
      }

      id = R.id.select_workingtimetype_text_container;
      LinearLayout selectWorkingtimetypeTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectWorkingtimetypeTextContainer == null) {
        break missingId;
      }

      id = R.id.start_with_half_day_text;
      TextView startWithHalfDayText = ViewBindings.findChildViewById(rootView, id);
      if (startWithHalfDayText == null) {
        break missingId;
      }

      id = R.id.starttime_label;
      TextView starttimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (starttimeLabel == null) {
        break missingId;
      }

      id = R.id.substitute_selection_container;
      View substituteSelectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (substituteSelectionContainer == null) {
        break missingId;
      }
      LayoutSubstituteSelectionBinding binding_substituteSelectionContainer = LayoutSubstituteSelectionBinding.bind(substituteSelectionContainer);

      // A missing overlay is reported the same way as any other missing view, even if it is only
      // shown later.
      id = R.id.success_message_overlay;
      View successMessageOverlay = ViewBindings.findChildViewById(rootView, id);
      if (successMessageOverlay == null) {
        break missingId;
      }
      LayoutRecordingAddSuccessBinding binding_successMessageOverlay = LayoutRecordingAddSuccessBinding.bind(successMessageOverlay);

      id = R.id.text_view_break_time_minute_text;
      TextView textViewBreakTimeMinuteText = ViewBindings.findChildViewById(rootView, id);
      if (textViewBreakTimeMinuteText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This is the last lookup. A return is reached only after all thirty children and the five
      // nested bindings have been resolved.
      id = R.id.working_time_add_container;
      RelativeLayout workingTimeAddContainer = ViewBindings.findChildViewById(rootView, id);
      if (workingTimeAddContainer == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so binding a tree whose root is another class throws a
      // ClassCastException here rather than a NullPointerException.
      return new FragmentWorkingTimeAddBinding((FrameLayout) rootView, breakTimeContainer,
          buttonBar, buttonCancel, buttonContainerEndDate, buttonContainerStartDate,
          buttonPrimaryAction, checkboxEndHalfday, checkboxStartHalfday, containerWorkingtimetypes,
          customfieldsContainer, binding_dateTimeChangeableWarning, dividerAboveVacationAmount,
          dividerAboveWarning, durationEndHalfdayContainer, durationStartHalfdayContainer,
          editTextBreakTime, endDateContainer, endDateLabel, binding_layoutNotes, progressBar,
          binding_requiredVacationAmountLayout, selectWorkingtimetypeText,
          selectWorkingtimetypeTextContainer, startWithHalfDayText, starttimeLabel,
          binding_substituteSelectionContainer, binding_successMessageOverlay,
          textViewBreakTimeMinuteText, toolbar, workingTimeAddContainer);
    }
    // Worked example: if the tree lacks button_cancel, the first two lookups succeed, id is set to
    // R.id.button_cancel, and its lookup returns null. The break leads here, and getResourceName
    // turns that id into a name of the form package:id/button_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is raised rather than returning null, so callers of bind or inflate
    // never have to null-check the binding itself.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
