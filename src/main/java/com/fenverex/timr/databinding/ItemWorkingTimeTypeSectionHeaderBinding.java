/*
 * Binds the item_working_time_type_section_header layout, a lone TextView that serves as both the
 * root and titleText. inflate inflates it unattached, adds it to the parent if asked, and passes
 * it to bind. bind wraps an existing view and throws a NullPointerException naming rootView on
 * null.
 */
package com.fenverex.timr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenverex.timr.R;

public final class ItemWorkingTimeTypeSectionHeaderBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView titleText;

  private ItemWorkingTimeTypeSectionHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkingTimeTypeSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_working_time_type_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkingTimeTypeSectionHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Title and root are one view, so a root that is not a TextView fails this cast.
    TextView titleText = (TextView) rootView;

    return new ItemWorkingTimeTypeSectionHeaderBinding((TextView) rootView, titleText);
  }
}
