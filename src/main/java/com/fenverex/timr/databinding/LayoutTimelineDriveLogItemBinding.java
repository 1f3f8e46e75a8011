/*
 * Wraps one inflated drive-log timeline row and holds typed references to its labels, values,
 * barriers and line view. inflate() builds the view tree from the layout resource, optionally adds
 * it to a parent, and then hands it to bind(). bind() looks up each required child by id in a
 * fixed order, and it either returns a fully populated binding or throws naming the first id it
 * could not find. Because the constructor is private, every instance comes through bind(), so no
 * field is ever null. Callers read the public fields and use getRoot() to place the row.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenverex.timr.R;

public final class LayoutTimelineDriveLogItemBinding {
  /**
   * Kept private and exposed only through getRoot(); it is the same object bind() received, cast
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierDistanceDuration;

  @NonNull
  public final Barrier barrierStartEnd;

  /**
   * A nested ConstraintLayout found by id under the root; it is a different view from rootView.
   */
  @NonNull
  public final ConstraintLayout contentView;

  /**
   * Typed as plain View, so bind() stores whatever view carries this id without a cast.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final LinearLayout linearLayoutDistanceDurationLabels;

  @NonNull
  public final TextView textViewCustomFields;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewDistance;

  @NonNull
  public final TextView textViewDistanceLabel;

  @NonNull
  public final TextView textViewDuration;

  @NonNull
  public final TextView textViewDurationLabel;

  @NonNull
  public final TextView textViewEnd;

  @NonNull
  public final TextView textViewEndLabel;

  @NonNull
  public final TextView textViewRoute;

  @NonNull
  public final TextView textViewRouteLabel;

  @NonNull
  public final TextView textViewStart;

  @NonNull
  public final TextView textViewStartLabel;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private, so instances only come out of bind(), which has already checked every argument for
   * null.
   */
  private LayoutTimelineDriveLogItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierDistanceDuration, @NonNull Barrier barrierStartEnd,
      @NonNull ConstraintLayout contentView, @NonNull View lineView,
      @NonNull LinearLayout linearLayoutDistanceDurationLabels,
      @NonNull TextView textViewCustomFields, @NonNull TextView textViewDescription,
      @NonNull TextView textViewDistance, @NonNull TextView textViewDistanceLabel,
      @NonNull TextView textViewDuration, @NonNull TextView textViewDurationLabel,
      @NonNull TextView textViewEnd, @NonNull TextView textViewEndLabel,
      @NonNull TextView textViewRoute, @NonNull TextView textViewRouteLabel,
      @NonNull TextView textViewStart, @NonNull TextView textViewStartLabel,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.barrierDistanceDuration = barrierDistanceDuration;
    this.barrierStartEnd = barrierStartEnd;
    this.contentView = contentView;
    this.lineView = lineView;
    this.linearLayoutDistanceDurationLabels = linearLayoutDistanceDurationLabels;
    this.textViewCustomFields = textViewCustomFields;
    this.textViewDescription = textViewDescription;
    this.textViewDistance = textViewDistance;
    this.textViewDistanceLabel = textViewDistanceLabel;
    this.textViewDuration = textViewDuration;
    this.textViewDurationLabel = textViewDurationLabel;
    this.textViewEnd = textViewEnd;
    this.textViewEndLabel = textViewEndLabel;
    this.textViewRoute = textViewRoute;
    this.textViewRouteLabel = textViewRouteLabel;
    this.textViewStart = textViewStart;
    this.textViewStartLabel = textViewStartLabel;
    this.textViewTitle = textViewTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTimelineDriveLogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout parameters suited to that parent, but
    // attachToParent is false here so the view is not added yet; adding it separately below means
    // bind() sees the same tree either way.
    View root = inflater.inflate(R.layout.layout_timeline_drive_log_item, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTimelineDriveLogItemBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // Every missing view breaks out of this block; the success path returns from inside it, so
    // reaching the code after the block always means a failure.
    missingId: {
      // Lookups run in field order and stop at the first miss, so only one id is ever reported; if
      // both barrier_start_end and text_view_title are missing, the message names
      // barrier_start_end.
      id = R.id.barrier_distance_duration;
      // The cast throws ClassCastException if a view with this id exists but is another type; that
      // is not caught here and is not turned into the missing-view message.
      Barrier barrierDistanceDuration = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierDistanceDuration == null) {
        break missingId;
      }

      id = R.id.barrier_start_end;
      Barrier barrierStartEnd = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierStartEnd == null) {
        break missingId;
      }

      id = R.id.content_view;
      ConstraintLayout contentView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.linear_layout_distance_duration_labels;
      LinearLayout linearLayoutDistanceDurationLabels = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutDistanceDurationLabels == null) {
        break missingId;
      }

      id = R.id.text_view_custom_fields;
      TextView textViewCustomFields = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewCustomFields == null) {
        break missingId;
      }

      id = R.id.text_view_description;
      TextView textViewDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.text_view_distance;
      TextView textViewDistance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewDistance == null) {
        break missingId;
      }

      id = R.id.text_view_distance_label;
      TextView textViewDistanceLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewDistanceLabel == null) {
        break missingId;
      }

      id = R.id.text_view_duration;
      TextView textViewDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewDuration == null) {
        break missingId;
      }

      id = R.id.text_view_duration_label;
      TextView textViewDurationLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewDurationLabel == null) {
        break missingId;
      }

      id = R.id.text_view_end;
      TextView textViewEnd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewEnd == null) {
        break missingId;
      }

      id = R.id.text_view_end_label;
      TextView textViewEndLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewEndLabel == null) {
        break missingId;
      }

      id = R.id.text_view_route;
      TextView textViewRoute = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewRoute == null) {
        break missingId;
      }

      id = R.id.text_view_route_label;
      TextView textViewRouteLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewRouteLabel == null) {
        break missingId;
      }

      id = R.id.text_view_start;
      TextView textViewStart = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewStart == null) {
        break missingId;
      }

      id = R.id.text_view_start_label;
      TextView textViewStartLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewStartLabel == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws.
      return new LayoutTimelineDriveLogItemBinding((ConstraintLayout) rootView,
          barrierDistanceDuration, barrierStartEnd, contentView, lineView,
          linearLayoutDistanceDurationLabels, textViewCustomFields, textViewDescription,
          textViewDistance, textViewDistanceLabel, textViewDuration, textViewDurationLabel,
          textViewEnd, textViewEndLabel, textViewRoute, textViewRouteLabel, textViewStart,
          textViewStartLabel, textViewTitle);
    }
    // getResourceName turns the failed numeric id into its readable "package:type/entry" name for
    // the message; the local variable can share the label's name because Java keeps labels in a
    // separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partially bound row.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
