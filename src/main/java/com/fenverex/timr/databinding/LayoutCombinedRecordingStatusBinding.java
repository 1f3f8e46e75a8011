/*
 * Holds typed references to the views of the combined recording status layout, so callers can
 * reach the today chart, the working-time and project-time headers, icons and labels, the ratio
 * text and the welcome text without doing their own ID lookups. An instance can only be created
 * through bind, which takes an already inflated root and checks a fixed list of thirteen IDs under
 * it. If any one of them cannot be found, bind throws; otherwise it passes every found view to the
 * private constructor. getRoot returns that same root.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.fenverex.timr.R;
import com.fenverex.timr.ui.combinedrecording.recording.CombinedRecordingTodayChartView;

public final class LayoutCombinedRecordingStatusBinding {
  /**
   * The root passed to bind, held as a ConstraintLayout; bind casts it, so a root of any other
   * type fails with ClassCastException before an instance exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under the root by chart_today and cast in bind, so the layout must put that ID on a
   * CombinedRecordingTodayChartView or a subclass.
   */
  @NonNull
  public final CombinedRecordingTodayChartView chartToday;

  @NonNull
  public final MaterialCardView combinedRecordingStatusLayout;

  @NonNull
  public final TextView combinedRecordingWelcomeText;

  @NonNull
  public final TextView projectTimeDurationLabel;

  @NonNull
  public final TextView projectTimeHeader;

  @NonNull
  public final ImageView projectTimeIcon;

  @NonNull
  public final TextView workingProjectTimeRatio;

  @NonNull
  public final ImageView workingTimeBreakTimeIcon;

  @NonNull
  public final TextView workingTimeBreakTimeLabel;

  @NonNull
  public final TextView workingTimeDurationLabel;

  @NonNull
  public final TextView workingTimeHeader;

  @NonNull
  public final ImageView workingTimeIcon;

  @NonNull
  public final TextView workingTimeTargetLabel;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * each final field is set once here.
   */
  private LayoutCombinedRecordingStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull CombinedRecordingTodayChartView chartToday,
      @NonNull MaterialCardView combinedRecordingStatusLayout,
      @NonNull TextView combinedRecordingWelcomeText, @NonNull TextView projectTimeDurationLabel,
      @NonNull TextView projectTimeHeader, @NonNull ImageView projectTimeIcon,
      @NonNull TextView workingProjectTimeRatio, @NonNull ImageView workingTimeBreakTimeIcon,
      @NonNull TextView workingTimeBreakTimeLabel, @NonNull TextView workingTimeDurationLabel,
      @NonNull TextView workingTimeHeader, @NonNull ImageView workingTimeIcon,
      @NonNull TextView workingTimeTargetLabel) {
    this.rootView = rootView;
    this.chartToday = chartToday;
    this.combinedRecordingStatusLayout = combinedRecordingStatusLayout;
    this.combinedRecordingWelcomeText = combinedRecordingWelcomeText;
    this.projectTimeDurationLabel = projectTimeDurationLabel;
    this.projectTimeHeader = projectTimeHeader;
    this.projectTimeIcon = projectTimeIcon;
    this.workingProjectTimeRatio = workingProjectTimeRatio;
    this.workingTimeBreakTimeIcon = workingTimeBreakTimeIcon;
    this.workingTimeBreakTimeLabel = workingTimeBreakTimeLabel;
    this.workingTimeDurationLabel = workingTimeDurationLabel;
    this.workingTimeHeader = workingTimeHeader;
    this.workingTimeIcon = workingTimeIcon;
    this.workingTimeTargetLabel = workingTimeTargetLabel;
  }

  /**
   * Returns the same object bind received, typed as the layout's root class.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each required view under rootView in the listed order and casts it to its field type;
   * a view of the wrong type throws ClassCastException at that cast, while a missing view leaves
   * the block early and throws NullPointerException naming the ID.
   */
  @NonNull
  public static LayoutCombinedRecordingStatusBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // The labeled block lets every null check jump straight to the throw below; id holds the ID
    // just tried, so after a break it names the first missing view, while a full pass returns from
    // inside the block and never reaches the throw.
    missingId: {
      // Each id assignment comes before its lookup so the value is already set if the lookup
      // returns null; for example, with chart_today present but combined_recording_status_layout
      // absent, id equals R.id.combined_recording_status_layout at the break.
      id = R.id.chart_today;
      CombinedRecordingTodayChartView chartToday = (CombinedRecordingTodayChartView) ViewBindings.findChildViewById(rootView, id);
      if (chartToday == null) {
        break missingId;
      }

      id = R.id.combined_recording_status_layout;
      MaterialCardView combinedRecordingStatusLayout = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (combinedRecordingStatusLayout == null) {
        break missingId;
      }

      id = R.id.combined_recording_welcome_text;
      TextView combinedRecordingWelcomeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (combinedRecordingWelcomeText == null) {
        break missingId;
      }

      id = R.id.project_time_duration_label;
      TextView projectTimeDurationLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (projectTimeDurationLabel == null) {
        break missingId;
      }

      id = R.id.project_time_header;
      TextView projectTimeHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (projectTimeHeader == null) {
        break missingId;
      }

      id = R.id.project_time_icon;
      ImageView projectTimeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (projectTimeIcon == null) {
        break missingId;
      }

      id = R.id.working_project_time_ratio;
      TextView workingProjectTimeRatio = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (workingProjectTimeRatio == null) {
        break missingId;
      }

      id = R.id.working_time_break_time_icon;
      ImageView workingTimeBreakTimeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (workingTimeBreakTimeIcon == null) {
        break missingId;
      }

      id = R.id.working_time_break_time_label;
      TextView workingTimeBreakTimeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (workingTimeBreakTimeLabel == null) {
        break missingId;
      }

      id = R.id.working_time_duration_label;
      TextView workingTimeDurationLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (workingTimeDurationLabel == null) {
        break missingId;
      }

      id = R.id.working_time_header;
      TextView workingTimeHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (workingTimeHeader == null) {
        break missingId;
      }

      id = R.id.working_time_icon;
      ImageView workingTimeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (workingTimeIcon == null) {
        break missingId;
      }

      id = R.id.working_time_target_label;
      TextView workingTimeTargetLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (workingTimeTargetLabel == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the root itself is cast rather than
      // looked up.
      return new LayoutCombinedRecordingStatusBinding((ConstraintLayout) rootView, chartToday,
          combinedRecordingStatusLayout, combinedRecordingWelcomeText, projectTimeDurationLabel,
          projectTimeHeader, projectTimeIcon, workingProjectTimeRatio, workingTimeBreakTimeIcon,
          workingTimeBreakTimeLabel, workingTimeDurationLabel, workingTimeHeader, workingTimeIcon,
          workingTimeTargetLabel);
    }
    // getResourceName gives the full package:type/entry name, so the message ends in something
    // like id/working_time_header rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
