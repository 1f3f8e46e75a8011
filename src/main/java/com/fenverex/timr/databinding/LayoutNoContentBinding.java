/*
 * Binds the no-content placeholder, a LinearLayout holding an icon, a description text and an
 * action text view. inflate builds it from layout_no_content, adds it to the parent when asked and
 * calls bind. bind checks button_action, icon_view and text_description in that order and throws a
 * NullPointerException naming the first that is missing.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenverex.timr.R;

public final class LayoutNoContentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonAction;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView textDescription;

  private LayoutNoContentBinding(@NonNull LinearLayout rootView, @NonNull TextView buttonAction,
      @NonNull ImageView iconView, @NonNull TextView textDescription) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.iconView = iconView;
    this.textDescription = textDescription;
  }

  @NonNull
  public static LayoutNoContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached; the check below decides whether parent receives it, and bind
    // runs on the new root either way.
    View root = inflater.inflate(R.layout.layout_no_content, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoContentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // Bound as a TextView, so any view extending TextView, a Button included, satisfies the
      // cast.
      id = R.id.button_action;
      TextView buttonAction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.icon_view;
      ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three children were found; another root
      // type throws ClassCastException here.
      return new LayoutNoContentBinding((LinearLayout) rootView, buttonAction, iconView,
          textDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
