/*
 * Binds three views of a static report layout onto StaticReportActivity and clears them in unbind,
 * which may run only once.
 */
package com.fenverex.timr.ui.reporting.list;

import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenverex.timr.R;

public final class StaticReportActivity_ViewBinding implements Unbinder {
  private StaticReportActivity target;

  public StaticReportActivity_ViewBinding(StaticReportActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // emptyView is taken as a plain View with no class check, so a view of any type with this id
    // satisfies it.
    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.groupLoading = Utils.findRequiredViewAsType(source, R.id.groupLoading, "field 'groupLoading'", Group.class);
  }

  @Override
  public void unbind() {
    StaticReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields stay null afterward, so the activity must not touch them after unbind.
    target.recyclerView = null;
    target.emptyView = null;
    target.groupLoading = null;
  }
}
