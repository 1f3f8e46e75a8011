/*
 * Wraps a layout whose root is a SizeAwareTextView, exposing it both as the root and as tab.
 * inflate builds it from layout_text_size_aware_tab_view, and bind checks and casts it.
 */
package com.fenverex.timr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenverex.timr.R;
import com.fenverex.timr.ui.SizeAwareTextView;

public final class LayoutTextSizeAwareTabViewBinding {
  @NonNull
  private final SizeAwareTextView rootView;

  /**
   * Same object as rootView, since bind passes one cast view for both; no child lookup takes
   * place.
   */
  @NonNull
  public final SizeAwareTextView tab;

  private LayoutTextSizeAwareTabViewBinding(@NonNull SizeAwareTextView rootView,
      @NonNull SizeAwareTextView tab) {
    this.rootView = rootView;
    this.tab = tab;
  }

  @NonNull
  public SizeAwareTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTextSizeAwareTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it; the
   * one-argument overload passes null and false.
   */
  @NonNull
  public static LayoutTextSizeAwareTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_text_size_aware_tab_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTextSizeAwareTabViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    SizeAwareTextView tab = (SizeAwareTextView) rootView;

    return new LayoutTextSizeAwareTabViewBinding((SizeAwareTextView) rootView, tab);
  }
}
