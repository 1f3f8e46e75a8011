/*
 * Binds the item_time_account_general layout: a ConstraintLayout with date, duration and entry
 * type TextViews found by id. inflate creates the view unattached, adds it to the parent on
 * request and calls bind. bind looks up the three texts in that order and either returns a binding
 * holding them or throws naming the first id not found.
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

import com.fenverex.timr.R;

public final class ItemTimeAccountGeneralBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView entryTypeText;

  private ItemTimeAccountGeneralBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dateText, @NonNull TextView durationText,
      @NonNull TextView entryTypeText) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.durationText = durationText;
    this.entryTypeText = entryTypeText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimeAccountGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes inflate return the layout root, not the parent, so bind gets the
    // ConstraintLayout it casts.
    View root = inflater.inflate(R.layout.item_time_account_general, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimeAccountGeneralBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.date_text;
      // findChildViewById gives null when the id is absent under the root; a match of another type
      // throws ClassCastException here.
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.duration_text;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.entry_type_text;
      TextView entryTypeText = ViewBindings.findChildViewById(rootView, id);
      if (entryTypeText == null) {
        break missingId;
      }

      return new ItemTimeAccountGeneralBinding((ConstraintLayout) rootView, dateText, durationText,
          entryTypeText);
    }
    // If date_text and duration_text are found but entry_type_text is not, id holds the entry type
    // id and the message ends in id/entry_type_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
