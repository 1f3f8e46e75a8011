/*
 * Holds typed references to the views of the fragment_more layout so callers can skip repeated id
 * lookups. inflate builds the view tree from the layout resource and hands its root to bind. bind
 * looks up each required child by id in a fixed order and only then builds a binding whose fields
 * never change. The first child that cannot be found stops the lookup and is reported by resource
 * name in a NullPointerException, so a binding either holds every view or is not created at all.
 * getRoot returns the LinearLayout that contains all the referenced children.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.chip.Chip;
import com.fenverex.timr.R;

/**
 * Every field is final and set only by the private constructor, so instances come from bind or
 * inflate and always point at the same views.
 */
public final class FragmentMoreBinding {
  /**
   * Kept private and exposed through getRoot; bind looks up every public field below underneath
   * this view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView changelog;

  @NonNull
  public final Chip chipUnsyncedRecords;

  @NonNull
  public final RelativeLayout containerAbout;

  @NonNull
  public final ConstraintLayout containerLoggedInAs;

  @NonNull
  public final ConstraintLayout containerReferFriend;

  @NonNull
  public final RelativeLayout containerSyncStatus;

  /**
   * bind applies no cast for this view, so only View methods are available here without a further
   * cast.
   */
  @NonNull
  public final View dividerReferFriend;

  @NonNull
  public final TextView documentation;

  @NonNull
  public final TextView getHelp;

  @NonNull
  public final ImageView imageGift;

  @NonNull
  public final TextView labelReferFriend;

  @NonNull
  public final TextView labelVersion;

  @NonNull
  public final TextView loggedInAsLabel;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView productNews;

  @NonNull
  public final TextView rate;

  @NonNull
  public final TextView settings;

  @NonNull
  public final TextView version;

  @NonNull
  public final TextView widgets;

  private FragmentMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView changelog,
      @NonNull Chip chipUnsyncedRecords, @NonNull RelativeLayout containerAbout,
      @NonNull ConstraintLayout containerLoggedInAs,
      @NonNull ConstraintLayout containerReferFriend,
      @NonNull RelativeLayout containerSyncStatus, @NonNull View dividerReferFriend,
      @NonNull TextView documentation, @NonNull TextView getHelp, @NonNull ImageView imageGift,
      @NonNull TextView labelReferFriend, @NonNull TextView labelVersion,
      @NonNull TextView loggedInAsLabel, @NonNull TextView name, @NonNull TextView productNews,
      @NonNull TextView rate, @NonNull TextView settings, @NonNull TextView version,
      @NonNull TextView widgets) {
    this.rootView = rootView;
    this.changelog = changelog;
    this.chipUnsyncedRecords = chipUnsyncedRecords;
    this.containerAbout = containerAbout;
    this.containerLoggedInAs = containerLoggedInAs;
    this.containerReferFriend = containerReferFriend;
    this.containerSyncStatus = containerSyncStatus;
    this.dividerReferFriend = dividerReferFriend;
    this.documentation = documentation;
    this.getHelp = getHelp;
    this.imageGift = imageGift;
    this.labelReferFriend = labelReferFriend;
    this.labelVersion = labelVersion;
    this.loggedInAsLabel = loggedInAsLabel;
    this.name = name;
    this.productNews = productNews;
    this.rate = rate;
    this.settings = settings;
    this.version = version;
    this.widgets = widgets;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated against the parent but not attached, so the parent can supply layout
   * parameters while the method still gets the layout's own root back for bind. It is then added
   * by hand only when asked. When attachToParent is true, parent must be non-null, because addView
   * is called on it directly.
   */
  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry these ids, but the root itself must be a
   * LinearLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that its last assigned value survives a break and
    // names the view that was missing.
    int id;
    // Each break missingId skips the return and falls through to the throw below. Reaching the end
    // of the block means all nineteen children were found.
    missingId: {
      id = R.id.changelog;
      // Each lookup searches below rootView and casts to the declared type. An id that exists but
      // marks a different widget type fails with ClassCastException rather than with the
      // missing-view error.
      TextView changelog = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (changelog == null) {
        break missingId;
      }

      id = R.id.chip_unsynced_records;
      Chip chipUnsyncedRecords = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (chipUnsyncedRecords == null) {
        break missingId;
      }

      id = R.id.container_about;
      RelativeLayout containerAbout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerAbout == null) {
        break missingId;
      }

      id = R.id.container_logged_in_as;
      ConstraintLayout containerLoggedInAs = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerLoggedInAs == null) {
        break missingId;
      }

      id = R.id.container_refer_friend;
      ConstraintLayout containerReferFriend = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerReferFriend == null) {
        break missingId;
      }

      id = R.id.container_sync_status;
      RelativeLayout containerSyncStatus = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerSyncStatus == null) {
        break missingId;
      }

      id = R.id.divider_refer_friend;
      View dividerReferFriend = ViewBindings.findChildViewById(rootView, id);
      if (dividerReferFriend == null) {
        break missingId;
      }

      id = R.id.documentation;
      TextView documentation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (documentation == null) {
        break missingId;
      }

      id = R.id.get_help;
      TextView getHelp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (getHelp == null) {
        break missingId;
      }

      id = R.id.image_gift;
      ImageView imageGift = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageGift == null) {
        break missingId;
      }

      id = R.id.label_refer_friend;
      TextView labelReferFriend = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelReferFriend == null) {
        break missingId;
      }

      id = R.id.label_version;
      TextView labelVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelVersion == null) {
        break missingId;
      }

      id = R.id.logged_in_as_label;
      TextView loggedInAsLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loggedInAsLabel == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.productNews;
      TextView productNews = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (productNews == null) {
        break missingId;
      }

      id = R.id.rate;
      TextView rate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rate == null) {
        break missingId;
      }

      id = R.id.settings;
      TextView settings = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      id = R.id.widgets;
      TextView widgets = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (widgets == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the arguments must stay in the same order as the
      // constructor's parameters.
      return new FragmentMoreBinding((LinearLayout) rootView, changelog, chipUnsyncedRecords,
          containerAbout, containerLoggedInAs, containerReferFriend, containerSyncStatus,
          dividerReferFriend, documentation, getHelp, imageGift, labelReferFriend, labelVersion,
          loggedInAsLabel, name, productNews, rate, settings, version, widgets);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, ending in
    // id/rate when, for example, the rate lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException, and no partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
