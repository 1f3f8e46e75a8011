/*
 * Binds the item_selection_section_header layout, whose root is itself a TextView, so rootView and
 * titleText end up as the same object. inflate builds the view, adds it to the parent only on
 * request, and routes it through bind. bind can also be called directly on an existing view and
 * rejects null with a NullPointerException naming rootView.
 */
package com.fenverex.timr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenverex.timr.R;

public final class ItemSelectionSectionHeaderBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView titleText;

  private ItemSelectionSectionHeaderBinding(@NonNull TextView rootView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectionSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_selection_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectionSectionHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The title is the root view itself, not a child, so no id lookup happens; a root of any other
    // type fails this cast with ClassCastException.
    TextView titleText = (TextView) rootView;

    return new ItemSelectionSectionHeaderBinding((TextView) rootView, titleText);
  }
}
