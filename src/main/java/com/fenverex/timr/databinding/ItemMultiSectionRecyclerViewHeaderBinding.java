/*
 * Binds a list-section header row: a ConstraintLayout holding a title, a chip for a new-task count
 * and an all-seen button. inflate creates the row from item_multi_section_recycler_view_header,
 * optionally adds it to parent, and returns the result of bind. bind fetches the three children by
 * id and throws with the name of the first id not found.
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

public final class ItemMultiSectionRecyclerViewHeaderBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonAllSeen;

  @NonNull
  public final Chip newTaskCount;

  @NonNull
  public final TextView titleText;

  private ItemMultiSectionRecyclerViewHeaderBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemMultiSectionRecyclerViewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A RecyclerView adds rows itself, so rows created for one are built with attachToParent
    // false. Passing the list as parent still gives the row LayoutParams of the list's type.
    View root = inflater.inflate(R.layout.item_multi_section_recycler_view_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultiSectionRecyclerViewHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.button_all_seen;
      MaterialButton buttonAllSeen = ViewBindings.findChildViewById(rootView, id);
      if (buttonAllSeen == null) {
        break missingId;
      }

      id = R.id.new_task_count;
      Chip newTaskCount = ViewBindings.findChildViewById(rootView, id);
      if (newTaskCount == null) {
        break missingId;
      }

      // title_text is looked up only beneath this row's root, so the same id in other layouts does
      // not clash.
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ItemMultiSectionRecyclerViewHeaderBinding((ConstraintLayout) rootView,
          buttonAllSeen, newTaskCount, titleText);
    }
    // Reached only through a break, when id holds the entry that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
