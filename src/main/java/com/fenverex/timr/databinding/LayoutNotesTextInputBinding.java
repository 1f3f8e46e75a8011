/*
 * Binds a notes input field, a TextInputLayout root containing the notes edit text, a recent-notes
 * button and a QR scanner image view. bind checks buttonRecentNotes, edit_text_notes and
 * image_view_qr_scanner in that order. It throws a NullPointerException naming the first missing
 * one, and otherwise builds the binding around the cast root.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenverex.timr.R;

public final class LayoutNotesTextInputBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final Button buttonRecentNotes;

  @NonNull
  public final TextInputEditText editTextNotes;

  @NonNull
  public final ImageView imageViewQrScanner;

  private LayoutNotesTextInputBinding(@NonNull TextInputLayout rootView,
      @NonNull Button buttonRecentNotes, @NonNull TextInputEditText editTextNotes,
      @NonNull ImageView imageViewQrScanner) {
    this.rootView = rootView;
    this.buttonRecentNotes = buttonRecentNotes;
    this.editTextNotes = editTextNotes;
    this.imageViewQrScanner = imageViewQrScanner;
  }

  @NonNull
  public static LayoutNotesTextInputBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // This ID is camelCase while the other two are snake_case; each must match the layout
      // exactly or the lookup returns null.
      id = R.id.buttonRecentNotes;
      Button buttonRecentNotes = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonRecentNotes == null) {
        break missingId;
      }

      id = R.id.edit_text_notes;
      // Cast to the Material TextInputEditText, so a plain EditText under this ID throws
      // ClassCastException.
      TextInputEditText editTextNotes = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextNotes == null) {
        break missingId;
      }

      id = R.id.image_view_qr_scanner;
      ImageView imageViewQrScanner = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewQrScanner == null) {
        break missingId;
      }

      // The root is cast to TextInputLayout, so the layout's outermost view must be that class.
      return new LayoutNotesTextInputBinding((TextInputLayout) rootView, buttonRecentNotes,
          editTextNotes, imageViewQrScanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
