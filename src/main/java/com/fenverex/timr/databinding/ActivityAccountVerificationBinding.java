/*
 * Binds the activity_account_verification layout, whose root is a ConstraintLayout, to one final
 * field per required child view. The inflate overloads inflate the layout and pass the root to
 * bind. Bind looks up nine children in order and returns a binding only when all of them are
 * present; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.fenverex.timr.R;

public final class ActivityAccountVerificationBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton cancelImageButton;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final LinearLayout errorMessageLayout;

  @NonNull
  public final LottieAnimationView ivEmail;

  @NonNull
  public final ProgressBar progressAnimation;

  @NonNull
  public final TextView textEmailMessage;

  @NonNull
  public final TextView textHeadline;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textView5;

  /**
   * Only bind calls this, after every lookup has returned a view.
   */
  private ActivityAccountVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton cancelImageButton, @NonNull TextView errorMessage,
      @NonNull LinearLayout errorMessageLayout, @NonNull LottieAnimationView ivEmail,
      @NonNull ProgressBar progressAnimation, @NonNull TextView textEmailMessage,
      @NonNull TextView textHeadline, @NonNull TextView textSubtitle, @NonNull TextView textView5) {
    this.rootView = rootView;
    this.cancelImageButton = cancelImageButton;
    this.errorMessage = errorMessage;
    this.errorMessageLayout = errorMessageLayout;
    this.ivEmail = ivEmail;
    this.progressAnimation = progressAnimation;
    this.textEmailMessage = textEmailMessage;
    this.textHeadline = textHeadline;
    this.textSubtitle = textSubtitle;
    this.textView5 = textView5;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent or attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to inflate. The root is added by hand afterwards, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_account_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountVerificationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any null lookup breaks to the code after this block, leaving id set to the view that failed.
    missingId: {
      // Checked first, so a layout that lacks this button is reported as missing it even if other
      // views are absent too.
      id = R.id.cancel_image_button;
      ImageButton cancelImageButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelImageButton == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.error_message_layout;
      LinearLayout errorMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageLayout == null) {
        break missingId;
      }

      id = R.id.iv_email;
      LottieAnimationView ivEmail = ViewBindings.findChildViewById(rootView, id);
      if (ivEmail == null) {
        break missingId;
      }

      id = R.id.progress_animation;
      ProgressBar progressAnimation = ViewBindings.findChildViewById(rootView, id);
      if (progressAnimation == null) {
        break missingId;
      }

      id = R.id.textEmailMessage;
      TextView textEmailMessage = ViewBindings.findChildViewById(rootView, id);
      if (textEmailMessage == null) {
        break missingId;
      }

      id = R.id.textHeadline;
      TextView textHeadline = ViewBindings.findChildViewById(rootView, id);
      if (textHeadline == null) {
        break missingId;
      }

      id = R.id.textSubtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException unless the layout's root element is a
      // ConstraintLayout.
      return new ActivityAccountVerificationBinding((ConstraintLayout) rootView, cancelImageButton,
          errorMessage, errorMessageLayout, ivEmail, progressAnimation, textEmailMessage,
          textHeadline, textSubtitle, textView5);
    }
    // getResourceName resolves the id to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
