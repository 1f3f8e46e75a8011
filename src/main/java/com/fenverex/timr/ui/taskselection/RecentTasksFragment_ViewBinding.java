/*
 * Looks up the recent and suggested task lists, their two headers, the empty-list view and the
 * scroll container in a RecentTasksFragment's layout and stores them in the fragment's fields.
 * Unbind nulls them again and fails with IllegalStateException if the binding was already cleared.
 */
package com.fenverex.timr.ui.taskselection;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenverex.timr.R;

public final class RecentTasksFragment_ViewBinding implements Unbinder {
  private RecentTasksFragment target;

  public RecentTasksFragment_ViewBinding(RecentTasksFragment target, View source) {
    this.target = target;

    target.recyclerViewRecentTasks = Utils.findRequiredViewAsType(source, R.id.recyclerViewRecentTasks, "field 'recyclerViewRecentTasks'", RecyclerView.class);
    target.recyclerViewSuggestedTasks = Utils.findRequiredViewAsType(source, R.id.recyclerViewSuggestedTasks, "field 'recyclerViewSuggestedTasks'", RecyclerView.class);
    target.recentTaskListHeader = Utils.findRequiredViewAsType(source, R.id.recentTaskListHeader, "field 'recentTaskListHeader'", TextView.class);
    target.recommendedTaskListHeader = Utils.findRequiredViewAsType(source, R.id.recommendedTaskListHeader, "field 'recommendedTaskListHeader'", TextView.class);
    // Unlike the other lookups this one keeps the plain View type, so the layout may use any view
    // class for the empty-list message; only its presence is required.
    target.emptyListTextView = Utils.findRequiredView(source, R.id.empty_list_text, "field 'emptyListTextView'");
    target.containerScrollView = Utils.findRequiredViewAsType(source, R.id.container_scrollview, "field 'containerScrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    RecentTasksFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes a repeated unbind hit the check above.
    this.target = null;

    target.recyclerViewRecentTasks = null;
    target.recyclerViewSuggestedTasks = null;
    target.recentTaskListHeader = null;
    target.recommendedTaskListHeader = null;
    target.emptyListTextView = null;
    target.containerScrollView = null;
  }
}
