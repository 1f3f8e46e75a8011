/*
 * Holds typed references to the views of the fragment_add_task layout, so callers can reach each
 * widget without doing their own ID lookups. A caller can use inflate, which builds the view tree
 * from the layout resource and hands it to bind. It can also call bind directly on a tree that
 * already exists. bind looks up each required view under the root, wraps four included sub-layouts
 * in their own binding objects, and passes everything to the private constructor; if any lookup
 * returns null, it throws naming the absent ID. Every field is final and set once, so a binding
 * reflects exactly the tree it was built from.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenverex.timr.R;

/**
 * Instances can only be obtained through bind, because the constructor is private; inflate also
 * ends in bind.
 */
public final class FragmentAddTaskBinding {
  /**
   * Typed as FrameLayout because bind casts the root to that type; it is kept private and handed
   * out through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonAddTask;

  @NonNull
  public final LinearLayout buttonBar;

  @NonNull
  public final CheckBox checkboxBillable;

  @NonNull
  public final CheckBox checkboxBookable;

  @NonNull
  public final CheckBox checkboxDescriptionRequired;

  @NonNull
  public final ImageView clearParentTaskButton;

  @NonNull
  public final ImageView clearSelectedEndDateButton;

  @NonNull
  public final ImageView clearSelectedStartDateButton;

  @NonNull
  public final RelativeLayout containerDescriptionRequired;

  @NonNull
  public final MaterialCardView customFieldsSectionContainer;

  @NonNull
  public final TextView customFieldsSectionHeader;

  /**
   * Declared as a plain View because bind stores it without a cast, so only View methods are
   * available on it; the same holds for the other two divider fields.
   */
  @NonNull
  public final View dividerCustomField2;

  @NonNull
  public final View dividerCustomField3;

  @NonNull
  public final View dividerDescriptionRequired;

  @NonNull
  public final TextInputEditText editTextCustomField1;

  @NonNull
  public final TextInputEditText editTextCustomField2;

  @NonNull
  public final TextInputEditText editTextCustomField3;

  @NonNull
  public final TextInputEditText editTextDescription;

  @NonNull
  public final TextInputEditText editTextName;

  @NonNull
  public final MaterialButton endDateButton;

  /**
   * Unlike most fields, this one and layoutTaskAddSuccessfully, parentTaskLayout and
   * taskDescription hold binding objects for included layouts rather than views, and the child
   * views of those sub-layouts are reached through them.
   */
  @NonNull
  public final LayoutNoNetworkAvailableBinding errorMessageLayout;

  @NonNull
  public final LayoutTaskAddSuccessBinding layoutTaskAddSuccessfully;

  @NonNull
  public final TextView noTaskText;

  @NonNull
  public final RelativeLayout parentTaskContainer;

  @NonNull
  public final ListItemTaskBinding parentTaskLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialButton startDateButton;

  @NonNull
  public final RelativeLayout taskAddContainer;

  @NonNull
  public final LayoutTextDescriptionBinding taskDescription;

  @NonNull
  public final TextInputLayout textInputLayoutCustomField1;

  @NonNull
  public final TextInputLayout textInputLayoutCustomField2;

  @NonNull
  public final TextInputLayout textInputLayoutCustomField3;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Only stores its arguments, which arrive in the same order the fields are declared; all lookups
   * and null checks happen in bind.
   */
  private FragmentAddTaskBinding(@NonNull FrameLayout rootView, @NonNull Button buttonAddTask,
      @NonNull LinearLayout buttonBar, @NonNull CheckBox checkboxBillable,
      @NonNull CheckBox checkboxBookable, @NonNull CheckBox checkboxDescriptionRequired,
      @NonNull ImageView clearParentTaskButton, @NonNull ImageView clearSelectedEndDateButton,
      @NonNull ImageView clearSelectedStartDateButton,
      @NonNull RelativeLayout containerDescriptionRequired,
      @NonNull MaterialCardView customFieldsSectionContainer,
      @NonNull TextView customFieldsSectionHeader, @NonNull View dividerCustomField2,
      @NonNull View dividerCustomField3, @NonNull View dividerDescriptionRequired,
      @NonNull TextInputEditText editTextCustomField1,
      @NonNull TextInputEditText editTextCustomField2,
      @NonNull TextInputEditText editTextCustomField3,
      @NonNull TextInputEditText editTextDescription, @NonNull TextInputEditText editTextName,
      @NonNull MaterialButton endDateButton,
      @NonNull LayoutNoNetworkAvailableBinding errorMessageLayout,
      @NonNull LayoutTaskAddSuccessBinding layoutTaskAddSuccessfully, @NonNull TextView noTaskText,
      @NonNull RelativeLayout parentTaskContainer,
      @NonNull ListItemTaskBinding parentTaskLayout, @NonNull ProgressBar progressBar,
      @NonNull MaterialButton startDateButton, @NonNull RelativeLayout taskAddContainer,
      @NonNull LayoutTextDescriptionBinding taskDescription,
      @NonNull TextInputLayout textInputLayoutCustomField1,
      @NonNull TextInputLayout textInputLayoutCustomField2,
      @NonNull TextInputLayout textInputLayoutCustomField3, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonAddTask = buttonAddTask;
    this.buttonBar = buttonBar;
    this.checkboxBillable = checkboxBillable;
    this.checkboxBookable = checkboxBookable;
    this.checkboxDescriptionRequired = checkboxDescriptionRequired;
    this.clearParentTaskButton = clearParentTaskButton;
    this.clearSelectedEndDateButton = clearSelectedEndDateButton;
    this.clearSelectedStartDateButton = clearSelectedStartDateButton;
    this.containerDescriptionRequired = containerDescriptionRequired;
    this.customFieldsSectionContainer = customFieldsSectionContainer;
    this.customFieldsSectionHeader = customFieldsSectionHeader;
    this.dividerCustomField2 = dividerCustomField2;
    this.dividerCustomField3 = dividerCustomField3;
    this.dividerDescriptionRequired = dividerDescriptionRequired;
    this.editTextCustomField1 = editTextCustomField1;
    this.editTextCustomField2 = editTextCustomField2;
    this.editTextCustomField3 = editTextCustomField3;
    this.editTextDescription = editTextDescription;
    this.editTextName = editTextName;
    this.endDateButton = endDateButton;
    this.errorMessageLayout = errorMessageLayout;
    this.layoutTaskAddSuccessfully = layoutTaskAddSuccessfully;
    this.noTaskText = noTaskText;
    this.parentTaskContainer = parentTaskContainer;
    this.parentTaskLayout = parentTaskLayout;
    this.progressBar = progressBar;
    this.startDateButton = startDateButton;
    this.taskAddContainer = taskAddContainer;
    this.taskDescription = taskDescription;
    this.textInputLayoutCustomField1 = textInputLayoutCustomField1;
    this.textInputLayoutCustomField2 = textInputLayoutCustomField2;
    this.textInputLayoutCustomField3 = textInputLayoutCustomField3;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same FrameLayout that bind received, whether it came from inflate or from the
   * caller.
   */
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot set to false even when the caller wants attachment. Passing the
    // parent still lets LayoutInflater build layout params for the root from it, and attaching by
    // hand below means the inflated root, not the parent, is what gets bound. With attachToRoot
    // true, inflate would return the parent, and bind would then search the parent instead.
    View root = inflater.inflate(R.layout.fragment_add_task, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, or addView fails here
    // with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a view is missing, the exception is thrown after
    // the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentAddTaskBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so when a lookup fails and control leaves the block, id
    // still holds the ID that was not found; the code after the block builds its message from it.
    int id;
    // Labeled block used as a single failure exit: every null check breaks out of it, and only a
    // run in which all lookups succeed reaches the return inside.
    missingId: {
      id = R.id.button_add_task;
      // findChildViewById searches beneath rootView and returns null when no view has this ID,
      // rather than throwing. The cast assumes the layout declares a Button under this ID; a view
      // of another type fails with ClassCastException.
      Button buttonAddTask = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonAddTask == null) {
        break missingId;
      }

      id = R.id.button_bar;
      LinearLayout buttonBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonBar == null) {
        break missingId;
      }

      id = R.id.checkbox_billable;
      CheckBox checkboxBillable = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkboxBillable == null) {
        break missingId;
      }

      // Lookups run in field order and stop at the first miss. For example, if checkbox_bookable
      // were absent, the first three lookups would succeed and this one would return null. id
      // would still equal R.id.checkbox_bookable, the exception would name that ID, and no later
      // IDs would be checked.
      id = R.id.checkbox_bookable;
      CheckBox checkboxBookable = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkboxBookable == null) {
        break missingId;
      }

      id = R.id.checkbox_description_required;
      CheckBox checkboxDescriptionRequired = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkboxDescriptionRequired == null) {
        break missingId;
      }

      id = R.id.clear_parent_task_button;
      ImageView clearParentTaskButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (clearParentTaskButton == null) {
        break missingId;
      }

      id = R.id.clear_selected_end_date_button;
      ImageView clearSelectedEndDateButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (clearSelectedEndDateButton == null) {
        break missingId;
      }

      id = R.id.clear_selected_start_date_button;
      ImageView clearSelectedStartDateButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (clearSelectedStartDateButton == null) {
        break missingId;
      }

      id = R.id.container_description_required;
      RelativeLayout containerDescriptionRequired = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerDescriptionRequired == null) {
        break missingId;
      }

      id = R.id.custom_fields_section_container;
      MaterialCardView customFieldsSectionContainer = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (customFieldsSectionContainer == null) {
        break missingId;
      }

      id = R.id.custom_fields_section_header;
      TextView customFieldsSectionHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (customFieldsSectionHeader == null) {
        break missingId;
      }

      id = R.id.divider_custom_field_2;
      View dividerCustomField2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerCustomField2 == null) {
        break missingId;
      }

      id = R.id.divider_custom_field_3;
      View dividerCustomField3 = ViewBindings.findChildViewById(rootView, id);
      if (dividerCustomField3 == null) {
        break missingId;
      }

      id = R.id.divider_description_required;
      View dividerDescriptionRequired = ViewBindings.findChildViewById(rootView, id);
      if (dividerDescriptionRequired == null) {
        break missingId;
      }

      id = R.id.edit_text_custom_field_1;
      TextInputEditText editTextCustomField1 = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextCustomField1 == null) {
        break missingId;
      }

      id = R.id.edit_text_custom_field_2;
      TextInputEditText editTextCustomField2 = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextCustomField2 == null) {
        break missingId;
      }

      id = R.id.edit_text_custom_field_3;
      TextInputEditText editTextCustomField3 = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextCustomField3 == null) {
        break missingId;
      }

      id = R.id.edit_text_description;
      TextInputEditText editTextDescription = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextDescription == null) {
        break missingId;
      }

      id = R.id.edit_text_name;
      TextInputEditText editTextName = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextName == null) {
        break missingId;
      }

      id = R.id.end_date_button;
      MaterialButton endDateButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (endDateButton == null) {
        break missingId;
      }

      id = R.id.error_message_layout;
      // For an included layout, the ID names the included root. It is looked up as a plain View
      // and then given to the binding class of that sub-layout.
      View errorMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageLayout == null) {
        break missingId;
      }
      // The nested binding is created as soon as its root is found, before the remaining IDs of
      // this layout are checked.
      LayoutNoNetworkAvailableBinding binding_errorMessageLayout = LayoutNoNetworkAvailableBinding.bind(errorMessageLayout);

      id = R.id.layout_task_add_successfully;
      View layoutTaskAddSuccessfully = ViewBindings.findChildViewById(rootView, id);
      if (layoutTaskAddSuccessfully == null) {
        break missingId;
      }
      LayoutTaskAddSuccessBinding binding_layoutTaskAddSuccessfully = LayoutTaskAddSuccessBinding.bind(layoutTaskAddSuccessfully);

      id = R.id.no_task_text;
      TextView noTaskText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noTaskText == null) {
        break missingId;
      }

      id = R.id.parent_task_container;
      RelativeLayout parentTaskContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (parentTaskContainer == null) {
        break missingId;
      }

      id = R.id.parent_task_layout;
      View parentTaskLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentTaskLayout == null) {
        break missingId;
      }
      // The view under parent_task_layout must have the structure ListItemTaskBinding expects,
      // since it is bound with that class.
      ListItemTaskBinding binding_parentTaskLayout = ListItemTaskBinding.bind(parentTaskLayout);

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.start_date_button;
      MaterialButton startDateButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (startDateButton == null) {
        break missingId;
      }

      id = R.id.task_add_container;
      RelativeLayout taskAddContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (taskAddContainer == null) {
        break missingId;
      }

      id = R.id.task_description;
      View taskDescription = ViewBindings.findChildViewById(rootView, id);
      if (taskDescription == null) {
        break missingId;
      }
      LayoutTextDescriptionBinding binding_taskDescription = LayoutTextDescriptionBinding.bind(taskDescription);

      id = R.id.text_input_layout_custom_field_1;
      TextInputLayout textInputLayoutCustomField1 = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutCustomField1 == null) {
        break missingId;
      }

      id = R.id.text_input_layout_custom_field_2;
      TextInputLayout textInputLayoutCustomField2 = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutCustomField2 == null) {
        break missingId;
      }

      id = R.id.text_input_layout_custom_field_3;
      TextInputLayout textInputLayoutCustomField3 = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutCustomField3 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast assumes bind was given a FrameLayout
      // root; a root of another type throws ClassCastException here, after all child lookups have
      // passed.
      return new FragmentAddTaskBinding((FrameLayout) rootView, buttonAddTask, buttonBar,
          checkboxBillable, checkboxBookable, checkboxDescriptionRequired, clearParentTaskButton,
          clearSelectedEndDateButton, clearSelectedStartDateButton, containerDescriptionRequired,
          customFieldsSectionContainer, customFieldsSectionHeader, dividerCustomField2,
          dividerCustomField3, dividerDescriptionRequired, editTextCustomField1, editTextCustomField2,
          editTextCustomField3, editTextDescription, editTextName, endDateButton,
          binding_errorMessageLayout, binding_layoutTaskAddSuccessfully, noTaskText,
          parentTaskContainer, binding_parentTaskLayout, progressBar, startDateButton,
          taskAddContainer, binding_taskDescription, textInputLayoutCustomField1,
          textInputLayoutCustomField2, textInputLayoutCustomField3, toolbar);
    }
    // Reached only through break missingId. getResourceName turns the numeric ID into its full
    // resource name, for example "com.fenverex.timr:id/toolbar", so the message names the layout
    // entry that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an unchecked NullPointerException, so neither bind nor inflate
    // declares a checked exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
