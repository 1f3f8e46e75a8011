/*
 * Binds the three required children of the wizard_finish layout, whose root is a ConstraintLayout,
 * into public non-null fields. inflate inflates the layout, optionally adds it to a parent, and
 * passes the root to bind. bind looks up the button, the text view and the image in that order and
 * fails on the first one that is absent.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.fenverex.timr.R;

public final class WizardFinishBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnFinished;

  /**
   * Typed as TextView, so bind accepts a TextView or any subclass found under edit_finish; a view
   * of another type fails the cast at assignment.
   */
  @NonNull
  public final TextView editFinish;

  @NonNull
  public final ImageView imageCheckmark;

  private WizardFinishBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnFinished, @NonNull TextView editFinish,
      @NonNull ImageView imageCheckmark) {
    this.rootView = rootView;
    this.btnFinished = btnFinished;
    this.editFinish = editFinish;
    this.imageCheckmark = imageCheckmark;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WizardFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wizard_finish, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WizardFinishBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // The order of the lookups below decides which id the exception names when more than one child
    // is missing. For instance, with btn_finished and image_checkmark both absent, only
    // btn_finished is reported.
    missingId: {
      id = R.id.btn_finished;
      MaterialButton btnFinished = ViewBindings.findChildViewById(rootView, id);
      if (btnFinished == null) {
        break missingId;
      }

      id = R.id.edit_finish;
      TextView editFinish = ViewBindings.findChildViewById(rootView, id);
      if (editFinish == null) {
        break missingId;
      }

      id = R.id.image_checkmark;
      ImageView imageCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (imageCheckmark == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout happens last, so a root of another type fails with a
      // ClassCastException only after every child has been found.
      return new WizardFinishBinding((ConstraintLayout) rootView, btnFinished, editFinish,
          imageCheckmark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
