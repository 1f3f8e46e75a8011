/*
 * Binds the views of the activity_validation_info layout to typed fields. inflate builds the view
 * tree from the layout resource and passes its root to bind. bind looks up a button, three text
 * views and a toolbar by id, then constructs the holder. Callers reach the tree through getRoot
 * and the public fields. A holder exists only if every listed view was found.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.fenverex.timr.R;

public final class ActivityValidationInfoBinding {
  /**
   * Typed as ConstraintLayout because bind casts the given root to that type, so a root of any
   * other class fails with ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final MaterialButton buttonInfo;

  public final TextView descriptionTextOne;

  public final TextView descriptionTextThree;

  public final TextView descriptionTextTwo;

  public final MaterialToolbar toolbar;

  /**
   * Private, so bind is the only way to obtain an instance and every field is non-null.
   */
  private ActivityValidationInfoBinding(ConstraintLayout rootView,
      MaterialButton buttonInfo, TextView descriptionTextOne,
      TextView descriptionTextThree, TextView descriptionTextTwo,
      MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonInfo = buttonInfo;
    this.descriptionTextOne = descriptionTextOne;
    this.descriptionTextThree = descriptionTextThree;
    this.descriptionTextTwo = descriptionTextTwo;
    this.toolbar = toolbar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityValidationInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityValidationInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can take layout params from it, while attachment stays
    // false here. That way the returned view is always the layout's own root, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.activity_validation_info, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityValidationInfoBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks to the throw below with id still holding the failing id. Lookups run
    // in the order written, so the first absent view is the one reported.
    missingId: {
      id = R.id.button_info;
      MaterialButton buttonInfo = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonInfo == null) {
        break missingId;
      }

      id = R.id.description_text_one;
      TextView descriptionTextOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextOne == null) {
        break missingId;
      }

      id = R.id.description_text_three;
      TextView descriptionTextThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextThree == null) {
        break missingId;
      }

      id = R.id.description_text_two;
      TextView descriptionTextTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextTwo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views.
      return new ActivityValidationInfoBinding((ConstraintLayout) rootView, buttonInfo,
          descriptionTextOne, descriptionTextThree, descriptionTextTwo, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
