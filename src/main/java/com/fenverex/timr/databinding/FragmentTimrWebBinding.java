/*
 * Gives typed access to the views of the fragment_timr_web layout under a ConstraintLayout root.
 * inflate creates the layout, optionally attaches it, and hands the root to bind. bind finds the
 * five child IDs in order and throws, naming the first that is absent, so a returned binding has
 * every field set.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.fenverex.timr.R;

public final class FragmentTimrWebBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind casts the found view to MaterialButton, so the layout must use that class or a subclass
   * for this ID.
   */
  @NonNull
  public final MaterialButton buttonInfo;

  @NonNull
  public final ImageView imageView;

  /**
   * The three TextView fields share a type, so only their IDs keep them apart. Swapping those IDs
   * in the layout would bind text to the wrong field without any error.
   */
  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTimrUrl;

  private FragmentTimrWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonInfo, @NonNull ImageView imageView,
      @NonNull TextView textContent, @NonNull TextView textSubtitle,
      @NonNull TextView textTimrUrl) {
    this.rootView = rootView;
    this.buttonInfo = buttonInfo;
    this.imageView = imageView;
    this.textContent = textContent;
    this.textSubtitle = textSubtitle;
    this.textTimrUrl = textTimrUrl;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimrWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout's root rather than parent.
    // With attachToParent true, parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.fragment_timr_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimrWebBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id still holding the ID that failed. Only the
    // final return skips the exception that follows.
    missingId: {
      id = R.id.buttonInfo;
      MaterialButton buttonInfo = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonInfo == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textContent;
      TextView textContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.textSubtitle;
      TextView textSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.textTimrUrl;
      TextView textTimrUrl = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTimrUrl == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException even though
      // all five children were found.
      return new FragmentTimrWebBinding((ConstraintLayout) rootView, buttonInfo, imageView,
          textContent, textSubtitle, textTimrUrl);
    }
    // getResourceName resolves the failing ID to its full resource name, so the exception names
    // the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
