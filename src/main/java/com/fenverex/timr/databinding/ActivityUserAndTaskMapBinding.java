/*
 * Gives typed access to the activity_user_and_task_map layout, a LinearLayout root with a
 * UserTaskMapView, a MaterialToolbar and an included bottom sheet that gets its own nested
 * binding. inflate always ends in bind. bind resolves the three children by ID and builds the
 * bottom-sheet binding along the way. If any ID is missing, it throws a NullPointerException
 * naming the first one.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenverex.timr.R;
import com.fenverex.timr.ui.UserTaskMapView;

public final class ActivityUserAndTaskMapBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding object rather than the bottom-sheet view itself.
   */
  @NonNull
  public final BottomSheetFragmentUserTaskMapBinding bottomSheet;

  @NonNull
  public final UserTaskMapView mapView;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityUserAndTaskMapBinding(@NonNull LinearLayout rootView,
      @NonNull BottomSheetFragmentUserTaskMapBinding bottomSheet,
      @NonNull UserTaskMapView mapView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.mapView = mapView;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserAndTaskMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserAndTaskMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_and_task_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserAndTaskMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_sheet;
      // Looked up as a plain View because its children are resolved by the nested binding's own
      // bind.
      View bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }
      // The nested bind runs before map_view and toolbar are checked, so its work is already done
      // even if a later lookup then aborts this bind.
      BottomSheetFragmentUserTaskMapBinding binding_bottomSheet = BottomSheetFragmentUserTaskMapBinding.bind(bottomSheet);

      id = R.id.map_view;
      UserTaskMapView mapView = (UserTaskMapView) ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout.
      return new ActivityUserAndTaskMapBinding((LinearLayout) rootView, binding_bottomSheet, mapView,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
