/*
 * Binds the eight required child views of the fragment_signup_identifier layout to public final
 * fields next to its ConstraintLayout root. The children are an EditText, an ImageView, a
 * ProgressBar and five TextViews. inflate creates the tree from the layout resource and passes it
 * to bind. bind walks the ids in a fixed order and stops at the first one with no matching view;
 * otherwise it returns a binding whose fields are all set.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenverex.timr.R;

public final class FragmentSignupIdentifierBinding {
  private final ConstraintLayout rootView;

  public final EditText editTextIdentifier;

  public final ImageView imageValidationStatus;

  public final ProgressBar progressIndicator;

  public final TextView textMessage;

  public final TextView textSubheadline;

  public final TextView textViewHttps;

  public final TextView textViewTimrCom;

  public final TextView textViewTitle;

  /**
   * Private so that instances come only from bind, which ensures none of the eight child arguments
   * is null.
   */
  private FragmentSignupIdentifierBinding(ConstraintLayout rootView, EditText editTextIdentifier,
      ImageView imageValidationStatus, ProgressBar progressIndicator, TextView textMessage,
      TextView textSubheadline, TextView textViewHttps, TextView textViewTimrCom,
      TextView textViewTitle) {
    this.rootView = rootView;
    this.editTextIdentifier = editTextIdentifier;
    this.imageValidationStatus = imageValidationStatus;
    this.progressIndicator = progressIndicator;
    this.textMessage = textMessage;
    this.textSubheadline = textSubheadline;
    this.textViewHttps = textViewHttps;
    this.textViewTimrCom = textViewTimrCom;
    this.textViewTitle = textViewTitle;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentSignupIdentifierBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent, when given, only shapes the root's layout params here. Attachment happens separately
    // below and needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_signup_identifier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSignupIdentifierBinding bind(View rootView) {
    // On the first missing child view, the name of its id is reported.
    int id;
    // Labeled block: a break jumps past the return straight to the error path, so one shared throw
    // serves all eight checks.
    missingId: {
      id = R.id.edit_text_identifier;
      EditText editTextIdentifier = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextIdentifier == null) {
        break missingId;
      }

      id = R.id.image_validation_status;
      ImageView imageValidationStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageValidationStatus == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      ProgressBar progressIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.text_message;
      TextView textMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      // The id text_subheadline also appears in the email-password binding, but findChildViewById
      // searches under this rootView, so the match comes from this tree.
      id = R.id.text_subheadline;
      TextView textSubheadline = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSubheadline == null) {
        break missingId;
      }

      id = R.id.text_view_https;
      TextView textViewHttps = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewHttps == null) {
        break missingId;
      }

      id = R.id.text_view_timr_com;
      TextView textViewTimrCom = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewTimrCom == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // If the tree was inflated from a layout whose root is not a ConstraintLayout, the root cast
      // fails with ClassCastException rather than the missing-view exception.
      return new FragmentSignupIdentifierBinding((ConstraintLayout) rootView, editTextIdentifier,
          imageValidationStatus, progressIndicator, textMessage, textSubheadline, textViewHttps,
          textViewTimrCom, textViewTitle);
    }
    // The message gives the resource name rather than the raw integer, so a failed bind can be
    // traced to the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
