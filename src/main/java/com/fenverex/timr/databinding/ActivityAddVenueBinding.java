/*
 * Holds typed references to the views of the add-venue layout: a country auto-complete field, text
 * inputs for name, street, street number, city and city number with their TextInputLayout
 * wrappers, and a toolbar, all under a RelativeLayout root. The inflate overloads build the tree
 * from R.layout.activity_add_venue and pass its root to bind. bind resolves every required child
 * by id and only then calls the private constructor, so a constructed binding never holds a null
 * view. Callers read the public final fields and put getRoot into the view hierarchy.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenverex.timr.R;

public final class ActivityAddVenueBinding {
  /**
   * Kept private and reached through getRoot; bind casts the view it was given to RelativeLayout
   * and stores that same object here.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatAutoCompleteTextView autoCompleteCountry;

  @NonNull
  public final TextInputEditText editTextCity;

  @NonNull
  public final TextInputEditText editTextCityNr;

  @NonNull
  public final TextInputEditText editTextName;

  @NonNull
  public final TextInputEditText editTextStreet;

  /**
   * Typed as a plain EditText, unlike the other text fields, so only EditText methods are
   * available on it without a cast.
   */
  @NonNull
  public final EditText editTextStreetNumber;

  @NonNull
  public final TextInputLayout textInputLayoutCity;

  @NonNull
  public final TextInputLayout textInputLayoutCityNr;

  @NonNull
  public final TextInputLayout textInputLayoutName;

  @NonNull
  public final TextInputLayout textInputLayoutStreet;

  @NonNull
  public final TextInputLayout textInputLayoutStreetNumber;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Only reached from bind after every lookup has succeeded; it stores the references as given and
   * does no checks of its own.
   */
  private ActivityAddVenueBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatAutoCompleteTextView autoCompleteCountry,
      @NonNull TextInputEditText editTextCity, @NonNull TextInputEditText editTextCityNr,
      @NonNull TextInputEditText editTextName, @NonNull TextInputEditText editTextStreet,
      @NonNull EditText editTextStreetNumber, @NonNull TextInputLayout textInputLayoutCity,
      @NonNull TextInputLayout textInputLayoutCityNr, @NonNull TextInputLayout textInputLayoutName,
      @NonNull TextInputLayout textInputLayoutStreet,
      @NonNull TextInputLayout textInputLayoutStreetNumber,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.autoCompleteCountry = autoCompleteCountry;
    this.editTextCity = editTextCity;
    this.editTextCityNr = editTextCityNr;
    this.editTextName = editTextName;
    this.editTextStreet = editTextStreet;
    this.editTextStreetNumber = editTextStreetNumber;
    this.textInputLayoutCity = textInputLayoutCity;
    this.textInputLayoutCityNr = textInputLayoutCityNr;
    this.textInputLayoutName = textInputLayoutName;
    this.textInputLayoutStreet = textInputLayoutStreet;
    this.textInputLayoutStreetNumber = textInputLayoutStreetNumber;
    this.toolbar = toolbar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddVenueBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is attached
    // nowhere; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddVenueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root instead of parent, while a
    // non-null parent still supplies layout params; attaching by hand afterwards means bind always
    // receives the layout's root.
    View root = inflater.inflate(R.layout.activity_add_venue, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddVenueBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that came back null, which the error message is built from.
    int id;
    missingId: {
      // Each step sets id before its lookup, and the lookups run in this fixed order and stop at
      // the first miss, so only one absent view is reported even when several are absent.
      id = R.id.autoCompleteCountry;
      // The result type is inferred from the assignment, so a view with this id but of an
      // unrelated class fails with ClassCastException here instead of yielding null.
      AppCompatAutoCompleteTextView autoCompleteCountry = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteCountry == null) {
        break missingId;
      }

      id = R.id.editTextCity;
      TextInputEditText editTextCity = ViewBindings.findChildViewById(rootView, id);
      if (editTextCity == null) {
        break missingId;
      }

      id = R.id.editTextCityNr;
      TextInputEditText editTextCityNr = ViewBindings.findChildViewById(rootView, id);
      if (editTextCityNr == null) {
        break missingId;
      }

      id = R.id.editTextName;
      TextInputEditText editTextName = ViewBindings.findChildViewById(rootView, id);
      if (editTextName == null) {
        break missingId;
      }

      id = R.id.editTextStreet;
      TextInputEditText editTextStreet = ViewBindings.findChildViewById(rootView, id);
      if (editTextStreet == null) {
        break missingId;
      }

      id = R.id.editTextStreetNumber;
      EditText editTextStreetNumber = ViewBindings.findChildViewById(rootView, id);
      if (editTextStreetNumber == null) {
        break missingId;
      }

      id = R.id.textInputLayoutCity;
      TextInputLayout textInputLayoutCity = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutCity == null) {
        break missingId;
      }

      id = R.id.textInputLayoutCityNr;
      TextInputLayout textInputLayoutCityNr = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutCityNr == null) {
        break missingId;
      }

      id = R.id.textInputLayoutName;
      TextInputLayout textInputLayoutName = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutName == null) {
        break missingId;
      }

      id = R.id.textInputLayoutStreet;
      TextInputLayout textInputLayoutStreet = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutStreet == null) {
        break missingId;
      }

      id = R.id.textInputLayoutStreetNumber;
      TextInputLayout textInputLayoutStreetNumber = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutStreetNumber == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found their views; the cast throws ClassCastException
      // if the view passed to bind is not a RelativeLayout.
      return new ActivityAddVenueBinding((RelativeLayout) rootView, autoCompleteCountry,
          editTextCity, editTextCityNr, editTextName, editTextStreet, editTextStreetNumber,
          textInputLayoutCity, textInputLayoutCityNr, textInputLayoutName, textInputLayoutStreet,
          textInputLayoutStreetNumber, toolbar);
    }
    // Example: if the first four views exist but editTextStreet is absent, id still holds
    // R.id.editTextStreet, and getResourceName returns a name of the form
    // package:id/editTextStreet for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
