/*
 * Binds the working-time statistics layout, whose LinearLayout root holds one required TextView
 * for the duration. inflate creates the view detached, attaches it on request and calls bind.
 */
package com.fenverex.timr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.fenverex.timr.R;

public final class LayoutTimelineWorkingTimeStatisticsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textDuration;

  private LayoutTimelineWorkingTimeStatisticsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textDuration) {
    this.rootView = rootView;
    this.textDuration = textDuration;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTimelineWorkingTimeStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_timeline_working_time_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTimelineWorkingTimeStatisticsBinding bind(@NonNull View rootView) {
    // With only one required child, a plain if replaces the labeled block used where several
    // lookups are needed; the outcome is the same: a holder, or an exception naming text_duration.
    int id = R.id.text_duration;
    TextView textDuration = ViewBindings.findChildViewById(rootView, id);
    if (textDuration == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
    return new LayoutTimelineWorkingTimeStatisticsBinding((LinearLayout) rootView, textDuration);
  }
}
