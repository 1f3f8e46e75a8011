/*
 * Wraps a layout whose root is itself a single TextView, so bind only casts the given view and has
 * no children to look up.
 */
package com.fenverex.timr.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class LayoutTextDescriptionBinding {
  @NonNull
  private final TextView rootView;

  private LayoutTextDescriptionBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTextDescriptionBinding bind(@NonNull View rootView) {
    // Rejects a null root with a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutTextDescriptionBinding((TextView) rootView);
  }
}
