/*
 * Binds the fragment_presence_board layout, whose root is a SwipeRefreshLayout, to references for
 * its list and its empty-state view. inflate creates the tree and passes it to bind. bind looks up
 * both children by id and throws a NullPointerException naming the first one that is missing.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenverex.timr.R;
import com.fenverex.timr.ui.NoContentView;

public final class FragmentPresenceBoardBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView listPresenceBoard;

  @NonNull
  public final NoContentView noContentView;

  private FragmentPresenceBoardBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView listPresenceBoard, @NonNull NoContentView noContentView) {
    this.rootView = rootView;
    this.listPresenceBoard = listPresenceBoard;
    this.noContentView = noContentView;
  }

  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPresenceBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching still gives the root its layout parameters
    // from the parent. addView then attaches it only on request, and that call needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_presence_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPresenceBoardBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order, list first, so if both ids are absent the error names
    // list_presence_board.
    missingId: {
      id = R.id.list_presence_board;
      RecyclerView listPresenceBoard = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listPresenceBoard == null) {
        break missingId;
      }

      id = R.id.no_content_view;
      NoContentView noContentView = (NoContentView) ViewBindings.findChildViewById(rootView, id);
      if (noContentView == null) {
        break missingId;
      }

      // rootView must be a SwipeRefreshLayout; any other root type makes this cast throw
      // ClassCastException.
      return new FragmentPresenceBoardBinding((SwipeRefreshLayout) rootView, listPresenceBoard,
          noContentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
