/*
 * Holds typed references to a validation row for a recording report, with a RelativeLayout root, a
 * divider, a warning icon, an action icon and a message text. Either inflate overload builds the
 * layout and hands its root to bind. bind finds the four children by ID in a fixed order and
 * either returns a complete instance or throws, naming the first ID it could not find.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenverex.timr.R;

public final class LayoutReportRecordingValidationBinding {
  private final RelativeLayout rootView;

  /**
   * This field is typed as plain View, so bind assigns the lookup result without a cast and
   * accepts any view class at this ID.
   */
  public final View divider;

  public final ImageView icAction;

  public final ImageView icWarning;

  public final TextView messageTextview;

  private LayoutReportRecordingValidationBinding(RelativeLayout rootView,
      View divider, ImageView icAction, ImageView icWarning,
      TextView messageTextview) {
    this.rootView = rootView;
    this.divider = divider;
    this.icAction = icAction;
    this.icWarning = icWarning;
    this.messageTextview = messageTextview;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * This overload has no parent and never attaches. With no parent, the inflater has nothing to
   * build layout parameters for the root from, so the caller must supply them when adding the
   * view.
   */
  public static LayoutReportRecordingValidationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutReportRecordingValidationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so that it returns the layout root itself. Attaching is done
    // separately, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_report_recording_validation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutReportRecordingValidationBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block, leaving id set to the ID that was not
    // found, for the error message below.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ic_action;
      ImageView icAction = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icAction == null) {
        break missingId;
      }

      id = R.id.ic_warning;
      ImageView icWarning = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icWarning == null) {
        break missingId;
      }

      id = R.id.message_textview;
      TextView messageTextview = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageTextview == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all four lookups succeed. A root of another type
      // then throws ClassCastException instead of the missing-view exception.
      return new LayoutReportRecordingValidationBinding((RelativeLayout) rootView, divider,
          icAction, icWarning, messageTextview);
    }
    // For example, a layout without message_textview produces a message containing that resource
    // name rather than its integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
