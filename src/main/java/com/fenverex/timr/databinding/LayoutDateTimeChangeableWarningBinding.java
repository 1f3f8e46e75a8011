/*
 * Binds the date/time changeable warning card, where the card itself is the root and
 * warning_text_view is its one required child. bind throws a NullPointerException naming that ID
 * if it is absent, and otherwise casts the root to MaterialCardView.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;
import com.fenverex.timr.R;

public final class LayoutDateTimeChangeableWarningBinding {
  /**
   * The card itself, typed as MaterialCardView; a root of another type makes the cast in bind
   * throw ClassCastException.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView warningTextView;

  private LayoutDateTimeChangeableWarningBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView warningTextView) {
    this.rootView = rootView;
    this.warningTextView = warningTextView;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDateTimeChangeableWarningBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // With only one lookup, a break here can only mean warning_text_view was not found.
    missingId: {
      id = R.id.warning_text_view;
      TextView warningTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (warningTextView == null) {
        break missingId;
      }

      return new LayoutDateTimeChangeableWarningBinding((MaterialCardView) rootView,
          warningTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
