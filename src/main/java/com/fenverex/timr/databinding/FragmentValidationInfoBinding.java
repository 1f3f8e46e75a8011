/*
 * Gives typed access to the validation info view: a FrameLayout root with a close image, an info
 * button, a title and three description texts. inflate builds the tree from
 * fragment_validation_info and passes it to bind. bind resolves all six children by id before
 * casting the root, and throws NullPointerException naming the first missing id.
 */
package com.fenverex.timr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fenverex.timr.R;

public final class FragmentValidationInfoBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final MaterialButton buttonInfo;

  @NonNull
  public final TextView descriptionTextOne;

  /**
   * bind looks the description texts up in the alphabetical order of their ids (one, three, two).
   * If several are absent, description_text_three is reported before description_text_two.
   */
  @NonNull
  public final TextView descriptionTextThree;

  @NonNull
  public final TextView descriptionTextTwo;

  @NonNull
  public final TextView titleText;

  private FragmentValidationInfoBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView buttonClose, @NonNull MaterialButton buttonInfo,
      @NonNull TextView descriptionTextOne, @NonNull TextView descriptionTextThree,
      @NonNull TextView descriptionTextTwo, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonInfo = buttonInfo;
    this.descriptionTextOne = descriptionTextOne;
    this.descriptionTextThree = descriptionTextThree;
    this.descriptionTextTwo = descriptionTextTwo;
    this.titleText = titleText;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentValidationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only informs the root's LayoutParams. Attaching is a separate addView, so the
    // method always returns the layout root, and attachToParent true requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_validation_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentValidationInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.button_close;
      // Each lookup searches the views below rootView. On null, the break leaves id set to this
      // entry, which the message after the block names.
      ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_info;
      MaterialButton buttonInfo = ViewBindings.findChildViewById(rootView, id);
      if (buttonInfo == null) {
        break missingId;
      }

      id = R.id.description_text_one;
      TextView descriptionTextOne = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextOne == null) {
        break missingId;
      }

      id = R.id.description_text_three;
      TextView descriptionTextThree = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextThree == null) {
        break missingId;
      }

      id = R.id.description_text_two;
      TextView descriptionTextTwo = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextTwo == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The FrameLayout cast throws if bind was given a
      // root of another type.
      return new FragmentValidationInfoBinding((FrameLayout) rootView, buttonClose, buttonInfo,
          descriptionTextOne, descriptionTextThree, descriptionTextTwo, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
