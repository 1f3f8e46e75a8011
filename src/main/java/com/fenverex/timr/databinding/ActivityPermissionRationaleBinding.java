/*
 * Wraps the activity_permission_rationale layout. inflate creates the view tree, and bind resolves
 * seven required views under its ConstraintLayout root into public final fields through the
 * private constructor. Every path to an instance goes through bind, so no field is null. A missing
 * view makes bind throw, naming the first id that failed.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.fenverex.timr.R;

@SuppressWarnings("CanBeFinal")
public final class ActivityPermissionRationaleBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonAskMe;

  @NonNull
  public final Button buttonNotNow;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView text;

  private ActivityPermissionRationaleBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonAskMe, @NonNull Button buttonNotNow, @NonNull TextView detailText,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart, @NonNull ImageView image,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.buttonAskMe = buttonAskMe;
    this.buttonNotNow = buttonNotNow;
    this.detailText = detailText;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.image = image;
    this.text = text;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionRationaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionRationaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for its layout params. attachToParent stays false here so the call
    // returns the layout's root, which is what bind expects, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_permission_rationale, parent, false);
    // Requires a non-null parent when true, because addView on a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionRationaleBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup being tried. When a check breaks out of this block, id is left on
    // the view that was missing.
    missingId: {
      id = R.id.button_ask_me;
      // Returns null rather than throwing when no view beneath the root carries the id; the check
      // below turns that null into a break.
      Button buttonAskMe = ViewBindings.findChildViewById(rootView, id);
      if (buttonAskMe == null) {
        break missingId;
      }

      id = R.id.button_not_now;
      Button buttonNotNow = ViewBindings.findChildViewById(rootView, id);
      if (buttonNotNow == null) {
        break missingId;
      }

      id = R.id.detail_text;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Reached only when all seven views were found. The root must also be a ConstraintLayout, or
      // the cast throws ClassCastException.
      return new ActivityPermissionRationaleBinding((ConstraintLayout) rootView, buttonAskMe,
          buttonNotNow, detailText, guidelineEnd, guidelineStart, image, text);
    }
    // The message names the first missing id, for example "com.fenverex.timr:id/detail_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
