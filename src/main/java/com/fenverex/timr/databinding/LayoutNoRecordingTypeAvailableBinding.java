/*
 * Wraps a layout whose only bound view is its LinearLayout root, so bind just checks for null and
 * casts.
 */
package com.fenverex.timr.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public final class LayoutNoRecordingTypeAvailableBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutNoRecordingTypeAvailableBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoRecordingTypeAvailableBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check and the cast below are the only ways bind can fail;
    // the message is the parameter name rather than a resource ID.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutNoRecordingTypeAvailableBinding((LinearLayout) rootView);
  }
}
