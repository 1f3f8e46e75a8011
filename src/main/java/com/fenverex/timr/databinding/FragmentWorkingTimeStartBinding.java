/*
 * Holds typed references to the views of the fragment_working_time_start layout, so callers reach
 * each child without repeated lookups. Either inflate overload inflates the layout and passes its
 * root to bind, or a caller can call bind directly on a view that already holds this layout. bind
 * looks up every required child in a fixed order, wraps the two included sub-layouts in their own
 * binding objects, and stops at the first child it cannot find, naming its resource in the
 * exception. All fields are final, so an instance never changes after bind builds it.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.fenverex.timr.R;
import com.fenverex.timr.ui.TimrDateTimeButton;
import com.fenverex.timr.ui.customfields.CustomFieldContainer;

public final class FragmentWorkingTimeStartBinding {
  /**
   * Kept private and exposed only through getRoot; typed as RelativeLayout because bind casts the
   * root view to that type before constructing the binding.
   */
  private final RelativeLayout rootView;

  public final RelativeLayout buttonBar;

  public final TimrDateTimeButton buttonContainerStartDate;

  public final Button buttonPrimaryAction;

  public final LinearLayout containerWorkingtimetypes;

  public final CustomFieldContainer customfieldsContainer;

  /**
   * Holds the binding object for the included layout_notes view rather than the view itself, so
   * that sub-layout's children are reached through this object's own fields.
   */
  public final LayoutNotesTextInputBinding layoutNotes;

  public final MaterialButton selectWorkingtimetypeText;

  public final TextView textNotesHeader;

  /**
   * Like layoutNotes, this wraps an included view in its own binding instead of holding the raw
   * view.
   */
  public final LayoutWorkingTimeInformationBinding workingTimeTypeInformation;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument is
   * non-null.
   */
  private FragmentWorkingTimeStartBinding(RelativeLayout rootView,
      RelativeLayout buttonBar, TimrDateTimeButton buttonContainerStartDate,
      Button buttonPrimaryAction, LinearLayout containerWorkingtimetypes,
      CustomFieldContainer customfieldsContainer,
      LayoutNotesTextInputBinding layoutNotes,
      MaterialButton selectWorkingtimetypeText, TextView textNotesHeader,
      LayoutWorkingTimeInformationBinding workingTimeTypeInformation) {
    this.rootView = rootView;
    this.buttonBar = buttonBar;
    this.buttonContainerStartDate = buttonContainerStartDate;
    this.buttonPrimaryAction = buttonPrimaryAction;
    this.containerWorkingtimetypes = containerWorkingtimetypes;
    this.customfieldsContainer = customfieldsContainer;
    this.layoutNotes = layoutNotes;
    this.selectWorkingtimetypeText = selectWorkingtimetypeText;
    this.textNotesHeader = textNotesHeader;
    this.workingTimeTypeInformation = workingTimeTypeInformation;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater has no parent to resolve the root's layout_ attributes
   * against and nothing is attached; the caller must add getRoot() to a hierarchy itself.
   */
  public static FragmentWorkingTimeStartBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentWorkingTimeStartBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view by hand, so root is the layout's
    // own root rather than the parent that LayoutInflater returns when attaching; the parent still
    // supplies layout parameters. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_working_time_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose hierarchy holds all the required ids; a ClassCastException is thrown
   * instead if rootView is not a RelativeLayout or a found child has a different type.
   */
  public static FragmentWorkingTimeStartBinding bind(View rootView) {
    int id;
    // Every failed lookup breaks out of this labeled block with id still holding the missing
    // resource, so the code after the block reports only the first absent child in the listed
    // order: if both button_bar and layout_notes are absent, the message names button_bar.
    missingId: {
      id = R.id.button_bar;
      RelativeLayout buttonBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonBar == null) {
        break missingId;
      }

      id = R.id.button_container_start_date;
      TimrDateTimeButton buttonContainerStartDate = (TimrDateTimeButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonContainerStartDate == null) {
        break missingId;
      }

      id = R.id.button_primary_action;
      Button buttonPrimaryAction = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonPrimaryAction == null) {
        break missingId;
      }

      id = R.id.container_workingtimetypes;
      LinearLayout containerWorkingtimetypes = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerWorkingtimetypes == null) {
        break missingId;
      }

      id = R.id.customfieldsContainer;
      CustomFieldContainer customfieldsContainer = (CustomFieldContainer) ViewBindings.findChildViewById(rootView, id);
      if (customfieldsContainer == null) {
        break missingId;
      }

      id = R.id.layout_notes;
      View layoutNotes = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotes == null) {
        break missingId;
      }
      // The included view is wrapped only after its null check, so the nested bind never receives
      // null.
      LayoutNotesTextInputBinding binding_layoutNotes = LayoutNotesTextInputBinding.bind(layoutNotes);

      id = R.id.select_workingtimetype_text;
      MaterialButton selectWorkingtimetypeText = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (selectWorkingtimetypeText == null) {
        break missingId;
      }

      id = R.id.textNotesHeader;
      TextView textNotesHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textNotesHeader == null) {
        break missingId;
      }

      id = R.id.working_time_type_information;
      View workingTimeTypeInformation = ViewBindings.findChildViewById(rootView, id);
      if (workingTimeTypeInformation == null) {
        break missingId;
      }
      LayoutWorkingTimeInformationBinding binding_workingTimeTypeInformation = LayoutWorkingTimeInformationBinding.bind(workingTimeTypeInformation);

      return new FragmentWorkingTimeStartBinding((RelativeLayout) rootView, buttonBar,
          buttonContainerStartDate, buttonPrimaryAction, containerWorkingtimetypes,
          customfieldsContainer, binding_layoutNotes, selectWorkingtimetypeText, textNotesHeader,
          binding_workingTimeTypeInformation);
    }
    // Reached only through a break, because a complete pass returns inside the block; the numeric
    // id is turned into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
