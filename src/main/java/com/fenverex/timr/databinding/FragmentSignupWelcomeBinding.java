/*
 * Binds the fragment_signup_welcome layout: its ConstraintLayout root and four required children,
 * a TextInputEditText, a TextInputLayout and two TextViews. inflate produces the tree and bind
 * fills the fields. bind throws a NullPointerException with the id's resource name when any child
 * is absent.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenverex.timr.R;

public final class FragmentSignupWelcomeBinding {
  private final ConstraintLayout rootView;

  public final TextInputEditText editTextName;

  public final TextView headlineTextview;

  public final TextView subheadlineTextview;

  public final TextInputLayout textInputLayout;

  /**
   * Holds the results of bind's lookups unchanged. Since the fields are final, rebinding means
   * calling bind again for a new instance.
   */
  private FragmentSignupWelcomeBinding(ConstraintLayout rootView, TextInputEditText editTextName,
      TextView headlineTextview, TextView subheadlineTextview, TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.editTextName = editTextName;
    this.headlineTextview = headlineTextview;
    this.subheadlineTextview = subheadlineTextview;
    this.textInputLayout = textInputLayout;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentSignupWelcomeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflater from attaching. With attachToParent true, the code attaches
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_signup_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSignupWelcomeBinding bind(View rootView) {
    // On the first missing child view, the name of its id is reported.
    int id;
    missingId: {
      // Checked first, so if several children are missing, the exception names edit_text_name
      // before any later id.
      id = R.id.edit_text_name;
      TextInputEditText editTextName = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextName == null) {
        break missingId;
      }

      id = R.id.headline_textview;
      TextView headlineTextview = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headlineTextview == null) {
        break missingId;
      }

      id = R.id.subheadline_textview;
      TextView subheadlineTextview = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subheadlineTextview == null) {
        break missingId;
      }

      id = R.id.text_input_layout;
      TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      return new FragmentSignupWelcomeBinding((ConstraintLayout) rootView, editTextName,
          headlineTextview, subheadlineTextview, textInputLayout);
    }
    // id here is whichever id was assigned last before the break, for example text_input_layout
    // when only that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
