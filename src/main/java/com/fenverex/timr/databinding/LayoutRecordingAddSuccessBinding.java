/*
 * Holds typed references to the screen shown after a recording is added: two success message
 * texts, a ConfirmAnimationView, a guideline, and a group with a text and two buttons, one for
 * adding a recording on the same day and one for the next day. Only bind is offered, so the caller
 * inflates the layout first and passes its root, which must be a ConstraintLayout. bind resolves
 * all eight children by ID in a fixed order and either returns a complete instance or throws,
 * naming the first ID it could not find.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.fenverex.timr.R;
import com.fenverex.timr.ui.ConfirmAnimationView;

public final class LayoutRecordingAddSuccessBinding {
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group controls the visibility of the views it references, so toggling this
   * one can show or hide the add-another section as a unit, if the layout lists those views.
   */
  public final Group addAnotherRecordingGroup;

  public final TextView addAnotherRecordingTextView;

  public final Button buttonAddNextDay;

  public final Button buttonAddSameDay;

  /**
   * This field is bound from R.id.guidline_top and its name follows that ID. Renaming the ID in
   * the layout also renames the field, and callers must change with it.
   */
  public final Guideline guidlineTop;

  /**
   * successAnimation is the app's own ConfirmAnimationView. The cast in bind requires the view
   * with this ID to be that class or a subclass.
   */
  public final ConfirmAnimationView successAnimation;

  public final TextView successMessageDetailTextView;

  public final TextView successMessageTextView;

  private LayoutRecordingAddSuccessBinding(ConstraintLayout rootView,
      Group addAnotherRecordingGroup, TextView addAnotherRecordingTextView,
      Button buttonAddNextDay, Button buttonAddSameDay,
      Guideline guidlineTop, ConfirmAnimationView successAnimation,
      TextView successMessageDetailTextView, TextView successMessageTextView) {
    this.rootView = rootView;
    this.addAnotherRecordingGroup = addAnotherRecordingGroup;
    this.addAnotherRecordingTextView = addAnotherRecordingTextView;
    this.buttonAddNextDay = buttonAddNextDay;
    this.buttonAddSameDay = buttonAddSameDay;
    this.guidlineTop = guidlineTop;
    this.successAnimation = successAnimation;
    this.successMessageDetailTextView = successMessageDetailTextView;
    this.successMessageTextView = successMessageTextView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root is cast to ConstraintLayout only at the end. All eight lookups therefore run before a
   * wrong root type surfaces as ClassCastException.
   */
  public static LayoutRecordingAddSuccessBinding bind(View rootView) {
    int id;
    // Any null lookup breaks out of this labeled block to the error code, which reads id to name
    // the missing view.
    missingId: {
      // Lookups follow this fixed order. If both buttons are missing, the message names
      // button_add_next_day, because it is checked first.
      id = R.id.add_another_recording_group;
      Group addAnotherRecordingGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (addAnotherRecordingGroup == null) {
        break missingId;
      }

      id = R.id.add_another_recording_text_view;
      TextView addAnotherRecordingTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addAnotherRecordingTextView == null) {
        break missingId;
      }

      id = R.id.button_add_next_day;
      Button buttonAddNextDay = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonAddNextDay == null) {
        break missingId;
      }

      id = R.id.button_add_same_day;
      Button buttonAddSameDay = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonAddSameDay == null) {
        break missingId;
      }

      id = R.id.guidline_top;
      Guideline guidlineTop = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidlineTop == null) {
        break missingId;
      }

      id = R.id.success_animation;
      ConfirmAnimationView successAnimation = (ConfirmAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (successAnimation == null) {
        break missingId;
      }

      id = R.id.success_message_detail_text_view;
      TextView successMessageDetailTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (successMessageDetailTextView == null) {
        break missingId;
      }

      id = R.id.success_message_text_view;
      TextView successMessageTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (successMessageTextView == null) {
        break missingId;
      }

      // This line is reached only when all eight views were found, so no field of the returned
      // instance is null.
      return new LayoutRecordingAddSuccessBinding((ConstraintLayout) rootView,
          addAnotherRecordingGroup, addAnotherRecordingTextView, buttonAddNextDay,
          buttonAddSameDay, guidlineTop, successAnimation, successMessageDetailTextView,
          successMessageTextView);
    }
    // The numeric ID is turned into its resource name for the message. For example, a missing
    // success_animation view is reported by a name containing success_animation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
