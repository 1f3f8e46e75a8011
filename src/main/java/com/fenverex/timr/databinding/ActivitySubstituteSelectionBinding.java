/*
 * Binds views from a layout whose root is a LinearLayout. inflate produces the view tree
 * unattached and calls bind, which requires all three children and throws NullPointerException
 * with the resource name of the first one missing. The references are final and set once in the
 * private constructor.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.fenverex.timr.ui.NoContentView;
import com.google.android.material.appbar.MaterialToolbar;
import com.fenverex.timr.R;

/**
 * Holds the toolbar, item list and no-content view of R.layout.activity_substitute_selection, all
 * non-null after bind.
 */
public final class ActivitySubstituteSelectionBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView itemRecyclerView;

  @NonNull
  public final NoContentView noContentView;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivitySubstituteSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView itemRecyclerView, @NonNull NoContentView noContentView,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.itemRecyclerView = itemRecyclerView;
    this.noContentView = noContentView;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubstituteSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubstituteSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false only fits the root's layout params to it. Because addView is
    // called explicitly afterwards, attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_substitute_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubstituteSelectionBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so the exception after this block names the first missing
    // view.
    int id;
    // The order is item_recycler_view, no_content_view, toolbar. With only toolbar missing, the
    // first two lookups succeed and the message names toolbar.
    missingId: {
      id = R.id.item_recycler_view;
      RecyclerView itemRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (itemRecyclerView == null) {
        break missingId;
      }

      id = R.id.no_content_view;
      NoContentView noContentView = ViewBindings.findChildViewById(rootView, id);
      if (noContentView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All three views were found; the root cast fails with ClassCastException unless the
      // layout's top view is a LinearLayout.
      return new ActivitySubstituteSelectionBinding((LinearLayout) rootView, itemRecyclerView,
          noContentView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
