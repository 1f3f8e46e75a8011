/*
 * Binds the budget view's container, its two bar layouts, the chart container, text labels,
 * progress bar and error text from a source view into fields of a TaskBudgetView, and clears them
 * again on unbind. The constructor must run before unbind. Unbind may run only once per binding
 * object, because it nulls its target reference and throws on a second call.
 */
package com.fenverex.timr.ui.taskbudget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenverex.timr.R;

public final class TaskBudgetView_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the binding as already cleared.
   */
  private TaskBudgetView target;

  public TaskBudgetView_ViewBinding(TaskBudgetView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, with the
    // field named in the message, so the layout must contain all nine views.
    target.budgetContainer = Utils.findRequiredViewAsType(source, R.id.budgetContainer, "field 'budgetContainer'", ConstraintLayout.class);
    target.budgetBar1 = Utils.findRequiredViewAsType(source, R.id.budget_bar_1, "field 'budgetBar1'", LinearLayout.class);
    target.budgetBar2 = Utils.findRequiredViewAsType(source, R.id.budget_bar_2, "field 'budgetBar2'", LinearLayout.class);
    target.barContainer = Utils.findRequiredViewAsType(source, R.id.chart_budget_container, "field 'barContainer'", LinearLayout.class);
    target.textBudget = Utils.findRequiredViewAsType(source, R.id.text_budget, "field 'textBudget'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.textError = Utils.findRequiredViewAsType(source, R.id.error_message, "field 'textError'", TextView.class);
    target.textRemaining = Utils.findRequiredViewAsType(source, R.id.label_remaining, "field 'textRemaining'", TextView.class);
    target.textPlanned = Utils.findRequiredViewAsType(source, R.id.label_planned, "field 'textPlanned'", TextView.class);
  }

  @Override
  public void unbind() {
    TaskBudgetView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.budgetContainer = null;
    target.budgetBar1 = null;
    target.budgetBar2 = null;
    target.barContainer = null;
    target.textBudget = null;
    target.progressBar = null;
    target.textError = null;
    target.textRemaining = null;
    target.textPlanned = null;
  }
}
