/*
 * Binds the views of the activity_changelog layout. Either inflate overload builds the tree
 * unattached and passes its root to bind. bind finds five children by id and throws
 * NullPointerException naming the first one absent. The root must be a LinearLayout because bind
 * casts it, and the fields never change after construction.
 */
package com.fenverex.android.changelog.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.fenverex.timr.R;

/**
 * Holds the views of R.layout.activity_changelog, all non-null after bind.
 */
public final class ActivityChangelogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button changelogButton;

  @NonNull
  public final ImageView changelogClose;

  @NonNull
  public final FrameLayout changelogFooter;

  @NonNull
  public final RecyclerView changelogList;

  @NonNull
  public final TextView changelogTitle;

  private ActivityChangelogBinding(@NonNull LinearLayout rootView, @NonNull Button changelogButton,
      @NonNull ImageView changelogClose, @NonNull FrameLayout changelogFooter,
      @NonNull RecyclerView changelogList, @NonNull TextView changelogTitle) {
    this.rootView = rootView;
    this.changelogButton = changelogButton;
    this.changelogClose = changelogClose;
    this.changelogFooter = changelogFooter;
    this.changelogList = changelogList;
    this.changelogTitle = changelogTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangelogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangelogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it. Adding the root by
    // hand afterwards keeps the returned root the layout's own view, and attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_changelog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangelogBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so the exception after this block names the first missing
    // view.
    int id;
    // Each missing view breaks out to the throw below. Lookups run in field order, so with
    // changelog_close and changelog_list both absent the message names changelog_close.
    missingId: {
      id = R.id.changelog_button;
      Button changelogButton = ViewBindings.findChildViewById(rootView, id);
      if (changelogButton == null) {
        break missingId;
      }

      id = R.id.changelog_close;
      ImageView changelogClose = ViewBindings.findChildViewById(rootView, id);
      if (changelogClose == null) {
        break missingId;
      }

      id = R.id.changelog_footer;
      FrameLayout changelogFooter = ViewBindings.findChildViewById(rootView, id);
      if (changelogFooter == null) {
        break missingId;
      }

      id = R.id.changelog_list;
      RecyclerView changelogList = ViewBindings.findChildViewById(rootView, id);
      if (changelogList == null) {
        break missingId;
      }

      id = R.id.changelog_title;
      TextView changelogTitle = ViewBindings.findChildViewById(rootView, id);
      if (changelogTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityChangelogBinding((LinearLayout) rootView, changelogButton, changelogClose,
          changelogFooter, changelogList, changelogTitle);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
