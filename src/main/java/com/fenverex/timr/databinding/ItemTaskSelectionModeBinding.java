/*
 * Binds the item_task_selection_mode layout, a ConstraintLayout holding two CheckBoxes, an
 * ImageView and three TextViews that callers reach through public final fields. inflate creates
 * the view tree, attaches it to the parent only on request, and passes it to bind. bind looks up
 * the six children by id, one after another, and builds the binding only once every lookup has
 * succeeded. The first missing id stops the search and is reported in a NullPointerException.
 */
package com.fenverex.timr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.fenverex.timr.R;

public final class ItemTaskSelectionModeBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkboxOpenSearchAutomatically;

  @NonNull
  public final CheckBox methodSelectedCheckbox;

  @NonNull
  public final ImageView reorderIcon;

  @NonNull
  public final TextView selectionMethodDescription;

  @NonNull
  public final TextView selectionMethodTitle;

  @NonNull
  public final TextView titleOpenSearchAutomatically;

  private ItemTaskSelectionModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkboxOpenSearchAutomatically, @NonNull CheckBox methodSelectedCheckbox,
      @NonNull ImageView reorderIcon, @NonNull TextView selectionMethodDescription,
      @NonNull TextView selectionMethodTitle, @NonNull TextView titleOpenSearchAutomatically) {
    this.rootView = rootView;
    this.checkboxOpenSearchAutomatically = checkboxOpenSearchAutomatically;
    this.methodSelectedCheckbox = methodSelectedCheckbox;
    this.reorderIcon = reorderIcon;
    this.selectionMethodDescription = selectionMethodDescription;
    this.selectionMethodTitle = selectionMethodTitle;
    this.titleOpenSearchAutomatically = titleOpenSearchAutomatically;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskSelectionModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root, which bind casts to
    // ConstraintLayout; with true the inflater would return the parent instead. The parent still
    // supplies the layout parameters for the root.
    View root = inflater.inflate(R.layout.item_task_selection_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskSelectionModeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The lookups run in this order, so when several children are missing only the earliest one
      // here is named, starting with the open-search checkbox.
      id = R.id.checkbox_open_search_automatically;
      // findChildViewById returns null when no view under the root has the id; a match of another
      // type fails with ClassCastException at this assignment.
      CheckBox checkboxOpenSearchAutomatically = ViewBindings.findChildViewById(rootView, id);
      if (checkboxOpenSearchAutomatically == null) {
        break missingId;
      }

      id = R.id.method_selected_checkbox;
      CheckBox methodSelectedCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (methodSelectedCheckbox == null) {
        break missingId;
      }

      id = R.id.reorder_icon;
      ImageView reorderIcon = ViewBindings.findChildViewById(rootView, id);
      if (reorderIcon == null) {
        break missingId;
      }

      id = R.id.selection_method_description;
      TextView selectionMethodDescription = ViewBindings.findChildViewById(rootView, id);
      if (selectionMethodDescription == null) {
        break missingId;
      }

      id = R.id.selection_method_title;
      TextView selectionMethodTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectionMethodTitle == null) {
        break missingId;
      }

      id = R.id.title_open_search_automatically;
      TextView titleOpenSearchAutomatically = ViewBindings.findChildViewById(rootView, id);
      if (titleOpenSearchAutomatically == null) {
        break missingId;
      }

      // The root is cast only after all six children are found, so a root that is not a
      // ConstraintLayout throws ClassCastException only when the children are all present.
      return new ItemTaskSelectionModeBinding((ConstraintLayout) rootView,
          checkboxOpenSearchAutomatically, methodSelectedCheckbox, reorderIcon,
          selectionMethodDescription, selectionMethodTitle, titleOpenSearchAutomatically);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
