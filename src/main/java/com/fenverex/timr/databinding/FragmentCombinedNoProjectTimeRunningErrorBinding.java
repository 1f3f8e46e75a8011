/*
 * Keeps typed references to the title and three buttons of the
 * fragment_combined_no_project_time_running_error layout, so callers need no repeated lookups.
 * inflate builds the view tree and passes it to bind. bind checks every required child before it
 * calls the private constructor, so a binding never holds a missing view.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.fenverex.timr.R;

public final class FragmentCombinedNoProjectTimeRunningErrorBinding {
  private final ConstraintLayout rootView;

  public final MaterialButton showWorkingTime;

  public final MaterialButton startProjectTime;

  public final MaterialButton stopWorkingTime;

  public final TextView title;

  private FragmentCombinedNoProjectTimeRunningErrorBinding(ConstraintLayout rootView,
      MaterialButton showWorkingTime, MaterialButton startProjectTime,
      MaterialButton stopWorkingTime, TextView title) {
    this.rootView = rootView;
    this.showWorkingTime = showWorkingTime;
    this.startProjectTime = startProjectTime;
    this.stopWorkingTime = stopWorkingTime;
    this.title = title;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The parent goes to the inflater with attaching off, so the root still gets layout params
   * suited to that parent. The root is then added by hand only if asked. When attachToParent is
   * true, parent must be non-null.
   */
  public static FragmentCombinedNoProjectTimeRunningErrorBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_combined_no_project_time_running_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentCombinedNoProjectTimeRunningErrorBinding bind(View rootView) {
    int id;
    // Each step stores id before its lookup, so a break leaves id at the first missing view. For
    // example, if start_project_time is absent, show_working_time passes and the error names
    // start_project_time.
    missingId: {
      id = R.id.show_working_time;
      MaterialButton showWorkingTime = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (showWorkingTime == null) {
        break missingId;
      }

      id = R.id.start_project_time;
      MaterialButton startProjectTime = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (startProjectTime == null) {
        break missingId;
      }

      id = R.id.stop_working_time;
      MaterialButton stopWorkingTime = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (stopWorkingTime == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast runs only after all four lookups succeed, so a missing child is reported
      // before a root that is not a ConstraintLayout.
      return new FragmentCombinedNoProjectTimeRunningErrorBinding((ConstraintLayout) rootView,
          showWorkingTime, startProjectTime, stopWorkingTime, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
