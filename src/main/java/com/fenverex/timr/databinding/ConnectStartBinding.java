/*
 * Holds typed references to the views of the connect_start layout, so callers avoid repeated
 * findViewById lookups. inflate() inflates the layout and hands the root to bind(). bind() finds
 * every required child by ID, stops at the first one that is absent, and passes the views it found
 * to the private constructor. The headline, the subheadline and the URL container must be present,
 * but they are not kept as fields. getRoot() returns the root view, which callers place on screen.
 */
package com.fenverex.timr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenverex.timr.R;

public final class ConnectStartBinding {
  /**
   * The layout's root, which bind() casts to ConstraintLayout; a root of any other type makes
   * bind() throw ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final Button buttonEnterpriseSettings;

  public final Button buttonTimrUrlForgotten;

  public final EditText editTextIdentifier;

  public final EditText editTextPostfix;

  public final EditText editTextPrefix;

  public final TextView messageTextview;

  public final ProgressBar progressIndicator;

  public final ImageView validImageView;

  /**
   * Receives every view that bind() looked up, including three that are not stored, so the
   * argument order must match the call at the end of bind().
   */
  private ConnectStartBinding(ConstraintLayout rootView,
      Button buttonEnterpriseSettings, Button buttonTimrUrlForgotten,
      EditText editTextIdentifier, EditText editTextPostfix,
      EditText editTextPrefix, TextView headlineTextview,
      TextView messageTextview, ProgressBar progressIndicator,
      TextView subheadlineTextview, RelativeLayout urlRelativeLayout,
      ImageView validImageView) {
    this.rootView = rootView;
    this.buttonEnterpriseSettings = buttonEnterpriseSettings;
    this.buttonTimrUrlForgotten = buttonTimrUrlForgotten;
    this.editTextIdentifier = editTextIdentifier;
    this.editTextPostfix = editTextPostfix;
    this.editTextPrefix = editTextPrefix;
    this.messageTextview = messageTextview;
    this.progressIndicator = progressIndicator;
    this.validImageView = validImageView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ConnectStartBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the inflater returns the layout's own root rather than
    // the parent; when attachment is requested, the root is added to parent here, so parent must
    // not be null in that case.
    View root = inflater.inflate(R.layout.connect_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ConnectStartBinding bind(View rootView) {
    // Every required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets each failed lookup jump past the return to the error path, with id
    // still holding the ID that was just tried.
    missingId: {
      id = R.id.button_enterprise_settings;
      Button buttonEnterpriseSettings = (Button) rootView.findViewById(id);
      if (buttonEnterpriseSettings == null) {
        break missingId;
      }

      id = R.id.button_timr_url_forgotten;
      Button buttonTimrUrlForgotten = (Button) rootView.findViewById(id);
      if (buttonTimrUrlForgotten == null) {
        break missingId;
      }

      id = R.id.edit_text_identifier;
      EditText editTextIdentifier = (EditText) rootView.findViewById(id);
      if (editTextIdentifier == null) {
        break missingId;
      }

      id = R.id.edit_text_postfix;
      EditText editTextPostfix = (EditText) rootView.findViewById(id);
      if (editTextPostfix == null) {
        break missingId;
      }

      id = R.id.edit_text_prefix;
      EditText editTextPrefix = (EditText) rootView.findViewById(id);
      if (editTextPrefix == null) {
        break missingId;
      }

      id = R.id.headline_textview;
      TextView headlineTextview = (TextView) rootView.findViewById(id);
      if (headlineTextview == null) {
        break missingId;
      }

      id = R.id.message_textview;
      TextView messageTextview = (TextView) rootView.findViewById(id);
      if (messageTextview == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      ProgressBar progressIndicator = (ProgressBar) rootView.findViewById(id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.subheadline_textview;
      TextView subheadlineTextview = (TextView) rootView.findViewById(id);
      if (subheadlineTextview == null) {
        break missingId;
      }

      id = R.id.url_relative_layout;
      RelativeLayout urlRelativeLayout = (RelativeLayout) rootView.findViewById(id);
      if (urlRelativeLayout == null) {
        break missingId;
      }

      id = R.id.valid_image_view;
      ImageView validImageView = (ImageView) rootView.findViewById(id);
      if (validImageView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found their view.
      return new ConnectStartBinding((ConstraintLayout) rootView, buttonEnterpriseSettings,
          buttonTimrUrlForgotten, editTextIdentifier, editTextPostfix, editTextPrefix,
          headlineTextview, messageTextview, progressIndicator, subheadlineTextview,
          urlRelativeLayout, validImageView);
    }
    // getResourceName turns the numeric ID into its full resource name, such as the package
    // followed by :id/progress_indicator, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
