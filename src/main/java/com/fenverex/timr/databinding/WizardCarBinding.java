/*
 * Binds the car step of a wizard in the wizard_car layout, rooted in a ScrollView. It holds a
 * title, a description, and two Material text input layouts, each with its own edit field for the
 * car name and plate. inflate builds the layout and passes its root to bind. bind fills all six
 * fields or throws a NullPointerException naming the first missing child. Callers read the entered
 * name and plate through the edit-text fields.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenverex.timr.R;

public final class WizardCarBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The edit fields and their TextInputLayout containers are separate fields. Text is read from
   * the edit fields, while the layout fields give access to the containers around them.
   */
  @NonNull
  public final TextInputEditText editTextCarName;

  @NonNull
  public final TextInputEditText editTextCarPlate;

  @NonNull
  public final TextInputLayout textInputLayoutCarName;

  @NonNull
  public final TextInputLayout textInputLayoutCarPlate;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewTitle;

  private WizardCarBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText editTextCarName, @NonNull TextInputEditText editTextCarPlate,
      @NonNull TextInputLayout textInputLayoutCarName,
      @NonNull TextInputLayout textInputLayoutCarPlate, @NonNull TextView textViewDescription,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.editTextCarName = editTextCarName;
    this.editTextCarPlate = editTextCarPlate;
    this.textInputLayoutCarName = textInputLayoutCarName;
    this.textInputLayoutCarPlate = textInputLayoutCarPlate;
    this.textViewDescription = textViewDescription;
    this.textViewTitle = textViewTitle;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static WizardCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here, the wizard page is attached only through addView. That call needs a
    // non-null parent when attachToParent is true, and it runs before bind checks the children.
    View root = inflater.inflate(R.layout.wizard_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WizardCarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.edit_text_car_name;
      // The view under this id must be a TextInputEditText; any other type makes the cast throw
      // ClassCastException instead of producing the missing-view message.
      TextInputEditText editTextCarName = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextCarName == null) {
        break missingId;
      }

      id = R.id.edit_text_car_plate;
      TextInputEditText editTextCarPlate = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextCarPlate == null) {
        break missingId;
      }

      id = R.id.text_input_layout_car_name;
      TextInputLayout textInputLayoutCarName = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutCarName == null) {
        break missingId;
      }

      id = R.id.text_input_layout_car_plate;
      TextInputLayout textInputLayoutCarPlate = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutCarPlate == null) {
        break missingId;
      }

      id = R.id.text_view_description;
      TextView textViewDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root is cast to ScrollView, so a layout whose root is a different type fails here even
      // after all six children were found.
      return new WizardCarBinding((ScrollView) rootView, editTextCarName, editTextCarPlate,
          textInputLayoutCarName, textInputLayoutCarPlate, textViewDescription, textViewTitle);
    }
    // id holds the lookup that stopped the block. For example, a page missing only text_view_title
    // reports text_view_title after five successful lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
