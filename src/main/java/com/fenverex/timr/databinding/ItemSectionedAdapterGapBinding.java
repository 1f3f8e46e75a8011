/*
 * Holds the root FrameLayout of the item_sectioned_adapter_gap layout and nothing else. inflate
 * creates that view and passes it to bind, while bind alone wraps a view that already exists.
 */
package com.fenverex.timr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenverex.timr.R;

public final class ItemSectionedAdapterGapBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemSectionedAdapterGapBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSectionedAdapterGapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than the parent, which bind
    // needs, so attaching is then done by hand with addView.
    View root = inflater.inflate(R.layout.item_sectioned_adapter_gap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSectionedAdapterGapBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemSectionedAdapterGapBinding((FrameLayout) rootView);
  }
}
