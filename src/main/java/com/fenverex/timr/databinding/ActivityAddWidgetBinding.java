/*
 * Binds the add-widget layout: a ConstraintLayout root with a toolbar, a scroll view, a success
 * overlay and two parallel card sections, one prefixed action and one info. Each section has a
 * card, container, heading, description, image, active text and button. inflate builds the tree
 * from R.layout.activity_add_widget and hands its root to bind, which looks up each child by id in
 * a fixed order and throws on the first one not found. The overlay differs from the other
 * children: it is found as a plain View and wrapped in its own LayoutRecordingAddSuccessBinding,
 * so its inner views are reached through successMessageOverlay rather than through fields here.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.fenverex.timr.R;

public final class ActivityAddWidgetBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionWidgetActiveText;

  @NonNull
  public final Button actionWidgetButton;

  @NonNull
  public final MaterialCardView actionWidgetCardView;

  @NonNull
  public final LinearLayout actionWidgetContainer;

  @NonNull
  public final TextView actionWidgetDescription;

  @NonNull
  public final TextView actionWidgetHeading;

  @NonNull
  public final ImageView actionWidgetImage;

  @NonNull
  public final TextView infoWidgetActiveText;

  @NonNull
  public final Button infoWidgetButton;

  @NonNull
  public final MaterialCardView infoWidgetCardView;

  @NonNull
  public final LinearLayout infoWidgetContainer;

  @NonNull
  public final TextView infoWidgetDescription;

  @NonNull
  public final TextView infoWidgetHeading;

  @NonNull
  public final ImageView infoWidgetImage;

  /**
   * Holds a nested binding rather than a view; it is built from the view with id
   * success_message_overlay, and the views inside it are checked by
   * LayoutRecordingAddSuccessBinding.bind, not by this class.
   */
  @NonNull
  public final LayoutRecordingAddSuccessBinding successMessageOverlay;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ScrollView widgetScrollView;

  /**
   * Receives the overlay as a finished binding, so bind must complete the nested bind before this
   * constructor can run.
   */
  private ActivityAddWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionWidgetActiveText, @NonNull Button actionWidgetButton,
      @NonNull MaterialCardView actionWidgetCardView, @NonNull LinearLayout actionWidgetContainer,
      @NonNull TextView actionWidgetDescription, @NonNull TextView actionWidgetHeading,
      @NonNull ImageView actionWidgetImage, @NonNull TextView infoWidgetActiveText,
      @NonNull Button infoWidgetButton, @NonNull MaterialCardView infoWidgetCardView,
      @NonNull LinearLayout infoWidgetContainer, @NonNull TextView infoWidgetDescription,
      @NonNull TextView infoWidgetHeading, @NonNull ImageView infoWidgetImage,
      @NonNull LayoutRecordingAddSuccessBinding successMessageOverlay,
      @NonNull MaterialToolbar toolbar, @NonNull ScrollView widgetScrollView) {
    this.rootView = rootView;
    this.actionWidgetActiveText = actionWidgetActiveText;
    this.actionWidgetButton = actionWidgetButton;
    this.actionWidgetCardView = actionWidgetCardView;
    this.actionWidgetContainer = actionWidgetContainer;
    this.actionWidgetDescription = actionWidgetDescription;
    this.actionWidgetHeading = actionWidgetHeading;
    this.actionWidgetImage = actionWidgetImage;
    this.infoWidgetActiveText = infoWidgetActiveText;
    this.infoWidgetButton = infoWidgetButton;
    this.infoWidgetCardView = infoWidgetCardView;
    this.infoWidgetContainer = infoWidgetContainer;
    this.infoWidgetDescription = infoWidgetDescription;
    this.infoWidgetHeading = infoWidgetHeading;
    this.infoWidgetImage = infoWidgetImage;
    this.successMessageOverlay = successMessageOverlay;
    this.toolbar = toolbar;
    this.widgetScrollView = widgetScrollView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither attached nor given container layout params; the caller
    // installs getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the call returns the layout's root rather than parent;
    // parent, when given, only supplies layout params until the optional addView below.
    View root = inflater.inflate(R.layout.activity_add_widget, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddWidgetBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block skips the constructor call and falls through to the error path,
    // with id left at the lookup that failed.
    missingId: {
      // Lookups go through the seven action views, then the seven info views, then the overlay,
      // toolbar and scroll view; the first miss ends the search.
      id = R.id.action_widget_active_text;
      TextView actionWidgetActiveText = ViewBindings.findChildViewById(rootView, id);
      if (actionWidgetActiveText == null) {
        break missingId;
      }

      id = R.id.action_widget_button;
      Button actionWidgetButton = ViewBindings.findChildViewById(rootView, id);
      if (actionWidgetButton == null) {
        break missingId;
      }

      id = R.id.action_widget_card_view;
      MaterialCardView actionWidgetCardView = ViewBindings.findChildViewById(rootView, id);
      if (actionWidgetCardView == null) {
        break missingId;
      }

      id = R.id.action_widget_container;
      LinearLayout actionWidgetContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionWidgetContainer == null) {
        break missingId;
      }

      id = R.id.action_widget_description;
      TextView actionWidgetDescription = ViewBindings.findChildViewById(rootView, id);
      if (actionWidgetDescription == null) {
        break missingId;
      }

      id = R.id.action_widget_heading;
      TextView actionWidgetHeading = ViewBindings.findChildViewById(rootView, id);
      if (actionWidgetHeading == null) {
        break missingId;
      }

      id = R.id.action_widget_image;
      ImageView actionWidgetImage = ViewBindings.findChildViewById(rootView, id);
      if (actionWidgetImage == null) {
        break missingId;
      }

      id = R.id.info_widget_active_text;
      TextView infoWidgetActiveText = ViewBindings.findChildViewById(rootView, id);
      if (infoWidgetActiveText == null) {
        break missingId;
      }

      id = R.id.info_widget_button;
      Button infoWidgetButton = ViewBindings.findChildViewById(rootView, id);
      if (infoWidgetButton == null) {
        break missingId;
      }

      id = R.id.info_widget_card_view;
      MaterialCardView infoWidgetCardView = ViewBindings.findChildViewById(rootView, id);
      if (infoWidgetCardView == null) {
        break missingId;
      }

      id = R.id.info_widget_container;
      LinearLayout infoWidgetContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoWidgetContainer == null) {
        break missingId;
      }

      id = R.id.info_widget_description;
      TextView infoWidgetDescription = ViewBindings.findChildViewById(rootView, id);
      if (infoWidgetDescription == null) {
        break missingId;
      }

      id = R.id.info_widget_heading;
      TextView infoWidgetHeading = ViewBindings.findChildViewById(rootView, id);
      if (infoWidgetHeading == null) {
        break missingId;
      }

      id = R.id.info_widget_image;
      ImageView infoWidgetImage = ViewBindings.findChildViewById(rootView, id);
      if (infoWidgetImage == null) {
        break missingId;
      }

      id = R.id.success_message_overlay;
      // Found as a plain View because only the nested binding below needs a concrete type for it.
      View successMessageOverlay = ViewBindings.findChildViewById(rootView, id);
      if (successMessageOverlay == null) {
        break missingId;
      }
      // Runs as soon as the overlay is found, before toolbar and widget_scroll_view are checked,
      // so any exception from the nested bind leaves this method before those two lookups take
      // place.
      LayoutRecordingAddSuccessBinding binding_successMessageOverlay = LayoutRecordingAddSuccessBinding.bind(successMessageOverlay);

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.widget_scroll_view;
      ScrollView widgetScrollView = ViewBindings.findChildViewById(rootView, id);
      if (widgetScrollView == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeeded; the cast throws ClassCastException if
      // the view passed to bind is not a ConstraintLayout.
      return new ActivityAddWidgetBinding((ConstraintLayout) rootView, actionWidgetActiveText,
          actionWidgetButton, actionWidgetCardView, actionWidgetContainer, actionWidgetDescription,
          actionWidgetHeading, actionWidgetImage, infoWidgetActiveText, infoWidgetButton,
          infoWidgetCardView, infoWidgetContainer, infoWidgetDescription, infoWidgetHeading,
          infoWidgetImage, binding_successMessageOverlay, toolbar, widgetScrollView);
    }
    // Example: if every action view exists but info_widget_active_text is absent, id holds
    // R.id.info_widget_active_text at the break, and the message ends in a name of the form
    // package:id/info_widget_active_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
