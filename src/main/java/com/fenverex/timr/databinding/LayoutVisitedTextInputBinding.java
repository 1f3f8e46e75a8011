/*
 * Wraps an already inflated visited-text-input layout, exposing its TextInputEditText and QR
 * scanner ImageView beside the ConstraintLayout root. Only bind is offered, so the caller supplies
 * the view hierarchy. This class just resolves and type-checks the two children, throwing with the
 * missing id's name when either is absent.
 */
package com.fenverex.timr.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.fenverex.timr.R;

public final class LayoutVisitedTextInputBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText editTextVisited;

  @NonNull
  public final ImageView imageViewQrScannerVisited;

  private LayoutVisitedTextInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText editTextVisited, @NonNull ImageView imageViewQrScannerVisited) {
    this.rootView = rootView;
    this.editTextVisited = editTextVisited;
    this.imageViewQrScannerVisited = imageViewQrScannerVisited;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Nothing is inflated here; the given view's hierarchy must already contain both ids.
   */
  @NonNull
  public static LayoutVisitedTextInputBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.edit_text_visited;
      TextInputEditText editTextVisited = ViewBindings.findChildViewById(rootView, id);
      if (editTextVisited == null) {
        break missingId;
      }

      // Checked second, so when both ids are absent the error names edit_text_visited.
      id = R.id.image_view_qr_scanner_visited;
      ImageView imageViewQrScannerVisited = ViewBindings.findChildViewById(rootView, id);
      if (imageViewQrScannerVisited == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new LayoutVisitedTextInputBinding((ConstraintLayout) rootView, editTextVisited,
          imageViewQrScannerVisited);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
