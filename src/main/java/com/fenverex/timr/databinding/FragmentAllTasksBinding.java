/*
 * Gives typed access to seven child views of the fragment_all_tasks layout, whose root is a
 * LinearLayout. inflate builds the tree from the layout resource and passes it to bind. bind finds
 * each view under the root in field order and hands them to the private constructor, or throws
 * with the resource name of the first ID that is missing.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.fenverex.timr.R;

public final class FragmentAllTasksBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout parentTaskContainer;

  /**
   * Here parent_task_layout is a plain LinearLayout, while the add-task binding treats a view with
   * the same ID as an included layout with its own binding; the ID name alone does not fix the
   * view's type.
   */
  @NonNull
  public final LinearLayout parentTaskLayout;

  @NonNull
  public final TextView parentTaskText;

  @NonNull
  public final LinearLayout parentTasksList;

  @NonNull
  public final HorizontalScrollView parentTasksScrollview;

  @NonNull
  public final LinearLayout rootTask;

  @NonNull
  public final RecyclerView taskRecyclerView;

  private FragmentAllTasksBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout parentTaskContainer, @NonNull LinearLayout parentTaskLayout,
      @NonNull TextView parentTaskText, @NonNull LinearLayout parentTasksList,
      @NonNull HorizontalScrollView parentTasksScrollview, @NonNull LinearLayout rootTask,
      @NonNull RecyclerView taskRecyclerView) {
    this.rootView = rootView;
    this.parentTaskContainer = parentTaskContainer;
    this.parentTaskLayout = parentTaskLayout;
    this.parentTaskText = parentTaskText;
    this.parentTasksList = parentTasksList;
    this.parentTasksScrollview = parentTasksScrollview;
    this.rootTask = rootTask;
    this.taskRecyclerView = taskRecyclerView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to LayoutInflater: the parent only supplies layout params. When
    // attachToParent is true, addView needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_all_tasks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllTasksBinding bind(@NonNull View rootView) {
    int id;
    // Each null check leaves this block with id still set to the failing ID. For example, if
    // root_task were missing, the first five lookups would succeed, the sixth would break out, and
    // task_recycler_view would never be looked up.
    missingId: {
      id = R.id.parent_task_container;
      LinearLayout parentTaskContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (parentTaskContainer == null) {
        break missingId;
      }

      id = R.id.parent_task_layout;
      LinearLayout parentTaskLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (parentTaskLayout == null) {
        break missingId;
      }

      id = R.id.parent_task_text;
      TextView parentTaskText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (parentTaskText == null) {
        break missingId;
      }

      id = R.id.parent_tasks_list;
      LinearLayout parentTasksList = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (parentTasksList == null) {
        break missingId;
      }

      id = R.id.parent_tasks_scrollview;
      HorizontalScrollView parentTasksScrollview = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (parentTasksScrollview == null) {
        break missingId;
      }

      id = R.id.root_task;
      LinearLayout rootTask = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rootTask == null) {
        break missingId;
      }

      id = R.id.task_recycler_view;
      RecyclerView taskRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (taskRecyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a root of any other type fails this cast with
      // ClassCastException.
      return new FragmentAllTasksBinding((LinearLayout) rootView, parentTaskContainer,
          parentTaskLayout, parentTaskText, parentTasksList, parentTasksScrollview, rootTask,
          taskRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
