/*
 * Binds the activity_report_filter_status_selection layout, whose RelativeLayout root must contain
 * a RecyclerView and a toolbar, into an object with final, typed fields. Inflation runs detached,
 * the root is added to a parent only on request, and bind then looks up each id and throws on the
 * first one missing.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenverex.timr.R;

public final class ActivityReportFilterStatusSelectionBinding {
  private final RelativeLayout rootView;

  public final RecyclerView statusRecyclerView;

  public final MaterialToolbar toolbar;

  private ActivityReportFilterStatusSelectionBinding(RelativeLayout rootView,
      RecyclerView statusRecyclerView, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.statusRecyclerView = statusRecyclerView;
    this.toolbar = toolbar;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityReportFilterStatusSelectionBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityReportFilterStatusSelectionBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_report_filter_status_selection, parent, false);
    // When this is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks status_recycler_view before toolbar, so when both are absent the error names
   * status_recycler_view.
   */
  public static ActivityReportFilterStatusSelectionBinding bind(View rootView) {
    // Any missing child view leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.status_recycler_view;
      RecyclerView statusRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (statusRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed.
      return new ActivityReportFilterStatusSelectionBinding((RelativeLayout) rootView,
          statusRecyclerView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
