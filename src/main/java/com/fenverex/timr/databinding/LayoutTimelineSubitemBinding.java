/*
 * Wraps the timeline sub-item layout so callers reach its eleven child views through typed final
 * fields instead of repeated id lookups. inflate creates the layout and hands its root to bind.
 * bind resolves every child in a fixed order and either builds the holder or throws, naming the
 * first absent id. Once built, the holder never changes: each field keeps pointing at the view
 * found at bind time, and getRoot returns the ConstraintLayout the lookups started from.
 */
package com.fenverex.timr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.fenverex.timr.R;

public final class LayoutTimelineSubitemBinding {
  /**
   * Root of the hierarchy the lookups ran against; it is private, so callers reach it only through
   * getRoot, which returns this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierCustomFields;

  @NonNull
  public final Barrier barrierDescription;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final ImageView imageViewRecordingRunning;

  @NonNull
  public final View lineView;

  @NonNull
  public final MaterialTextView textViewBreakTime;

  @NonNull
  public final TextView textViewCustomFields;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewDuration;

  @NonNull
  public final TextView textViewPath;

  @NonNull
  public final TextView textViewTitle;

  /**
   * The constructor is private, so instances come only from bind, and every argument has passed a
   * null check there.
   */
  private LayoutTimelineSubitemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierCustomFields, @NonNull Barrier barrierDescription,
      @NonNull ConstraintLayout contentView, @NonNull ImageView imageViewRecordingRunning,
      @NonNull View lineView, @NonNull MaterialTextView textViewBreakTime,
      @NonNull TextView textViewCustomFields, @NonNull TextView textViewDescription,
      @NonNull TextView textViewDuration, @NonNull TextView textViewPath,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.barrierCustomFields = barrierCustomFields;
    this.barrierDescription = barrierDescription;
    this.contentView = contentView;
    this.imageViewRecordingRunning = imageViewRecordingRunning;
    this.lineView = lineView;
    this.textViewBreakTime = textViewBreakTime;
    this.textViewCustomFields = textViewCustomFields;
    this.textViewDescription = textViewDescription;
    this.textViewDuration = textViewDuration;
    this.textViewPath = textViewPath;
    this.textViewTitle = textViewTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTimelineSubitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the root suited to that
    // parent without adding it; attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_timeline_subitem, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTimelineSubitemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is reassigned before each lookup, so a break leaves it holding exactly the id that was
    // not found; the return at the end of the block is reached only when all eleven lookups
    // succeed.
    missingId: {
      // Lookups run in this order and stop at the first failure, so if both text_view_path and
      // text_view_title are absent, the error names text_view_path only.
      id = R.id.barrier_custom_fields;
      // If a view with this id exists but is of another class, this assignment throws
      // ClassCastException instead of breaking out.
      Barrier barrierCustomFields = ViewBindings.findChildViewById(rootView, id);
      if (barrierCustomFields == null) {
        break missingId;
      }

      id = R.id.barrier_description;
      Barrier barrierDescription = ViewBindings.findChildViewById(rootView, id);
      if (barrierDescription == null) {
        break missingId;
      }

      id = R.id.content_view;
      ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.image_view_recording_running;
      ImageView imageViewRecordingRunning = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRecordingRunning == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.text_view_break_time;
      MaterialTextView textViewBreakTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewBreakTime == null) {
        break missingId;
      }

      id = R.id.text_view_custom_fields;
      TextView textViewCustomFields = ViewBindings.findChildViewById(rootView, id);
      if (textViewCustomFields == null) {
        break missingId;
      }

      id = R.id.text_view_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.text_view_duration;
      TextView textViewDuration = ViewBindings.findChildViewById(rootView, id);
      if (textViewDuration == null) {
        break missingId;
      }

      id = R.id.text_view_path;
      TextView textViewPath = ViewBindings.findChildViewById(rootView, id);
      if (textViewPath == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The cast assumes the root itself is a ConstraintLayout; a root of another type fails here
      // with ClassCastException even when all children were found.
      return new LayoutTimelineSubitemBinding((ConstraintLayout) rootView, barrierCustomFields,
          barrierDescription, contentView, imageViewRecordingRunning, lineView, textViewBreakTime,
          textViewCustomFields, textViewDescription, textViewDuration, textViewPath,
          textViewTitle);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name so the
    // message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never get a holder with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
