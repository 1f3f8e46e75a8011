/*
 * Maps the views of the fragment_timeline_report layout, rooted in a FrameLayout, onto final typed
 * fields, including two separate SwipeRefreshLayouts. inflate creates the layout and passes its
 * root to bind. bind resolves five child IDs in order and throws a NullPointerException naming the
 * first missing one, rather than returning a binding with null fields.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenverex.timr.R;
import com.fenverex.timr.ui.LoadingLayout;
import com.fenverex.timr.ui.NoContentView;

public final class FragmentTimelineReportBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoadingLayout initialLoadingLayout;

  /**
   * A second SwipeRefreshLayout, told apart from swipeRefreshLayout only by its ID,
   * no_content_swipe_refresh_layout.
   */
  @NonNull
  public final SwipeRefreshLayout noContentSwipeRefreshLayout;

  @NonNull
  public final NoContentView noContentView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Found by the camel-case ID swipeRefreshLayout, unlike the snake-case IDs of the other views.
   * The layout must use that exact spelling for the lookup to succeed.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentTimelineReportBinding(@NonNull FrameLayout rootView,
      @NonNull LoadingLayout initialLoadingLayout,
      @NonNull SwipeRefreshLayout noContentSwipeRefreshLayout,
      @NonNull NoContentView noContentView, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.initialLoadingLayout = initialLoadingLayout;
    this.noContentSwipeRefreshLayout = noContentSwipeRefreshLayout;
    this.noContentView = noContentView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimelineReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root and not parent. Any
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_timeline_report, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimelineReportBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup breaks out of this block on null, leaving id at the failing ID. The final return
    // is the only way to skip the exception.
    missingId: {
      id = R.id.initial_loading_layout;
      LoadingLayout initialLoadingLayout =
          (LoadingLayout) ViewBindings.findChildViewById(rootView, id);
      if (initialLoadingLayout == null) {
        break missingId;
      }

      id = R.id.no_content_swipe_refresh_layout;
      SwipeRefreshLayout noContentSwipeRefreshLayout =
          (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (noContentSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.no_content_view;
      NoContentView noContentView = (NoContentView) ViewBindings.findChildViewById(rootView, id);
      if (noContentView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This ID is spelled swipeRefreshLayout, matching the field name. It is a different resource
      // from any snake-case swipe_refresh_layout ID.
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout =
          (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, or this cast throws ClassCastException after all lookups
      // have passed.
      return new FragmentTimelineReportBinding((FrameLayout) rootView, initialLoadingLayout,
          noContentSwipeRefreshLayout, noContentView, recyclerView, swipeRefreshLayout);
    }
    // Example: if initial_loading_layout is present but no_content_swipe_refresh_layout is not, id
    // holds the latter and the message names it. no_content_view and the IDs after it are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
