/*
 * Wraps the user/task map bottom sheet, whose root is a NestedScrollView holding two headers and
 * two lists. Only bind is offered, so the caller inflates the layout and passes the resulting
 * root. bind resolves the four ids in order and either builds the holder or throws a
 * NullPointerException naming the first id absent.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenverex.timr.R;

public final class BottomSheetFragmentUserTaskMapBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView headerTasks;

  @NonNull
  public final TextView headerUsers;

  @NonNull
  public final RecyclerView taskRecyclerView;

  @NonNull
  public final RecyclerView userRecyclerView;

  private BottomSheetFragmentUserTaskMapBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView headerTasks, @NonNull TextView headerUsers,
      @NonNull RecyclerView taskRecyclerView, @NonNull RecyclerView userRecyclerView) {
    this.rootView = rootView;
    this.headerTasks = headerTasks;
    this.headerUsers = headerUsers;
    this.taskRecyclerView = taskRecyclerView;
    this.userRecyclerView = userRecyclerView;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFragmentUserTaskMapBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the constructor with id still naming the failed lookup. If header_tasks is
    // found but header_users is not, the error names header_users and no later ids are checked.
    missingId: {
      id = R.id.header_tasks;
      TextView headerTasks = ViewBindings.findChildViewById(rootView, id);
      if (headerTasks == null) {
        break missingId;
      }

      id = R.id.header_users;
      TextView headerUsers = ViewBindings.findChildViewById(rootView, id);
      if (headerUsers == null) {
        break missingId;
      }

      id = R.id.task_recycler_view;
      RecyclerView taskRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (taskRecyclerView == null) {
        break missingId;
      }

      id = R.id.user_recycler_view;
      RecyclerView userRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (userRecyclerView == null) {
        break missingId;
      }

      // The cast requires the passed root to be a NestedScrollView, otherwise a ClassCastException
      // is thrown.
      return new BottomSheetFragmentUserTaskMapBinding((NestedScrollView) rootView, headerTasks,
          headerUsers, taskRecyclerView, userRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
