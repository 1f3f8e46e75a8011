/*
 * Binds the item_general_report_child layout, whose root is a ConstraintLayout, to typed fields
 * for a barrier, a divider, a warning icon, a type indicator and six text views. inflate creates
 * the hierarchy and hands it to bind. bind finds each child once, in a fixed order, and stops at
 * the first one that is absent. The container field and getRoot return the same root object,
 * because the root itself serves as the container.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenverex.timr.R;

public final class ItemGeneralReportChildBinding {
  /**
   * This is the same object as container; it is kept private and exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  /**
   * This view is not looked up by id: bind assigns the root here, so changing the root's type in
   * the layout breaks both this field and rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icWarning;

  @NonNull
  public final View imageTypeIndicator;

  @NonNull
  public final TextView textDuration;

  @NonNull
  public final TextView textNotes;

  @NonNull
  public final TextView textStartEnd;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textUsername;

  private ItemGeneralReportChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull ConstraintLayout container, @NonNull View divider,
      @NonNull ImageView icWarning, @NonNull View imageTypeIndicator,
      @NonNull TextView textDuration, @NonNull TextView textNotes, @NonNull TextView textStartEnd,
      @NonNull TextView textSubtitle, @NonNull TextView textTitle, @NonNull TextView textUsername) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.container = container;
    this.divider = divider;
    this.icWarning = icWarning;
    this.imageTypeIndicator = imageTypeIndicator;
    this.textDuration = textDuration;
    this.textNotes = textNotes;
    this.textStartEnd = textStartEnd;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
    this.textUsername = textUsername;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGeneralReportChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching happens through addView, so the view
    // is never added twice.
    View root = inflater.inflate(R.layout.item_general_report_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGeneralReportChildBinding bind(@NonNull View rootView) {
    int id;
    // Example: if ic_warning is absent, barrier and divider are found first, then id becomes
    // R.id.ic_warning. The break skips the constructor, the exception names that id, and later ids
    // are never looked up.
    missingId: {
      id = R.id.barrier;
      // Each cast assumes the layout declares that child with this class; a different class gives
      // a ClassCastException instead of the missing-view error.
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // The root is cast directly rather than found, so a root of another type fails here with
      // ClassCastException once barrier has been found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ic_warning;
      ImageView icWarning = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icWarning == null) {
        break missingId;
      }

      id = R.id.imageTypeIndicator;
      View imageTypeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imageTypeIndicator == null) {
        break missingId;
      }

      id = R.id.textDuration;
      TextView textDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textDuration == null) {
        break missingId;
      }

      id = R.id.textNotes;
      TextView textNotes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textNotes == null) {
        break missingId;
      }

      id = R.id.textStartEnd;
      TextView textStartEnd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textStartEnd == null) {
        break missingId;
      }

      id = R.id.textSubtitle;
      TextView textSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textUsername;
      TextView textUsername = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textUsername == null) {
        break missingId;
      }

      return new ItemGeneralReportChildBinding((ConstraintLayout) rootView, barrier, container,
          divider, icWarning, imageTypeIndicator, textDuration, textNotes, textStartEnd,
          textSubtitle, textTitle, textUsername);
    }
    // getResourceName turns the numeric id into the package:type/name form, so the message reads
    // like "Missing required view with ID: <package>:id/textTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
