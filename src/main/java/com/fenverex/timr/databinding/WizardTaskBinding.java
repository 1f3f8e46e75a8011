/*
 * Gives typed access to the views of the wizard_task layout. inflate builds the view tree and
 * hands its root to bind. bind looks up each required child by id in a fixed order and returns a
 * binding only when all eleven are found. Otherwise it throws, naming the first id that is
 * missing. Callers then use the public fields and getRoot, with no further lookups.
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
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenverex.timr.R;

/**
 * Instances exist only through bind, so every public field holds a view that was found non-null in
 * the layout.
 */
public final class WizardTaskBinding {
  /**
   * The root is kept private and read through getRoot, typed as the ScrollView that bind casts it
   * to.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputEditText editTextCustomer;

  @NonNull
  public final TextInputEditText editTextProject;

  @NonNull
  public final TextInputEditText editTextTask;

  @NonNull
  public final Guideline guidelineProject;

  @NonNull
  public final Guideline guidelineTask;

  @NonNull
  public final TextInputLayout textInputLayoutCustomer;

  @NonNull
  public final TextInputLayout textInputLayoutProject;

  @NonNull
  public final TextInputLayout textInputLayoutTask;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewTitle;

  /**
   * The constructor is private, so inflate and bind are the only ways to get a binding, and both
   * go through the full lookup.
   */
  private WizardTaskBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText editTextCustomer, @NonNull TextInputEditText editTextProject,
      @NonNull TextInputEditText editTextTask, @NonNull Guideline guidelineProject,
      @NonNull Guideline guidelineTask, @NonNull TextInputLayout textInputLayoutCustomer,
      @NonNull TextInputLayout textInputLayoutProject,
      @NonNull TextInputLayout textInputLayoutTask, @NonNull TextView textView7,
      @NonNull TextView textViewDescription, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.editTextCustomer = editTextCustomer;
    this.editTextProject = editTextProject;
    this.editTextTask = editTextTask;
    this.guidelineProject = guidelineProject;
    this.guidelineTask = guidelineTask;
    this.textInputLayoutCustomer = textInputLayoutCustomer;
    this.textInputLayoutProject = textInputLayoutProject;
    this.textInputLayoutTask = textInputLayoutTask;
    this.textView7 = textView7;
    this.textViewDescription = textViewDescription;
    this.textViewTitle = textViewTitle;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static WizardTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added by hand afterwards, so root is the
    // layout's own top view rather than the parent that LayoutInflater returns when attaching.
    // Passing parent still lets the layout params resolve against it. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.wizard_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WizardTaskBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // A break from any lookup skips the constructor call and lands on the throw below, with id
    // still holding the resource that failed.
    missingId: {
      id = R.id.edit_text_customer;
      // findChildViewById searches the views under rootView. The cast assumes the layout declares
      // this widget type, and a view of another type with the same id throws ClassCastException
      // instead of being reported as missing.
      TextInputEditText editTextCustomer = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextCustomer == null) {
        break missingId;
      }

      id = R.id.edit_text_project;
      TextInputEditText editTextProject = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextProject == null) {
        break missingId;
      }

      id = R.id.edit_text_task;
      TextInputEditText editTextTask = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextTask == null) {
        break missingId;
      }

      id = R.id.guideline_project;
      Guideline guidelineProject = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineProject == null) {
        break missingId;
      }

      id = R.id.guideline_task;
      Guideline guidelineTask = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineTask == null) {
        break missingId;
      }

      id = R.id.text_input_layout_customer;
      TextInputLayout textInputLayoutCustomer = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutCustomer == null) {
        break missingId;
      }

      id = R.id.text_input_layout_project;
      TextInputLayout textInputLayoutProject = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutProject == null) {
        break missingId;
      }

      id = R.id.text_input_layout_task;
      TextInputLayout textInputLayoutTask = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutTask == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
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

      // rootView must be the layout's ScrollView root, because binding a different top-level view
      // fails here with ClassCastException.
      return new WizardTaskBinding((ScrollView) rootView, editTextCustomer, editTextProject,
          editTextTask, guidelineProject, guidelineTask, textInputLayoutCustomer,
          textInputLayoutProject, textInputLayoutTask, textView7, textViewDescription,
          textViewTitle);
    }
    // getResourceName turns the numeric id back into its package:type/entry form. For example, if
    // edit_text_project is absent, the message names it and the later lookups are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
