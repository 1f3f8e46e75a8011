/*
 * Binds the wizard_general_settings layout: a ConstraintLayout root holding a RecyclerView and two
 * text views, all three required. inflate produces the root and delegates to bind. bind checks the
 * children in their declared order and throws on the first one missing, naming its resource. The
 * binding only hands out the RecyclerView; it sets no adapter or layout manager on it.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenverex.timr.R;

public final class WizardGeneralSettingsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewCountries;

  /**
   * The ids text_view_description and text_view_title are also looked up by other bindings. Each
   * lookup searches only below its own root, so the same id in several layouts does not clash.
   */
  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewTitle;

  private WizardGeneralSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewCountries, @NonNull TextView textViewDescription,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.recyclerViewCountries = recyclerViewCountries;
    this.textViewDescription = textViewDescription;
    this.textViewTitle = textViewTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WizardGeneralSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.wizard_general_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WizardGeneralSettingsBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // id always holds the id of the lookup in progress, so after a break it identifies the missing
    // view. With recycler_view_countries absent, the message ends in id/recycler_view_countries
    // and the text views are not searched.
    missingId: {
      id = R.id.recycler_view_countries;
      RecyclerView recyclerViewCountries = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCountries == null) {
        break missingId;
      }

      id = R.id.text_view_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new WizardGeneralSettingsBinding((ConstraintLayout) rootView,
          recyclerViewCountries, textViewDescription, textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
