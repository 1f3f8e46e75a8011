/*
 * Wraps a warning card whose root is a MaterialCardView holding one TextView. It offers only bind,
 * so callers pass in an already inflated card. bind finds the text view by id or throws, naming
 * that id.
 */
package com.fenverex.timr.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.fenverex.timr.R;

public final class DateTimeChangeableWarningLayoutBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView warningTextView;

  private DateTimeChangeableWarningLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView warningTextView) {
    this.rootView = rootView;
    this.warningTextView = warningTextView;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DateTimeChangeableWarningLayoutBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing it is reported by its id.
    int id;
    missingId: {
      id = R.id.warning_text_view;
      TextView warningTextView = ViewBindings.findChildViewById(rootView, id);
      if (warningTextView == null) {
        break missingId;
      }

      // The root cast comes after the child is found, so a root that is not a card fails with
      // ClassCastException rather than with the missing-view error.
      return new DateTimeChangeableWarningLayoutBinding((MaterialCardView) rootView,
          warningTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
