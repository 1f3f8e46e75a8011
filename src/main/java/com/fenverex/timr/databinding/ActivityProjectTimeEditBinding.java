/*
 * Gives typed access to the project-time edit screen's view tree, so callers use nineteen final
 * fields instead of repeated id lookups. Either inflate overload loads
 * R.layout.activity_project_time_edit and passes its root to bind. bind resolves each child by
 * resource id in a fixed order and wraps four included sub-layouts in their own binding classes
 * before it calls the private constructor. The first missing child stops bind with a
 * NullPointerException that names that id, so an instance exists only when every lookup has
 * succeeded.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.fenverex.timr.R;
import com.fenverex.timr.ui.TimrDateTimeButton;
import com.fenverex.timr.ui.customfields.CustomFieldContainer;
import com.fenverex.timr.ui.taskbudget.TaskBudgetView;

/**
 * Only bind creates instances, through the private constructor. Every public field is therefore
 * final and holds a view or nested binding that was checked for null, and an existing instance
 * cannot be pointed at another tree.
 */
public final class ActivityProjectTimeEditBinding {
  /**
   * The view passed to bind, cast to LinearLayout there and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TimrDateTimeButton buttonEndDate;

  @NonNull
  public final TimrDateTimeButton buttonStartDate;

  @NonNull
  public final MaterialCheckBox checkboxBillable;

  @NonNull
  public final RelativeLayout containerBreakTime;

  @NonNull
  public final LinearLayout containerEndDate;

  @NonNull
  public final ConstraintLayout containerTask;

  @NonNull
  public final CustomFieldContainer customFieldContainer;

  /**
   * Holds a nested binding rather than a view: bind finds the include's root by id and passes it
   * to LayoutDateTimeChangeableWarningBinding.bind.
   */
  @NonNull
  public final LayoutDateTimeChangeableWarningBinding dateTimeChangeableWarning;

  /**
   * Typed as plain View because bind does no cast for this id, so any view class under
   * R.id.divider_above_warning is accepted.
   */
  @NonNull
  public final View dividerAboveWarning;

  @NonNull
  public final EditText editTextBreakTime;

  /**
   * Also a nested binding, built from the view found under R.id.notes_text_iput.
   */
  @NonNull
  public final LayoutNotesTextInputBinding notesTextIput;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final TaskBudgetView taskBudget;

  /**
   * Nested binding built from the view under R.id.task_detail_and_change_button_bar.
   */
  @NonNull
  public final LayoutTaskDetailAndChangeBinding taskDetailAndChangeButtonBar;

  @NonNull
  public final TextView textBreadcrumbs;

  @NonNull
  public final TextView textBreakTimeMinuteText;

  @NonNull
  public final TextView textTask;

  /**
   * Nested binding built from the view under R.id.textTaskDescription.
   */
  @NonNull
  public final LayoutTextDescriptionBinding textTaskDescription;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Only stores its arguments, because bind, its sole caller, has already rejected every null.
   */
  private ActivityProjectTimeEditBinding(@NonNull LinearLayout rootView,
      @NonNull TimrDateTimeButton buttonEndDate, @NonNull TimrDateTimeButton buttonStartDate,
      @NonNull MaterialCheckBox checkboxBillable, @NonNull RelativeLayout containerBreakTime,
      @NonNull LinearLayout containerEndDate, @NonNull ConstraintLayout containerTask,
      @NonNull CustomFieldContainer customFieldContainer,
      @NonNull LayoutDateTimeChangeableWarningBinding dateTimeChangeableWarning,
      @NonNull View dividerAboveWarning, @NonNull EditText editTextBreakTime,
      @NonNull LayoutNotesTextInputBinding notesTextIput, @NonNull ProgressBar progressIndicator,
      @NonNull TaskBudgetView taskBudget,
      @NonNull LayoutTaskDetailAndChangeBinding taskDetailAndChangeButtonBar,
      @NonNull TextView textBreadcrumbs, @NonNull TextView textBreakTimeMinuteText,
      @NonNull TextView textTask, @NonNull LayoutTextDescriptionBinding textTaskDescription,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonEndDate = buttonEndDate;
    this.buttonStartDate = buttonStartDate;
    this.checkboxBillable = checkboxBillable;
    this.containerBreakTime = containerBreakTime;
    this.containerEndDate = containerEndDate;
    this.containerTask = containerTask;
    this.customFieldContainer = customFieldContainer;
    this.dateTimeChangeableWarning = dateTimeChangeableWarning;
    this.dividerAboveWarning = dividerAboveWarning;
    this.editTextBreakTime = editTextBreakTime;
    this.notesTextIput = notesTextIput;
    this.progressIndicator = progressIndicator;
    this.taskBudget = taskBudget;
    this.taskDetailAndChangeButtonBar = taskDetailAndChangeButtonBar;
    this.textBreadcrumbs = textBreadcrumbs;
    this.textBreakTimeMinuteText = textBreakTimeMinuteText;
    this.textTask = textTask;
    this.textTaskDescription = textTaskDescription;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root is inflated without parent layout params and stays detached.
   */
  @NonNull
  public static ActivityProjectTimeEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because it is dereferenced
   * for addView.
   */
  @NonNull
  public static ActivityProjectTimeEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches by hand below, so that inflate returns the layout's own root and
    // not the parent. bind needs that root to search its children and to cast it.
    View root = inflater.inflate(R.layout.activity_project_time_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a fully populated binding or throws; it never yields a partial one. rootView must be a
   * LinearLayout, or the cast at construction throws ClassCastException.
   */
  @NonNull
  public static ActivityProjectTimeEditBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    // The labeled block works as a forward jump: a failed lookup breaks to the error path after
    // the block, and success returns from inside it, so that path runs only on failure.
    missingId: {
      // Each id is assigned before its lookup, so after a break id names the view that was
      // missing, not the one before it.
      id = R.id.buttonEndDate;
      // findChildViewById searches below rootView. If the view under this id has another class,
      // the cast throws ClassCastException instead of giving null.
      TimrDateTimeButton buttonEndDate = (TimrDateTimeButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonEndDate == null) {
        break missingId;
      }

      id = R.id.buttonStartDate;
      TimrDateTimeButton buttonStartDate = (TimrDateTimeButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonStartDate == null) {
        break missingId;
      }

      id = R.id.checkboxBillable;
      MaterialCheckBox checkboxBillable = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkboxBillable == null) {
        break missingId;
      }

      id = R.id.containerBreakTime;
      RelativeLayout containerBreakTime = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerBreakTime == null) {
        break missingId;
      }

      id = R.id.containerEndDate;
      LinearLayout containerEndDate = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerEndDate == null) {
        break missingId;
      }

      id = R.id.containerTask;
      ConstraintLayout containerTask = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerTask == null) {
        break missingId;
      }

      id = R.id.customFieldContainer;
      CustomFieldContainer customFieldContainer = (CustomFieldContainer) ViewBindings.findChildViewById(rootView, id);
      if (customFieldContainer == null) {
        break missingId;
      }

      id = R.id.date_time_changeable_warning;
      // An include is first fetched as a plain View so the null check can run, and only then is it
      // wrapped by its binding's bind.
      View dateTimeChangeableWarning = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeChangeableWarning == null) {
        break missingId;
      }
      LayoutDateTimeChangeableWarningBinding binding_dateTimeChangeableWarning = LayoutDateTimeChangeableWarningBinding.bind(dateTimeChangeableWarning);

      id = R.id.divider_above_warning;
      View dividerAboveWarning = ViewBindings.findChildViewById(rootView, id);
      if (dividerAboveWarning == null) {
        break missingId;
      }

      id = R.id.editTextBreakTime;
      EditText editTextBreakTime = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextBreakTime == null) {
        break missingId;
      }

      id = R.id.notes_text_iput;
      View notesTextIput = ViewBindings.findChildViewById(rootView, id);
      if (notesTextIput == null) {
        break missingId;
      }
      LayoutNotesTextInputBinding binding_notesTextIput = LayoutNotesTextInputBinding.bind(notesTextIput);

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.task_budget;
      TaskBudgetView taskBudget = (TaskBudgetView) ViewBindings.findChildViewById(rootView, id);
      if (taskBudget == null) {
        break missingId;
      }

      id = R.id.task_detail_and_change_button_bar;
      View taskDetailAndChangeButtonBar = ViewBindings.findChildViewById(rootView, id);
      if (taskDetailAndChangeButtonBar == null) {
        break missingId;
      }
      LayoutTaskDetailAndChangeBinding binding_taskDetailAndChangeButtonBar = LayoutTaskDetailAndChangeBinding.bind(taskDetailAndChangeButtonBar);

      id = R.id.textBreadcrumbs;
      TextView textBreadcrumbs = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textBreadcrumbs == null) {
        break missingId;
      }

      id = R.id.textBreakTimeMinuteText;
      TextView textBreakTimeMinuteText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textBreakTimeMinuteText == null) {
        break missingId;
      }

      id = R.id.textTask;
      TextView textTask = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTask == null) {
        break missingId;
      }

      id = R.id.textTaskDescription;
      View textTaskDescription = ViewBindings.findChildViewById(rootView, id);
      if (textTaskDescription == null) {
        break missingId;
      }
      LayoutTextDescriptionBinding binding_textTaskDescription = LayoutTextDescriptionBinding.bind(textTaskDescription);

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed. The root is cast after the children are
      // found, so a root of the wrong class fails even when every child is present.
      return new ActivityProjectTimeEditBinding((LinearLayout) rootView, buttonEndDate,
          buttonStartDate, checkboxBillable, containerBreakTime, containerEndDate, containerTask,
          customFieldContainer, binding_dateTimeChangeableWarning, dividerAboveWarning,
          editTextBreakTime, binding_notesTextIput, progressIndicator, taskBudget,
          binding_taskDetailAndChangeButtonBar, textBreadcrumbs, textBreakTimeMinuteText, textTask,
          binding_textTaskDescription, toolbar);
    }
    // Converts the id left by the failed lookup into its package:type/name form; for example, a
    // missing toolbar gives a name that ends in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
