/*
 * Gives typed access to the working-time-request timeline row: a status Chip and a type TextView
 * under a ConstraintLayout root. inflate builds the layout without attaching it, attaches it only
 * on request, and delegates to bind. bind looks up both children in order and either returns the
 * holder or throws with the resource name of the first missing id.
 */
package com.fenverex.timr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.fenverex.timr.R;

public final class LayoutTimelineWorkingTimeRequestBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Chip requestStatusChip;

  @NonNull
  public final TextView workingTimeType;

  private LayoutTimelineWorkingTimeRequestBinding(@NonNull ConstraintLayout rootView,
      @NonNull Chip requestStatusChip, @NonNull TextView workingTimeType) {
    this.rootView = rootView;
    this.requestStatusChip = requestStatusChip;
    this.workingTimeType = workingTimeType;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTimelineWorkingTimeRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_timeline_working_time_request, parent, false);
    // Attaching through addView rather than through inflate keeps a single path into bind; parent
    // must not be null here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTimelineWorkingTimeRequestBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // After a break, id still holds the value assigned just before the failed lookup, which the
    // code below puts in the message.
    missingId: {
      id = R.id.request_status_chip;
      // A view with this id that is not a Chip makes this assignment throw ClassCastException.
      Chip requestStatusChip = ViewBindings.findChildViewById(rootView, id);
      if (requestStatusChip == null) {
        break missingId;
      }

      id = R.id.working_time_type;
      TextView workingTimeType = ViewBindings.findChildViewById(rootView, id);
      if (workingTimeType == null) {
        break missingId;
      }

      return new LayoutTimelineWorkingTimeRequestBinding((ConstraintLayout) rootView,
          requestStatusChip, workingTimeType);
    }
    // Reached only by a break; the message carries the readable resource name, not the raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
