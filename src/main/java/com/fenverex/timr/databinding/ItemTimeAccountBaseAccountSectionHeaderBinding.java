/*
 * Binds the item_time_account_base_account_section_header layout, whose root is a TextView used as
 * both root and titleText. inflate builds the view, adds it to the parent on request, and calls
 * bind. bind wraps an existing view and rejects null with a NullPointerException naming rootView.
 */
package com.fenverex.timr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenverex.timr.R;

public final class ItemTimeAccountBaseAccountSectionHeaderBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView titleText;

  private ItemTimeAccountBaseAccountSectionHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimeAccountBaseAccountSectionHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_time_account_base_account_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimeAccountBaseAccountSectionHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup is done: the title is the root itself, so any root that is not a TextView fails
    // here with ClassCastException.
    TextView titleText = (TextView) rootView;

    return new ItemTimeAccountBaseAccountSectionHeaderBinding((TextView) rootView, titleText);
  }
}
