/*
 * Binds the fragment_location_based_tasks layout to typed fields. These are a settings button,
 * title and description texts, a task image, a RecyclerView, a no-tasks text, and two
 * ConstraintLayout Group helpers. inflate builds the tree and delegates to bind, which resolves
 * all eight children in declaration order and builds the instance only when each is present.
 * getRoot returns the ConstraintLayout root. The ids mix camelCase names such as
 * buttonLocationSettings with the snake_case recycler_view, and bind uses each exactly as it
 * appears in R.id.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.fenverex.timr.R;

public final class FragmentLocationBasedTasksBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonLocationSettings;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView imageTask;

  /**
   * A Group is a ConstraintLayout helper that draws nothing itself. Setting its visibility applies
   * to every view it references, so each of these two fields can show or hide a set of views in
   * one call.
   */
  @NonNull
  public final Group noLocationGroup;

  @NonNull
  public final Group noTasksFoundGroup;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textNoTasksFound;

  @NonNull
  public final TextView title;

  private FragmentLocationBasedTasksBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonLocationSettings, @NonNull TextView description,
      @NonNull ImageView imageTask, @NonNull Group noLocationGroup,
      @NonNull Group noTasksFoundGroup, @NonNull RecyclerView recyclerView,
      @NonNull TextView textNoTasksFound, @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonLocationSettings = buttonLocationSettings;
    this.description = description;
    this.imageTask = imageTask;
    this.noLocationGroup = noLocationGroup;
    this.noTasksFoundGroup = noTasksFoundGroup;
    this.recyclerView = recyclerView;
    this.textNoTasksFound = textNoTasksFound;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationBasedTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off lets a non-null parent shape the layout params without adding
    // the root twice. attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.fragment_location_based_tasks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationBasedTasksBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one ends in an exception naming its id.
    int id;
    // If noLocationGroup is absent, id is R.id.noLocationGroup at the break. The remaining four
    // lookups are skipped, and the message names noLocationGroup.
    missingId: {
      id = R.id.buttonLocationSettings;
      Button buttonLocationSettings = ViewBindings.findChildViewById(rootView, id);
      if (buttonLocationSettings == null) {
        break missingId;
      }
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }
      id = R.id.imageTask;
      ImageView imageTask = ViewBindings.findChildViewById(rootView, id);
      if (imageTask == null) {
        break missingId;
      }
      id = R.id.noLocationGroup;
      // The match comes back cast to Group. A view of another class under this id throws
      // ClassCastException rather than reaching the missing-view message.
      Group noLocationGroup = ViewBindings.findChildViewById(rootView, id);
      if (noLocationGroup == null) {
        break missingId;
      }
      id = R.id.noTasksFoundGroup;
      Group noTasksFoundGroup = ViewBindings.findChildViewById(rootView, id);
      if (noTasksFoundGroup == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.textNoTasksFound;
      TextView textNoTasksFound = ViewBindings.findChildViewById(rootView, id);
      if (textNoTasksFound == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The cast requires the root to be a ConstraintLayout; any other type throws
      // ClassCastException after all eight lookups have succeeded.
      return new FragmentLocationBasedTasksBinding((ConstraintLayout) rootView,
          buttonLocationSettings, description, imageTask, noLocationGroup, noTasksFoundGroup,
          recyclerView, textNoTasksFound, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
