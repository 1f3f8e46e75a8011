/*
 * Gives typed access to the title and the three buttons of the
 * fragment_combined_no_working_time_running_error layout. inflate creates the tree and always
 * finishes through bind. bind finds the four children by ID in a fixed order and builds the
 * binding only if all of them exist; otherwise it throws.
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

public final class FragmentCombinedNoWorkingTimeRunningErrorBinding {
  private final ConstraintLayout rootView;

  public final MaterialButton showProjectTime;

  public final MaterialButton startWorkingTime;

  public final MaterialButton stopProjectTime;

  public final TextView title;

  private FragmentCombinedNoWorkingTimeRunningErrorBinding(ConstraintLayout rootView,
      MaterialButton showProjectTime, MaterialButton startWorkingTime,
      MaterialButton stopProjectTime, TextView title) {
    this.rootView = rootView;
    this.showProjectTime = showProjectTime;
    this.startWorkingTime = startWorkingTime;
    this.stopProjectTime = stopProjectTime;
    this.title = title;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root is attached here rather than by the inflater, so bind gets the inflated root whether
   * or not it is attached. The parent still supplies layout params and must be non-null when
   * attachToParent is true.
   */
  public static FragmentCombinedNoWorkingTimeRunningErrorBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_combined_no_working_time_running_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentCombinedNoWorkingTimeRunningErrorBinding bind(View rootView) {
    int id;
    missingId: {
      // Lookups run in the order show_project_time, start_working_time, stop_project_time, title.
      // If several are absent, only the first in that order appears in the error.
      id = R.id.show_project_time;
      MaterialButton showProjectTime = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (showProjectTime == null) {
        break missingId;
      }

      id = R.id.start_working_time;
      MaterialButton startWorkingTime = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (startWorkingTime == null) {
        break missingId;
      }

      id = R.id.stop_project_time;
      MaterialButton stopProjectTime = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (stopProjectTime == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentCombinedNoWorkingTimeRunningErrorBinding((ConstraintLayout) rootView,
          showProjectTime, startWorkingTime, stopProjectTime, title);
    }
    // getResourceName gives the full name, such as com.fenverex.timr:id/title, so the message
    // names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
