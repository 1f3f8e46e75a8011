/*
 * Gives typed access to the task-info layout: a LinearLayout with four text views holding a root
 * task name, a child task name, a child task path and a description. inflate builds the tree from
 * layout_task_info_container and passes its root to bind. bind resolves the four text views by id
 * and returns an immutable binding or throws.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenverex.timr.R;

public final class LayoutTaskInfoContainerBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView childTaskName;

  @NonNull
  public final TextView childTaskPath;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView rootTaskName;

  private LayoutTaskInfoContainerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView childTaskName, @NonNull TextView childTaskPath,
      @NonNull TextView description, @NonNull TextView rootTaskName) {
    this.rootView = rootView;
    this.childTaskName = childTaskName;
    this.childTaskPath = childTaskPath;
    this.description = description;
    this.rootTaskName = rootTaskName;
  }

  @NonNull
  public static LayoutTaskInfoContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this returns the inflated root, which bind needs. When
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.layout_task_info_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All four lookups search beneath rootView by id and run in order; the first null ends the
   * block, and the thrown message names that id. A view found under one of these ids that is not a
   * TextView throws ClassCastException instead.
   */
  @NonNull
  public static LayoutTaskInfoContainerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.childTaskName;
      TextView childTaskName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (childTaskName == null) {
        break missingId;
      }

      id = R.id.childTaskPath;
      TextView childTaskPath = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (childTaskPath == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.rootTaskName;
      TextView rootTaskName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rootTaskName == null) {
        break missingId;
      }

      return new LayoutTaskInfoContainerBinding((LinearLayout) rootView, childTaskName,
          childTaskPath, description, rootTaskName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
