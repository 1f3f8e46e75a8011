/*
 * Binds the item_group_selection layout, a LinearLayout root with a subgroup arrow ImageView and a
 * name TextView. inflate creates the hierarchy, and bind resolves both children or throws a
 * NullPointerException naming the one that is missing.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenverex.timr.R;

public final class ItemGroupSelectionBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageSubgroupsArrow;

  @NonNull
  public final TextView textName;

  private ItemGroupSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageSubgroupsArrow, @NonNull TextView textName) {
    this.rootView = rootView;
    this.imageSubgroupsArrow = imageSubgroupsArrow;
    this.textName = textName;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; the explicit addView below does the attaching,
    // so the view is added once.
    View root = inflater.inflate(R.layout.item_group_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupSelectionBinding bind(@NonNull View rootView) {
    int id;
    // imageSubgroupsArrow is looked up first, so if both children are absent the message names it.
    // id always holds the id that failed.
    missingId: {
      id = R.id.imageSubgroupsArrow;
      ImageView imageSubgroupsArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageSubgroupsArrow == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      // The root cast is checked only here, so a root that is not a LinearLayout fails with
      // ClassCastException.
      return new ItemGroupSelectionBinding((LinearLayout) rootView, imageSubgroupsArrow, textName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
