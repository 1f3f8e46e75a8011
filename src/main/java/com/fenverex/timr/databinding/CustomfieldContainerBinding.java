/*
 * Binds a custom-field group layout made of a header text and an inner LinearLayout container,
 * with the root itself recorded as containerBaseLayout. inflate builds the layout, then bind
 * resolves the two children by ID. If one is missing, bind throws a NullPointerException naming
 * the first missing child.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenverex.timr.R;

public final class CustomfieldContainerBinding {
  private final LinearLayout rootView;

  /**
   * Child found under R.id.container, as distinct from the root view.
   */
  public final LinearLayout container;

  public final LinearLayout containerBaseLayout;

  public final TextView textCustomFieldHeader;

  private CustomfieldContainerBinding(LinearLayout rootView,
      LinearLayout container, LinearLayout containerBaseLayout,
      TextView textCustomFieldHeader) {
    this.rootView = rootView;
    this.container = container;
    this.containerBaseLayout = containerBaseLayout;
    this.textCustomFieldHeader = textCustomFieldHeader;
  }

  public static CustomfieldContainerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.customfield_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CustomfieldContainerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root layout itself serves as the base layout
      LinearLayout containerBaseLayout = (LinearLayout) rootView;

      // The root cast just above runs before this lookup, so a root that is not a LinearLayout
      // fails with ClassCastException even if the header is also missing.
      id = R.id.textCustomFieldHeader;
      TextView textCustomFieldHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textCustomFieldHeader == null) {
        break missingId;
      }

      return new CustomfieldContainerBinding((LinearLayout) rootView, container,
          containerBaseLayout, textCustomFieldHeader);
    }
    // Here id holds R.id.container or R.id.textCustomFieldHeader, whichever lookup failed first;
    // the base layout never reaches this path because it is not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
