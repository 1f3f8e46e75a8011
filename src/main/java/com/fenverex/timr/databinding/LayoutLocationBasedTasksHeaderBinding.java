/*
 * Binds the location-based tasks header, a MaterialCardView root around one UserTaskMapView.
 * inflate creates the header from its layout, optionally adds it to a parent and then runs bind.
 * bind requires the mapView ID, throws a NullPointerException naming it if absent, and getRoot
 * returns the card.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;
import com.fenverex.timr.R;
import com.fenverex.timr.ui.UserTaskMapView;

public final class LayoutLocationBasedTasksHeaderBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final UserTaskMapView mapView;

  private LayoutLocationBasedTasksHeaderBinding(@NonNull MaterialCardView rootView,
      @NonNull UserTaskMapView mapView) {
    this.rootView = rootView;
    this.mapView = mapView;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLocationBasedTasksHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent for layout parameters but not attached, so attachment happens only
    // through the check below.
    View root = inflater.inflate(R.layout.layout_location_based_tasks_header, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLocationBasedTasksHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // This ID is camelCase, unlike most IDs bound here, and it must match the layout exactly or
      // the lookup returns null.
      id = R.id.mapView;
      UserTaskMapView mapView = (UserTaskMapView) ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      return new LayoutLocationBasedTasksHeaderBinding((MaterialCardView) rootView, mapView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
