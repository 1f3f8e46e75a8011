/*
 * Gives typed access to the views of the working-time request detail layout. A caller gets an
 * instance from inflate, which inflates the layout and hands the root to bind, or calls bind
 * directly on a view that already holds this layout. bind looks up twenty-nine required child
 * views by ID, wraps the success overlay in its own binding, and throws a NullPointerException
 * naming the first ID it cannot find. Every reference is final and set once in the private
 * constructor, so an instance stays tied to the one view tree it was bound from, and getRoot
 * returns that tree's top view.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputEditText;
import com.fenverex.timr.R;

public final class ActivityWorkingTimeRequestDetailBinding {
  /**
   * The view passed to bind, cast to FrameLayout; it is private and reached only through getRoot.
   */
  private final FrameLayout rootView;

  public final CheckBox checkboxEndHalfday;

  public final CheckBox checkboxStartHalfday;

  public final TextView detailViewUser;

  public final RelativeLayout durationEndHalfdayContainer;

  public final LinearLayout durationLengthContainer;

  public final RelativeLayout durationStartHalfdayContainer;

  public final TextInputEditText editTextNotes;

  public final TextInputEditText editTextReason;

  public final TextView endDateButton;

  /**
   * Required like every other field: a layout variant that lacks this guideline makes bind throw,
   * even though nothing else here depends on it.
   */
  public final Guideline guidelineBottom;

  public final Guideline guidelineTop;

  public final ProgressBar progressBar;

  public final LinearLayout reasonTextSection;

  public final RelativeLayout requestDetailsContainer;

  public final Chip requestStatusChip;

  /**
   * Typed as TextView, so any TextView subclass carrying this ID binds without a cast failure.
   */
  public final TextView startDateButton;

  public final TextView startWithHalfDayText;

  public final MaterialCardView substituteContainer;

  public final TextView substituteTitle;

  /**
   * Held as a nested binding rather than a View, so code reaches the overlay's inner views through
   * it; the container view that bind found is not kept in a separate field of this class.
   */
  public final LayoutRecordingAddSuccessBinding successMessageOverlay;

  public final TextView textViewDuration;

  public final TextView textViewSubstitute;

  public final TextView textViewWorkingTimeTypeDescription;

  public final TextView textViewWorkingTimeTypeName;

  public final MaterialToolbar toolbar;

  /**
   * Declared as a plain View, so bind applies no cast and accepts a view of any class with this
   * ID.
   */
  public final View typeIndicatorView;

  public final TextView user;

  public final LinearLayout userContainerLinearLayout;

  public final RelativeLayout workingTimeRequestDetailContainer;

  /**
   * Private, so the only way to get an instance is bind, which has already checked every argument
   * for null; parameter order must match the argument order in bind exactly.
   */
  private ActivityWorkingTimeRequestDetailBinding(FrameLayout rootView,
      CheckBox checkboxEndHalfday, CheckBox checkboxStartHalfday,
      TextView detailViewUser, RelativeLayout durationEndHalfdayContainer,
      LinearLayout durationLengthContainer,
      RelativeLayout durationStartHalfdayContainer, TextInputEditText editTextNotes,
      TextInputEditText editTextReason, TextView endDateButton,
      Guideline guidelineBottom, Guideline guidelineTop,
      ProgressBar progressBar, LinearLayout reasonTextSection,
      RelativeLayout requestDetailsContainer, Chip requestStatusChip,
      TextView startDateButton, TextView startWithHalfDayText,
      MaterialCardView substituteContainer, TextView substituteTitle,
      LayoutRecordingAddSuccessBinding successMessageOverlay,
      TextView textViewDuration, TextView textViewSubstitute,
      TextView textViewWorkingTimeTypeDescription,
      TextView textViewWorkingTimeTypeName, MaterialToolbar toolbar,
      View typeIndicatorView, TextView user,
      LinearLayout userContainerLinearLayout,
      RelativeLayout workingTimeRequestDetailContainer) {
    this.rootView = rootView;
    this.checkboxEndHalfday = checkboxEndHalfday;
    this.checkboxStartHalfday = checkboxStartHalfday;
    this.detailViewUser = detailViewUser;
    this.durationEndHalfdayContainer = durationEndHalfdayContainer;
    this.durationLengthContainer = durationLengthContainer;
    this.durationStartHalfdayContainer = durationStartHalfdayContainer;
    this.editTextNotes = editTextNotes;
    this.editTextReason = editTextReason;
    this.endDateButton = endDateButton;
    this.guidelineBottom = guidelineBottom;
    this.guidelineTop = guidelineTop;
    this.progressBar = progressBar;
    this.reasonTextSection = reasonTextSection;
    this.requestDetailsContainer = requestDetailsContainer;
    this.requestStatusChip = requestStatusChip;
    this.startDateButton = startDateButton;
    this.startWithHalfDayText = startWithHalfDayText;
    this.substituteContainer = substituteContainer;
    this.substituteTitle = substituteTitle;
    this.successMessageOverlay = successMessageOverlay;
    this.textViewDuration = textViewDuration;
    this.textViewSubstitute = textViewSubstitute;
    this.textViewWorkingTimeTypeDescription = textViewWorkingTimeTypeDescription;
    this.textViewWorkingTimeTypeName = textViewWorkingTimeTypeName;
    this.toolbar = toolbar;
    this.typeIndicatorView = typeIndicatorView;
    this.user = user;
    this.userContainerLinearLayout = userContainerLinearLayout;
    this.workingTimeRequestDetailContainer = workingTimeRequestDetailContainer;
  }

  /**
   * Returns the same FrameLayout on every call; this is the view to install as screen content or
   * to add to a parent.
   */
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflated root gets no layout params from a container and is attached
   * nowhere.
   */
  public static ActivityWorkingTimeRequestDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the code calls parent.addView on
   * it.
   */
  public static ActivityWorkingTimeRequestDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when the caller asks to; parent is still
    // passed so the root's layout params are generated for that container, and attachment is done
    // by hand below.
    View root = inflater.inflate(R.layout.activity_working_time_request_detail, parent, false);
    // Attaching happens before bind, so if a required view is missing the exception is thrown with
    // the root already added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the top view of this layout; the lookups below search the views beneath it
   * for each ID.
   */
  public static ActivityWorkingTimeRequestDetailBinding bind(View rootView) {
    // Assigned just before each lookup so that, when a lookup breaks out of the block, id still
    // holds the ID of the view that was not found.
    int id;
    // Any break leaves this labeled block and skips the return, landing on the error path after
    // it; the block can only end by returning or breaking.
    missingId: {
      id = R.id.checkbox_end_halfday;
      // findChildViewById returns null when no view under rootView has this ID; a view that has
      // the ID but another class fails the cast with a ClassCastException instead of the
      // missing-view error.
      CheckBox checkboxEndHalfday = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkboxEndHalfday == null) {
        break missingId;
      }

      id = R.id.checkbox_start_halfday;
      CheckBox checkboxStartHalfday = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkboxStartHalfday == null) {
        break missingId;
      }

      id = R.id.detail_view_user;
      TextView detailViewUser = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailViewUser == null) {
        break missingId;
      }

      id = R.id.duration_end_halfday_container;
      RelativeLayout durationEndHalfdayContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (durationEndHalfdayContainer == null) {
        break missingId;
      }

      id = R.id.duration_length_container;
      LinearLayout durationLengthContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (durationLengthContainer == null) {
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
      TextView endDateButton = (TextView) ViewBindings.findChildViewById(rootView, id);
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

      // This ID is camelCase while the rest are snake_case; a change to either naming style in the
      // layout must be matched here.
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

      id = R.id.start_date_button;
      TextView startDateButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (startDateButton == null) {
        break missingId;
      }

      id = R.id.start_with_half_day_text;
      TextView startWithHalfDayText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (startWithHalfDayText == null) {
        break missingId;
      }

      id = R.id.substitute_container;
      MaterialCardView substituteContainer = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (substituteContainer == null) {
        break missingId;
      }

      id = R.id.substitute_title;
      TextView substituteTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (substituteTitle == null) {
        break missingId;
      }

      id = R.id.success_message_overlay;
      // The overlay's container is checked for null before delegating, so the nested binding never
      // receives null.
      View successMessageOverlay = ViewBindings.findChildViewById(rootView, id);
      if (successMessageOverlay == null) {
        break missingId;
      }
      // The nested bind runs in the middle of this sequence, so any check it makes happens before
      // the remaining lookups.
      LayoutRecordingAddSuccessBinding binding_successMessageOverlay = LayoutRecordingAddSuccessBinding.bind(successMessageOverlay);

      id = R.id.text_view_duration;
      TextView textViewDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewDuration == null) {
        break missingId;
      }

      id = R.id.text_view_substitute;
      TextView textViewSubstitute = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewSubstitute == null) {
        break missingId;
      }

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
      // No cast here, matching the plain View field.
      View typeIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (typeIndicatorView == null) {
        break missingId;
      }

      id = R.id.user;
      TextView user = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (user == null) {
        break missingId;
      }

      id = R.id.user_container_linear_layout;
      LinearLayout userContainerLinearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (userContainerLinearLayout == null) {
        break missingId;
      }

      id = R.id.working_time_request_detail_container;
      RelativeLayout workingTimeRequestDetailContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (workingTimeRequestDetailContainer == null) {
        break missingId;
      }

      // The FrameLayout cast is reached only after all lookups succeed, so a root of another class
      // passes every ID check and then throws ClassCastException. Many neighbouring arguments
      // share a type, so swapping two of them would still compile and bind the wrong views to
      // fields.
      return new ActivityWorkingTimeRequestDetailBinding((FrameLayout) rootView, checkboxEndHalfday,
          checkboxStartHalfday, detailViewUser, durationEndHalfdayContainer,
          durationLengthContainer, durationStartHalfdayContainer, editTextNotes, editTextReason,
          endDateButton, guidelineBottom, guidelineTop, progressBar, reasonTextSection,
          requestDetailsContainer, requestStatusChip, startDateButton, startWithHalfDayText,
          substituteContainer, substituteTitle, binding_successMessageOverlay, textViewDuration,
          textViewSubstitute, textViewWorkingTimeTypeDescription, textViewWorkingTimeTypeName,
          toolbar, typeIndicatorView, user, userContainerLinearLayout,
          workingTimeRequestDetailContainer);
    }
    // Reached only by a break. The lookups run in a fixed order, so when several views are missing
    // only the first one is reported; if toolbar were the first missing, id would equal
    // R.id.toolbar and getResourceName would give its full name in the package:id/toolbar form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
