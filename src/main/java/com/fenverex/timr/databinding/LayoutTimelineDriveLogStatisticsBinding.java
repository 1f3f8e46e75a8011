/*
 * Wraps the drive-log statistics block: a pie chart plus distance and percent texts for the
 * business and private parts, each with an indicator view. inflate() builds the layout and
 * optionally attaches it, then passes it to bind(). bind() resolves seven children by id in order
 * and returns a binding only when all seven exist; otherwise it throws naming the first missing
 * id. The root is a LinearLayout, exposed through getRoot().
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.mikephil.charting.charts.PieChart;
import com.fenverex.timr.R;

public final class LayoutTimelineDriveLogStatisticsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView businessDistance;

  /**
   * Typed as plain View even though it is named an image view, so bind() assigns it without a
   * cast; any view type with this id fits.
   */
  @NonNull
  public final View businessImageview;

  @NonNull
  public final TextView businessPercent;

  /**
   * A PieChart from the MPAndroidChart library; the layout must declare that exact class under
   * this id, or the cast in bind() fails.
   */
  @NonNull
  public final PieChart chart;

  @NonNull
  public final TextView privateDistance;

  @NonNull
  public final View privateImageview;

  @NonNull
  public final TextView privatePercent;

  private LayoutTimelineDriveLogStatisticsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView businessDistance, @NonNull View businessImageview,
      @NonNull TextView businessPercent, @NonNull PieChart chart,
      @NonNull TextView privateDistance, @NonNull View privateImageview,
      @NonNull TextView privatePercent) {
    this.rootView = rootView;
    this.businessDistance = businessDistance;
    this.businessImageview = businessImageview;
    this.businessPercent = businessPercent;
    this.chart = chart;
    this.privateDistance = privateDistance;
    this.privateImageview = privateImageview;
    this.privatePercent = privatePercent;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTimelineDriveLogStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so layout parameters fit the parent type; a
    // true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_timeline_drive_log_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTimelineDriveLogStatisticsBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup so that a break leaves id pointing at the view that was
    // missing; the first absent view in this order is the one reported.
    missingId: {
      id = R.id.business_distance;
      TextView businessDistance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (businessDistance == null) {
        break missingId;
      }

      id = R.id.business_imageview;
      View businessImageview = ViewBindings.findChildViewById(rootView, id);
      if (businessImageview == null) {
        break missingId;
      }

      id = R.id.business_percent;
      TextView businessPercent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (businessPercent == null) {
        break missingId;
      }

      id = R.id.chart;
      PieChart chart = (PieChart) ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.private_distance;
      TextView privateDistance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (privateDistance == null) {
        break missingId;
      }

      id = R.id.private_imageview;
      View privateImageview = ViewBindings.findChildViewById(rootView, id);
      if (privateImageview == null) {
        break missingId;
      }

      id = R.id.private_percent;
      TextView privatePercent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (privatePercent == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      return new LayoutTimelineDriveLogStatisticsBinding((LinearLayout) rootView, businessDistance,
          businessImageview, businessPercent, chart, privateDistance, privateImageview,
          privatePercent);
    }
    // Converts the failed id to its resource name and throws, so a binding with null fields never
    // escapes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
