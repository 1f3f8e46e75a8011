/*
 * Binds the now-active recording row, a ConstraintLayout root with a status icon, a type icon, a
 * duration text, main and detail texts, and a start time text. bind looks up the six children in a
 * fixed order and leaves the labeled block at the first null, so that id names that view. It then
 * throws a NullPointerException with the view's resource name. When all six exist, bind casts the
 * root and passes everything to the private constructor, and getRoot returns that root.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenverex.timr.R;

public final class LayoutNowActiveRecordingBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by image_recording_status; the type icon below uses image_recording_type, and the two
   * are checked in that order.
   */
  @NonNull
  public final ImageView imageRecordingStatus;

  @NonNull
  public final ImageView imageRecordingType;

  @NonNull
  public final TextView recordDuration;

  @NonNull
  public final TextView textViewDetail;

  @NonNull
  public final TextView textViewMain;

  @NonNull
  public final TextView textViewStartTime;

  /**
   * Parameter order matches the order bind passes values in; since four arguments are TextViews,
   * reordering one side without the other would swap views without any compile or runtime error.
   */
  private LayoutNowActiveRecordingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageRecordingStatus, @NonNull ImageView imageRecordingType,
      @NonNull TextView recordDuration, @NonNull TextView textViewDetail,
      @NonNull TextView textViewMain, @NonNull TextView textViewStartTime) {
    this.rootView = rootView;
    this.imageRecordingStatus = imageRecordingStatus;
    this.imageRecordingType = imageRecordingType;
    this.recordDuration = recordDuration;
    this.textViewDetail = textViewDetail;
    this.textViewMain = textViewMain;
    this.textViewStartTime = textViewStartTime;
  }

  /**
   * Returns the root that bind received, typed as ConstraintLayout.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNowActiveRecordingBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Lookup order decides which ID is reported: with record_duration and text_view_main both
    // missing, id stops at R.id.record_duration because it comes first.
    missingId: {
      id = R.id.image_recording_status;
      ImageView imageRecordingStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageRecordingStatus == null) {
        break missingId;
      }

      id = R.id.image_recording_type;
      ImageView imageRecordingType = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageRecordingType == null) {
        break missingId;
      }

      id = R.id.record_duration;
      TextView recordDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recordDuration == null) {
        break missingId;
      }

      id = R.id.text_view_detail;
      TextView textViewDetail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewDetail == null) {
        break missingId;
      }

      id = R.id.text_view_main;
      TextView textViewMain = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewMain == null) {
        break missingId;
      }

      // Last lookup, so text_view_start_time is reported only when the other five were found.
      id = R.id.text_view_start_time;
      TextView textViewStartTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewStartTime == null) {
        break missingId;
      }

      // The root is cast here, after all six children passed, so a wrong root type surfaces as
      // ClassCastException rather than the missing-view error.
      return new LayoutNowActiveRecordingBinding((ConstraintLayout) rootView, imageRecordingStatus,
          imageRecordingType, recordDuration, textViewDetail, textViewMain, textViewStartTime);
    }
    // Reached only through a break, so id is the value assigned just before the null check that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
