/*
 * Connects a WorkingTimeTypeSelectionActivity's list view to the activity. The view is stored in
 * the listView field, and an item click listener forwards clicks to onItemClick. Unbind removes
 * that listener and clears the field, throwing if it was already unbound.
 */
package com.fenverex.timr.ui.workingtimetypeselection;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenverex.timr.R;

public class WorkingTimeTypeSelectionActivity_ViewBinding implements Unbinder {
  private WorkingTimeTypeSelectionActivity target;

  private View listViewView;

  public WorkingTimeTypeSelectionActivity_ViewBinding(final WorkingTimeTypeSelectionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.list_view, "field 'listView' and method 'onItemClick'");
    target.listView = Utils.castView(view, R.id.list_view, "field 'listView'", ListView.class);
    listViewView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the adapter view and the clicked position are passed on; the clicked row view and
        // the row id are dropped.
        target.onItemClick(p0, p2);
      }
    });
  }

  @Override
  public void unbind() {
    WorkingTimeTypeSelectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;

    ((AdapterView<?>) listViewView).setOnItemClickListener(null);
    listViewView = null;
  }
}
