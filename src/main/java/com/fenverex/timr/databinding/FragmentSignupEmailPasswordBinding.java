/*
 * Binds the fragment_signup_email_password layout, whose root is a ScrollView, to six typed
 * fields: two TextInputLayouts, two TextInputEditTexts and two TextViews. inflate always inflates
 * detached, optionally appends the root to parent, then defers to bind. bind can also be called on
 * a view tree inflated elsewhere. Lookups run in a fixed order, and the first one that returns
 * null aborts the whole bind, so no partly filled instance is built.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenverex.timr.R;

public final class FragmentSignupEmailPasswordBinding {
  private final ScrollView rootView;

  public final TextInputEditText editTextEmail;

  public final TextInputEditText editTextPassword;

  public final TextInputLayout textInputLayoutEmail;

  public final TextInputLayout textInputLayoutPassword;

  public final TextView textSubheadline;

  public final TextView textViewName;

  /**
   * Only bind calls this constructor, and only after every lookup succeeded, so all child fields
   * are non-null for the instance's lifetime.
   */
  private FragmentSignupEmailPasswordBinding(ScrollView rootView,
      TextInputEditText editTextEmail, TextInputEditText editTextPassword,
      TextInputLayout textInputLayoutEmail, TextInputLayout textInputLayoutPassword,
      TextView textSubheadline, TextView textViewName) {
    this.rootView = rootView;
    this.editTextEmail = editTextEmail;
    this.editTextPassword = editTextPassword;
    this.textInputLayoutEmail = textInputLayoutEmail;
    this.textInputLayoutPassword = textInputLayoutPassword;
    this.textSubheadline = textSubheadline;
    this.textViewName = textViewName;
  }

  public ScrollView getRoot() {
    return rootView;
  }

  public static FragmentSignupEmailPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The third argument is false whatever attachToParent is; with attachToParent true, a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_signup_email_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSignupEmailPasswordBinding bind(View rootView) {
    // On the first missing child view, the name of its id is reported.
    int id;
    // Each step first stores the id it is about to look up, so a break leaves id holding the view
    // that was not found. For example, if edit_text_email exists but edit_text_password does not,
    // the exception names edit_text_password.
    missingId: {
      id = R.id.edit_text_email;
      TextInputEditText editTextEmail = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.edit_text_password;
      TextInputEditText editTextPassword = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextPassword == null) {
        break missingId;
      }

      id = R.id.text_input_layout_email;
      TextInputLayout textInputLayoutEmail = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutEmail == null) {
        break missingId;
      }

      id = R.id.text_input_layout_password;
      TextInputLayout textInputLayoutPassword = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutPassword == null) {
        break missingId;
      }

      id = R.id.text_subheadline;
      TextView textSubheadline = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSubheadline == null) {
        break missingId;
      }

      id = R.id.text_view_name;
      TextView textViewName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      return new FragmentSignupEmailPasswordBinding((ScrollView) rootView, editTextEmail,
          editTextPassword, textInputLayoutEmail, textInputLayoutPassword, textSubheadline,
          textViewName);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the layout
    // entry instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
