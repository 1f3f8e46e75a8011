/*
 * Gives typed access to the eleven child views of the fragment_signup_finish layout under its
 * ConstraintLayout root. These include two Guideline objects, three TableRow rows, a TableLayout
 * and a LoadingLayout. Callers either inflate the layout through inflate or bind an existing tree;
 * both end in bind. bind resolves each id in declaration order and constructs the binding only
 * when all eleven are present. The first absent id becomes the text of a NullPointerException, and
 * the ids after it are not looked up.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.fenverex.timr.R;
import com.fenverex.timr.ui.LoadingLayout;

public final class FragmentSignupFinishBinding {
  /**
   * Returned by getRoot; the other fields are the children bind found beneath it.
   */
  private final ConstraintLayout rootView;

  public final Button buttonStartTrial;

  /**
   * Guidelines are bound like any other view, so removing one from the layout makes bind throw
   * even if nothing reads the field.
   */
  public final Guideline guidelineEnd;

  public final Guideline guidelineStart;

  public final ImageView imageViewAstronaut;

  public final LoadingLayout loadingLayout;

  public final TableRow row1;

  public final TableRow row2;

  public final TableRow row3;

  public final TableLayout tableLayout;

  public final TextView textTermsAndConditions;

  public final TextView textWeGuarantee;

  private FragmentSignupFinishBinding(ConstraintLayout rootView, Button buttonStartTrial,
      Guideline guidelineEnd, Guideline guidelineStart, ImageView imageViewAstronaut,
      LoadingLayout loadingLayout, TableRow row1, TableRow row2, TableRow row3,
      TableLayout tableLayout, TextView textTermsAndConditions, TextView textWeGuarantee) {
    this.rootView = rootView;
    this.buttonStartTrial = buttonStartTrial;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.imageViewAstronaut = imageViewAstronaut;
    this.loadingLayout = loadingLayout;
    this.row1 = row1;
    this.row2 = row2;
    this.row3 = row3;
    this.tableLayout = tableLayout;
    this.textTermsAndConditions = textTermsAndConditions;
    this.textWeGuarantee = textWeGuarantee;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentSignupFinishBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Detached inflation followed by an explicit addView keeps one code path for both values of
    // attachToParent. parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_signup_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSignupFinishBinding bind(View rootView) {
    // On the first missing child view, the name of its id is reported.
    int id;
    missingId: {
      id = R.id.button_start_trial;
      Button buttonStartTrial = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonStartTrial == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.image_view_astronaut;
      ImageView imageViewAstronaut = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewAstronaut == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LoadingLayout loadingLayout = (LoadingLayout) ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      // Each row is a separate required lookup. A layout with row1 and row2 but no row3 passes the
      // first seven checks, then fails and names row3.
      id = R.id.row1;
      TableRow row1 = (TableRow) ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = R.id.row2;
      TableRow row2 = (TableRow) ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      id = R.id.row3;
      TableRow row3 = (TableRow) ViewBindings.findChildViewById(rootView, id);
      if (row3 == null) {
        break missingId;
      }

      id = R.id.table_layout;
      TableLayout tableLayout = (TableLayout) ViewBindings.findChildViewById(rootView, id);
      if (tableLayout == null) {
        break missingId;
      }

      id = R.id.text_terms_and_conditions;
      TextView textTermsAndConditions = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTermsAndConditions == null) {
        break missingId;
      }

      id = R.id.text_we_guarantee;
      TextView textWeGuarantee = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textWeGuarantee == null) {
        break missingId;
      }

      // Reached only when no break fired; the cast of rootView to ConstraintLayout is the last
      // step that can still fail.
      return new FragmentSignupFinishBinding((ConstraintLayout) rootView, buttonStartTrial,
          guidelineEnd, guidelineStart, imageViewAstronaut, loadingLayout, row1, row2, row3,
          tableLayout, textTermsAndConditions, textWeGuarantee);
    }
    // Reaching this line means a break fired, and id still holds the value set just before that
    // failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
