/*
 * Gives typed access to the views of the fragment_task_search layout, rooted in a
 * ConstraintLayout. The one-argument inflate delegates to the three-argument one with no parent
 * and no attaching. That one inflates the layout and hands its root to bind. bind resolves the six
 * child IDs in a fixed order and throws on the first one absent, so a returned binding never holds
 * a null field.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.fenverex.timr.R;
import com.fenverex.timr.ui.NoContentView;

public final class FragmentTaskSearchBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView clearSearchButton;

  /**
   * Guideline is a ConstraintLayout helper that draws nothing, yet it is bound like the others, so
   * its ID must be present in the layout.
   */
  @NonNull
  public final Guideline guidelineSearch;

  @NonNull
  public final NoContentView noContentView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextInputEditText searchTextInput;

  private FragmentTaskSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull ImageView clearSearchButton,
      @NonNull Guideline guidelineSearch, @NonNull NoContentView noContentView,
      @NonNull RecyclerView recyclerView, @NonNull TextInputEditText searchTextInput) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.clearSearchButton = clearSearchButton;
    this.guidelineSearch = guidelineSearch;
    this.noContentView = noContentView;
    this.recyclerView = recyclerView;
    this.searchTextInput = searchTextInput;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflated root gets no layout params from a parent and is not attached
   * anywhere. Callers that need parent params use the three-argument form.
   */
  @NonNull
  public static FragmentTaskSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // parent. Attaching, if requested, happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_task_search, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskSearchBinding bind(@NonNull View rootView) {
    int id;
    // A null result from any lookup breaks out of this block, leaving id set to the ID that
    // failed. Only the return at the end bypasses the exception below.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.clear_search_button;
      ImageView clearSearchButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (clearSearchButton == null) {
        break missingId;
      }

      id = R.id.guideline_search;
      Guideline guidelineSearch = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineSearch == null) {
        break missingId;
      }

      id = R.id.no_content_view;
      // The cast needs the view with this ID to be a NoContentView or a subclass. Otherwise a
      // ClassCastException is thrown rather than the missing-view error.
      NoContentView noContentView = (NoContentView) ViewBindings.findChildViewById(rootView, id);
      if (noContentView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_text_input;
      TextInputEditText searchTextInput =
          (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (searchTextInput == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException even though
      // every child was found.
      return new FragmentTaskSearchBinding((ConstraintLayout) rootView, backButton,
          clearSearchButton, guidelineSearch, noContentView, recyclerView, searchTextInput);
    }
    // Builds the message from the full resource name of the first missing ID. For example, it
    // names clear_search_button if back_button was found and clear_search_button was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
