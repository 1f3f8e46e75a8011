/*
 * Binds the views of the activity_venues_list layout to typed fields. inflate builds the view tree
 * from the layout resource and hands its root to bind. bind resolves eighteen child views by id,
 * then constructs the holder. The children include three Material cards, two RecyclerViews, a text
 * input, a progress bar and the project's NoContentView. A holder is produced only when every
 * lookup succeeds; otherwise bind throws, naming the first missing id. Callers work through
 * getRoot and the public final fields, which never change after construction.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.fenverex.timr.R;
import com.fenverex.timr.ui.NoContentView;

public final class ActivityVenuesListBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to that class, so a layout whose root is
   * another type fails with ClassCastException rather than binding.
   */
  private final RelativeLayout rootView;

  public final MaterialButton buttonAddStopoverDestination;

  public final MaterialCardView cardViewPlaces;

  public final MaterialCardView cardViewVenues;

  public final ImageView googleAttributionsFooter;

  public final ImageView imageEdit;

  public final LinearLayout layoutCurrentLocation;

  public final NoContentView noContentView;

  public final TextView placesHeader;

  public final ProgressBar progressIndicator;

  public final RecyclerView recyclerViewPlaces;

  public final RecyclerView recyclerViewVenues;

  public final MaterialCardView stopoverContainer;

  public final TextView stopoverHeader;

  public final TextInputEditText textInputVenueName;

  public final TextView textNoNearbyPlacesFound;

  public final TextView textViewCurrentLocation;

  public final MaterialToolbar toolbar;

  public final TextView venuesHeader;

  /**
   * Private, so instances come only from bind, after each argument has been checked as non-null.
   * The argument order must match the call at the end of bind, because several parameters share a
   * type and a swap would still compile.
   */
  private ActivityVenuesListBinding(RelativeLayout rootView,
      MaterialButton buttonAddStopoverDestination,
      MaterialCardView cardViewPlaces, MaterialCardView cardViewVenues,
      ImageView googleAttributionsFooter, ImageView imageEdit,
      LinearLayout layoutCurrentLocation, NoContentView noContentView,
      TextView placesHeader, ProgressBar progressIndicator,
      RecyclerView recyclerViewPlaces, RecyclerView recyclerViewVenues,
      MaterialCardView stopoverContainer, TextView stopoverHeader,
      TextInputEditText textInputVenueName, TextView textNoNearbyPlacesFound,
      TextView textViewCurrentLocation, MaterialToolbar toolbar,
      TextView venuesHeader) {
    this.rootView = rootView;
    this.buttonAddStopoverDestination = buttonAddStopoverDestination;
    this.cardViewPlaces = cardViewPlaces;
    this.cardViewVenues = cardViewVenues;
    this.googleAttributionsFooter = googleAttributionsFooter;
    this.imageEdit = imageEdit;
    this.layoutCurrentLocation = layoutCurrentLocation;
    this.noContentView = noContentView;
    this.placesHeader = placesHeader;
    this.progressIndicator = progressIndicator;
    this.recyclerViewPlaces = recyclerViewPlaces;
    this.recyclerViewVenues = recyclerViewVenues;
    this.stopoverContainer = stopoverContainer;
    this.stopoverHeader = stopoverHeader;
    this.textInputVenueName = textInputVenueName;
    this.textNoNearbyPlacesFound = textNoNearbyPlacesFound;
    this.textViewCurrentLocation = textViewCurrentLocation;
    this.toolbar = toolbar;
    this.venuesHeader = venuesHeader;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityVenuesListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityVenuesListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is given only so layout params can be taken from it. Attachment is forced off
    // here and done by addView below, so bind always receives the inflated layout root rather than
    // the parent.
    View root = inflater.inflate(R.layout.activity_venues_list, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityVenuesListBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this block, leaving id set to the view that failed. For
    // example, if both cardViewPlaces and toolbar were absent, the exception would name
    // cardViewPlaces, because its check runs first.
    missingId: {
      id = R.id.button_add_stopover_destination;
      // The cast relies on the layout declaring this id on a MaterialButton. A view with the same
      // id but another class would throw ClassCastException here, not the missing-view error.
      MaterialButton buttonAddStopoverDestination = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonAddStopoverDestination == null) {
        break missingId;
      }

      id = R.id.cardViewPlaces;
      MaterialCardView cardViewPlaces = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardViewPlaces == null) {
        break missingId;
      }

      id = R.id.cardViewVenues;
      MaterialCardView cardViewVenues = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardViewVenues == null) {
        break missingId;
      }

      id = R.id.googleAttributionsFooter;
      ImageView googleAttributionsFooter = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (googleAttributionsFooter == null) {
        break missingId;
      }

      id = R.id.image_edit;
      ImageView imageEdit = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageEdit == null) {
        break missingId;
      }

      id = R.id.layout_current_location;
      LinearLayout layoutCurrentLocation = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutCurrentLocation == null) {
        break missingId;
      }

      id = R.id.noContentView;
      // NoContentView is the project's own view class, so the layout must declare it under exactly
      // that class for the cast to succeed.
      NoContentView noContentView = (NoContentView) ViewBindings.findChildViewById(rootView, id);
      if (noContentView == null) {
        break missingId;
      }

      id = R.id.placesHeader;
      TextView placesHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (placesHeader == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.recyclerViewPlaces;
      RecyclerView recyclerViewPlaces = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPlaces == null) {
        break missingId;
      }

      id = R.id.recyclerViewVenues;
      RecyclerView recyclerViewVenues = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewVenues == null) {
        break missingId;
      }

      id = R.id.stopoverContainer;
      MaterialCardView stopoverContainer = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (stopoverContainer == null) {
        break missingId;
      }

      id = R.id.stopoverHeader;
      TextView stopoverHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stopoverHeader == null) {
        break missingId;
      }

      id = R.id.text_input_venue_name;
      // Cast to TextInputEditText, so the layout must use that class rather than a plain EditText
      // under this id.
      TextInputEditText textInputVenueName = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (textInputVenueName == null) {
        break missingId;
      }

      id = R.id.text_no_nearby_places_found;
      TextView textNoNearbyPlacesFound = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textNoNearbyPlacesFound == null) {
        break missingId;
      }

      id = R.id.text_view_current_location;
      TextView textViewCurrentLocation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewCurrentLocation == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar id also appears in other layouts, but the lookup is scoped to this rootView,
      // so it finds only the toolbar within this layout.
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.venuesHeader;
      TextView venuesHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (venuesHeader == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups returned views. The root cast here is the last
      // point at which binding can fail.
      return new ActivityVenuesListBinding((RelativeLayout) rootView, buttonAddStopoverDestination,
          cardViewPlaces, cardViewVenues, googleAttributionsFooter, imageEdit, layoutCurrentLocation,
          noContentView, placesHeader, progressIndicator, recyclerViewPlaces, recyclerViewVenues,
          stopoverContainer, stopoverHeader, textInputVenueName, textNoNearbyPlacesFound,
          textViewCurrentLocation, toolbar, venuesHeader);
    }
    // The numeric id is turned into its resource name so the message identifies the missing view
    // in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
