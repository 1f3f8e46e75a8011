/*
 * Binds the activity_presence_board_filter layout. inflate builds the view tree, and bind resolves
 * twelve required views under its RelativeLayout root: a MaterialToolbar, a MaterialCardView, a
 * reset MaterialButton, two Spinners, icons and several texts. bind passes them to the private
 * constructor, which only bind calls, so each public field is non-null. If any id is absent, bind
 * throws before creating an instance, naming the first id that failed in lookup order.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.fenverex.timr.R;

@SuppressWarnings("CanBeFinal")
public final class ActivityPresenceBoardFilterBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView organizationBreadCrumbs;

  @NonNull
  public final MaterialCardView organizationFilter;

  @NonNull
  public final ImageView organizationFilterIcon;

  @NonNull
  public final TextView organizationName;

  @NonNull
  public final ImageView organizationRemoveGroupIcon;

  @NonNull
  public final MaterialButton resetFilter;

  @NonNull
  public final Spinner spinnerItemAllOrTeam;

  @NonNull
  public final Spinner spinnerItemUserStatus;

  @NonNull
  public final TextView textTitleAllOrTeam;

  @NonNull
  public final TextView textTitleGroups;

  @NonNull
  public final TextView textTitleUserStatus;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Assigns all twelve views without checks. The private constructor relies on bind having broken
   * out on any null first.
   */
  private ActivityPresenceBoardFilterBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView organizationBreadCrumbs, @NonNull MaterialCardView organizationFilter,
      @NonNull ImageView organizationFilterIcon, @NonNull TextView organizationName,
      @NonNull ImageView organizationRemoveGroupIcon, @NonNull MaterialButton resetFilter,
      @NonNull Spinner spinnerItemAllOrTeam, @NonNull Spinner spinnerItemUserStatus,
      @NonNull TextView textTitleAllOrTeam, @NonNull TextView textTitleGroups,
      @NonNull TextView textTitleUserStatus, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.organizationBreadCrumbs = organizationBreadCrumbs;
    this.organizationFilter = organizationFilter;
    this.organizationFilterIcon = organizationFilterIcon;
    this.organizationName = organizationName;
    this.organizationRemoveGroupIcon = organizationRemoveGroupIcon;
    this.resetFilter = resetFilter;
    this.spinnerItemAllOrTeam = spinnerItemAllOrTeam;
    this.spinnerItemUserStatus = spinnerItemUserStatus;
    this.textTitleAllOrTeam = textTitleAllOrTeam;
    this.textTitleGroups = textTitleGroups;
    this.textTitleUserStatus = textTitleUserStatus;
    this.toolbar = toolbar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPresenceBoardFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root has no parent layout params until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPresenceBoardFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params, with attachToParent held
    // false. That way the returned view is the layout's own root rather than the parent, and bind
    // searches the filter screen's tree.
    View root = inflater.inflate(R.layout.activity_presence_board_filter, parent, false);
    // With true, parent must be non-null; addView on a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPresenceBoardFilterBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break from this labeled block leaves id on the view that was
    // not found. Success returns from inside the block, which means the lines after it run only on
    // failure.
    missingId: {
      id = R.id.organization_breadCrumbs;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself, and returns null when the id is absent. If the id occurred twice there, the first
      // match found would be used.
      TextView organizationBreadCrumbs = ViewBindings.findChildViewById(rootView, id);
      if (organizationBreadCrumbs == null) {
        break missingId;
      }

      id = R.id.organization_filter;
      // The generic result is cast on assignment. A view with this id that is not a
      // MaterialCardView throws ClassCastException instead of reaching the null check.
      MaterialCardView organizationFilter = ViewBindings.findChildViewById(rootView, id);
      if (organizationFilter == null) {
        break missingId;
      }

      id = R.id.organization_filter_icon;
      ImageView organizationFilterIcon = ViewBindings.findChildViewById(rootView, id);
      if (organizationFilterIcon == null) {
        break missingId;
      }

      id = R.id.organization_name;
      TextView organizationName = ViewBindings.findChildViewById(rootView, id);
      if (organizationName == null) {
        break missingId;
      }

      id = R.id.organization_remove_group_icon;
      ImageView organizationRemoveGroupIcon = ViewBindings.findChildViewById(rootView, id);
      if (organizationRemoveGroupIcon == null) {
        break missingId;
      }

      id = R.id.resetFilter;
      MaterialButton resetFilter = ViewBindings.findChildViewById(rootView, id);
      if (resetFilter == null) {
        break missingId;
      }

      id = R.id.spinnerItemAllOrTeam;
      Spinner spinnerItemAllOrTeam = ViewBindings.findChildViewById(rootView, id);
      if (spinnerItemAllOrTeam == null) {
        break missingId;
      }

      id = R.id.spinnerItemUserStatus;
      Spinner spinnerItemUserStatus = ViewBindings.findChildViewById(rootView, id);
      if (spinnerItemUserStatus == null) {
        break missingId;
      }

      id = R.id.textTitleAllOrTeam;
      TextView textTitleAllOrTeam = ViewBindings.findChildViewById(rootView, id);
      if (textTitleAllOrTeam == null) {
        break missingId;
      }

      id = R.id.textTitleGroups;
      TextView textTitleGroups = ViewBindings.findChildViewById(rootView, id);
      if (textTitleGroups == null) {
        break missingId;
      }

      id = R.id.textTitleUserStatus;
      TextView textTitleUserStatus = ViewBindings.findChildViewById(rootView, id);
      if (textTitleUserStatus == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // ActivityPreferencesBinding also looks up R.id.toolbar. The search stays under this root,
      // so only this layout's toolbar can match.
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      return new ActivityPresenceBoardFilterBinding((RelativeLayout) rootView, organizationBreadCrumbs,
          organizationFilter, organizationFilterIcon, organizationName, organizationRemoveGroupIcon,
          resetFilter, spinnerItemAllOrTeam, spinnerItemUserStatus, textTitleAllOrTeam, textTitleGroups,
          textTitleUserStatus, toolbar);
    }
    // Reached only when a lookup breaks out. The message holds the qualified resource name, for
    // example "com.fenverex.timr:id/resetFilter".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
