/*
 * Binds an already inflated recording status view, whose root is a ConstraintLayout, to typed
 * fields for an hour symbol, three image views, six text views and a type indicator. Only bind is
 * offered, so the caller must supply a root that already contains these children. bind resolves
 * the ten children in declaration order and throws a NullPointerException naming the first one
 * that is absent. The returned object only holds references and sets no content.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenverex.timr.R;

public final class ItemRecordingStatusBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView hourSymbol;

  @NonNull
  public final ImageView imageRecordingStatus;

  /**
   * The status image and its background are separate ImageViews, each looked up on its own, so
   * both must exist for bind to succeed.
   */
  @NonNull
  public final ImageView imageRecordingStatusBackground;

  @NonNull
  public final ImageView imageRecordingType;

  @NonNull
  public final TextView recordAction;

  @NonNull
  public final TextView recordDuration;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView textTypeSubtitle;

  @NonNull
  public final TextView textTypeTitle;

  /**
   * Typed as a plain View because bind does not cast it; only View methods are available without a
   * cast.
   */
  @NonNull
  public final View typeIndicatorView;

  private ItemRecordingStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView hourSymbol, @NonNull ImageView imageRecordingStatus,
      @NonNull ImageView imageRecordingStatusBackground, @NonNull ImageView imageRecordingType,
      @NonNull TextView recordAction, @NonNull TextView recordDuration,
      @NonNull TextView startTime, @NonNull TextView textTypeSubtitle,
      @NonNull TextView textTypeTitle, @NonNull View typeIndicatorView) {
    this.rootView = rootView;
    this.hourSymbol = hourSymbol;
    this.imageRecordingStatus = imageRecordingStatus;
    this.imageRecordingStatusBackground = imageRecordingStatusBackground;
    this.imageRecordingType = imageRecordingType;
    this.recordAction = recordAction;
    this.recordDuration = recordDuration;
    this.startTime = startTime;
    this.textTypeSubtitle = textTypeSubtitle;
    this.textTypeTitle = textTypeTitle;
    this.typeIndicatorView = typeIndicatorView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecordingStatusBinding bind(@NonNull View rootView) {
    int id;
    // Example: if start_time is absent, six lookups succeed first, then id becomes
    // R.id.start_time. The break skips the last three lookups and the constructor, and the
    // exception names start_time.
    missingId: {
      id = R.id.hour_symbol;
      // Each cast assumes the child is declared with this class; a different class gives a
      // ClassCastException rather than the missing-view error.
      TextView hourSymbol = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hourSymbol == null) {
        break missingId;
      }

      id = R.id.image_recording_status;
      ImageView imageRecordingStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageRecordingStatus == null) {
        break missingId;
      }

      id = R.id.image_recording_status_background;
      ImageView imageRecordingStatusBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageRecordingStatusBackground == null) {
        break missingId;
      }

      id = R.id.image_recording_type;
      ImageView imageRecordingType = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageRecordingType == null) {
        break missingId;
      }

      id = R.id.record_action;
      TextView recordAction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recordAction == null) {
        break missingId;
      }

      id = R.id.record_duration;
      TextView recordDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recordDuration == null) {
        break missingId;
      }

      id = R.id.start_time;
      TextView startTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.text_type_subtitle;
      TextView textTypeSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTypeSubtitle == null) {
        break missingId;
      }

      id = R.id.text_type_title;
      TextView textTypeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTypeTitle == null) {
        break missingId;
      }

      id = R.id.type_indicator_view;
      View typeIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (typeIndicatorView == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a ConstraintLayout fails with
      // ClassCastException only after all ten children were found.
      return new ItemRecordingStatusBinding((ConstraintLayout) rootView, hourSymbol,
          imageRecordingStatus, imageRecordingStatusBackground, imageRecordingType, recordAction,
          recordDuration, startTime, textTypeSubtitle, textTypeTitle, typeIndicatorView);
    }
    // getResourceName turns the failing numeric id into its package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
