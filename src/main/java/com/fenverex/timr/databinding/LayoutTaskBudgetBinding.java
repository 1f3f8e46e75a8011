/*
 * Gives typed access to the task-budget layout: a ConstraintLayout with two bar containers, a
 * chart container, two labels, a budget text, an error message and a progress bar. inflate creates
 * the tree from layout_task_budget and passes its root to bind. bind resolves eight children by id
 * and reuses the root itself as budgetContainer. Callers reach the root through budgetContainer,
 * which holds the same object as rootView.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenverex.timr.R;

public final class LayoutTaskBudgetBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout budgetBar1;

  @NonNull
  public final LinearLayout budgetBar2;

  /**
   * Same object as rootView: bind assigns the root here instead of looking up a child, so no
   * lookup can fail for this field.
   */
  @NonNull
  public final ConstraintLayout budgetContainer;

  @NonNull
  public final LinearLayout chartBudgetContainer;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView labelPlanned;

  @NonNull
  public final TextView labelRemaining;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textBudget;

  private LayoutTaskBudgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout budgetBar1, @NonNull LinearLayout budgetBar2,
      @NonNull ConstraintLayout budgetContainer, @NonNull LinearLayout chartBudgetContainer,
      @NonNull TextView errorMessage, @NonNull TextView labelPlanned,
      @NonNull TextView labelRemaining, @NonNull ProgressBar progressBar,
      @NonNull TextView textBudget) {
    this.rootView = rootView;
    this.budgetBar1 = budgetBar1;
    this.budgetBar2 = budgetBar2;
    this.budgetContainer = budgetContainer;
    this.chartBudgetContainer = chartBudgetContainer;
    this.errorMessage = errorMessage;
    this.labelPlanned = labelPlanned;
    this.labelRemaining = labelRemaining;
    this.progressBar = progressBar;
    this.textBudget = textBudget;
  }

  /**
   * parent may be null only when attachToParent is false, because otherwise addView is called on
   * it. The tree is inflated with attachToRoot false so the returned view is the layout's root,
   * which is what bind expects.
   */
  @NonNull
  public static LayoutTaskBudgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_task_budget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves eight ids beneath rootView and throws NullPointerException naming the first absent
   * one. rootView must be a ConstraintLayout; once both bar lookups have succeeded, a root of
   * another type throws ClassCastException.
   */
  @NonNull
  public static LayoutTaskBudgetBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.budget_bar_1;
      LinearLayout budgetBar1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (budgetBar1 == null) {
        break missingId;
      }

      id = R.id.budget_bar_2;
      LinearLayout budgetBar2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (budgetBar2 == null) {
        break missingId;
      }

      // The root view itself serves as the budget container.
      ConstraintLayout budgetContainer = (ConstraintLayout) rootView;

      // id was not changed for budgetContainer above, so a failure here or later still reports a
      // real child id and never the root.
      id = R.id.chart_budget_container;
      LinearLayout chartBudgetContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (chartBudgetContainer == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.label_planned;
      TextView labelPlanned = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelPlanned == null) {
        break missingId;
      }

      id = R.id.label_remaining;
      TextView labelRemaining = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelRemaining == null) {
        break missingId;
      }

      // Unlike the other ids, this one is camelCase, so the layout must declare exactly
      // progressBar for the lookup to match.
      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text_budget;
      TextView textBudget = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textBudget == null) {
        break missingId;
      }

      return new LayoutTaskBudgetBinding((ConstraintLayout) rootView, budgetBar1, budgetBar2,
          budgetContainer, chartBudgetContainer, errorMessage, labelPlanned, labelRemaining,
          progressBar, textBudget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
