/*
 * Binds the item_task_section_header layout: a ConstraintLayout root with a MaterialButton, a Chip
 * and a TextView found by id beneath it. inflate creates the view without attaching, optionally
 * adds it to the parent, then calls bind. bind resolves each child in a fixed order and either
 * returns a binding with all three or throws naming the first id it could not find.
 */
package com.fenverex.timr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.fenverex.timr.R;

public final class ItemTaskSectionHeaderBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonAllSeen;

  @NonNull
  public final Chip newTaskCount;

  @NonNull
  public final TextView titleText;

  private ItemTaskSectionHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonAllSeen, @NonNull Chip newTaskCount,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.buttonAllSeen = buttonAllSeen;
    this.newTaskCount = newTaskCount;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view as the layout root, not the parent, so bind receives
    // the ConstraintLayout it casts.
    View root = inflater.inflate(R.layout.item_task_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskSectionHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.button_all_seen;
      // A view found with this id but of another type throws ClassCastException here instead of
      // reaching the null check.
      MaterialButton buttonAllSeen = ViewBindings.findChildViewById(rootView, id);
      if (buttonAllSeen == null) {
        break missingId;
      }

      id = R.id.new_task_count;
      Chip newTaskCount = ViewBindings.findChildViewById(rootView, id);
      if (newTaskCount == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ItemTaskSectionHeaderBinding((ConstraintLayout) rootView, buttonAllSeen,
          newTaskCount, titleText);
    }
    // getResourceName turns the numeric id into a package:id/entry name. If the button is present
    // but the chip is missing, the message ends in id/new_task_count and the title is never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
