/*
 * Binds the wizard_requirements_detail layout, a ScrollView root with twelve required children.
 * Ten are named for budget and extended structures, each with a check box, a ConstraintLayout
 * Group, an image, a text and a title; the other two are a title and a description. inflate
 * produces the root, attaches it to parent only when asked, and hands it to bind. bind looks up
 * each child in a fixed order and either returns an instance whose public fields are all non-null
 * or throws a NullPointerException naming the first missing id.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import com.fenverex.timr.R;

public final class WizardRequirementsDetailBinding {
  /**
   * Private; getRoot returns it typed as ScrollView, which the cast in bind guarantees.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The check boxes are only looked up; bind gives them no listener or initial state.
   */
  @NonNull
  public final CheckBox checkBoxBudget;

  @NonNull
  public final CheckBox checkBoxExtendedStructures;

  /**
   * A ConstraintLayout Group. Visibility set on it applies to every view it references in the
   * layout, so the budget set can be toggled through this single field.
   */
  @NonNull
  public final Group groupBudgets;

  @NonNull
  public final Group groupExtendedStructures;

  @NonNull
  public final ImageView imageBudget;

  @NonNull
  public final ImageView imageExtendedStructures;

  @NonNull
  public final TextView textBudget;

  @NonNull
  public final TextView textBudgetTitle;

  @NonNull
  public final TextView textExtendedStructures;

  @NonNull
  public final TextView textExtendedStructuresTitle;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Six TextView parameters are adjacent here, so the call in bind must keep the same order.
   * Swapping two would compile but assign the wrong views to the fields.
   */
  private WizardRequirementsDetailBinding(@NonNull ScrollView rootView,
      @NonNull CheckBox checkBoxBudget, @NonNull CheckBox checkBoxExtendedStructures,
      @NonNull Group groupBudgets, @NonNull Group groupExtendedStructures,
      @NonNull ImageView imageBudget, @NonNull ImageView imageExtendedStructures,
      @NonNull TextView textBudget, @NonNull TextView textBudgetTitle,
      @NonNull TextView textExtendedStructures, @NonNull TextView textExtendedStructuresTitle,
      @NonNull TextView textViewDescription, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.checkBoxBudget = checkBoxBudget;
    this.checkBoxExtendedStructures = checkBoxExtendedStructures;
    this.groupBudgets = groupBudgets;
    this.groupExtendedStructures = groupExtendedStructures;
    this.imageBudget = imageBudget;
    this.imageExtendedStructures = imageExtendedStructures;
    this.textBudget = textBudget;
    this.textBudgetTitle = textBudgetTitle;
    this.textExtendedStructures = textExtendedStructures;
    this.textExtendedStructuresTitle = textExtendedStructuresTitle;
    this.textViewDescription = textViewDescription;
    this.textViewTitle = textViewTitle;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static WizardRequirementsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes the inflater return the layout root rather than parent, so bind
    // and its ScrollView cast receive the right view.
    View root = inflater.inflate(R.layout.wizard_requirements_detail, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WizardRequirementsDetailBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Each step assigns id before its lookup, so the error code after the block sees the id that
    // failed. Example: if check_box_budget is missing, the first check breaks, the message names
    // check_box_budget, and none of the other eleven ids is searched.
    missingId: {
      id = R.id.check_box_budget;
      CheckBox checkBoxBudget = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxBudget == null) {
        break missingId;
      }

      id = R.id.check_box_extended_structures;
      CheckBox checkBoxExtendedStructures = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxExtendedStructures == null) {
        break missingId;
      }

      id = R.id.group_budgets;
      // Assigning the result to a Group means a view of another type under group_budgets throws a
      // ClassCastException here rather than breaking out.
      Group groupBudgets = ViewBindings.findChildViewById(rootView, id);
      if (groupBudgets == null) {
        break missingId;
      }

      id = R.id.group_extended_structures;
      Group groupExtendedStructures = ViewBindings.findChildViewById(rootView, id);
      if (groupExtendedStructures == null) {
        break missingId;
      }

      id = R.id.image_budget;
      ImageView imageBudget = ViewBindings.findChildViewById(rootView, id);
      if (imageBudget == null) {
        break missingId;
      }

      id = R.id.image_extended_structures;
      ImageView imageExtendedStructures = ViewBindings.findChildViewById(rootView, id);
      if (imageExtendedStructures == null) {
        break missingId;
      }

      id = R.id.text_budget;
      TextView textBudget = ViewBindings.findChildViewById(rootView, id);
      if (textBudget == null) {
        break missingId;
      }

      id = R.id.text_budget_title;
      TextView textBudgetTitle = ViewBindings.findChildViewById(rootView, id);
      if (textBudgetTitle == null) {
        break missingId;
      }

      id = R.id.text_extended_structures;
      TextView textExtendedStructures = ViewBindings.findChildViewById(rootView, id);
      if (textExtendedStructures == null) {
        break missingId;
      }

      id = R.id.text_extended_structures_title;
      TextView textExtendedStructuresTitle = ViewBindings.findChildViewById(rootView, id);
      if (textExtendedStructuresTitle == null) {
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

      // The ScrollView cast comes after all twelve lookups, so a root of another type fails only
      // once every child is present.
      return new WizardRequirementsDetailBinding((ScrollView) rootView, checkBoxBudget,
          checkBoxExtendedStructures, groupBudgets, groupExtendedStructures, imageBudget,
          imageExtendedStructures, textBudget, textBudgetTitle, textExtendedStructures,
          textExtendedStructuresTitle, textViewDescription, textViewTitle);
    }
    // getResourceName turns the failing id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
