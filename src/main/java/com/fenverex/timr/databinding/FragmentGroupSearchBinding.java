/*
 * Exposes the views of the fragment_group_search layout as final fields: back and clear-search
 * icons, a search text field, a RecyclerView, a NoContentView and a Guideline. Both inflate
 * overloads end in bind, which resolves the six children in field order. It builds the instance
 * only after all are found, so a returned binding never holds a null view. getRoot gives the
 * ConstraintLayout that contains them.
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

public final class FragmentGroupSearchBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView clearSearchButton;

  /**
   * A Guideline is an invisible ConstraintLayout helper that other views are positioned against;
   * it is looked up and held like any other child.
   */
  @NonNull
  public final Guideline guidelineSearch;

  @NonNull
  public final NoContentView noContentView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextInputEditText searchTextInput;

  private FragmentGroupSearchBinding(@NonNull ConstraintLayout rootView,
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
   * Same as inflate(inflater, null, false). The result is detached and has no layout params
   * derived from a parent.
   */
  @NonNull
  public static FragmentGroupSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off and then calling addView means parent only shapes the layout
    // params unless attachToParent is true. In that case parent must be non-null, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_group_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupSearchBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one ends in an exception naming its id.
    int id;
    // Lookups run in field order, so when several children are missing the exception names the
    // earliest one. For example, with both clear_search_button and recycler_view absent, the
    // message names clear_search_button.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      id = R.id.clear_search_button;
      ImageView clearSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (clearSearchButton == null) {
        break missingId;
      }
      id = R.id.guideline_search;
      Guideline guidelineSearch = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSearch == null) {
        break missingId;
      }
      id = R.id.no_content_view;
      NoContentView noContentView = ViewBindings.findChildViewById(rootView, id);
      if (noContentView == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.search_text_input;
      TextInputEditText searchTextInput = ViewBindings.findChildViewById(rootView, id);
      if (searchTextInput == null) {
        break missingId;
      }
      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after every lookup has succeeded.
      return new FragmentGroupSearchBinding((ConstraintLayout) rootView, backButton,
          clearSearchButton, guidelineSearch, noContentView, recyclerView, searchTextInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
