/*
 * Gives typed access to the views of the working-time request edit layout. inflate builds the
 * layout and passes the root to bind, or a caller binds an existing view directly; getRoot returns
 * that root. bind checks twenty-seven required child views in a fixed order, wraps three of them
 * in nested bindings (required vacation amount, substitute selection, success overlay), and throws
 * a NullPointerException naming the first missing ID. Compared with the detail binding, this one
 * holds a primary action button and binds the date buttons as MaterialButton, so the layout must
 * supply those exact classes.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputEditText;
import com.fenverex.timr.R;

public final class ActivityWorkingTimeRequestEditBinding {
  /**
   * The root passed to bind, cast to FrameLayout and returned by getRoot.
   */
  private final FrameLayout rootView;

  public final RelativeLayout buttonBar;

  /**
   * Typed as plain Button, so any Button subclass with this ID binds.
   */
  public final Button buttonPrimaryAction;

  public final CheckBox checkboxEndHalfday;

  public final CheckBox checkboxStartHalfday;

  /**
   * A plain View with no cast, so any view class with this ID is accepted.
   */
  public final View dividerAboveVacationAmount;

  public final RelativeLayout durationEndHalfdayContainer;

  public final RelativeLayout durationStartHalfdayContainer;

  public final TextInputEditText editTextNotes;

  public final TextInputEditText editTextReason;

  /**
   * Typed as MaterialButton; a plain TextView or Button with this ID makes bind throw
   * ClassCastException.
   */
  public final MaterialButton endDateButton;

  public final Guideline guidelineBottom;

  public final Guideline guidelineTop;

  public final LinearLayout noteTextSection;

  public final ProgressBar progressBar;

  public final LinearLayout reasonTextSection;

  public final RelativeLayout requestDetailsContainer;

  public final Chip requestStatusChip;

  /**
   * A nested binding built from the view with this ID; the container view itself is not stored in
   * a field of this class.
   */
  public final LayoutRequiredVacationAmountBinding requiredVacationAmountLayout;

  public final MaterialButton startDateButton;

  public final TextView startWithHalfDayText;

  /**
   * Also a nested binding, created in bind only after its container view has been found.
   */
  public final LayoutSubstituteSelectionBinding substituteSelectionContainer;

  public final LayoutRecordingAddSuccessBinding successMessageOverlay;

  public final TextView textViewWorkingTimeTypeDescription;

  public final TextView textViewWorkingTimeTypeName;

  public final MaterialToolbar toolbar;

  public final View typeIndicatorView;

  public final RelativeLayout workingTimeRequestEditContainer;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the parameter order must match the call in bind.
   */
  private ActivityWorkingTimeRequestEditBinding(FrameLayout rootView,
      RelativeLayout buttonBar, Button buttonPrimaryAction,
      CheckBox checkboxEndHalfday, CheckBox checkboxStartHalfday,
      View dividerAboveVacationAmount,
      RelativeLayout durationEndHalfdayContainer,
      RelativeLayout durationStartHalfdayContainer, TextInputEditText editTextNotes,
      TextInputEditText editTextReason, MaterialButton endDateButton,
      Guideline guidelineBottom, Guideline guidelineTop,
      LinearLayout noteTextSection, ProgressBar progressBar,
      LinearLayout reasonTextSection, RelativeLayout requestDetailsContainer,
      Chip requestStatusChip, LayoutRequiredVacationAmountBinding requiredVacationAmountLayout,
      MaterialButton startDateButton, TextView startWithHalfDayText,
      LayoutSubstituteSelectionBinding substituteSelectionContainer,
      LayoutRecordingAddSuccessBinding successMessageOverlay,
      TextView textViewWorkingTimeTypeDescription,
      TextView textViewWorkingTimeTypeName, MaterialToolbar toolbar,
      View typeIndicatorView,
      RelativeLayout workingTimeRequestEditContainer) {
    this.rootView = rootView;
    this.buttonBar = buttonBar;
    this.buttonPrimaryAction = buttonPrimaryAction;
    this.checkboxEndHalfday = checkboxEndHalfday;
    this.checkboxStartHalfday = checkboxStartHalfday;
    this.dividerAboveVacationAmount = dividerAboveVacationAmount;
    this.durationEndHalfdayContainer = durationEndHalfdayContainer;
    this.durationStartHalfdayContainer = durationStartHalfdayContainer;
    this.editTextNotes = editTextNotes;
    this.editTextReason = editTextReason;
    this.endDateButton = endDateButton;
    this.guidelineBottom = guidelineBottom;
    this.guidelineTop = guidelineTop;
    this.noteTextSection = noteTextSection;
    this.progressBar = progressBar;
    this.reasonTextSection = reasonTextSection;
    this.requestDetailsContainer = requestDetailsContainer;
    this.requestStatusChip = requestStatusChip;
    this.requiredVacationAmountLayout = requiredVacationAmountLayout;
    this.startDateButton = startDateButton;
    this.startWithHalfDayText = startWithHalfDayText;
    this.substituteSelectionContainer = substituteSelectionContainer;
    this.successMessageOverlay = successMessageOverlay;
    this.textViewWorkingTimeTypeDescription = textViewWorkingTimeTypeDescription;
    this.textViewWorkingTimeTypeName = textViewWorkingTimeTypeName;
    this.toolbar = toolbar;
    this.typeIndicatorView = typeIndicatorView;
    this.workingTimeRequestEditContainer = workingTimeRequestEditContainer;
  }

  /**
   * Same FrameLayout on every call; it is the view to show or add to a parent.
   */
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent the root gets no container layout params and is not attached.
   */
  public static ActivityWorkingTimeRequestEditBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since a true flag leads to
   * parent.addView.
   */
  public static ActivityWorkingTimeRequestEditBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent still supplies the layout params for the root, and
    // attaching is done separately below so it happens only when asked for.
    View root = inflater.inflate(R.layout.activity_working_time_request_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws while the root is already inside parent.
    return bind(root);
  }

  /**
   * rootView must be the top view of this layout, with every required ID present beneath it.
   */
  public static ActivityWorkingTimeRequestEditBinding bind(View rootView) {
    // Updated before each lookup, so after a break it names the lookup that failed.
    int id;
    // A break anywhere in this labeled block skips the return and falls through to the error code
    // after it.
    missingId: {
      id = R.id.button_bar;
      // null from findChildViewById means no view under rootView carries this ID; a view of the
      // wrong class fails the cast with ClassCastException, not the missing-view error.
      RelativeLayout buttonBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonBar == null) {
        break missingId;
      }

      id = R.id.button_primary_action;
      Button buttonPrimaryAction = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonPrimaryAction == null) {
        break missingId;
      }

      id = R.id.checkbox_end_halfday;
      CheckBox checkboxEndHalfday = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkboxEndHalfday == null) {
        break missingId;
      }

      id = R.id.checkbox_start_halfday;
      CheckBox checkboxStartHalfday = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkboxStartHalfday == null) {
        break missingId;
      }

      id = R.id.divider_above_vacation_amount;
      View dividerAboveVacationAmount = ViewBindings.findChildViewById(rootView, id);
      if (dividerAboveVacationAmount == null) {
        break missingId;
      }

      id = R.id.duration_end_halfday_container;
      RelativeLayout durationEndHalfdayContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (durationEndHalfdayContainer == null) {
        break missingId;
      }

      id = R.id.duration_start_halfday_container;
      RelativeLayout durationStartHalfdayContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (durationStartHalfdayContainer == null) {
        break missingId;
      }

      id = R.id.edit_text_notes;
      TextInputEditText editTextNotes = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextNotes == null) {
        break missingId;
      }

      id = R.id.edit_text_reason;
      TextInputEditText editTextReason = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextReason == null) {
        break missingId;
      }

      id = R.id.end_date_button;
      MaterialButton endDateButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (endDateButton == null) {
        break missingId;
      }

      id = R.id.guideline_bottom;
      Guideline guidelineBottom = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.note_text_section;
      LinearLayout noteTextSection = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (noteTextSection == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.reason_text_section;
      LinearLayout reasonTextSection = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (reasonTextSection == null) {
        break missingId;
      }

      id = R.id.request_details_container;
      RelativeLayout requestDetailsContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (requestDetailsContainer == null) {
        break missingId;
      }

      id = R.id.request_status_chip;
      Chip requestStatusChip = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (requestStatusChip == null) {
        break missingId;
      }

      id = R.id.required_vacation_amount_layout;
      // Looked up as a plain View because it is handed to the nested binding rather than stored.
      View requiredVacationAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (requiredVacationAmountLayout == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives null; whatever checks it
      // makes happen here, before the lookups that follow.
      LayoutRequiredVacationAmountBinding binding_requiredVacationAmountLayout = LayoutRequiredVacationAmountBinding.bind(requiredVacationAmountLayout);

      id = R.id.start_date_button;
      MaterialButton startDateButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (startDateButton == null) {
        break missingId;
      }

      id = R.id.start_with_half_day_text;
      TextView startWithHalfDayText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (startWithHalfDayText == null) {
        break missingId;
      }

      id = R.id.substitute_selection_container;
      View substituteSelectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (substituteSelectionContainer == null) {
        break missingId;
      }
      // Same order as above: check the container, then build the nested binding from it.
      LayoutSubstituteSelectionBinding binding_substituteSelectionContainer = LayoutSubstituteSelectionBinding.bind(substituteSelectionContainer);

      id = R.id.success_message_overlay;
      View successMessageOverlay = ViewBindings.findChildViewById(rootView, id);
      if (successMessageOverlay == null) {
        break missingId;
      }
      // The third nested binding; the same overlay binding class is used by the detail screen.
      LayoutRecordingAddSuccessBinding binding_successMessageOverlay = LayoutRecordingAddSuccessBinding.bind(successMessageOverlay);

      id = R.id.text_view_working_time_type_description;
      TextView textViewWorkingTimeTypeDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewWorkingTimeTypeDescription == null) {
        break missingId;
      }

      id = R.id.text_view_working_time_type_name;
      TextView textViewWorkingTimeTypeName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewWorkingTimeTypeName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.type_indicator_view;
      View typeIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (typeIndicatorView == null) {
        break missingId;
      }

      id = R.id.working_time_request_edit_container;
      RelativeLayout workingTimeRequestEditContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (workingTimeRequestEditContainer == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after all twenty-seven lookups pass, so a root of
      // another class fails here with ClassCastException. Neighbouring arguments of the same type,
      // such as the two guidelines or the two date buttons, would compile if swapped and silently
      // bind the wrong views.
      return new ActivityWorkingTimeRequestEditBinding((FrameLayout) rootView, buttonBar,
          buttonPrimaryAction, checkboxEndHalfday, checkboxStartHalfday, dividerAboveVacationAmount,
          durationEndHalfdayContainer, durationStartHalfdayContainer, editTextNotes,
          editTextReason, endDateButton, guidelineBottom, guidelineTop, noteTextSection,
          progressBar, reasonTextSection, requestDetailsContainer, requestStatusChip,
          binding_requiredVacationAmountLayout, startDateButton, startWithHalfDayText,
          binding_substituteSelectionContainer, binding_successMessageOverlay,
          textViewWorkingTimeTypeDescription, textViewWorkingTimeTypeName, toolbar,
          typeIndicatorView, workingTimeRequestEditContainer);
    }
    // Reached only by a break; since lookups run in a fixed order, only the first missing ID is
    // reported. For example, if button_bar were absent, the first lookup breaks with id equal to
    // R.id.button_bar, and getResourceName turns it into its full name, package:id/button_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
