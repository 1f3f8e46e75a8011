/*
 * Maps the views of the fragment_timeline layout, rooted in a FrameLayout, onto final typed
 * fields. inflate creates the layout and hands its root to bind. bind resolves the four child IDs
 * in order and throws a NullPointerException naming the first missing one. Callers therefore
 * either get every field set or no binding at all.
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

public final class FragmentTimelineBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * bind casts the found view to LoadingLayout, so the layout must declare that class or a
   * subclass for this ID.
   */
  @NonNull
  public final LoadingLayout initialLoadingLayout;

  @NonNull
  public final NoContentView noContentView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentTimelineBinding(@NonNull FrameLayout rootView,
      @NonNull LoadingLayout initialLoadingLayout, @NonNull NoContentView noContentView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.initialLoadingLayout = initialLoadingLayout;
    this.noContentView = noContentView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true, parent must be non-null because addView is called on it. A null
   * parent is fine when nothing is attached.
   */
  @NonNull
  public static FragmentTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than parent,
    // which bind then needs as a FrameLayout.
    View root = inflater.inflate(R.layout.fragment_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimelineBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block with id still holding the ID that failed. Only the
    // return at the end avoids the exception below.
    missingId: {
      id = R.id.initial_loading_layout;
      LoadingLayout initialLoadingLayout =
          (LoadingLayout) ViewBindings.findChildViewById(rootView, id);
      if (initialLoadingLayout == null) {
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

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout =
          (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, or this cast throws ClassCastException even though every
      // child was found.
      return new FragmentTimelineBinding((FrameLayout) rootView, initialLoadingLayout,
          noContentView, recyclerView, swipeRefreshLayout);
    }
    // The message carries the full resource name of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
