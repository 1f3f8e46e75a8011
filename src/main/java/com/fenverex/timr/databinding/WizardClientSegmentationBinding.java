/*
 * Holds typed references to the six required child views of the wizard_client_segmentation layout,
 * whose root is a ScrollView. Callers either call inflate, which inflates the layout and hands the
 * new root to bind, or call bind directly on a view tree that already exists. bind resolves each
 * child by its id below the root and only then builds the instance, so every public field is
 * non-null once an object exists. A missing child stops binding with a NullPointerException that
 * names the first id not found.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenverex.timr.R;

public final class WizardClientSegmentationBinding {
  /**
   * Kept private and exposed through getRoot, so callers get the root typed as a ScrollView but
   * cannot replace it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RadioButton radioButtonCompanyMyselfOnly;

  @NonNull
  public final RadioButton radioButtonCompanyTeam;

  @NonNull
  public final RadioButton radioButtonFreelancer;

  @NonNull
  public final RadioGroup radioGroupSegmentations;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private, so bind is the only way to create an instance, and bind has already checked every
   * argument for null.
   */
  private WizardClientSegmentationBinding(@NonNull ScrollView rootView,
      @NonNull RadioButton radioButtonCompanyMyselfOnly,
      @NonNull RadioButton radioButtonCompanyTeam, @NonNull RadioButton radioButtonFreelancer,
      @NonNull RadioGroup radioGroupSegmentations, @NonNull TextView textViewDescription,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.radioButtonCompanyMyselfOnly = radioButtonCompanyMyselfOnly;
    this.radioButtonCompanyTeam = radioButtonCompanyTeam;
    this.radioButtonFreelancer = radioButtonFreelancer;
    this.radioGroupSegmentations = radioGroupSegmentations;
    this.textViewDescription = textViewDescription;
    this.textViewTitle = textViewTitle;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static WizardClientSegmentationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, while false keeps the inflater
    // from attaching; attaching is done separately below.
    View root = inflater.inflate(R.layout.wizard_client_segmentation, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WizardClientSegmentationBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Each step sets id before its lookup, so when a break leaves the block, id still holds the
    // view that was not found. Example: if radio_button_company_team and text_view_title are both
    // absent, the break at the second lookup leaves id as radio_button_company_team, and
    // text_view_title is never checked.
    missingId: {
      id = R.id.radio_button_company_myself_only;
      RadioButton radioButtonCompanyMyselfOnly = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonCompanyMyselfOnly == null) {
        break missingId;
      }

      id = R.id.radio_button_company_team;
      RadioButton radioButtonCompanyTeam = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonCompanyTeam == null) {
        break missingId;
      }

      id = R.id.radio_button_freelancer;
      RadioButton radioButtonFreelancer = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonFreelancer == null) {
        break missingId;
      }

      id = R.id.radio_group_segmentations;
      RadioGroup radioGroupSegmentations = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupSegmentations == null) {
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

      // The root is cast only after all six children are found; a root that is not a ScrollView
      // fails here with a ClassCastException.
      return new WizardClientSegmentationBinding((ScrollView) rootView, radioButtonCompanyMyselfOnly,
          radioButtonCompanyTeam, radioButtonFreelancer, radioGroupSegmentations,
          textViewDescription, textViewTitle);
    }
    // Reached only through a break; getResourceName gives the full name in package:id/entry form,
    // ending for example in id/radio_button_freelancer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
