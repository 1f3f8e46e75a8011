/*
 * Gives typed access to a date button and a time button held in one ConstraintLayout container.
 * inflate builds the container layout, optionally attaches it, and then calls bind. bind resolves
 * date_button before time_button and throws a NullPointerException naming the first one missing.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenverex.timr.R;
import com.fenverex.timr.ui.DateButton;
import com.fenverex.timr.ui.TimeButton;

public final class LayoutDatetimeButtonContainerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DateButton dateButton;

  @NonNull
  public final TimeButton timeButton;

  private LayoutDatetimeButtonContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull DateButton dateButton, @NonNull TimeButton timeButton) {
    this.rootView = rootView;
    this.dateButton = dateButton;
    this.timeButton = timeButton;
  }

  @NonNull
  public static LayoutDatetimeButtonContainerBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.date_button;
      // Cast to the custom DateButton type, so the layout must use that class, or a subclass, for
      // this ID or bind throws ClassCastException; the same holds for TimeButton below.
      DateButton dateButton = (DateButton) ViewBindings.findChildViewById(rootView, id);
      if (dateButton == null) {
        break missingId;
      }

      id = R.id.time_button;
      TimeButton timeButton = (TimeButton) ViewBindings.findChildViewById(rootView, id);
      if (timeButton == null) {
        break missingId;
      }

      return new LayoutDatetimeButtonContainerBinding((ConstraintLayout) rootView, dateButton,
          timeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutDatetimeButtonContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but not attaching keeps the parent's layout parameters on the root and
    // leaves attachment to the flag checked below.
    View root = inflater.inflate(R.layout.layout_datetime_button_container, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }
}
