/*
 * Binds the five views of the fragment_report layout to typed final fields: a loading layout, a
 * RecyclerView, a no-content view and two swipe-refresh layouts. inflate builds the tree and
 * passes its root to bind. bind finds each id in order beneath the root and either builds the
 * binding or throws a NullPointerException naming the first id it could not find.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenverex.timr.R;
import com.fenverex.timr.ui.LoadingLayout;
import com.fenverex.timr.ui.NoContentView;

public final class FragmentReportBinding {
  private final ConstraintLayout rootView;

  public final LoadingLayout layoutLoading;

  /**
   * There are two separate SwipeRefreshLayout fields, found under no_content_swipe_refresh_layout
   * and swipeRefreshLayout, so each is a distinct object that must be set up on its own.
   */
  public final SwipeRefreshLayout noContentSwipeRefreshLayout;

  public final NoContentView noContentView;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentReportBinding(ConstraintLayout rootView,
      LoadingLayout layoutLoading,
      SwipeRefreshLayout noContentSwipeRefreshLayout, NoContentView noContentView,
      RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.layoutLoading = layoutLoading;
    this.noContentSwipeRefreshLayout = noContentSwipeRefreshLayout;
    this.noContentView = noContentView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes parent with attachToRoot false, then adds the root only if attachToParent is true,
   * which needs a non-null parent.
   */
  public static FragmentReportBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the loading layout, the no-content refresh layout, the no-content view, the
   * RecyclerView and swipeRefreshLayout in that order; a null lookup breaks out of the labeled
   * block to the throw, with id naming the missing view.
   */
  public static FragmentReportBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.layoutLoading;
      LoadingLayout layoutLoading = (LoadingLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.no_content_swipe_refresh_layout;
      SwipeRefreshLayout noContentSwipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (noContentSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.no_content_view;
      NoContentView noContentView = (NoContentView) ViewBindings.findChildViewById(rootView, id);
      if (noContentView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a different root type fails with a
      // ClassCastException only after all five lookups pass.
      return new FragmentReportBinding((ConstraintLayout) rootView, layoutLoading,
          noContentSwipeRefreshLayout, noContentView, recyclerView, swipeRefreshLayout);
    }
    // Names the missing view by its package:type/entry resource name, for example one ending in
    // id/recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
