/*
 * Binds a numeric custom-field row: an EditText for the value and a TextView for its name, inside
 * a RelativeLayout root. inflate builds the row and passes it to bind, which checks that both
 * children exist and otherwise throws a NullPointerException naming the missing ID.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenverex.timr.R;

public final class CustomfieldNumberBinding {
  private final RelativeLayout rootView;

  public final EditText customfield;

  public final TextView customfieldName;

  private CustomfieldNumberBinding(RelativeLayout rootView, EditText customfield,
      TextView customfieldName) {
    this.rootView = rootView;
    this.customfield = customfield;
    this.customfieldName = customfieldName;
  }

  public static CustomfieldNumberBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Returns the row itself because attachToRoot is false. The manual addView follows only when
    // requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.customfield_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CustomfieldNumberBinding bind(View rootView) {
    int id;
    // The value field is checked before the label, so if both are absent the message names
    // R.id.customfield.
    missingId: {
      id = R.id.customfield;
      EditText customfield = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (customfield == null) {
        break missingId;
      }

      id = R.id.customfieldName;
      TextView customfieldName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (customfieldName == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after both lookups
      // have succeeded.
      return new CustomfieldNumberBinding((RelativeLayout) rootView, customfield, customfieldName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
