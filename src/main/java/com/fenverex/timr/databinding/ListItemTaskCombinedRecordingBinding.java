/*
 * Binds a row of the list_item_task_combined_recording layout, covering a plain indicator view,
 * two Guidelines, a checkmark image and two text views for a task's name and path. inflate creates
 * the row and passes its root to bind. bind fills all six public fields or throws a
 * NullPointerException naming the first child not found. Callers then reach each child through the
 * returned object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.fenverex.timr.R;

public final class ListItemTaskCombinedRecordingBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so any view type with this id binds. The code using this binding can
   * only call View methods on it.
   */
  @NonNull
  public final View billableIndicatorView;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final ImageView imageViewCheckmark;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewPath;

  private ListItemTaskCombinedRecordingBinding(@NonNull ConstraintLayout rootView,
      @NonNull View billableIndicatorView, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineTop, @NonNull ImageView imageViewCheckmark,
      @NonNull TextView textViewName, @NonNull TextView textViewPath) {
    this.rootView = rootView;
    this.billableIndicatorView = billableIndicatorView;
    this.guidelineBottom = guidelineBottom;
    this.guidelineTop = guidelineTop;
    this.imageViewCheckmark = imageViewCheckmark;
    this.textViewName = textViewName;
    this.textViewPath = textViewPath;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTaskCombinedRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_task_combined_recording, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTaskCombinedRecordingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.billable_indicator_view;
      // No cast is applied here, so only a missing view can fail this step; a view of any type is
      // accepted.
      View billableIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (billableIndicatorView == null) {
        break missingId;
      }

      id = R.id.guideline_bottom;
      // guideline_bottom and guideline_top are ConstraintLayout Guideline views and must be
      // present, even though they only position other children.
      Guideline guidelineBottom = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.imageViewCheckmark;
      ImageView imageViewCheckmark = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewCheckmark == null) {
        break missingId;
      }

      id = R.id.text_view_name;
      TextView textViewName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.text_view_path;
      TextView textViewPath = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewPath == null) {
        break missingId;
      }

      // The constructor receives the six children in the order they were found. Because the two
      // Guidelines and the two TextViews share types, the argument order is what keeps bottom and
      // top, and name and path, from being swapped.
      return new ListItemTaskCombinedRecordingBinding((ConstraintLayout) rootView,
          billableIndicatorView, guidelineBottom, guidelineTop, imageViewCheckmark, textViewName,
          textViewPath);
    }
    // id is whatever was assigned last, so a row missing only text_view_path reports
    // text_view_path after the other five checks pass.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
