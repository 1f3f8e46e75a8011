/*
 * Binds the fragment_start_screen layout's ConstraintLayout root and eight required children to
 * final fields; among them are two Buttons, two Guidelines and a LottieAnimationView. A
 * one-argument inflate forwards to the three-argument form with no parent and no attachment. That
 * form inflates detached, optionally adds the root to parent, and calls bind. bind looks up each
 * id in a fixed order. It either returns a complete binding or throws a NullPointerException
 * naming the first absent id.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;
import com.fenverex.timr.R;

public final class FragmentStartScreenBinding {
  private final ConstraintLayout rootView;

  public final Button buttonConnect;

  public final Button buttonSignup;

  public final Guideline guidelineEnd;

  public final Guideline guidelineStart;

  public final ImageView imageTimrLogo;

  /**
   * Typed as LottieAnimationView from the Lottie library, so bind's cast fails if the view with
   * this id is of another class.
   */
  public final LottieAnimationView remoteWorkAnimation;

  public final TextView textViewAlreadyHaveAnAccount;

  public final TextView textViewWelcome;

  private FragmentStartScreenBinding(ConstraintLayout rootView, Button buttonConnect,
      Button buttonSignup, Guideline guidelineEnd, Guideline guidelineStart, ImageView imageTimrLogo,
      LottieAnimationView remoteWorkAnimation, TextView textViewAlreadyHaveAnAccount,
      TextView textViewWelcome) {
    this.rootView = rootView;
    this.buttonConnect = buttonConnect;
    this.buttonSignup = buttonSignup;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.imageTimrLogo = imageTimrLogo;
    this.remoteWorkAnimation = remoteWorkAnimation;
    this.textViewAlreadyHaveAnAccount = textViewAlreadyHaveAnAccount;
    this.textViewWelcome = textViewWelcome;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With parent null and attachToParent false, the root gets no parent-derived layout params and
   * stays unattached; the caller must add it to a hierarchy itself.
   */
  public static FragmentStartScreenBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentStartScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflated detached; the flag below decides attachment, and a null parent with the flag
    // true makes addView throw.
    View root = inflater.inflate(R.layout.fragment_start_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentStartScreenBinding bind(View rootView) {
    // On the first missing child view, the name of its id is reported.
    int id;
    missingId: {
      id = R.id.button_connect;
      Button buttonConnect = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonConnect == null) {
        break missingId;
      }

      id = R.id.button_signup;
      Button buttonSignup = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonSignup == null) {
        break missingId;
      }

      // The two guidelines are required just like visible views, so dropping either from the
      // layout breaks bind.
      id = R.id.guideline_end;
      Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.image_timr_logo;
      ImageView imageTimrLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageTimrLogo == null) {
        break missingId;
      }

      id = R.id.remote_work_animation;
      LottieAnimationView remoteWorkAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (remoteWorkAnimation == null) {
        break missingId;
      }

      id = R.id.text_view_already_have_an_account;
      TextView textViewAlreadyHaveAnAccount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewAlreadyHaveAnAccount == null) {
        break missingId;
      }

      id = R.id.text_view_welcome;
      TextView textViewWelcome = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewWelcome == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned non-null views; the root cast is the last
      // possible failure.
      return new FragmentStartScreenBinding((ConstraintLayout) rootView, buttonConnect, buttonSignup,
          guidelineEnd, guidelineStart, imageTimrLogo, remoteWorkAnimation,
          textViewAlreadyHaveAnAccount, textViewWelcome);
    }
    // The failed id is converted to its resource name. For example, a layout without
    // remote_work_animation fails on the sixth lookup, and the message names
    // remote_work_animation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
