/*
 * Wires an AllTasksFragment to its layout: five view fields are looked up in the source view, and
 * two views get click listeners that call back into the fragment, one for the parent task row and
 * one for the root task entry. Both listener views are kept in fields so unbind can detach the
 * listeners as well as null the fragment's fields; unbind throws if called twice.
 */
package com.fenverex.timr.ui.taskselection;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenverex.timr.R;

public final class AllTasksFragment_ViewBinding implements Unbinder {
  private AllTasksFragment target;

  private View parentTaskLayoutView;

  private View rootTaskView;

  public AllTasksFragment_ViewBinding(final AllTasksFragment target, View source) {
    this.target = target;

    target.parentTaskContainer = Utils.findRequiredViewAsType(source, R.id.parent_task_container, "field 'parentTaskContainer'", LinearLayout.class);
    View view;
    // The parent task layout is both a field and a click target, so it is found once and then
    // cast, and the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.parent_task_layout, "field 'parentTaskLayout' and method 'onParentTaskItemClick'");
    target.parentTaskLayout = Utils.castView(view, R.id.parent_task_layout, "field 'parentTaskLayout'", LinearLayout.class);
    parentTaskLayoutView = view;
    // The debouncing listener suppresses clicks that arrive in quick succession, so a rapid double
    // tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onParentTaskItemClick();
      }
    });
    target.parentTaskText = Utils.findRequiredViewAsType(source, R.id.parent_task_text, "field 'parentTaskText'", TextView.class);
    target.taskRecyclerView = Utils.findRequiredViewAsType(source, R.id.task_recycler_view, "field 'taskRecyclerView'", RecyclerView.class);
    target.parentTaskScrollView = Utils.findRequiredViewAsType(source, R.id.parent_tasks_scrollview, "field 'parentTaskScrollView'", HorizontalScrollView.class);
    view = Utils.findRequiredView(source, R.id.root_task, "method 'navigateToRoot'");
    rootTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigateToRoot();
      }
    });
  }

  @Override
  public void unbind() {
    AllTasksFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentTaskContainer = null;
    target.parentTaskLayout = null;
    target.parentTaskText = null;
    target.taskRecyclerView = null;
    target.parentTaskScrollView = null;

    // Listeners are removed so the views no longer hold the anonymous listeners, which capture the
    // fragment.
    parentTaskLayoutView.setOnClickListener(null);
    parentTaskLayoutView = null;
    rootTaskView.setOnClickListener(null);
    rootTaskView = null;
  }
}
