/*
 * Binds the nine required children of the wizard_punch_clock layout, whose root is a ScrollView.
 * The children are two text input fields, their enclosing layouts, a plain View and four text
 * views. inflate inflates the layout, adds it to parent on request, and passes the root to bind.
 * bind checks the children in a fixed order and stops at the first one not found, reporting it by
 * resource name; otherwise it creates the binding with all nine references, so no field is ever
 * null.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenverex.timr.R;

public final class WizardPunchClockBinding {
  /**
   * Private, with a ScrollView-typed getter; the cast in bind is what guarantees this type.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Held separately from textInputLayoutHoursPerWeek. bind finds the two by different ids and does
   * not check that one contains the other.
   */
  @NonNull
  public final TextInputEditText editTextHoursPerWeek;

  @NonNull
  public final TextInputEditText editTextWorkingTimeStart;

  /**
   * Declared as a plain View, so bind accepts a view of any type under focus_bait.
   */
  @NonNull
  public final View focusBait;

  @NonNull
  public final TextInputLayout textInputLayoutHoursPerWeek;

  @NonNull
  public final TextInputLayout textInputLayoutWorkingTimeStart;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewWorkingHoursTitle;

  @NonNull
  public final TextView textWorkingTimeStartTitle;

  /**
   * Private; only bind calls it, after each of the nine lookups has returned non-null.
   */
  private WizardPunchClockBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText editTextHoursPerWeek,
      @NonNull TextInputEditText editTextWorkingTimeStart, @NonNull View focusBait,
      @NonNull TextInputLayout textInputLayoutHoursPerWeek,
      @NonNull TextInputLayout textInputLayoutWorkingTimeStart,
      @NonNull TextView textViewDescription, @NonNull TextView textViewTitle,
      @NonNull TextView textViewWorkingHoursTitle, @NonNull TextView textWorkingTimeStartTitle) {
    this.rootView = rootView;
    this.editTextHoursPerWeek = editTextHoursPerWeek;
    this.editTextWorkingTimeStart = editTextWorkingTimeStart;
    this.focusBait = focusBait;
    this.textInputLayoutHoursPerWeek = textInputLayoutHoursPerWeek;
    this.textInputLayoutWorkingTimeStart = textInputLayoutWorkingTimeStart;
    this.textViewDescription = textViewDescription;
    this.textViewTitle = textViewTitle;
    this.textViewWorkingHoursTitle = textViewWorkingHoursTitle;
    this.textWorkingTimeStartTitle = textWorkingTimeStartTitle;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static WizardPunchClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The inflater never attaches here, so the root is
    // added at most once, by the addView below.
    View root = inflater.inflate(R.layout.wizard_punch_clock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WizardPunchClockBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // A break from any of the nine checks jumps past the return to the error code, with id set to
    // that check's id. Example: if edit_text_working_time_start is missing but
    // edit_text_hours_per_week is present, the first check passes, the second breaks, and the
    // message names edit_text_working_time_start.
    missingId: {
      id = R.id.edit_text_hours_per_week;
      TextInputEditText editTextHoursPerWeek = ViewBindings.findChildViewById(rootView, id);
      if (editTextHoursPerWeek == null) {
        break missingId;
      }

      id = R.id.edit_text_working_time_start;
      TextInputEditText editTextWorkingTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (editTextWorkingTimeStart == null) {
        break missingId;
      }

      id = R.id.focus_bait;
      View focusBait = ViewBindings.findChildViewById(rootView, id);
      if (focusBait == null) {
        break missingId;
      }

      id = R.id.text_input_layout_hours_per_week;
      TextInputLayout textInputLayoutHoursPerWeek = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutHoursPerWeek == null) {
        break missingId;
      }

      id = R.id.text_input_layout_working_time_start;
      TextInputLayout textInputLayoutWorkingTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutWorkingTimeStart == null) {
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

      id = R.id.text_view_working_hours_title;
      TextView textViewWorkingHoursTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewWorkingHoursTitle == null) {
        break missingId;
      }

      id = R.id.text_working_time_start_title;
      TextView textWorkingTimeStartTitle = ViewBindings.findChildViewById(rootView, id);
      if (textWorkingTimeStartTitle == null) {
        break missingId;
      }

      // The ScrollView cast runs after all nine lookups, so a wrong root type surfaces as a
      // ClassCastException, not as a missing-view error.
      return new WizardPunchClockBinding((ScrollView) rootView, editTextHoursPerWeek,
          editTextWorkingTimeStart, focusBait, textInputLayoutHoursPerWeek,
          textInputLayoutWorkingTimeStart, textViewDescription, textViewTitle,
          textViewWorkingHoursTitle, textWorkingTimeStartTitle);
    }
    // getResourceName returns the package:id/name form, which is appended after the fixed prefix
    // of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
