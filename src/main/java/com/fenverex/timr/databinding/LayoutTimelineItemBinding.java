/*
 * Wraps a general timeline entry row: title, description, duration, break time, custom-field text,
 * a running-recording image and a barrier used in its constraints. inflate() creates the view tree
 * and passes it to bind(), adding it to the parent first when asked. bind() requires all seven
 * children, resolved in a fixed order, and throws a NullPointerException naming the first id it
 * cannot find. Because the constructor is private, a returned binding never holds a null
 * reference.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.fenverex.timr.R;

public final class LayoutTimelineItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierCustomFields;

  @NonNull
  public final ImageView imageViewRecordingRunning;

  /**
   * Declared as MaterialTextView, not plain TextView, so the layout must use that class for this
   * id or the cast in bind() fails.
   */
  @NonNull
  public final MaterialTextView textViewBreakTime;

  @NonNull
  public final TextView textViewCustomFields;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewDuration;

  @NonNull
  public final TextView textViewTitle;

  private LayoutTimelineItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierCustomFields, @NonNull ImageView imageViewRecordingRunning,
      @NonNull MaterialTextView textViewBreakTime, @NonNull TextView textViewCustomFields,
      @NonNull TextView textViewDescription, @NonNull TextView textViewDuration,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.barrierCustomFields = barrierCustomFields;
    this.imageViewRecordingRunning = imageViewRecordingRunning;
    this.textViewBreakTime = textViewBreakTime;
    this.textViewCustomFields = textViewCustomFields;
    this.textViewDescription = textViewDescription;
    this.textViewDuration = textViewDuration;
    this.textViewTitle = textViewTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTimelineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only supplies layout parameters; with
    // attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.layout_timeline_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTimelineItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The barrier is checked first; if it and the title are both missing, only
      // barrier_custom_fields appears in the error, because the search stops at the first miss.
      id = R.id.barrier_custom_fields;
      Barrier barrierCustomFields = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierCustomFields == null) {
        break missingId;
      }

      id = R.id.image_view_recording_running;
      ImageView imageViewRecordingRunning = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewRecordingRunning == null) {
        break missingId;
      }

      id = R.id.text_view_break_time;
      // A plain TextView under this id would fail this cast with ClassCastException, which is
      // raised before the null check and is separate from the missing-view error.
      MaterialTextView textViewBreakTime = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewBreakTime == null) {
        break missingId;
      }

      id = R.id.text_view_custom_fields;
      TextView textViewCustomFields = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewCustomFields == null) {
        break missingId;
      }

      id = R.id.text_view_description;
      TextView textViewDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.text_view_duration;
      TextView textViewDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewDuration == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Runs only when every lookup above found its view; the root cast requires a
      // ConstraintLayout.
      return new LayoutTimelineItemBinding((ConstraintLayout) rootView, barrierCustomFields,
          imageViewRecordingRunning, textViewBreakTime, textViewCustomFields, textViewDescription,
          textViewDuration, textViewTitle);
    }
    // id still holds the value set just before the failed lookup, so the resource name in the
    // message identifies that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
