/*
 * Binds a custom-field row made of a checkbox and its name label inside a RelativeLayout. Callers
 * create it with inflate or bind and then reach the two views through the public fields; the root
 * is held only privately.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenverex.timr.R;

public final class CustomfieldCheckboxBinding {
  private final RelativeLayout rootView;

  public final CheckBox checkbox;

  public final TextView customfieldName;

  private CustomfieldCheckboxBinding(RelativeLayout rootView, CheckBox checkbox,
      TextView customfieldName) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.customfieldName = customfieldName;
  }

  public static CustomfieldCheckboxBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the new row itself. It is added to parent afterwards only when
    // asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.customfield_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CustomfieldCheckboxBinding bind(View rootView) {
    int id;
    // The checkbox is looked up first, then the name label, and whichever is absent first is the
    // ID named in the thrown message.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.customfieldName;
      TextView customfieldName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (customfieldName == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the row's root is not a RelativeLayout.
      return new CustomfieldCheckboxBinding((RelativeLayout) rootView, checkbox, customfieldName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
