/*
 * Binds the item_presence_board_user layout: a MaterialCardView root with a barrier, pause and
 * recording icons, a type indicator, a nested MaterialCardView and seven text views. inflate
 * creates the hierarchy and passes it to bind. bind resolves twelve children in a fixed order and
 * stops at the first absent one with a NullPointerException naming it. The container field is the
 * root itself, so container and getRoot return the same card.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;

import com.google.android.material.card.MaterialCardView;
import com.fenverex.timr.R;

public final class ItemPresenceBoardUserBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Barrier barrier;

  /**
   * This field is not looked up by id: bind assigns the root here, so it is the same object as
   * rootView.
   */
  @NonNull
  public final MaterialCardView container;

  @NonNull
  public final ImageView icPause;

  @NonNull
  public final ImageView icRecording;

  /**
   * Typed as a plain View because bind does not cast it; callers cast it themselves if they need
   * more.
   */
  @NonNull
  public final View imageTypeIndicator;

  /**
   * This card is distinct from the root: it is found by id below the root, while the root is
   * reached through container and getRoot.
   */
  @NonNull
  public final MaterialCardView materialCardProjectTime;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView statusSubText;

  @NonNull
  public final TextView textGroups;

  @NonNull
  public final TextView textSubstitute;

  @NonNull
  public final TextView textTaskName;

  @NonNull
  public final TextView textTaskPath;

  @NonNull
  public final TextView textUsername;

  private ItemPresenceBoardUserBinding(@NonNull MaterialCardView rootView,
      @NonNull Barrier barrier, @NonNull MaterialCardView container, @NonNull ImageView icPause,
      @NonNull ImageView icRecording, @NonNull View imageTypeIndicator,
      @NonNull MaterialCardView materialCardProjectTime, @NonNull TextView status,
      @NonNull TextView statusSubText, @NonNull TextView textGroups,
      @NonNull TextView textSubstitute, @NonNull TextView textTaskName,
      @NonNull TextView textTaskPath, @NonNull TextView textUsername) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.container = container;
    this.icPause = icPause;
    this.icRecording = icRecording;
    this.imageTypeIndicator = imageTypeIndicator;
    this.materialCardProjectTime = materialCardProjectTime;
    this.status = status;
    this.statusSubText = statusSubText;
    this.textGroups = textGroups;
    this.textSubstitute = textSubstitute;
    this.textTaskName = textTaskName;
    this.textTaskPath = textTaskPath;
    this.textUsername = textUsername;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPresenceBoardUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attachToParent is honoured by the addView below.
    View root = inflater.inflate(R.layout.item_presence_board_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPresenceBoardUserBinding bind(@NonNull View rootView) {
    int id;
    // Example: if text_task_name is absent, nine earlier lookups succeed, then id becomes
    // R.id.text_task_name. The break skips text_task_path and textUsername, and the message names
    // text_task_name.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // The root is cast directly rather than found, so a root that is not a MaterialCardView
      // fails here with ClassCastException once barrier has been found.
      MaterialCardView container = (MaterialCardView) rootView;

      id = R.id.ic_pause;
      ImageView icPause = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icPause == null) {
        break missingId;
      }

      id = R.id.ic_recording;
      ImageView icRecording = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icRecording == null) {
        break missingId;
      }

      id = R.id.imageTypeIndicator;
      View imageTypeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imageTypeIndicator == null) {
        break missingId;
      }

      id = R.id.material_card_project_time;
      // The cast assumes this child is declared as a MaterialCardView; another class gives a
      // ClassCastException instead of the missing-view error.
      MaterialCardView materialCardProjectTime = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (materialCardProjectTime == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.statusSubText;
      TextView statusSubText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusSubText == null) {
        break missingId;
      }

      id = R.id.textGroups;
      TextView textGroups = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textGroups == null) {
        break missingId;
      }

      id = R.id.textSubstitute;
      TextView textSubstitute = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSubstitute == null) {
        break missingId;
      }

      id = R.id.text_task_name;
      TextView textTaskName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTaskName == null) {
        break missingId;
      }

      id = R.id.text_task_path;
      TextView textTaskPath = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTaskPath == null) {
        break missingId;
      }

      id = R.id.textUsername;
      TextView textUsername = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textUsername == null) {
        break missingId;
      }

      return new ItemPresenceBoardUserBinding((MaterialCardView) rootView, barrier, container,
          icPause, icRecording, imageTypeIndicator, materialCardProjectTime, status, statusSubText,
          textGroups, textSubstitute, textTaskName, textTaskPath, textUsername);
    }
    // getResourceName gives the failing id in package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
