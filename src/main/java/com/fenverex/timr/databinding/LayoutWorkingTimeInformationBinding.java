/*
 * Binds a layout that is one TextView and nothing else: bind casts the given view itself, so
 * getRoot and workingTimeTypeInformation return the same object.
 */
package com.fenverex.timr.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class LayoutWorkingTimeInformationBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView workingTimeTypeInformation;

  private LayoutWorkingTimeInformationBinding(@NonNull TextView rootView,
      @NonNull TextView workingTimeTypeInformation) {
    this.rootView = rootView;
    this.workingTimeTypeInformation = workingTimeTypeInformation;
  }

  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWorkingTimeInformationBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException with the message rootView before any cast; a
    // root that is not a TextView throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView workingTimeTypeInformation = (TextView) rootView;

    return new LayoutWorkingTimeInformationBinding((TextView) rootView, workingTimeTypeInformation);
  }
}
