/*
 * Wraps the timeline separator layout, which has no child views that need binding, only a
 * LinearLayout root. inflate() creates it and optionally attaches it, then bind() checks the root
 * for null and wraps it.
 */
package com.fenverex.timr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenverex.timr.R;

public final class LayoutTimelineSeperatorBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutTimelineSeperatorBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTimelineSeperatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; with attachToParent true a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.layout_timeline_seperator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTimelineSeperatorBinding bind(@NonNull View rootView) {
    // With no child lookups to catch a bad argument, this check is what stops a null root, because
    // casting null to LinearLayout would succeed and yield a binding whose getRoot() returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any non-null root that is not a LinearLayout makes this cast throw ClassCastException.
    return new LayoutTimelineSeperatorBinding((LinearLayout) rootView);
  }
}
