/*
 * Wraps the view tree of the working-time validations screen in typed, non-null references.
 * inflate turns the layout resource into views and hands the root to bind, which looks up each
 * required child by id. The holder is built only when every lookup succeeds, and the private
 * constructor means bind is the sole source of instances, so each field is set exactly once from a
 * successful lookup. If the layout lacks any of the four ids, bind throws a NullPointerException
 * naming the first missing one.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenverex.timr.R;

public final class ActivityWorkingTimeValidationsBinding {
  /**
   * Root of the inflated layout. bind casts the passed view to RelativeLayout, so the layout's top
   * element must be one or a ClassCastException follows.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView validationListHeader;

  @NonNull
  public final RecyclerView workingTimeValidationsList;

  @NonNull
  public final ProgressBar workingTimeValidationsProgressBar;

  private ActivityWorkingTimeValidationsBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialToolbar toolbar, @NonNull TextView validationListHeader,
      @NonNull RecyclerView workingTimeValidationsList,
      @NonNull ProgressBar workingTimeValidationsProgressBar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.validationListHeader = validationListHeader;
    this.workingTimeValidationsList = workingTimeValidationsList;
    this.workingTimeValidationsProgressBar = workingTimeValidationsProgressBar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkingTimeValidationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkingTimeValidationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a given parent supply layout parameters without
    // adding the view. The branch below does the attaching, and attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_working_time_validations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkingTimeValidationsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the id that came back
    // null. Checks run in field order: with toolbar present but the header absent, the message
    // names validation_list_header.
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.validation_list_header;
      TextView validationListHeader = ViewBindings.findChildViewById(rootView, id);
      if (validationListHeader == null) {
        break missingId;
      }

      id = R.id.working_time_validations_list;
      RecyclerView workingTimeValidationsList = ViewBindings.findChildViewById(rootView, id);
      if (workingTimeValidationsList == null) {
        break missingId;
      }

      id = R.id.working_time_validations_progress_bar;
      ProgressBar workingTimeValidationsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (workingTimeValidationsProgressBar == null) {
        break missingId;
      }

      return new ActivityWorkingTimeValidationsBinding((RelativeLayout) rootView, toolbar,
          validationListHeader, workingTimeValidationsList, workingTimeValidationsProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
