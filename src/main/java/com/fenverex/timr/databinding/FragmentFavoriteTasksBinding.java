/*
 * Binds the fragment_favorite_tasks layout to typed fields for its NoContentView and its
 * RecyclerView. Both inflate overloads build the view tree and pass the root to bind, which looks
 * up both children and only then builds the instance. getRoot returns the LinearLayout root.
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

import com.fenverex.timr.R;
import com.fenverex.timr.ui.NoContentView;

public final class FragmentFavoriteTasksBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NoContentView noContentView;

  @NonNull
  public final RecyclerView recyclerViewFavoriteTasks;

  private FragmentFavoriteTasksBinding(@NonNull LinearLayout rootView,
      @NonNull NoContentView noContentView, @NonNull RecyclerView recyclerViewFavoriteTasks) {
    this.rootView = rootView;
    this.noContentView = noContentView;
    this.recyclerViewFavoriteTasks = recyclerViewFavoriteTasks;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the root's own layout_* attributes are
   * not turned into LayoutParams, and the root is never attached.
   */
  @NonNull
  public static FragmentFavoriteTasksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoriteTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps attachment under this method's control,
    // while a non-null parent still builds the root's layout params. attachToParent true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_favorite_tasks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoriteTasksBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one ends in an exception naming its id.
    int id;
    missingId: {
      id = R.id.no_content_view;
      NoContentView noContentView = ViewBindings.findChildViewById(rootView, id);
      if (noContentView == null) {
        break missingId;
      }
      id = R.id.recycler_view_favorite_tasks;
      RecyclerView recyclerViewFavoriteTasks = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFavoriteTasks == null) {
        break missingId;
      }
      // The cast requires the layout's root to be a LinearLayout; any other type throws
      // ClassCastException after both lookups have succeeded.
      return new FragmentFavoriteTasksBinding((LinearLayout) rootView, noContentView,
          recyclerViewFavoriteTasks);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
