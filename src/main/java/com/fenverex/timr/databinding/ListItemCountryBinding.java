/*
 * Binds a country list row made of a ConstraintLayout root, a country-name TextView and a
 * selected-state ImageView. inflate creates the row detached, attaches it on request and calls
 * bind, which resolves the two children or throws with the first missing id's name.
 */
package com.fenverex.timr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.fenverex.timr.R;

public final class ListItemCountryBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * container is not a separate child: bind assigns the root itself to it, so container and
   * getRoot return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView countryName;

  @NonNull
  public final ImageView imageSelected;

  private ListItemCountryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView countryName,
      @NonNull ImageView imageSelected) {
    this.rootView = rootView;
    this.container = container;
    this.countryName = countryName;
    this.imageSelected = imageSelected;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCountryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Taken from the root rather than looked up, so it can never be missing; a root of another
      // type throws ClassCastException here before any id is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // country_name is checked before image_selected, so when both are absent the message names
      // country_name.
      id = R.id.country_name;
      TextView countryName = ViewBindings.findChildViewById(rootView, id);
      if (countryName == null) {
        break missingId;
      }

      id = R.id.image_selected;
      ImageView imageSelected = ViewBindings.findChildViewById(rootView, id);
      if (imageSelected == null) {
        break missingId;
      }

      return new ListItemCountryBinding((ConstraintLayout) rootView, container, countryName,
          imageSelected);
    }
    // Reached only after a break, with id set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
