/*
 * Binds the views of R.layout.activity_working_time_date_span_edit to typed final fields,
 * following the same inflate-to-bind-to-constructor path as the detail binding above. bind looks
 * up each required view under a RelativeLayout root and turns the included substitute selection
 * view into a LayoutSubstituteSelectionBinding. It constructs the object only after every lookup
 * has succeeded; otherwise it throws with the first missing id. Compared with the detail binding,
 * this one holds a button bar, a primary action button and a note section, and types its date
 * buttons as TimrDateTimeButton instead of TextView.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.fenverex.timr.R;
import com.fenverex.timr.ui.TimrDateTimeButton;

/**
 * Same build rule as the detail binding: final fields, a private constructor, and instances only
 * from bind.
 */
public final class ActivityWorkingTimeDateSpanEditBinding {
  /**
   * bind casts the received view to RelativeLayout, so a layout root of another class fails with
   * ClassCastException once all lookups have passed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout buttonBar;

  @NonNull
  public final Button buttonPrimaryAction;

  @NonNull
  public final CheckBox checkboxEndHalfday;

  @NonNull
  public final CheckBox checkboxStartHalfday;

  @NonNull
  public final RelativeLayout durationEndHalfdayContainer;

  @NonNull
  public final RelativeLayout durationStartHalfdayContainer;

  @NonNull
  public final TextInputEditText editTextNotes;

  /**
   * Typed as TimrDateTimeButton, unlike the TextView used for the same id in the detail binding.
   * The cast in bind requires that class or a subclass in this layout, and startDateButton
   * likewise.
   */
  @NonNull
  public final TimrDateTimeButton endDateButton;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final LinearLayout noteTextSection;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TimrDateTimeButton startDateButton;

  @NonNull
  public final TextView startWithHalfDayText;

  /**
   * Nested binding built by LayoutSubstituteSelectionBinding.bind from the included view, so the
   * substitute selection children are reached through it.
   */
  @NonNull
  public final LayoutSubstituteSelectionBinding substituteSelectionContainer;

  @NonNull
  public final TextView textViewWorkingTimeTypeDescription;

  @NonNull
  public final TextView textViewWorkingTimeTypeName;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Plain View; bind does no cast for it.
   */
  @NonNull
  public final View typeIndicatorView;

  /**
   * Private so only bind creates instances; it stores each reference as passed, without checks.
   */
  private ActivityWorkingTimeDateSpanEditBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout buttonBar, @NonNull Button buttonPrimaryAction,
      @NonNull CheckBox checkboxEndHalfday, @NonNull CheckBox checkboxStartHalfday,
      @NonNull RelativeLayout durationEndHalfdayContainer,
      @NonNull RelativeLayout durationStartHalfdayContainer,
      @NonNull TextInputEditText editTextNotes, @NonNull TimrDateTimeButton endDateButton,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineTop,
      @NonNull LinearLayout noteTextSection, @NonNull ProgressBar progressBar,
      @NonNull TimrDateTimeButton startDateButton, @NonNull TextView startWithHalfDayText,
      @NonNull LayoutSubstituteSelectionBinding substituteSelectionContainer,
      @NonNull TextView textViewWorkingTimeTypeDescription,
      @NonNull TextView textViewWorkingTimeTypeName, @NonNull MaterialToolbar toolbar,
      @NonNull View typeIndicatorView) {
    this.rootView = rootView;
    this.buttonBar = buttonBar;
    this.buttonPrimaryAction = buttonPrimaryAction;
    this.checkboxEndHalfday = checkboxEndHalfday;
    this.checkboxStartHalfday = checkboxStartHalfday;
    this.durationEndHalfdayContainer = durationEndHalfdayContainer;
    this.durationStartHalfdayContainer = durationStartHalfdayContainer;
    this.editTextNotes = editTextNotes;
    this.endDateButton = endDateButton;
    this.guidelineBottom = guidelineBottom;
    this.guidelineTop = guidelineTop;
    this.noteTextSection = noteTextSection;
    this.progressBar = progressBar;
    this.startDateButton = startDateButton;
    this.startWithHalfDayText = startWithHalfDayText;
    this.substituteSelectionContainer = substituteSelectionContainer;
    this.textViewWorkingTimeTypeDescription = textViewWorkingTimeTypeDescription;
    this.textViewWorkingTimeTypeName = textViewWorkingTimeTypeName;
    this.toolbar = toolbar;
    this.typeIndicatorView = typeIndicatorView;
  }

  /**
   * Returns the view that was given to bind, typed as RelativeLayout.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent layout params and is not attached.
   */
  @NonNull
  public static ActivityWorkingTimeDateSpanEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent only supplies layout params, because inflation never attaches. Attaching is a
   * separate addView call, which needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static ActivityWorkingTimeDateSpanEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_working_time_date_span_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is reached after any attach, so a bind failure leaves the root already added to the
    // parent.
    return bind(root);
  }

  /**
   * Each required view is looked up under rootView in a fixed order and cast to its field type.
   * Example: with button_bar present but button_primary_action absent, the second lookup returns
   * null, the break skips the remaining lookups and the constructor, and the message names
   * button_primary_action.
   */
  @NonNull
  public static ActivityWorkingTimeDateSpanEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // Leaving this block by break always means a lookup returned null, since the block's only
    // normal exit is the return at its end.
    missingId: {
      id = R.id.button_bar;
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

      id = R.id.end_date_button;
      TimrDateTimeButton endDateButton = (TimrDateTimeButton) ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.start_date_button;
      TimrDateTimeButton startDateButton = (TimrDateTimeButton) ViewBindings.findChildViewById(rootView, id);
      if (startDateButton == null) {
        break missingId;
      }

      id = R.id.start_with_half_day_text;
      TextView startWithHalfDayText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (startWithHalfDayText == null) {
        break missingId;
      }

      id = R.id.substitute_selection_container;
      // Fetched as a plain View, the root of an included layout, and null-checked before the
      // nested bind, so a missing include is reported under this id.
      View substituteSelectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (substituteSelectionContainer == null) {
        break missingId;
      }
      // Built before the remaining lookups, so anything LayoutSubstituteSelectionBinding.bind
      // throws surfaces before text_view_working_time_type_description is checked.
      LayoutSubstituteSelectionBinding binding_substituteSelectionContainer = LayoutSubstituteSelectionBinding.bind(substituteSelectionContainer);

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

      // Reached only after all lookups succeeded. Argument order must match the constructor, where
      // several neighbours share a type (RelativeLayout, CheckBox, Guideline, TimrDateTimeButton),
      // and a swap would still compile.
      return new ActivityWorkingTimeDateSpanEditBinding((RelativeLayout) rootView, buttonBar,
          buttonPrimaryAction, checkboxEndHalfday, checkboxStartHalfday, durationEndHalfdayContainer,
          durationStartHalfdayContainer, editTextNotes, endDateButton, guidelineBottom,
          guidelineTop, noteTextSection, progressBar, startDateButton, startWithHalfDayText,
          binding_substituteSelectionContainer, textViewWorkingTimeTypeDescription,
          textViewWorkingTimeTypeName, toolbar, typeIndicatorView);
    }
    // id holds the failed lookup's constant, which is converted to its package:type/entry resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // There is no null return; every failed lookup ends in this NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
