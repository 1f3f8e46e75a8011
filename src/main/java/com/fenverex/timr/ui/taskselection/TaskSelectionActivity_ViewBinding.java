/*
 * Looks up the pager, tab strip, list and empty-content view of a TaskSelectionActivity and
 * assigns them to its fields, then nulls them all on unbind. Construction must come first, and
 * unbind works only once.
 */
package com.fenverex.timr.ui.taskselection;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.fenverex.timr.R;
import com.fenverex.timr.ui.NoContentView;

public class TaskSelectionActivity_ViewBinding implements Unbinder {
  private TaskSelectionActivity target;

  public TaskSelectionActivity_ViewBinding(TaskSelectionActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, so a layout change
    // fails here rather than later.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.noContentView = Utils.findRequiredViewAsType(source, R.id.no_content_view, "field 'noContentView'", NoContentView.class);
  }

  @Override
  public void unbind() {
    TaskSelectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
    target.recyclerView = null;
    target.noContentView = null;
  }
}
