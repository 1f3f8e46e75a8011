/*
 * Binds the dashboard layout in the same pattern. inflate builds the tree from
 * R.layout.fragment_dashboard and passes its root to bind. bind finds the tab layout, view pager,
 * frame layout and toolbar by ID, and builds the holder only when all four exist; otherwise it
 * throws naming the first absent ID. The root must be a LinearLayout, and the fields of any
 * returned instance are final and non-null.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.fenverex.timr.R;

public final class FragmentDashboardBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout dashboardTabLayout;

  @NonNull
  public final ViewPager2 dashboardViewPager;

  @NonNull
  public final FrameLayout oneTabOnlyFrameLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so every instance carries the four views that bind found; the values are stored
   * exactly as given.
   */
  private FragmentDashboardBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout dashboardTabLayout, @NonNull ViewPager2 dashboardViewPager,
      @NonNull FrameLayout oneTabOnlyFrameLayout, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.dashboardTabLayout = dashboardTabLayout;
    this.dashboardViewPager = dashboardViewPager;
    this.oneTabOnlyFrameLayout = oneTabOnlyFrameLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters while attaching stays manual, so bind sees the layout
    // root rather than parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; the first null leaves the block with id still set to that view's
    // ID for the message below.
    missingId: {
      id = R.id.dashboard_tab_layout;
      TabLayout dashboardTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (dashboardTabLayout == null) {
        break missingId;
      }

      id = R.id.dashboard_view_pager;
      ViewPager2 dashboardViewPager = ViewBindings.findChildViewById(rootView, id);
      if (dashboardViewPager == null) {
        break missingId;
      }

      id = R.id.one_tab_only_frame_layout;
      FrameLayout oneTabOnlyFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (oneTabOnlyFrameLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout root is another type,
      // even though all four children were found.
      return new FragmentDashboardBinding((LinearLayout) rootView, dashboardTabLayout,
          dashboardViewPager, oneTabOnlyFrameLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
