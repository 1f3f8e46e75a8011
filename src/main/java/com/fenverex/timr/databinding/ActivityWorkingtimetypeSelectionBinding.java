/*
 * Holds typed references to the toolbar and list of the working-time-type selection layout. A
 * holder is built either by inflate or by bind over an existing root. bind resolves both child ids
 * in turn and either returns a fully populated holder or throws a NullPointerException naming the
 * id it could not find.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenverex.timr.R;

public final class ActivityWorkingtimetypeSelectionBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final RecyclerView workingTimeTypeRecyclerView;

  private ActivityWorkingtimetypeSelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialToolbar toolbar, @NonNull RecyclerView workingTimeTypeRecyclerView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.workingTimeTypeRecyclerView = workingTimeTypeRecyclerView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkingtimetypeSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkingtimetypeSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. Adding the view to it is left to the
    // attachToParent branch, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_workingtimetype_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkingtimetypeSelectionBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the constructor and lands on the error path with id still set to the failed
    // lookup. For example, a layout with toolbar but no working_time_type_recycler_view reports
    // that second id.
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.working_time_type_recycler_view;
      RecyclerView workingTimeTypeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (workingTimeTypeRecyclerView == null) {
        break missingId;
      }

      return new ActivityWorkingtimetypeSelectionBinding((RelativeLayout) rootView, toolbar,
          workingTimeTypeRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
