/*
 * Binds the fragment_last_used_tasks layout, a FrameLayout holding a RecyclerView and a TextView.
 * inflate creates the view tree and passes its root to bind, which finds both children before
 * building the instance. getRoot hands back the FrameLayout.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.fenverex.timr.R;

public final class FragmentLastUsedTasksBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView emptyListText;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentLastUsedTasksBinding(@NonNull FrameLayout rootView,
      @NonNull TextView emptyListText, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyListText = emptyListText;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLastUsedTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching happens below when
    // requested and then needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_last_used_tasks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLastUsedTasksBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one ends in an exception naming its id.
    int id;
    // If empty_list_text is missing, the break happens before recycler_view is searched, so the
    // message names empty_list_text even when both are absent.
    missingId: {
      id = R.id.empty_list_text;
      TextView emptyListText = ViewBindings.findChildViewById(rootView, id);
      if (emptyListText == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      // The cast requires the layout's root to be a FrameLayout, or ClassCastException is thrown
      // after both lookups.
      return new FragmentLastUsedTasksBinding((FrameLayout) rootView, emptyListText, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
