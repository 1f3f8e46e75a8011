/*
 * Binds the activity_main layout: a MaterialButton for retry and two LinearLayouts,
 * errorMessageLayout and progressAnimation, under a LinearLayout root. inflate creates the tree
 * and optionally attaches it, then bind resolves the three children by id in that order. A missing
 * child stops bind with a NullPointerException naming its resource id; otherwise the views and the
 * cast root go to the private constructor.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.fenverex.timr.R;

public final class ActivityMainBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonRetry;

  @NonNull
  public final LinearLayout errorMessageLayout;

  /**
   * Although named progressAnimation, this view is held as a plain LinearLayout, so bind needs
   * that id to resolve to one.
   */
  @NonNull
  public final LinearLayout progressAnimation;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonRetry,
      @NonNull LinearLayout errorMessageLayout, @NonNull LinearLayout progressAnimation) {
    this.rootView = rootView;
    this.buttonRetry = buttonRetry;
    this.errorMessageLayout = errorMessageLayout;
    this.progressAnimation = progressAnimation;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root, which bind requires; attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookup order is button_retry, error_message_layout, progress_animation, and the first one
    // missing is the one reported.
    missingId: {
      id = R.id.button_retry;
      MaterialButton buttonRetry = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetry == null) {
        break missingId;
      }

      id = R.id.error_message_layout;
      LinearLayout errorMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageLayout == null) {
        break missingId;
      }

      id = R.id.progress_animation;
      LinearLayout progressAnimation = ViewBindings.findChildViewById(rootView, id);
      if (progressAnimation == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout; a root of another type fails this cast with a
      // ClassCastException.
      return new ActivityMainBinding((LinearLayout) rootView, buttonRetry, errorMessageLayout,
          progressAnimation);
    }
    // The thrown message uses the full resource name, e.g. one ending in id/button_retry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
