/*
 * Binds the now-active dashboard layout, whose root is a SwipeRefreshLayout. inflate builds the
 * tree from R.layout.fragment_dashboard_now_active, and bind resolves by ID the three filter
 * buttons, the loading layout, the map, the empty-state view, the list and the filter container.
 * Unlike the other children, the swipe refresh layout is not searched for but taken from the root
 * itself, so the swipeRefreshLayout field and getRoot() return the same object. Any missing child
 * makes bind throw with the first absent ID, and a returned binding has every field set.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.fenverex.timr.R;
import com.fenverex.timr.ui.LoadingLayout;
import com.fenverex.timr.ui.NoContentView;
import com.fenverex.timr.ui.UserTaskMapView;

public final class FragmentDashboardNowActiveBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final MaterialButton buttonDriveLog;

  @NonNull
  public final MaterialButton buttonProjectTime;

  @NonNull
  public final MaterialButton buttonWorkingTime;

  @NonNull
  public final LoadingLayout initialLoadingLayout;

  @NonNull
  public final UserTaskMapView mapView;

  @NonNull
  public final NoContentView noContentView;

  @NonNull
  public final RecyclerView nowActiveUserRecyclerView;

  @NonNull
  public final LinearLayout recordingTypeFilterButtons;

  /**
   * Same instance as rootView; both are set from the one view passed to bind.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Receives the root twice, once as rootView and once as swipeRefreshLayout. The three
   * MaterialButton parameters share a type, so reordering them would compile and bind the wrong
   * buttons.
   */
  private FragmentDashboardNowActiveBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull MaterialButton buttonDriveLog, @NonNull MaterialButton buttonProjectTime,
      @NonNull MaterialButton buttonWorkingTime, @NonNull LoadingLayout initialLoadingLayout,
      @NonNull UserTaskMapView mapView, @NonNull NoContentView noContentView,
      @NonNull RecyclerView nowActiveUserRecyclerView,
      @NonNull LinearLayout recordingTypeFilterButtons,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.buttonDriveLog = buttonDriveLog;
    this.buttonProjectTime = buttonProjectTime;
    this.buttonWorkingTime = buttonWorkingTime;
    this.initialLoadingLayout = initialLoadingLayout;
    this.mapView = mapView;
    this.noContentView = noContentView;
    this.nowActiveUserRecyclerView = nowActiveUserRecyclerView;
    this.recordingTypeFilterButtons = recordingTypeFilterButtons;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardNowActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches by hand afterwards so bind always gets the
    // SwipeRefreshLayout root; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_dashboard_now_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardNowActiveBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups run in order; on the first null the block is left with id naming that view.
    // The swipe refresh layout is never checked here because it is the root.
    missingId: {
      id = R.id.button_drive_log;
      MaterialButton buttonDriveLog = ViewBindings.findChildViewById(rootView, id);
      if (buttonDriveLog == null) {
        break missingId;
      }

      id = R.id.button_project_time;
      MaterialButton buttonProjectTime = ViewBindings.findChildViewById(rootView, id);
      if (buttonProjectTime == null) {
        break missingId;
      }

      id = R.id.button_working_time;
      MaterialButton buttonWorkingTime = ViewBindings.findChildViewById(rootView, id);
      if (buttonWorkingTime == null) {
        break missingId;
      }

      id = R.id.initial_loading_layout;
      LoadingLayout initialLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (initialLoadingLayout == null) {
        break missingId;
      }

      id = R.id.mapView;
      UserTaskMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.no_content_view;
      NoContentView noContentView = ViewBindings.findChildViewById(rootView, id);
      if (noContentView == null) {
        break missingId;
      }

      id = R.id.now_active_user_recycler_view;
      RecyclerView nowActiveUserRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (nowActiveUserRecyclerView == null) {
        break missingId;
      }

      id = R.id.recording_type_filter_buttons;
      LinearLayout recordingTypeFilterButtons = ViewBindings.findChildViewById(rootView, id);
      if (recordingTypeFilterButtons == null) {
        break missingId;
      }

      // Cast instead of looked up, because the child search does not consider rootView itself; a
      // root of another class throws ClassCastException here.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      return new FragmentDashboardNowActiveBinding((SwipeRefreshLayout) rootView, buttonDriveLog,
          buttonProjectTime, buttonWorkingTime, initialLoadingLayout, mapView, noContentView,
          nowActiveUserRecyclerView, recordingTypeFilterButtons, swipeRefreshLayout);
    }
    // Converts the ID to its resource name so the exception names the layout entry instead of a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
