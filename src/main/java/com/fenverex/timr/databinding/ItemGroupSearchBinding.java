/*
 * Binds the item_group_search layout, a ConstraintLayout root with two text views for an
 * organization name and breadcrumbs. inflate creates the hierarchy and hands it to bind, which
 * resolves both children or throws a NullPointerException naming the missing one.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenverex.timr.R;

public final class ItemGroupSearchBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView organizationName;

  @NonNull
  public final TextView textBreadcrumbs;

  private ItemGroupSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView organizationName, @NonNull TextView textBreadcrumbs) {
    this.rootView = rootView;
    this.organizationName = organizationName;
    this.textBreadcrumbs = textBreadcrumbs;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching is done by the addView below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_group_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupSearchBinding bind(@NonNull View rootView) {
    int id;
    // organization_name is checked before textBreadcrumbs, so when both are absent the message
    // names organization_name, because id still holds it at the break.
    missingId: {
      id = R.id.organization_name;
      TextView organizationName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (organizationName == null) {
        break missingId;
      }

      id = R.id.textBreadcrumbs;
      TextView textBreadcrumbs = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textBreadcrumbs == null) {
        break missingId;
      }

      // The root cast is checked only here, so a root that is not a ConstraintLayout fails with
      // ClassCastException.
      return new ItemGroupSearchBinding((ConstraintLayout) rootView, organizationName,
          textBreadcrumbs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
