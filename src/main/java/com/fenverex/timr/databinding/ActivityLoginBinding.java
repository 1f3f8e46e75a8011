/*
 * Wraps the activity_login layout in typed fields: a cancel Button, a retry view held as a
 * TextView, error, loading and sub texts, and a LottieAnimationView. The inflate overloads create
 * the tree and pass its root to bind. bind looks up the six children by id in field order and
 * builds the binding around the root cast to ConstraintLayout. A missing child ends bind with a
 * NullPointerException naming the first absent id, so callers never see a partly filled binding.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.fenverex.timr.R;

public final class ActivityLoginBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonCancel;

  /**
   * buttonRetry is typed as TextView, so only TextView members are available on it without a
   * further cast.
   */
  @NonNull
  public final TextView buttonRetry;

  @NonNull
  public final TextView errorHeaderText;

  /**
   * Comes from the Lottie library; bind only checks that a view with this id exists and is usable
   * as this type.
   */
  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final TextView subText;

  /**
   * Private, so bind is the only path that creates a binding, and it runs only after all six
   * lookups have succeeded.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonCancel,
      @NonNull TextView buttonRetry, @NonNull TextView errorHeaderText,
      @NonNull LottieAnimationView loadingAnimation, @NonNull TextView loadingText,
      @NonNull TextView subText) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonRetry = buttonRetry;
    this.errorHeaderText = errorHeaderText;
    this.loadingAnimation = loadingAnimation;
    this.loadingText = loadingText;
    this.subText = subText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root instead of parent; the parent, if
    // any, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first failed lookup breaks out here and leaves id at that view's id for the error
    // message.
    missingId: {
      id = R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_retry;
      TextView buttonRetry = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetry == null) {
        break missingId;
      }

      id = R.id.error_header_text;
      TextView errorHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (errorHeaderText == null) {
        break missingId;
      }

      id = R.id.loading_animation;
      LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.sub_text;
      TextView subText = ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type fails this cast with a
      // ClassCastException.
      return new ActivityLoginBinding((ConstraintLayout) rootView, buttonCancel, buttonRetry,
          errorHeaderText, loadingAnimation, loadingText, subText);
    }
    // getResourceName gives package:id/entry, e.g. a name ending in id/loading_animation when that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
