/*
 * Binds the fragment_group_selection layout: a Toolbar, a RecyclerView, and several LinearLayouts
 * plus a HorizontalScrollView named for parent groups and the root group. inflate builds the tree
 * from the layout resource and delegates to bind, which resolves all six children in order. bind
 * returns an instance only when none is missing, and getRoot returns the ConstraintLayout root.
 * Fields are final, so one binding maps exactly one inflated tree.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenverex.timr.R;

public final class FragmentGroupSelectionBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView groupRecyclerView;

  /**
   * parentGroupContainer, parentGroupsScrollview and parentgroupList are three separate views
   * found under three separate ids. The field name parentgroupList follows its id,
   * parentgroup_list.
   */
  @NonNull
  public final LinearLayout parentGroupContainer;

  @NonNull
  public final HorizontalScrollView parentGroupsScrollview;

  @NonNull
  public final LinearLayout parentgroupList;

  @NonNull
  public final LinearLayout rootGroup;

  @NonNull
  public final Toolbar toolbar;

  private FragmentGroupSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView groupRecyclerView, @NonNull LinearLayout parentGroupContainer,
      @NonNull HorizontalScrollView parentGroupsScrollview,
      @NonNull LinearLayout parentgroupList, @NonNull LinearLayout rootGroup,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.groupRecyclerView = groupRecyclerView;
    this.parentGroupContainer = parentGroupContainer;
    this.parentGroupsScrollview = parentGroupsScrollview;
    this.parentgroupList = parentgroupList;
    this.rootGroup = rootGroup;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is neither attached nor given layout params
   * from a parent.
   */
  @NonNull
  public static FragmentGroupSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is forced off in the inflater and done by hand below. A true attachToParent with
    // a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_group_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupSelectionBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one ends in an exception naming its id.
    int id;
    // If parent_groups_scrollview is the first absent id, id still equals
    // R.id.parent_groups_scrollview at the break. parentgroup_list, root_group and toolbar are
    // then never searched, and the message names parent_groups_scrollview.
    missingId: {
      id = R.id.group_recycler_view;
      RecyclerView groupRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (groupRecyclerView == null) {
        break missingId;
      }
      id = R.id.parent_group_container;
      LinearLayout parentGroupContainer = ViewBindings.findChildViewById(rootView, id);
      if (parentGroupContainer == null) {
        break missingId;
      }
      id = R.id.parent_groups_scrollview;
      HorizontalScrollView parentGroupsScrollview = ViewBindings.findChildViewById(rootView, id);
      if (parentGroupsScrollview == null) {
        break missingId;
      }
      id = R.id.parentgroup_list;
      LinearLayout parentgroupList = ViewBindings.findChildViewById(rootView, id);
      if (parentgroupList == null) {
        break missingId;
      }
      id = R.id.root_group;
      LinearLayout rootGroup = ViewBindings.findChildViewById(rootView, id);
      if (rootGroup == null) {
        break missingId;
      }
      id = R.id.toolbar;
      // findChildViewById returns its match as the variable's declared type. A view of another
      // class under this id therefore throws ClassCastException instead of breaking out to the
      // missing-view message.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      return new FragmentGroupSelectionBinding((ConstraintLayout) rootView, groupRecyclerView,
          parentGroupContainer, parentGroupsScrollview, parentgroupList, rootGroup, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
